/*
 * Declares storage of one PhraseScale per phrase uid, read either once through findScale or as a
 * LiveData that callers observe.
 */
package app.data;

import app.checklist.PhraseScale;

import androidx.lifecycle.LiveData;

public interface PhraseScaleDao {

    /**
     * Replaces the scale stored for the same phrase uid.
     */
    void insert(PhraseScale scale);

    /**
     * Emits null while no scale is stored for uid.
     */
    LiveData<PhraseScale> get(String uid);

    /**
     * Returns null when no row matches.
     */
    PhraseScale findScale(String uid);
}
