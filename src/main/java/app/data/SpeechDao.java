/*
 * Declares raw querying, insertion, update, deletion and exact-text counting for Speech records.
 */
package app.data;

import app.checklist.Speech;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface SpeechDao {

    List<Speech> query(SupportSQLiteQuery query);

    void insert(Speech speech);

    void delete(Speech speech);

    int countByText(String text);

    void update(Speech speech);
}
