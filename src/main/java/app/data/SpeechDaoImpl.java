/*
 * Persists Speech records in the speech table, whose columns are id, speech_type and speech_text.
 * The constructor builds an insert adapter that stores an id of 0 as NULL, delete and update
 * adapters matched on id, and several shared DELETE statements. query runs any caller-built
 * SupportSQLiteQuery and maps each row through entityFromCursor, which tolerates missing columns.
 * countByText counts exact speech_text matches. Every public method except getRequiredConverters
 * asserts that no suspending transaction is open, and insert, update and delete each run in their
 * own transaction.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.checklist.Speech;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpeechDaoImpl implements SpeechDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * UPDATE OR ABORT: a constraint violation aborts the statement and throws, which also rolls back
   * the surrounding transaction in update.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Deletes at most one row, the one with the smallest id. With ids 3, 5 and 9 it removes 3; on an
   * empty table it removes nothing.
   */
  private final SharedSQLiteStatement deleteFirstStatement;

  public SpeechDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which SQLite turns into a new rowid when id is
        // an INTEGER PRIMARY KEY. A nonzero id is written as given and, through OR REPLACE,
        // overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `speech` (`id`,`speech_type`,`speech_text`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(SupportSQLiteStatement statement, Speech entity) {
        // The id is always bound, even when it is 0; the SQL itself does the 0-to-NULL swap.
        // speech_text is filled from getXml.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        if (entity.getXml() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getXml());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `speech` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(SupportSQLiteStatement statement, Speech entity) {
        // Only the id is bound, so type and text do not affect which row is deleted.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `speech` SET `id` = ?,`speech_type` = ?,`speech_text` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(SupportSQLiteStatement statement, Speech entity) {
        // Placeholders 1 to 3 are the SET values and placeholder 4 is the WHERE id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        if (entity.getXml() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getXml());
        }
        // The WHERE id is bound with the same id as the SET clause, so the id column is rewritten
        // with its current value. An id with no stored row updates nothing and raises no error.
        statement.bindLong(4, entity.getId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech WHERE id = ?";
        return _query;
      }
    };
    this.deleteFirstStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech WHERE id IN (SELECT id FROM speech ORDER BY id ASC LIMIT 1)";
        return _query;
      }
    };
  }

  // Columns missing from a raw query's result fall back to defaults
  private Speech entityFromCursor(Cursor c) {
    // getColumnIndex returns -1 instead of throwing when a column is absent. A query such as
    // SELECT speech_text FROM speech therefore yields Speech(0, 0, text).
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(c, "id");
    final int _cursorIndexOfSpeechType = CursorUtil.getColumnIndex(c, "speech_type");
    final int _cursorIndexOfSpeechText = CursorUtil.getColumnIndex(c, "speech_text");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = c.getInt(_cursorIndexOfId);
    }
    final int _tmpType;
    if (_cursorIndexOfSpeechType == -1) {
      _tmpType = 0;
    } else {
      _tmpType = c.getInt(_cursorIndexOfSpeechType);
    }
    final String _tmpXml;
    // The -1 check comes first, so isNull is never called with a missing column index.
    if (_cursorIndexOfSpeechText == -1 || c.isNull(_cursorIndexOfSpeechText)) {
      _tmpXml = null;
    } else {
      _tmpXml = c.getString(_cursorIndexOfSpeechText);
    }
    final Speech _result = new Speech(_tmpId,_tmpType,_tmpXml);
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(Speech speech) {
    // handle binds every column plus the WHERE id and executes. An OR ABORT failure throws before
    // setTransactionSuccessful, so the update is rolled back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(speech);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Speech> query(SupportSQLiteQuery query) {
    // The caller's query runs as given. One Speech is built per row, and an empty result gives an
    // empty list, never null.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final List<Speech> _result = new ArrayList<Speech>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Speech _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the caller's query object is not released.
      _cursor.close();
    }
  }

  @Override
  public int countByText(String text) {
    // Counts rows whose speech_text equals text exactly. A null text binds NULL, and speech_text =
    // NULL is never true, so the count is 0 even when rows with NULL text exist.
    final String _sql = "SELECT COUNT(*) FROM speech WHERE speech_text = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the 0 fallback only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released together with the cursor, after the count has been read.
      _statement.release();
    }
  }

  @Override
  public void insert(Speech speech) {
    // The adapter applies the id-0 rule and upserts. A failure skips setTransactionSuccessful and
    // rolls back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertAdapter.insert(speech);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Speech speech) {
    // Deletes by id only; an id with no stored row deletes nothing.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deleteAdapter.handle(speech);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
