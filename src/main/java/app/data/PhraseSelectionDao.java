package app.data;

import app.checklist.PhraseSelection;

public interface PhraseSelectionDao {

    /**
     * Returns null when nothing is selected yet for uid.
     */
    PhraseSelection findSelection(String uid);

    void insert(PhraseSelection selection);

    void update(PhraseSelection selection);
}
