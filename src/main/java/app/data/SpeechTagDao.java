/*
 * Declares operations on links between speech ids and tag uids: inserting, counting and deleting
 * links, and observing a speech's tags as LiveData.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.checklist.SpeechTag;

import java.util.List;

public interface SpeechTagDao {

    void deleteBySpeechId(int speechId);

    void deleteByTagUid(String tagUid);

    int countBySpeechAndTag(int id, String uid);

    void deleteBySpeechAndTag(int id, String uid);

    void insert(int speechId, String tagUid);

    LiveData<List<SpeechTag>> getTagsBySpeechId(int id);
}
