/*
 * Implements PreferenceDao over the preference table, which has the columns id and value. The
 * constructor prepares an INSERT OR REPLACE adapter, a delete adapter keyed on id and a table-wide
 * DELETE statement. findById, insert and delete use the first two. Each method first asserts that
 * no suspending transaction is open. Both lookup and delete match on id alone, so value never
 * decides which row is touched.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.checklist.Preference;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

/**
 * Stores Preference rows in the preference table, matched by id. Each write is wrapped in
 * beginTransaction() and endTransaction(); setTransactionSuccessful() runs only after it succeeds.
 */
public final class PreferenceDaoImpl implements PreferenceDao {
  private final RoomDatabase db;

  /**
   * INSERT OR REPLACE means that inserting a Preference that conflicts on a unique constraint,
   * such as a repeated id if id is keyed, replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Binds id only, so a Preference with the right id and any value deletes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Removes every preference row.
   */
  private final SharedSQLiteStatement clearStatement;

  public PreferenceDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 2 are id and value, matching the bind calls below.
        return "INSERT OR REPLACE INTO `preference` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        // Untyped overload called by Room; the cast throws ClassCastException for anything that is
        // not a Preference.
        bind(statement, (Preference) entity);
      }

      public void bind(SupportSQLiteStatement statement, Preference entity) {
        // Null fields are bound as SQL NULL instead of being passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `preference` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (Preference) entity);
      }

      public void bind(SupportSQLiteStatement statement, Preference entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preference";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Preference findById(String id) {
    // Binds id, maps the first matching row into a Preference and returns null when nothing
    // matched.
    final String _sql = "SELECT * FROM preference WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id = NULL never matches in SQL, so a null id always yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Looking up by name makes a result without id or value throw instead of mapping the wrong
      // column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final Preference _result;
      // Only the first row is read; later matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result = new Preference(_tmpId,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally also covers a mapping
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Preference preference) {
    // The adapter binds id and value and executes the upsert. An exception skips
    // setTransactionSuccessful, so endTransaction rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(preference);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Preference preference) {
    // handle binds the entity's id and executes the delete. A missing or null id deletes nothing
    // and is not an error.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handle(preference);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
