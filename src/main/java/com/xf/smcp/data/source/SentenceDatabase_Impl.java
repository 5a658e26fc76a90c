/*
 * Room database with one table, sentence, keyed by the pair phrase_uid and eids. createOpenHelper
 * gives Room a delegate that builds the schema, drops it on destructive migration, checks it
 * against the expected columns and passes each lifecycle event to the registered callbacks.
 * clearAllTables empties the table in one transaction and then compacts the file.
 */
package com.xf.smcp.data.source;

import app.data.BaseDao;
import dao.SentenceDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SentenceDatabase_Impl extends SentenceDatabase {

    // Tracks changes to the sentence table.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS tables or views here, so both maps stay empty and only sentence is
        // tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sentence");
    }

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 3 is the schema version; a file written at another version goes through
        // Room's migration handling.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            // Creates all tables.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The key spans phrase_uid and eids, so one phrase_uid may have many rows as long
                // as each eids value differs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sentence` (`phrase_uid` TEXT NOT NULL, `xml` TEXT NOT NULL, `eids` TEXT NOT NULL, PRIMARY KEY(`phrase_uid`, `eids`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash, the same string passed first to the RoomOpenHelper
                // below, so later opens can tell whether the stored schema matches this code.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bdeca6126b1c66f60e2df3464bc8945')");
            }

            // Drops all tables and notifies the callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sentence`");
                // mCallbacks may be null when no callbacks were added, so it is checked before
                // looping.
                if (SentenceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Notifies the callbacks that the database was created.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (SentenceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and tracking started before callbacks run, so writes made
                // by a callback are already tracked.
                SentenceDatabase_Impl.this.mDatabase = db;
                SentenceDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SentenceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the existing schema against the expected one.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsSentence = new HashMap<String, TableInfo.Column>(3);
                // Arguments are name, type, not-null flag, primary-key position (0 for none),
                // default and origin flag; phrase_uid at 1 and eids at 2 mirror PRIMARY
                // KEY(phrase_uid, eids), while xml at 0 is outside the key.
                _columnsSentence.put("phrase_uid", new TableInfo.Column("phrase_uid", "TEXT", true, 1, null, 1));
                _columnsSentence.put("xml", new TableInfo.Column("xml", "TEXT", true, 0, null, 1));
                _columnsSentence.put("eids", new TableInfo.Column("eids", "TEXT", true, 2, null, 1));
                final HashSet _foreignKeysSentence = new HashSet<>(0);
                final HashSet _indicesSentence = new HashSet<>(0);
                final TableInfo _infoSentence = new TableInfo("sentence", _columnsSentence, _foreignKeysSentence, _indicesSentence);
                final TableInfo _existingSentence = TableInfo.read(db, "sentence");
                // Any difference in columns, key order, foreign keys or indices fails validation,
                // and the message sets the expected table beside the found one.
                if (!_infoSentence.equals(_existingSentence)) {
                    return new RoomOpenHelper.ValidationResult(false, "sentence(com.xf.smcp.data.bo.room.Sentence).\n"
                            + " Expected:\n" + _infoSentence + "\n"
                            + " Found:\n" + _existingSentence);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2bdeca6126b1c66f60e2df3464bc8945", "ba1e5053a5fb9b2706ed6cae128a243a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<>();
        // Maps the DAO interface to the converter classes it needs, taken from BaseDao, so Room
        // can check those converters were supplied.
        _daosMap.put(SentenceDao.class, BaseDao.getRequiredConverters());
        return _daosMap;
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `sentence`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages back to the
            // main file and VACUUM rebuilds it to release freed pages; VACUUM cannot run inside a
            // transaction, so it is skipped while an outer one is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
