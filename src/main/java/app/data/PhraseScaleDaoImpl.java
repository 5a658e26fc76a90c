/*
 * Writes scales with an insert-or-replace statement inside a transaction and reads them through
 * one select by phrase_uid. acquire builds that select, and read runs it and turns the first row
 * into a PhraseScale. findScale releases the statement right afterwards. get keeps it for as long
 * as its LiveData callable lives, because every change to phrase_scale reruns that callable.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.checklist.PhraseScale;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps PhraseScale rows in phrase_scale, one per phrase uid.
 */
public final class PhraseScaleDaoImpl implements PhraseScaleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhraseScale> __insertionAdapterOfPhraseScale;

  public PhraseScaleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns a second insert for the same phrase_uid into a replacement, which is
    // how insert also serves as an update.
    this.__insertionAdapterOfPhraseScale = new EntityInsertionAdapter<PhraseScale>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phrase_scale` (`phrase_uid`,`scale`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PhraseScale entity) {
        statement.bindString(1, entity.getPhrase_uid());
        // The float scale is widened to double for binding and read back with getFloat; for
        // example, 1.5 comes back as 1.5.
        statement.bindDouble(2, entity.getScale());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PhraseScale scale) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhraseScale.insert(scale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PhraseScale> get(final String uid) {
    final RoomSQLiteQuery _statement = acquire(uid);
    return __db.getInvalidationTracker().createLiveData(new String[]{"phrase_scale"}, false, new Callable<PhraseScale>() {
      @Override
      public PhraseScale call() {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PhraseScale findScale(final String uid) {
    final RoomSQLiteQuery _statement = acquire(uid);
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  private static RoomSQLiteQuery acquire(String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phrase_scale WHERE phrase_uid = ?", 1);
    // A null uid binds NULL, and phrase_uid = NULL matches no row in SQL, so both lookups then
    // give null.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    return _statement;
  }

  private PhraseScale read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are checked before the row, so a missing column throws even when the table
      // is empty.
      final int _cursorIndexOfPhraseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_uid");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new PhraseScale(_cursor.getString(_cursorIndexOfPhraseUid), _cursor.getFloat(_cursorIndexOfScale));
    } finally {
      _cursor.close();
    }
  }
}
