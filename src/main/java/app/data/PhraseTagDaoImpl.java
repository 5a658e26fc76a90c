/*
 * Every write goes through execute, which binds its string arguments in order onto one of three
 * reusable compiled statements. It runs the statement in a transaction and then hands it back to
 * its SharedSQLiteStatement. The counts acquire a pooled query, bind it with the null-aware bind
 * and read one integer through count, which releases the query. observeTagsByPhrase instead keeps
 * its query for the LiveData's lifetime and reruns it whenever tag or phrase_tag changes.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.checklist.ChecklistItem;
import dao.TagDaoImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps phrase_tag links between phrase cids and tag uids. Each write runs in its own transaction.
 */
public final class PhraseTagDaoImpl implements PhraseTagDao {
  private final RoomDatabase __db;

  /**
   * Each SharedSQLiteStatement reuses one compiled statement while that statement is not in use
   * between acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhraseAndTag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

  public PhraseTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE drops a row that would break a constraint instead of failing, so a conflicting
        // insert is skipped quietly rather than aborting the transaction.
        return "INSERT OR IGNORE INTO phrase_tag(phrase_cid, tag_uid) VALUES(?, ?)";
      }
    };
    this.__preparedStmtOfDeleteByPhraseAndTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM phrase_tag WHERE phrase_cid = ? AND tag_uid = ?";
      }
    };
    this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM phrase_tag WHERE tag_uid = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int countByPhraseAndTag(final String phraseCid, final String tagUid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM phrase_tag WHERE phrase_cid = ? AND tag_uid = ?", 2);
    bind(_statement, 1, phraseCid);
    bind(_statement, 2, tagUid);
    return count(_statement);
  }

  @Override
  public int countByTag(final String tagUid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM phrase_tag WHERE tag_uid = ?", 1);
    bind(_statement, 1, tagUid);
    return count(_statement);
  }

  @Override
  public LiveData<List<ChecklistItem>> observeTagsByPhrase(final String phraseCid) {
    // Only the tag columns are selected and they are ordered by tag text, so readTags sees plain
    // tag rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT tag.* FROM tag INNER JOIN phrase_tag ON tag.uid = phrase_tag.tag_uid WHERE phrase_tag.phrase_cid = ? ORDER BY tag.text", 1);
    bind(_statement, 1, phraseCid);
    // Both tables are watched, so renaming a linked tag refreshes the list, just as adding or
    // removing a link does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tag", "phrase_tag"}, false, new Callable<List<ChecklistItem>>() {
      @Override
      public List<ChecklistItem> call() {
        return TagDaoImpl.readTags(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final String phraseCid, final String tagUid) {
    execute(__preparedStmtOfInsert, phraseCid, tagUid);
  }

  @Override
  public void deleteByPhraseAndTag(final String phraseCid, final String tagUid) {
    execute(__preparedStmtOfDeleteByPhraseAndTag, phraseCid, tagUid);
  }

  @Override
  public void deleteByTag(final String tagUid) {
    execute(__preparedStmtOfDeleteByTag, tagUid);
  }

  private void execute(SharedSQLiteStatement shared, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    // Arguments bind to 1-based positions in order; for example, insert("c1", "t1") gives
    // phrase_cid = c1 and tag_uid = t1. A null argument binds SQL NULL.
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else {
        _stmt.bindString(_i + 1, args[_i]);
      }
    }
    // Binding happens before the transaction starts. The finally block both ends the transaction
    // and releases the statement, even when executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  private static void bind(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private int count(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
