/*
 * Declares reads, inserts and removals of PhraseVoice rows by uid, plus clear.
 */
package app.data;

import app.checklist.PhraseVoice;

public interface PhraseRecordDao {

    /**
     * Returns null when no row matches.
     */
    PhraseVoice findByUid(String uid);

    void deleteByUid(String uid);

    void insert(PhraseVoice voice);

    void clear();
}
