/*
 * Declares counts, inserts and deletes of phrase-to-tag links, and a LiveData of the tags that one
 * phrase carries.
 */
package app.data;

import app.checklist.ChecklistItem;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Links between phrases (by cid) and tags (by uid) in phrase_tag.
 */
public interface PhraseTagDao {

    /**
     * Counts the links between one phrase and one tag, so 0 means they are not linked.
     */
    int countByPhraseAndTag(String phraseCid, String tagUid);

    /**
     * The tags linked to one phrase, read from tag.
     */
    LiveData<List<ChecklistItem>> observeTagsByPhrase(String phraseCid);

    void deleteByPhraseAndTag(String phraseCid, String tagUid);

    void deleteByTag(String tagUid);

    /**
     * A link that already exists is kept as is.
     */
    void insert(String phraseCid, String tagUid);

    int countByTag(String tagUid);
}
