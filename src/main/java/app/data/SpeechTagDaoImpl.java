package app.data;

import X.D_2;
import X.u_2;
import X.x_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.checklist.SpeechTag;
import b0.k_2;
import Z.a_2;
import Z.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps speech_tag links between speech ids and tag uids. Each write runs between db.e() and
 * db.i(), and db.C() is reached only on success.
 */
public final class SpeechTagDaoImpl implements SpeechTagDao {
  private final u_2 db;

  private final D_2 clearStatement;

  private final D_2 insertStatement;

  private final D_2 deleteBySpeechAndTagStatement;

  private final D_2 deleteBySpeechStatement;

  private final D_2 deleteByTagStatement;

  public SpeechTagDaoImpl(u_2 __db) {
    this.db = __db;
    this.clearStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech_tag";
        return _query;
      }
    };
    this.insertStatement = new D_2(__db) {
      @Override
      public String e() {
        // A plain INSERT, with no OR REPLACE. Whether a repeated pair is stored twice or rejected
        // depends on the table's constraints, so callers can check countBySpeechAndTag first.
        final String _query = "INSERT INTO speech_tag(speech_id, tag_uid) VALUES(?, ?)";
        return _query;
      }
    };
    this.deleteBySpeechAndTagStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech_tag WHERE speech_id = ? AND tag_uid = ?";
        return _query;
      }
    };
    this.deleteBySpeechStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech_tag WHERE speech_id = ?";
        return _query;
      }
    };
    this.deleteByTagStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech_tag WHERE tag_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBySpeechId(int speechId) {
    db.d();
    final k_2 _stmt = deleteBySpeechStatement.b();
    int _argIndex = 1;
    // speechId is a primitive int, so there is no null branch.
    _stmt.w(_argIndex, speechId);
    db.e();
    try {
      _stmt.o();
      db.C();
    } finally {
      db.i();
      deleteBySpeechStatement.h(_stmt);
    }
  }

  @Override
  public void deleteByTagUid(String tagUid) {
    db.d();
    final k_2 _stmt = deleteByTagStatement.b();
    int _argIndex = 1;
    // A null tagUid binds NULL, which `tag_uid = NULL` never matches, so nothing is deleted.
    if (tagUid == null) {
      _stmt.J(_argIndex);
    } else {
      _stmt.n(_argIndex, tagUid);
    }
    db.e();
    // The statement taken before the try is passed back in finally, even if execution throws.
    try {
      _stmt.o();
      db.C();
    } finally {
      db.i();
      deleteByTagStatement.h(_stmt);
    }
  }

  @Override
  public LiveData<List<SpeechTag>> getTagsBySpeechId(final int id) {
    final String _sql = "SELECT * FROM speech_tag WHERE speech_id = ?";
    final x_2 _statement = x_2.h(_sql, 1);
    int _argIndex = 1;
    _statement.w(_argIndex, id);
    // id is bound once, before the LiveData is built. Every later run uses that same id, so
    // another speech needs a new LiveData.
    return db.l().e(new String[] {"speech_tag"}, false, new Callable<List<SpeechTag>>() {
      @Override
      public List<SpeechTag> call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfTagUid = a_2.e(_cursor, "tag_uid");
          final int _cursorIndexOfSpeechId = a_2.e(_cursor, "speech_id");
          // Each run opens and closes its own cursor. An empty result gives an empty list.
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
            // speech_id is read as a primitive int, while tag_uid may come back null.
            _tmpSpeechId = _cursor.getInt(_cursorIndexOfSpeechId);
            _item = new SpeechTag(_tmpTagUid,_tmpSpeechId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only with the callable
      @Override
      protected void finalize() {
        _statement.v();
      }
    });
  }

  @Override
  public int countBySpeechAndTag(int id, String uid) {
    final String _sql = "SELECT count(*) FROM speech_tag WHERE speech_id = ? AND tag_uid = ?";
    // The statement has two slots, bound in placeholder order: the speech id first, then the tag
    // uid.
    final x_2 _statement = x_2.h(_sql, 2);
    int _argIndex = 1;
    _statement.w(_argIndex, id);
    _argIndex = 2;
    // With a null uid, `tag_uid = NULL` never matches, so the count is 0.
    if (uid == null) {
      _statement.J(_argIndex);
    } else {
      _statement.n(_argIndex, uid);
    }
    db.d();
    final Cursor _cursor = b_2.b(db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row. The 0 branch only covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.v();
    }
  }

  @Override
  public void deleteBySpeechAndTag(int id, String uid) {
    db.d();
    final k_2 _stmt = deleteBySpeechAndTagStatement.b();
    int _argIndex = 1;
    _stmt.w(_argIndex, id);
    _argIndex = 2;
    // A null uid deletes nothing, because `tag_uid = NULL` is never true.
    if (uid == null) {
      _stmt.J(_argIndex);
    } else {
      _stmt.n(_argIndex, uid);
    }
    db.e();
    try {
      _stmt.o();
      db.C();
    } finally {
      db.i();
      deleteBySpeechAndTagStatement.h(_stmt);
    }
  }

  @Override
  public void insert(int speechId, String tagUid) {
    db.d();
    final k_2 _stmt = insertStatement.b();
    int _argIndex = 1;
    _stmt.w(_argIndex, speechId);
    _argIndex = 2;
    // A null tagUid is inserted as NULL, not skipped, unless the table's constraints reject it.
    if (tagUid == null) {
      _stmt.J(_argIndex);
    } else {
      _stmt.n(_argIndex, tagUid);
    }
    db.e();
    try {
      // The statement is passed back in finally whether or not the insert throws.
      _stmt.Z();
      db.C();
    } finally {
      db.i();
      insertStatement.h(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
