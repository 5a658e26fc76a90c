package app.data;

import X.D_2;
import X.h_2;
import X.i_2;
import X.u_2;
import X.x_2;

import android.database.Cursor;

import app.checklist.Speech;
import b0.j_2;
import b0.k_2;
import Z.a_2;
import Z.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpeechDaoImpl implements SpeechDao {
  private final u_2 db;

  private final i_2 insertAdapter;

  private final h_2 deleteAdapter;

  private final h_2 updateAdapter;

  private final D_2 clearStatement;

  private final D_2 deleteByIdStatement;

  private final D_2 deleteFirstStatement;

  public SpeechDaoImpl(u_2 __db) {
    this.db = __db;
    this.insertAdapter = new i_2(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL. For example, id 0 is stored as NULL while id 7 stays
        // 7 and replaces any conflicting row.
        return "INSERT OR REPLACE INTO `speech` (`id`,`speech_type`,`speech_text`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(k_2 statement, Speech entity) {
        // id and type are primitive ints and are bound directly. Only the text can be NULL.
        statement.w(1, entity.getId());
        statement.w(2, entity.getType());
        if (entity.getXml() == null) {
          statement.J(3);
        } else {
          statement.n(3, entity.getXml());
        }
      }
    };
    this.deleteAdapter = new h_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `speech` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(k_2 statement, Speech entity) {
        statement.w(1, entity.getId());
      }
    };
    this.updateAdapter = new h_2(__db) {
      @Override
      public String e() {
        // The row is matched by the id in slot 4. On a constraint conflict the statement aborts
        // instead of replacing.
        return "UPDATE OR ABORT `speech` SET `id` = ?,`speech_type` = ?,`speech_text` = ? WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (Speech) entity);
      }

      public void bind(k_2 statement, Speech entity) {
        statement.w(1, entity.getId());
        statement.w(2, entity.getType());
        if (entity.getXml() == null) {
          statement.J(3);
        } else {
          statement.n(3, entity.getXml());
        }
        // Slot 4 repeats the id from slot 1, so an update never changes a row's id.
        statement.w(4, entity.getId());
      }
    };
    this.clearStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech";
        return _query;
      }
    };
    this.deleteByIdStatement = new D_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM speech WHERE id = ?";
        return _query;
      }
    };
    this.deleteFirstStatement = new D_2(__db) {
      @Override
      public String e() {
        // Removes only the row with the smallest id. On an empty table nothing is deleted.
        final String _query = "DELETE FROM speech WHERE id IN (SELECT id FROM speech ORDER BY id ASC LIMIT 1)";
        return _query;
      }
    };
  }

  // Columns missing from a raw query's result fall back to defaults
  private Speech entityFromCursor(Cursor c) {
    final int _cursorIndexOfId = a_2.d(c, "id");
    final int _cursorIndexOfSpeechType = a_2.d(c, "speech_type");
    final int _cursorIndexOfSpeechText = a_2.d(c, "speech_text");
    // An index of -1 marks a column absent from the result. For example, a query selecting only
    // speech_text yields id 0 and type 0.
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
    // The text is null both when the column is absent and when the stored value is NULL.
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
    db.d();
    db.e();
    try {
      updateAdapter.j(speech);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public List<Speech> query(j_2 query) {
    db.d();
    final Cursor _cursor = b_2.b(db, query, false, null);
    try {
      // Rows are kept in cursor order. An empty result gives an empty list, never null.
      final List<Speech> _result = new ArrayList<Speech>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Speech _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int countByText(String text) {
    final String _sql = "SELECT COUNT(*) FROM speech WHERE speech_text = ?";
    final x_2 _statement = x_2.h(_sql, 1);
    int _argIndex = 1;
    // A null text binds NULL, which `speech_text = NULL` never matches, so the count is 0.
    if (text == null) {
      _statement.J(_argIndex);
    } else {
      _statement.n(_argIndex, text);
    }
    db.d();
    final Cursor _cursor = b_2.b(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 branch only covers a cursor with no row.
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
  public void insert(Speech speech) {
    db.d();
    db.e();
    try {
      insertAdapter.j(speech);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void delete(Speech speech) {
    db.d();
    db.e();
    try {
      // Only the id of the passed speech is bound. Type and text play no part in which row is
      // deleted.
      deleteAdapter.j(speech);
      db.C();
    } finally {
      db.i();
    }
  }
}
