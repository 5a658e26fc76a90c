package app.data;

import X.D_2;
import X.h_2;
import X.i_2;
import X.u_2;
import X.x_2;

import android.database.Cursor;

import app.checklist.Preference;
import b0.k_2;
import Z.a_2;
import Z.b_2;

import java.util.Collections;
import java.util.List;

/**
 * Stores Preference rows in the preference table, matched by id. Each write is wrapped in db.e()
 * and db.i(), and db.C() runs only after the write succeeds.
 */
public final class PreferenceDaoImpl implements PreferenceDao {
  private final u_2 db;

  private final i_2 insertAdapter;

  private final h_2 deleteAdapter;

  private final D_2 clearStatement;

  public PreferenceDaoImpl(u_2 __db) {
    this.db = __db;
    this.insertAdapter = new i_2(__db) {
      @Override
      public String e() {
        // A conflicting row is replaced, so writing a preference twice updates its value instead
        // of throwing.
        return "INSERT OR REPLACE INTO `preference` (`id`,`value`) VALUES (?,?)";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (Preference) entity);
      }

      public void bind(k_2 statement, Preference entity) {
        if (entity.getId() == null) {
          statement.J(1);
        } else {
          statement.n(1, entity.getId());
        }
        // A null value is stored as NULL and comes back from findById as a null value, not as a
        // missing row.
        if (entity.getValue() == null) {
          statement.J(2);
        } else {
          statement.n(2, entity.getValue());
        }
      }
    };
    this.deleteAdapter = new h_2(__db) {
      @Override
      public String e() {
        return "DELETE FROM `preference` WHERE `id` = ?";
      }

      @Override
      public void i(k_2 statement, Object entity) {
        bind(statement, (Preference) entity);
      }

      public void bind(k_2 statement, Preference entity) {
        if (entity.getId() == null) {
          statement.J(1);
        } else {
          statement.n(1, entity.getId());
        }
      }
    };
    this.clearStatement = new D_2(__db) {
      @Override
      public String e() {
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
    final String _sql = "SELECT * FROM preference WHERE id = ?";
    final x_2 _statement = x_2.h(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which `id = NULL` never matches, so the lookup returns null.
    if (id == null) {
      _statement.J(_argIndex);
    } else {
      _statement.n(_argIndex, id);
    }
    db.d();
    final Cursor _cursor = b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfValue = a_2.e(_cursor, "value");
      final Preference _result;
      // Only the first row is used. No match gives null.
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
      // The cursor and the query are released even if mapping throws.
      _cursor.close();
      _statement.v();
    }
  }

  @Override
  public void insert(Preference preference) {
    db.d();
    db.e();
    try {
      insertAdapter.j(preference);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void delete(Preference preference) {
    db.d();
    db.e();
    try {
      // The delete matches on id alone. The value of the passed preference is not compared.
      deleteAdapter.j(preference);
      db.C();
    } finally {
      db.i();
    }
  }
}
