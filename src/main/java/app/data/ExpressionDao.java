/*
 * Declares read-only access to phrase rows: single and batch lookups, counts, a LiveData count
 * that follows table changes, and caller-built SQL queries.
 */
package app.data;

import app.checklist.Phrase;
import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ExpressionDao {

    List<Phrase> findByListId(String listId);

    List findByIds(List ids);

    int countByItemId(String itemId);

    Phrase findById(String expressionId);

    LiveData<Integer> observeCountById(String expressionId);

    int count();

    List<Phrase> findByQuery(SupportSQLiteQuery query);
}
