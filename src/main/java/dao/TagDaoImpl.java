/*
 * Gives Room access to the tag table for ChecklistItem. Every write runs inside a transaction, and
 * endTransaction rolls it back unless setTransactionSuccessful was reached. One-shot reads go
 * through query and readTags. The observe methods return LiveData whose callables run again
 * whenever the invalidation tracker sees the tag table change. Insert and update share bindTag, so
 * columns 1 to 5 bind the same way in both statements. The prepared statements for delete and
 * deleteAll are built once in the constructor and reused through acquire and release.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.checklist.ChecklistItem;
import app.data.TagDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the tag table to ChecklistItem: backgroundColor is priority, textColor is order and search
 * (0 or 1) is done.
 */
public final class TagDaoImpl implements TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChecklistItem> __insertionAdapterOfTag;

  private final EntityDeletionOrUpdateAdapter<ChecklistItem> __updateAdapterOfTag;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all five columns through bindTag; with OR ABORT, a constraint conflict throws and the
    // surrounding transaction rolls back.
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<ChecklistItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tag` (`uid`,`text`,`backgroundColor`,`textColor`,`search`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChecklistItem entity) {
        bindTag(statement, entity);
      }
    };
    // The WHERE clause finds the row by the entity's own uid, and SET writes that same uid back,
    // so update cannot change a uid; an entity whose uid has no row changes nothing.
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<ChecklistItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tag` SET `uid` = ?,`text` = ?,`backgroundColor` = ?,`textColor` = ?,`search` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChecklistItem entity) {
        bindTag(statement, entity);
        // Index 6 is the WHERE placeholder, which comes after the five SET values that bindTag
        // fills.
        statement.bindString(6, entity.getUid());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tag WHERE uid = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes no rows: it sets search, the done flag, to 0 on every tag, so every item becomes
        // not done.
        return "UPDATE tag SET search = 0";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Stores booleans as 1 or 0, which readTags turns back with != 0; priority and order go to
   * backgroundColor and textColor.
   */
  private static void bindTag(SupportSQLiteStatement statement, ChecklistItem entity) {
    statement.bindString(1, entity.getUid());
    statement.bindString(2, entity.getText());
    statement.bindLong(3, entity.getPriority());
    statement.bindLong(4, entity.getOrder());
    statement.bindLong(5, entity.getDone() ? 1 : 0);
  }

  @Override
  public void insert(final ChecklistItem tag) {
    // Rejects a call made inside a suspending Room transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChecklistItem tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, and that number is dropped, so updating a
      // missing uid goes unnoticed.
      __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null uid binds NULL, which `uid = ?` never matches, so nothing is deleted.
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the shared statement only after endTransaction, so it is freed for the next
      // caller even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ChecklistItem get(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE uid = ?", 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    final List<ChecklistItem> _result = query(_statement);
    // Returns the first row, or null when none matches, which includes a null uid.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<ChecklistItem> getTagList() {
    // Returns only the tags whose done flag is set, sorted by text.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE search = 1 ORDER BY text", 0));
  }

  @Override
  public List<ChecklistItem> getAllTags() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM tag ORDER BY text", 0));
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM tag", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) always yields one row; the 0 fallback only covers a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChecklistItem>> observeTags() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag ORDER BY text", 0);
    // Watches the tag table outside a transaction; the same statement runs again on every
    // invalidation and is released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tag"}, false, new Callable<List<ChecklistItem>>() {
      @Override
      public List<ChecklistItem> call() {
        // readTags closes this cursor itself, unlike the statement, which must outlive each call.
        return readTags(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> observeTagNames() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT text FROM tag ORDER BY text", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tag"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column 0 is text, the only selected column.
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeTagCounts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM tag", 0);
    // Emits a new count each time the tag table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tag"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Releases the statement after readTags has read and closed the cursor, whether or not reading
   * throws.
   */
  private List<ChecklistItem> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readTags(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  /**
   * Reads every row of a tag cursor and closes it; also used for the tags joined to a phrase.
   */
  public static List<ChecklistItem> readTags(Cursor _cursor) {
    // The try opens before the column lookups, so the cursor is closed even when a column is
    // missing.
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
      // Sized from getCount, so the list does not grow while it fills.
      final List<ChecklistItem> _result = new ArrayList<ChecklistItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Constructor order is uid, text, priority, order, done, matching bindTag's columns 1 to
        // 5.
        _result.add(new ChecklistItem(_cursor.getString(_cursorIndexOfUid), _cursor.getString(_cursorIndexOfText),
            _cursor.getInt(_cursorIndexOfBackgroundColor), _cursor.getInt(_cursorIndexOfTextColor),
            _cursor.getInt(_cursorIndexOfSearch) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
