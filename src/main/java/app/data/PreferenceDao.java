/*
 * Declares how Preference records are found by id, inserted and deleted.
 */
package app.data;

import app.checklist.Preference;

public interface PreferenceDao {

    Preference findById(String id);

    void insert(Preference preference);

    void delete(Preference preference);
}
