/*
 * Manages speech_tag rows using hand-written SQL only. The constructor prepares shared INSERT and
 * DELETE statements, and each write method acquires one, binds speech_id and/or tag_uid, executes
 * it and releases it. countBySpeechAndTag runs a one-off count. getTagsBySpeechId instead returns
 * LiveData that Room's invalidation tracker re-queries whenever speech_tag changes, so its query
 * object outlives the method call. The insert is a plain INSERT, so how duplicate links are
 * handled depends on the table's own constraints; countBySpeechAndTag can test for an existing
 * link first.
 */
package app.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.checklist.SpeechTag;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps speech_tag links between speech ids and tag uids. Each write runs between
 * beginTransaction() and endTransaction(); setTransactionSuccessful() is reached only on success.
 */
public final class SpeechTagDaoImpl implements SpeechTagDao {
  private final RoomDatabase db;

  /**
   * Removes every link in the table.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * Plain INSERT with no OR REPLACE, so a constraint conflict throws rather than replacing the
   * existing row.
   */
  private final SharedSQLiteStatement insertStatement;

  /**
   * Removes every row for one speech-and-tag pair, including duplicates if the table allows them.
   */
  private final SharedSQLiteStatement deleteBySpeechAndTagStatement;

  private final SharedSQLiteStatement deleteBySpeechStatement;

  private final SharedSQLiteStatement deleteByTagStatement;

  public SpeechTagDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech_tag";
        return _query;
      }
    };
    this.insertStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO speech_tag(speech_id, tag_uid) VALUES(?, ?)";
        return _query;
      }
    };
    this.deleteBySpeechAndTagStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech_tag WHERE speech_id = ? AND tag_uid = ?";
        return _query;
      }
    };
    this.deleteBySpeechStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech_tag WHERE speech_id = ?";
        return _query;
      }
    };
    this.deleteByTagStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM speech_tag WHERE tag_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBySpeechId(int speechId) {
    // Removes every link for one speech id; an id with no links deletes nothing.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBySpeechStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, speechId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteBySpeechStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTagUid(String tagUid) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTagStatement.acquire();
    int _argIndex = 1;
    // A null tagUid binds NULL, and tag_uid = NULL matches no row, so nothing is deleted.
    if (tagUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagUid);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally returns the statement to the pool even when the delete throws.
      deleteByTagStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SpeechTag>> getTagsBySpeechId(final int id) {
    // The query is acquired and bound once, when this method is called. Room runs the callable,
    // not this method, which is why no assertNotSuspendingTransaction is made here.
    final String _sql = "SELECT * FROM speech_tag WHERE speech_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table array makes any change to speech_tag re-run the callable and emit a fresh list.
    // The false flag means the callable is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[] {"speech_tag"}, false, new Callable<List<SpeechTag>>() {
      @Override
      public List<SpeechTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looking up by name makes a result that lacks tag_uid or speech_id throw.
          final int _cursorIndexOfTagUid = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_uid");
          final int _cursorIndexOfSpeechId = CursorUtil.getColumnIndexOrThrow(_cursor, "speech_id");
          // The list is sized to the row count; a speech with no links gives an empty list.
          final List<SpeechTag> _result = new ArrayList<SpeechTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeechTag _item;
            final String _tmpTagUid;
            if (_cursor.isNull(_cursorIndexOfTagUid)) {
              _tmpTagUid = null;
            } else {
              _tmpTagUid = _cursor.getString(_cursorIndexOfTagUid);
            }
            final int _tmpSpeechId;
            _tmpSpeechId = _cursor.getInt(_cursorIndexOfSpeechId);
            _item = new SpeechTag(_tmpTagUid,_tmpSpeechId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its cursor but keeps the statement for the next refresh.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only with the callable
      @Override
      protected void finalize() {
        // finalize runs only when the garbage collector reclaims the callable, so the moment of
        // release is not predictable.
        _statement.release();
      }
    });
  }

  @Override
  public int countBySpeechAndTag(int id, String uid) {
    // Returns how many links exist for the pair, or 0 when there are none. A null uid always
    // counts 0, because tag_uid = NULL never matches.
    final String _sql = "SELECT count(*) FROM speech_tag WHERE speech_id = ? AND tag_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the count has been read from the cursor.
      _statement.release();
    }
  }

  @Override
  public void deleteBySpeechAndTag(int id, String uid) {
    // Binds speech_id as placeholder 1 and tag_uid as placeholder 2, then deletes in its own
    // transaction; a missing pair deletes nothing.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBySpeechAndTagStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteBySpeechAndTagStatement.release(_stmt);
    }
  }

  @Override
  public void insert(int speechId, String tagUid) {
    db.assertNotSuspendingTransaction();
    // Binds speechId and tagUid in the column order speech_id, tag_uid and inserts in its own
    // transaction.
    final SupportSQLiteStatement _stmt = insertStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, speechId);
    _argIndex = 2;
    if (tagUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagUid);
    }
    db.beginTransaction();
    try {
      // The new rowid returned by executeInsert is discarded. A constraint failure throws here,
      // skipping setTransactionSuccessful so the insert is rolled back.
      _stmt.executeInsert();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      insertStatement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
