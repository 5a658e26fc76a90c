/*
 * Reads path rows, each holding a uid, label, locale, level and phrase count, from a shared
 * RoomDatabase; no method here writes them. The uid lookup maps at most one row and requires every
 * column to be present. The count is wrapped in LiveData that re-runs whenever the path table
 * changes. The raw-query method maps each row through a lenient converter that accepts results
 * missing some columns. Each method closes its own cursor, while the query passed to findByQuery
 * stays with the caller.
 */
package app.data;

import app.checklist.Path;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PathDaoImpl implements PathDao {
  // Every query of this DAO runs against this database.
  private final RoomDatabase database;

  public PathDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  // No type converters are needed: the string columns and the int phrase count map directly onto
  // cursor getters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Path findByUid(final String uid) {
    // Only the first matching row is mapped, and no match returns null.
    final String _sql = "SELECT * FROM path WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, which `uid = ?` never matches, so the lookup returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      // getColumnIndexOrThrow fails at once when the path table lacks any of these five columns.
      final int _cursorIndexOfPhraseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_count");
      final Path _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        // The phrase count is an int field that cannot hold null, so it is read with no null
        // check.
        final int _tmpPhraseCount;
        _tmpPhraseCount = _cursor.getInt(_cursorIndexOfPhraseCount);
        _result = new Path(_tmpUid,_tmpLabel,_tmpLocale,_tmpLevel,_tmpPhraseCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are freed even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public LiveData observeCountByUid(final String uid) {
    final String _sql = "SELECT count(*) FROM path WHERE uid LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Only writes to the path table trigger a re-run. The false flag means the callable is not run
    // inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"path"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for every re-run of the LiveData and released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Path> findByQuery(final SupportSQLiteQuery query) {
    // The caller builds and owns this query, so only the cursor is closed here and the query is
    // never released.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, query, false, null);
    try {
      // The list is presized from the row count; a query with no rows gives an empty list.
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        // Rows are mapped by the lenient converter because a raw query may select any subset of
        // columns, or extra ones.
        _item = __entityCursorConverter_appChecklistPath(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from a raw query's result are read as null (or 0 for the phrase count).
  private Path __entityCursorConverter_appChecklistPath(Cursor cursor) {
    final Path entity;
    // getColumnIndex returns -1 for an absent column instead of throwing. For example, SELECT uid,
    // label FROM path yields a Path with only uid and label set.
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(cursor, "label");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndex(cursor, "locale");
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(cursor, "level");
    final int _cursorIndexOfPhraseCount = CursorUtil.getColumnIndex(cursor, "phrase_count");
    final String _tmpUid;
    if (_cursorIndexOfUid == -1 || cursor.isNull(_cursorIndexOfUid)) {
      _tmpUid = null;
    } else {
      _tmpUid = cursor.getString(_cursorIndexOfUid);
    }
    final String _tmpLabel;
    if (_cursorIndexOfLabel == -1 || cursor.isNull(_cursorIndexOfLabel)) {
      _tmpLabel = null;
    } else {
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
    }
    final String _tmpLocale;
    if (_cursorIndexOfLocale == -1 || cursor.isNull(_cursorIndexOfLocale)) {
      _tmpLocale = null;
    } else {
      _tmpLocale = cursor.getString(_cursorIndexOfLocale);
    }
    final String _tmpLevel;
    if (_cursorIndexOfLevel == -1 || cursor.isNull(_cursorIndexOfLevel)) {
      _tmpLevel = null;
    } else {
      _tmpLevel = cursor.getString(_cursorIndexOfLevel);
    }
    final int _tmpPhraseCount;
    // Only absence is checked here; a column that is present but NULL goes straight to getInt.
    if (_cursorIndexOfPhraseCount == -1) {
      _tmpPhraseCount = 0;
    } else {
      _tmpPhraseCount = cursor.getInt(_cursorIndexOfPhraseCount);
    }
    entity = new Path(_tmpUid,_tmpLabel,_tmpLocale,_tmpLevel,_tmpPhraseCount);
    return entity;
  }
}
