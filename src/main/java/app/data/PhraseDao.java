/*
 * Runs every phrase query through two helpers: query turns a cursor into Phrase objects, and count
 * reads a single integer. Both close the cursor and release Room's pooled statement when done.
 * Statements come from RoomSQLiteQuery's pool, are bound with the null-aware bind and are run by
 * DBUtil.query. The LiveData count keeps its statement until its callable is finalized, because
 * each invalidation reruns it. findByQuery is the only path whose statement stays with the caller.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.checklist.Phrase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ExpressionDao over the FTS4 table phrase. uid patterns given to the count
 * queries are LIKE patterns; the other lookups match exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseDao implements ExpressionDao {
  private final RoomDatabase __db;

  public PhraseDao(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The children of a phrase: the rows whose parent uid (puid) is listId, e.g. the answers of a
  // question.
  @Override
  public List<Phrase> findByListId(final String listId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phrase WHERE puid = ? ORDER BY uid", 1);
    bind(_statement, 1, listId);
    return query(_statement, true);
  }

  @Override
  public List findByIds(final List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM phrase WHERE uid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Object _item : ids) {
      bind(_statement, _argIndex++, (String) _item);
    }
    return query(_statement, true);
  }

  @Override
  public int countByItemId(final String itemId) {
    // uid is matched with LIKE, so a pattern made of a prefix followed by % counts every uid that
    // starts with that prefix.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM phrase WHERE uid LIKE ?", 1);
    bind(_statement, 1, itemId);
    return count(_statement);
  }

  // Returns null when no row has this uid.
  @Override
  public Phrase findById(final String expressionId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phrase WHERE uid = ?", 1);
    bind(_statement, 1, expressionId);
    final List<Phrase> _result = query(_statement, true);
    // If several rows share this uid, only the first one is used.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Recomputed whenever the phrase table is invalidated.
  @Override
  public LiveData<Integer> observeCountById(final String expressionId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM phrase WHERE uid LIKE ?", 1);
    bind(_statement, 1, expressionId);
    // The statement is built once here and reused by every rerun of the callable, which is why it
    // is released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"phrase"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int count() {
    return count(RoomSQLiteQuery.acquire("SELECT count(*) FROM phrase", 0));
  }

  // The caller builds and owns the query; it may select any subset of the columns.
  @Override
  public List<Phrase> findByQuery(final SupportSQLiteQuery query) {
    // Passing false keeps query from releasing or casting the statement, which may be any
    // SupportSQLiteQuery.
    return query(query, false);
  }

  // A null value binds SQL NULL, and a column = NULL test matches no row, so a null id finds
  // nothing.
  private static void bind(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private int count(RoomSQLiteQuery _statement) {
    // Room throws if this blocking read is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Phrase> query(SupportSQLiteQuery _statement, boolean release) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count and then filled in row order.
      final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Phrase(read(_cursor, "uid"), read(_cursor, "puid"), read(_cursor, "locale"),
            read(_cursor, "fulltext"), read(_cursor, "xml"), read(_cursor, "xebnf"),
            read(_cursor, "svg720"), read(_cursor, "type"), read(_cursor, "cid")));
      }
      return _result;
    } finally {
      _cursor.close();
      // Only statements from RoomSQLiteQuery.acquire are released here, so release must be true
      // only for those, or the cast fails.
      if (release) {
        ((RoomSQLiteQuery) _statement).release();
      }
    }
  }

  // A column missing from a raw query's result reads as an empty string, as the entity's fields are
  // not nullable.
  private static String read(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndex(cursor, column);
    return _index == -1 || cursor.isNull(_index) ? "" : cursor.getString(_index);
  }
}
