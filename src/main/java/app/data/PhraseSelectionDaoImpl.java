/*
 * Stores one selection per phrase_uid and converts the selectedEids list to and from text on every
 * write and read. The constructor builds the two write adapters, and both share the lazily fetched
 * converter. insert and update each run in their own transaction, and findSelection maps at most
 * the first matching row. getRequiredConverters makes Room require StringListConverter when the
 * database is built; __stringListConverter later fetches that instance.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.checklist.PhraseSelection;

import com.xf.smcp.util.StringListConverter;

import java.util.Arrays;
import java.util.List;

/**
 * Maps PhraseSelection rows in phrase_selection. selectedEids is stored as the JSON text that the
 * StringListConverter given to the database builder writes and reads.
 */
public final class PhraseSelectionDaoImpl implements PhraseSelectionDao {
  private final RoomDatabase __db;

  /**
   * This field is not final: it stays null until first use and is then filled once from the
   * database.
   */
  private StringListConverter __stringListConverter;

  private final EntityInsertionAdapter<PhraseSelection> __insertionAdapterOfPhraseSelection;

  private final EntityDeletionOrUpdateAdapter<PhraseSelection> __updateAdapterOfPhraseSelection;

  public PhraseSelectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhraseSelection = new EntityInsertionAdapter<PhraseSelection>(__db) {
      @Override
      public String createQuery() {
        // Any constraint conflict on the new row is resolved by replacing the old row rather than
        // failing.
        return "INSERT OR REPLACE INTO `phrase_selection` (`phrase_uid`,`selectedEids`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PhraseSelection entity) {
        statement.bindString(1, entity.getPhrase_uid());
        statement.bindString(2, __stringListConverter().toJson(entity.getSelectedEids()));
      }
    };
    this.__updateAdapterOfPhraseSelection = new EntityDeletionOrUpdateAdapter<PhraseSelection>(__db) {
      @Override
      public String createQuery() {
        // phrase_uid is both set and matched against the same value, so an update rewrites
        // selectedEids but never moves a row. With no matching row, nothing is written and no
        // error is raised.
        return "UPDATE OR ABORT `phrase_selection` SET `phrase_uid` = ?,`selectedEids` = ? WHERE `phrase_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PhraseSelection entity) {
        statement.bindString(1, entity.getPhrase_uid());
        statement.bindString(2, __stringListConverter().toJson(entity.getSelectedEids()));
        statement.bindString(3, entity.getPhrase_uid());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(StringListConverter.class);
  }

  @Override
  public PhraseSelection findSelection(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM phrase_selection WHERE phrase_uid = ?", 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPhraseUid = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_uid");
      final int _cursorIndexOfSelectedEids = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedEids");
      // Columns are checked before the row, so an empty result still fails if the table lacks
      // either column; otherwise, no row gives null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new PhraseSelection(_cursor.getString(_cursorIndexOfPhraseUid),
          __stringListConverter().fromJson(_cursor.getString(_cursorIndexOfSelectedEids)));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final PhraseSelection selection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhraseSelection.insert(selection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PhraseSelection selection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhraseSelection.handle(selection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This method is synchronized, so two threads binding at the same time fetch the converter only
   * once and see the same instance.
   */
  private synchronized StringListConverter __stringListConverter() {
    if (__stringListConverter == null) {
      __stringListConverter = __db.getTypeConverter(StringListConverter.class);
    }
    return __stringListConverter;
  }
}
