/*
 * Runs glossary lookups through Room's query helpers: each public method acquires a pooled
 * statement and binds its arguments through bind, then hands it to query, which reads every row
 * into a Glossary and afterwards frees both the cursor and the statement.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.checklist.Glossary;
import app.data.CategoryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads glossary rows. Null arguments bind NULL, which `=` never matches, so they find nothing.
 */
public final class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase __db;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * No type converters are needed, since every column is read as a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Glossary> findByLocale(final String locale) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM glossary WHERE locale = ? ORDER BY term", 1);
    bind(_statement, 1, locale);
    return query(_statement);
  }

  @Override
  public List<Glossary> findByLocaleAndTerm(final String locale, final String term) {
    // Without ORDER BY, the rows come back in whatever order SQLite picks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM glossary WHERE locale = ? AND term = ?", 2);
    bind(_statement, 1, locale);
    bind(_statement, 2, term);
    return query(_statement);
  }

  private static void bind(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Must not be called from inside a suspending Room transaction; the assertion rejects such a
   * call before any work starts.
   */
  private List<Glossary> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index once by name; a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
      final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
      final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
      final List<Glossary> _result = new ArrayList<Glossary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the Glossary constructor's order: locale, term, context, definition,
        // eid.
        _result.add(new Glossary(_cursor.getString(_cursorIndexOfLocale), _cursor.getString(_cursorIndexOfTerm),
            _cursor.getString(_cursorIndexOfContext), _cursor.getString(_cursorIndexOfDefinition),
            _cursor.getString(_cursorIndexOfEid)));
      }
      return _result;
    } finally {
      // Returns the statement to Room's pool here, so the statement must not be touched after
      // query returns.
      _cursor.close();
      _statement.release();
    }
  }
}
