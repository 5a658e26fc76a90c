/*
 * Declares path lookups: one row by uid, a live count of matching uids, and raw queries.
 */
package app.data;

import app.checklist.Path;
import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PathDao {

  Path findByUid(String uid);

  LiveData<Integer> observeCountByUid(String uid);

  List<Path> findByQuery(SupportSQLiteQuery query);
}
