/*
 * Reads and writes PhraseVoice rows synchronously on the calling thread. The constructor builds
 * the SQL adapters and shared statements once, and the public methods reuse them: findByUid maps
 * at most one row, insert writes through the INSERT OR REPLACE adapter, and deleteByUid and clear
 * run shared DELETE statements. Each of these four methods first asserts that no suspending
 * transaction is open. Each shared statement is acquired, bound and released within one call, so
 * none is held between calls.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.checklist.PhraseVoice;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

/**
 * Maps PhraseVoice rows in phrase_voice. Every write runs between beginTransaction() and
 * endTransaction(), and setTransactionSuccessful() is reached only when the write did not throw.
 */
public final class PhraseVoiceDaoImpl implements PhraseRecordDao {
  /**
   * The one database that every adapter and statement is built on and that opens each transaction.
   */
  private final RoomDatabase db;

  /**
   * Because the SQL is INSERT OR REPLACE, a new row that conflicts with an existing one on a
   * unique constraint makes SQLite delete the old row and insert the new one instead of failing.
   */
  private final EntityInsertionAdapter insertAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement deleteStatement;

  public PhraseVoiceDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The placeholder order phrase_uid, text, score, uri matches bind indices 1 to 4 below.
        return "INSERT OR REPLACE INTO `phrase_voice` (`phrase_uid`,`text`,`score`,`uri`) VALUES (?,?,?,?)";
      }

      // Room calls this untyped overload, which casts and forwards to the typed bind. Any entity
      // that is not a PhraseVoice throws ClassCastException.
      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PhraseVoice) entity);
      }

      public void bind(SupportSQLiteStatement statement, PhraseVoice entity) {
        // Null strings are bound explicitly as NULL rather than passed to bindString.
        if (entity.getPhraseUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPhraseUid());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        // Score has no null branch and is always bound as a number.
        statement.bindDouble(3, entity.getScore());
        if (entity.getUri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUri());
        }
      }
    };
    // Binds only phrase_uid, so the other fields of the entity play no part in which row is
    // deleted.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `phrase_voice` WHERE `phrase_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PhraseVoice) entity);
      }

      public void bind(SupportSQLiteStatement statement, PhraseVoice entity) {
        if (entity.getPhraseUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPhraseUid());
        }
      }
    };
    // Removes every row in the table.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phrase_voice";
        return _query;
      }
    };
    // Shared delete-by-uid statement; deleteByUid acquires it and hands it back to the pool after
    // each use.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phrase_voice WHERE phrase_uid = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PhraseVoice findByUid(String uid) {
    // Binds the uid, runs the query and maps the first row into a PhraseVoice, or returns null
    // when nothing matched.
    final String _sql = "SELECT * FROM phrase_voice WHERE phrase_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // phrase_uid = NULL is never true in SQL, so a null uid matches no row and the method returns
    // null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are looked up by name, so a result that lacks any of the four columns throws
      // instead of misreading data.
      final int _cursorIndexOfPhraseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_uid");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final PhraseVoice _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPhraseUid;
        if (_cursor.isNull(_cursorIndexOfPhraseUid)) {
          _tmpPhraseUid = null;
        } else {
          _tmpPhraseUid = _cursor.getString(_cursorIndexOfPhraseUid);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final float _tmpScore;
        // Score is read without a null check, just as insert never binds NULL for it.
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        _result = new PhraseVoice(_tmpPhraseUid,_tmpText,_tmpScore,_tmpUri);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByUid(String uid) {
    // Binds the uid to the shared statement and runs the delete in its own transaction. A uid with
    // no matching row deletes nothing and raises no error.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped, so endTransaction rolls the delete
      // back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally returns the statement to the pool even when the delete fails.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void insert(PhraseVoice voices) {
    // The adapter binds the entity and executes the upsert. If that throws,
    // setTransactionSuccessful is skipped and the write is rolled back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(voices);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // Deletes all rows in one transaction; on an empty table it simply affects no rows.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }
}
