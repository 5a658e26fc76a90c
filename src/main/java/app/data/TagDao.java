/*
 * Declares writes by whole ChecklistItem or by uid, one-shot reads of a single tag, of the flagged
 * tags or of every tag, and LiveData of the tags, their names and a count.
 */
package app.data;

import app.checklist.ChecklistItem;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The tag table as ChecklistItem rows: priority is the background colour, order the text colour
 * and done the search flag (the tag filters searches).
 */
public interface TagDao {

    void insert(ChecklistItem tag);

    void update(ChecklistItem tag);

    void delete(String uid);

    /**
     * Clears the search flag of every tag; the tags themselves stay.
     */
    void deleteAll();

    /**
     * Returns null when no tag has this uid.
     */
    ChecklistItem get(String uid);

    /**
     * The tags whose search flag is set.
     */
    List<ChecklistItem> getTagList();

    List<ChecklistItem> getAllTags();

    int count();

    LiveData<List<ChecklistItem>> observeTags();

    LiveData<List<String>> observeTagNames();

    LiveData<Integer> observeTagCounts();
}
