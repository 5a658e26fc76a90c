package app.data;

import X.D_2;
import X.h_2;
import X.i_2;
import X.u_2;
import X.x_2;

import android.database.Cursor;

import app.checklist.PhraseVoice;
import b0.k_2;
import Z.a_2;
import Z.b_2;

import java.util.Collections;
import java.util.List;

/**
 * Maps PhraseVoice rows in phrase_voice. Every write runs between db.e() and db.i(), and db.C() is
 * reached only when the write did not throw.
 */
public final class PhraseVoiceDaoImpl implements PhraseRecordDao {
  private final u_2 db;

  private final i_2 insertAdapter;

  private final h_2 deleteAdapter;

  private final D_2 clearStatement;

  private final D_2 deleteStatement;

  public PhraseVoiceDaoImpl(u_2 __db) {
    this.db = __db;
    this.insertAdapter = new i_2(__db) {
      @Override
      public String e() {
        // A conflicting row is replaced rather than rejected, so inserting the same key again
        // overwrites the old text, score and uri instead of throwing.
        return "INSERT OR REPLACE INTO `phrase_voice` (`phrase_uid`,`text`,`score`,`uri`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (PhraseVoice) entity);
      }

      public void bind(k_2 statement, PhraseVoice entity) {
        // Null fields are bound as SQL NULL rather than skipped, so indices 1 to 4 stay aligned
        // with the column list.
        if (entity.getPhraseUid() == null) {
          statement.J(1);
        } else {
          statement.n(1, entity.getPhraseUid());
        }
        if (entity.getText() == null) {
          statement.J(2);
        } else {
          statement.n(2, entity.getText());
        }
        // score is a primitive float, so it has no null branch and a stored NULL reads back as 0.
        statement.q(3, entity.getScore());
        if (entity.getUri() == null) {
          statement.J(4);
        } else {
          statement.n(4, entity.getUri());
        }
      }
    };
    this.deleteAdapter = new h_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `phrase_voice` WHERE `phrase_uid` = ?";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (PhraseVoice) entity);
      }

      public void bind(k_2 statement, PhraseVoice entity) {
        if (entity.getPhraseUid() == null) {
          statement.J(1);
        } else {
          statement.n(1, entity.getPhraseUid());
        }
      }
    };
    this.clearStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM phrase_voice";
        return _query;
      }
    };
    this.deleteStatement = new D_2(__db) {
      @Override
      public String e() {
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
    final String _sql = "SELECT * FROM phrase_voice WHERE phrase_uid = ?";
    final x_2 _statement = x_2.h(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL. In SQL `phrase_uid = NULL` is never true, so a null uid finds nothing
    // and the method returns null.
    if (uid == null) {
      _statement.J(_argIndex);
    } else {
      _statement.n(_argIndex, uid);
    }
    db.d();
    final Cursor _cursor = b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfPhraseUid = a_2.e(_cursor, "phrase_uid");
      final int _cursorIndexOfText = a_2.e(_cursor, "text");
      final int _cursorIndexOfScore = a_2.e(_cursor, "score");
      final int _cursorIndexOfUri = a_2.e(_cursor, "uri");
      final PhraseVoice _result;
      // Only the first row is read. With no match the result is null, never an empty PhraseVoice.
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
      _statement.v();
    }
  }

  @Override
  public void deleteByUid(String uid) {
    db.d();
    final k_2 _stmt = deleteStatement.b();
    int _argIndex = 1;
    // As in findByUid, a null uid matches no row, so nothing is deleted.
    if (uid == null) {
      _stmt.J(_argIndex);
    } else {
      _stmt.n(_argIndex, uid);
    }
    db.e();
    // The statement taken from deleteStatement before the try is always passed back to it in
    // finally, even when execution throws.
    try {
      _stmt.o();
      db.C();
    } finally {
      db.i();
      deleteStatement.h(_stmt);
    }
  }

  @Override
  public void insert(PhraseVoice voices) {
    db.d();
    db.e();
    try {
      insertAdapter.j(voices);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void clear() {
    db.d();
    final k_2 _stmt = clearStatement.b();
    db.e();
    try {
      _stmt.o();
      db.C();
    } finally {
      db.i();
      clearStatement.h(_stmt);
    }
  }
}
