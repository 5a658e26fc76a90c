/*
 * Stores and reads parameter_phrase rows through a shared RoomDatabase; each row ties a phrase uid
 * and an expression id to a parameter name and a value. The constructor builds the write adapters
 * once, and insert and delete reuse them. Each write runs inside its own transaction. Both lookups
 * bind the same two keys and map only the first matching row back to a ParameterPhrase, or null
 * when none matches. The observed lookup hands its query to the invalidation tracker, so it runs
 * again after every change to parameter_phrase instead of only once.
 */
package app.data;

import app.checklist.ParameterPhrase;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParameterPhraseDaoImpl implements ParameterPhraseDao {
  // Every adapter, statement and query in this class runs against this one database.
  private final RoomDatabase database;

  // Binds a ParameterPhrase into the INSERT OR REPLACE statement below. A row that clashes with a
  // unique key replaces the stored one instead of making the insert fail.
  private final EntityInsertionAdapter __insertAdapterOfParameterPhrase;

  // Matches rows on phrase_uid and expression_id only. The parameter and value of the passed
  // entity play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfParameterPhrase;

  private final SharedSQLiteStatement preparedStatementForDeleteAll;

  public ParameterPhraseDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.__insertAdapterOfParameterPhrase = new EntityInsertionAdapter<ParameterPhrase>(database) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 4 in bind below.
        return "INSERT OR REPLACE INTO `parameter_phrase` (`phrase_uid`,`expression_id`,`parameter`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterPhrase value) {
        // Each field is checked for null so that a missing value is stored as SQL NULL rather than
        // handed to bindString; the same pattern repeats for all four columns.
        if (value.getPhraseUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhraseUid());
        }
        if (value.getExpressionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExpressionId());
        }
        if (value.getParameter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParameter());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.__deleteAdapterOfParameterPhrase = new EntityDeletionOrUpdateAdapter<ParameterPhrase>(database) {
      @Override
      public String createQuery() {
        // Both keys are compared with =, and `= NULL` is never true in SQL. An entity with a null
        // uid or a null expression id therefore deletes nothing.
        return "DELETE FROM `parameter_phrase` WHERE `phrase_uid` = ? AND `expression_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParameterPhrase value) {
        if (value.getPhraseUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhraseUid());
        }
        if (value.getExpressionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExpressionId());
        }
      }
    };
    this.preparedStatementForDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM parameter_phrase";
        return query;
      }
    };
  }

  // This class needs no type converters, because every column is bound and read as a plain string.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ParameterPhrase entry) {
    // Refuses to run while a suspending transaction is active, before this method opens its own
    // blocking transaction.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertAdapterOfParameterPhrase.insert(entry);
      // endTransaction commits only after this flag is set. If the insert throws, the finally
      // block ends the transaction without it and the write is rolled back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ParameterPhrase entry) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows it deleted, and this method discards that number.
      // Deleting a row that does not exist is therefore silently a no-op.
      __deleteAdapterOfParameterPhrase.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ParameterPhrase findByPhraseAndExpression(final String phraseUid, final String expressionId) {
    // There is no ORDER BY, and only the first row the cursor yields is mapped. Any further
    // matches are ignored.
    final String _sql = "SELECT * FROM parameter_phrase WHERE phrase_uid = ? AND expression_id = ?";
    // Borrows a pooled query with two bind slots. It has to be released in the finally block below
    // so that it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and `phrase_uid = NULL` matches nothing. A null uid or a
    // null expression id therefore always yields a null result.
    if (phraseUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phraseUid);
    }
    _argIndex = 2;
    if (expressionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressionId);
    }
    this.database.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and with no cancellation signal, so it stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks any of the four columns, rather
      // than reading from a wrong index.
      final int _cursorIndexOfPhraseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_uid");
      final int _cursorIndexOfExpressionId = CursorUtil.getColumnIndexOrThrow(_cursor, "expression_id");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ParameterPhrase _result;
      // An empty result gives null rather than an empty entity, so callers must check for null.
      if (_cursor.moveToFirst()) {
        final String _tmpPhraseUid;
        if (_cursor.isNull(_cursorIndexOfPhraseUid)) {
          _tmpPhraseUid = null;
        } else {
          _tmpPhraseUid = _cursor.getString(_cursorIndexOfPhraseUid);
        }
        final String _tmpExpressionId;
        if (_cursor.isNull(_cursorIndexOfExpressionId)) {
          _tmpExpressionId = null;
        } else {
          _tmpExpressionId = _cursor.getString(_cursorIndexOfExpressionId);
        }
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
        _result = new ParameterPhrase(_tmpPhraseUid,_tmpExpressionId,_tmpParameter,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData observeByPhraseAndExpression(final String phraseUid, final String expressionId) {
    final String _sql = "SELECT * FROM parameter_phrase WHERE phrase_uid = ? AND expression_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phraseUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phraseUid);
    }
    _argIndex = 2;
    if (expressionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expressionId);
    }
    // Only writes to parameter_phrase trigger a re-run. The false flag means the callable is not
    // wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"parameter_phrase"}, false, new Callable<ParameterPhrase>() {
      @Override
      public ParameterPhrase call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPhraseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_uid");
          final int _cursorIndexOfExpressionId = CursorUtil.getColumnIndexOrThrow(_cursor, "expression_id");
          final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final ParameterPhrase _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPhraseUid;
            if (_cursor.isNull(_cursorIndexOfPhraseUid)) {
              _tmpPhraseUid = null;
            } else {
              _tmpPhraseUid = _cursor.getString(_cursorIndexOfPhraseUid);
            }
            final String _tmpExpressionId;
            if (_cursor.isNull(_cursorIndexOfExpressionId)) {
              _tmpExpressionId = null;
            } else {
              _tmpExpressionId = _cursor.getString(_cursorIndexOfExpressionId);
            }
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
            _result = new ParameterPhrase(_tmpPhraseUid,_tmpExpressionId,_tmpParameter,_tmpValue);
          } else {
            // After the matching row is deleted, the next re-run posts null, so observers see the
            // row as gone.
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
}
