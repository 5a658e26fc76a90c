/*
 * Persists parameter_value rows, each holding a parameter, a value and a locale, through a shared
 * RoomDatabase, and reads them back as lists. Writes go through adapters built once in the
 * constructor, and each call runs in its own transaction. Both reads borrow a pooled query, bind
 * their arguments, map every row to a ParameterValue, and free the cursor and the query in
 * finally. The locale is written on insert but is used neither in the delete match nor in either
 * filter, so those calls treat rows that differ only in locale alike.
 */
package app.data;

import app.checklist.ParameterValue;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParameterValueDaoImpl implements ParameterValueDao {
  // All statements and queries of this DAO run against this database.
  private final RoomDatabase database;

  private final EntityInsertionAdapter __insertAdapterOfParameterValue;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfParameterValue;

  private final SharedSQLiteStatement preparedStatementForDeleteAll;

  public ParameterValueDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.__insertAdapterOfParameterValue = new EntityInsertionAdapter<ParameterValue>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a clash on a unique key replaces the stored row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `parameter_value` (`parameter`,`value`,`locale`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterValue value) {
        // Each field is checked for null so that a missing value is stored as SQL NULL rather than
        // passed to bindString.
        if (value.getParameter() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParameter());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
      }
    };
    this.__deleteAdapterOfParameterValue = new EntityDeletionOrUpdateAdapter<ParameterValue>(database) {
      @Override
      public String createQuery() {
        // Locale is not part of the match, so every row with this parameter and value is removed,
        // whatever its locale. A null parameter or a null value matches nothing, because `= NULL`
        // is never true.
        return "DELETE FROM `parameter_value` WHERE `parameter` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterValue value) {
        if (value.getParameter() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParameter());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.preparedStatementForDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM parameter_value";
        return query;
      }
    };
  }

  // No type converters are needed here, because all three columns are strings.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ParameterValue value) {
    // Refuses to run while a suspending transaction is active, then opens a blocking one.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertAdapterOfParameterValue.insert(value);
      // The insert is committed only once this flag is set. An exception skips it, and
      // endTransaction rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ParameterValue value) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of deleted rows is dropped, so removing a value that does not exist is not
      // reported.
      __deleteAdapterOfParameterValue.handle(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ParameterValue> findByParameter(final String parameter) {
    // There is no ORDER BY, so the order of the returned values is whatever SQLite yields.
    final String _sql = "SELECT * FROM parameter_value WHERE parameter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parameter binds NULL, which `parameter = ?` never matches, so the result is an empty
    // list.
    if (parameter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parameter);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // The list is presized from the row count. A parameter with no rows gives an empty list,
      // never null.
      final List<ParameterValue> _result = new ArrayList<ParameterValue>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once,
      // including the first.
      while(_cursor.moveToNext()) {
        final ParameterValue _item;
        final String _tmpParameter;
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _tmpParameter = null;
        } else {
          _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item = new ParameterValue(_tmpParameter,_tmpValue,_tmpLocale);
        _result.add(_item);
      }
      // Each row becomes a separate ParameterValue, so duplicate values stored under different
      // locales all appear in the list.
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are released on every exit, including when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<ParameterValue> findByParameterAndValueLike(final String parameter,
                                                          final String value) {
    // The value argument is used as a LIKE pattern just as given, so the caller must add any % or
    // _ wildcards. For example, "ab%" matches "abc", and also "AB" under SQLite's default ASCII
    // case-insensitive LIKE; plain "ab" matches only "ab" in any ASCII case.
    final String _sql = "SELECT * FROM parameter_value WHERE parameter = ? AND value LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parameter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parameter);
    }
    _argIndex = 2;
    // A null pattern makes `value LIKE NULL` evaluate to NULL, so no rows are returned.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // Presized from the cursor's row count, and empty when nothing matches.
      final List<ParameterValue> _result = new ArrayList<ParameterValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParameterValue _item;
        final String _tmpParameter;
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _tmpParameter = null;
        } else {
          _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item = new ParameterValue(_tmpParameter,_tmpValue,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor is closed.
      _statement.release();
    }
  }
}
