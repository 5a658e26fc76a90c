/*
 * Room database with two FTS4 tables, phrase and path, and one ordinary table, glossary keyed by
 * eid and locale. Three DAO accessors each build their implementation once, lazily, under a lock
 * on this database. createOpenHelper gives Room a delegate that creates and drops the three
 * tables, checks each against its expected shape in the order phrase, path, glossary, and passes
 * lifecycle events to the registered callbacks. The invalidation tracker watches the FTS content
 * tables so observers of phrase and path see writes. clearAllTables deletes every row of the three
 * tables in one transaction and then compacts the file.
 */
package com.xf.smcp.data.source;

import app.data.CategoryDao;
import dao.CategoryDaoImpl;
import app.data.ExpressionDao;
import app.data.PathDao;
import app.data.PathDaoImpl;
import app.data.PhraseDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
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
public final class SmcpDatabase_Impl extends SmcpDatabase {

    // Field names differ from their types: phraseDao holds an ExpressionDao built as PhraseDao,
    // and glossaryDao holds a CategoryDao; volatile makes a DAO built under the lock fully visible
    // to threads that read it without the lock.
    private volatile ExpressionDao phraseDao;

    private volatile PathDao pathDao;

    private volatile CategoryDao glossaryDao;

    @Override
    public CategoryDao glossaryDao() {
        // The fast path returns an existing DAO without locking; only the first calls take the
        // lock.
        if (glossaryDao != null) {
            return glossaryDao;
        }
        synchronized (this) {
            // Checked again inside the lock because another thread may have built the DAO between
            // the first check and entering the block, which would otherwise leave two instances.
            if (glossaryDao == null) {
                glossaryDao = new CategoryDaoImpl(this);
            }
            return glossaryDao;
        }
    }

    @Override
    public PathDao pathDao() {
        if (pathDao != null) {
            return pathDao;
        }
        synchronized (this) {
            if (pathDao == null) {
                pathDao = new PathDaoImpl(this);
            }
            return pathDao;
        }
    }

    @Override
    public ExpressionDao phraseDao() {
        if (phraseDao != null) {
            return phraseDao;
        }
        synchronized (this) {
            if (phraseDao == null) {
                phraseDao = new PhraseDao(this);
            }
            return phraseDao;
        }
    }

    // Tracks changes to the phrase, path and glossary tables; the FTS tables map to their content tables.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(2);
        // Each FTS table stores its rows in a content table, so the tracker watches phrase_content
        // and path_content and reports their changes as changes to phrase and path.
        _shadowTablesMap.put("phrase", "phrase_content");
        _shadowTablesMap.put("path", "path_content");
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these three names are tracked; a query on any other table would not be refreshed by
        // changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "phrase", "path", "glossary");
    }

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 2 is the schema version; files at another version go through Room's
        // migration handling.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // Creates all tables.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Both FTS4 tables are virtual, so they get no primary key and their validation
                // below compares column names and the create statement rather than per-column
                // types.
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `phrase` USING FTS4(`uid` TEXT NOT NULL, `puid` TEXT NOT NULL, `locale` TEXT NOT NULL, `fulltext` TEXT NOT NULL, `xml` TEXT NOT NULL, `xebnf` TEXT NOT NULL, `svg720` TEXT NOT NULL, `type` TEXT NOT NULL, `cid` TEXT NOT NULL)");
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `path` USING FTS4(`uid` TEXT NOT NULL, `label` TEXT NOT NULL, `locale` TEXT NOT NULL, `level` TEXT NOT NULL, `phrase_count` INTEGER NOT NULL)");
                // Primary key positions are eid 1 and locale 2, so one eid may appear once per
                // locale.
                db.execSQL("CREATE TABLE IF NOT EXISTS `glossary` (`locale` TEXT NOT NULL, `term` TEXT NOT NULL, `context` TEXT NOT NULL, `definition` TEXT NOT NULL, `eid` TEXT NOT NULL, PRIMARY KEY(`eid`, `locale`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity hash equals the first hash string passed to RoomOpenHelper
                // below, letting Room detect a schema that no longer matches on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be7bdfa4ab7525bb5571914b5bf78e4f')");
            }

            // Drops all tables and notifies the callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `phrase`");
                db.execSQL("DROP TABLE IF EXISTS `path`");
                db.execSQL("DROP TABLE IF EXISTS `glossary`");
                // mCallbacks may be null when none were added, so it is checked before each loop.
                if (SmcpDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SmcpDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SmcpDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Notifies the callbacks that the database was created.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (SmcpDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SmcpDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SmcpDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and tracking started before callbacks run, so a
                // callback's writes are already observed.
                SmcpDatabase_Impl.this.mDatabase = db;
                SmcpDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SmcpDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SmcpDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        SmcpDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before a migration runs, as this schema has FTS
                // tables that migrations may change.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the existing schema against the expected one.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashSet<String> _columnsPhrase = new HashSet<String>(9);
                _columnsPhrase.add("uid");
                _columnsPhrase.add("puid");
                _columnsPhrase.add("locale");
                _columnsPhrase.add("fulltext");
                _columnsPhrase.add("xml");
                _columnsPhrase.add("xebnf");
                _columnsPhrase.add("svg720");
                _columnsPhrase.add("type");
                _columnsPhrase.add("cid");
                final FtsTableInfo _infoPhrase = new FtsTableInfo("phrase", _columnsPhrase, "CREATE VIRTUAL TABLE IF NOT EXISTS `phrase` USING FTS4(`uid` TEXT NOT NULL, `puid` TEXT NOT NULL, `locale` TEXT NOT NULL, `fulltext` TEXT NOT NULL, `xml` TEXT NOT NULL, `xebnf` TEXT NOT NULL, `svg720` TEXT NOT NULL, `type` TEXT NOT NULL, `cid` TEXT NOT NULL)");
                final FtsTableInfo _existingPhrase = FtsTableInfo.read(db, "phrase");
                // Returns at the first table that differs, so a mismatch in phrase hides any later
                // mismatch in path or glossary.
                if (!_infoPhrase.equals(_existingPhrase)) {
                    return new RoomOpenHelper.ValidationResult(false, "phrase(com.xf.smcp.data.bo.room.Phrase).\n"
                            + " Expected:\n" + _infoPhrase + "\n"
                            + " Found:\n" + _existingPhrase);
                }
                final HashSet<String> _columnsPath = new HashSet<String>(5);
                _columnsPath.add("uid");
                _columnsPath.add("label");
                _columnsPath.add("locale");
                _columnsPath.add("level");
                _columnsPath.add("phrase_count");
                final FtsTableInfo _infoPath = new FtsTableInfo("path", _columnsPath, "CREATE VIRTUAL TABLE IF NOT EXISTS `path` USING FTS4(`uid` TEXT NOT NULL, `label` TEXT NOT NULL, `locale` TEXT NOT NULL, `level` TEXT NOT NULL, `phrase_count` INTEGER NOT NULL)");
                final FtsTableInfo _existingPath = FtsTableInfo.read(db, "path");
                if (!_infoPath.equals(_existingPath)) {
                    return new RoomOpenHelper.ValidationResult(false, "path(com.xf.smcp.data.bo.room.Path).\n"
                            + " Expected:\n" + _infoPath + "\n"
                            + " Found:\n" + _existingPath);
                }
                // Positions eid 1 and locale 2 follow PRIMARY KEY(eid, locale); term, context and
                // definition at 0 are outside the key, and all five are not-null TEXT.
                final HashMap<String, TableInfo.Column> _columnsGlossary = new HashMap<String, TableInfo.Column>(5);
                _columnsGlossary.put("locale", new TableInfo.Column("locale", "TEXT", true, 2, null, 1));
                _columnsGlossary.put("term", new TableInfo.Column("term", "TEXT", true, 0, null, 1));
                _columnsGlossary.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
                _columnsGlossary.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, 1));
                _columnsGlossary.put("eid", new TableInfo.Column("eid", "TEXT", true, 1, null, 1));
                final HashSet _foreignKeysGlossary = new HashSet<>(0);
                final HashSet _indicesGlossary = new HashSet<>(0);
                final TableInfo _infoGlossary = new TableInfo("glossary", _columnsGlossary, _foreignKeysGlossary, _indicesGlossary);
                final TableInfo _existingGlossary = TableInfo.read(db, "glossary");
                // Fails on any difference in columns, key order, foreign keys or indices, with
                // expected and found tables in the message.
                if (!_infoGlossary.equals(_existingGlossary)) {
                    return new RoomOpenHelper.ValidationResult(false, "glossary(com.xf.smcp.data.bo.room.Glossary).\n"
                            + " Expected:\n" + _infoGlossary + "\n"
                            + " Found:\n" + _existingGlossary);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "be7bdfa4ab7525bb5571914b5bf78e4f", "9b04586d6e0a00b25210871d170f5733");
        // The platform helper gets the caller's context and file name, with Room's open helper as
        // callback so the delegate above receives every lifecycle event.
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
        // Each DAO interface maps to the converter classes its implementation reports, letting
        // Room check those converters were supplied at build time.
        _daosMap.put(ExpressionDao.class, PhraseDao.getRequiredConverters());
        _daosMap.put(PathDao.class, PathDaoImpl.getRequiredConverters());
        _daosMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
        return _daosMap;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The three deletes run in one transaction, so either every table is emptied or, on
            // failure, none is.
            _db.execSQL("DELETE FROM `phrase`");
            _db.execSQL("DELETE FROM `path`");
            _db.execSQL("DELETE FROM `glossary`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file, then VACUUM rebuilds it
            // to release freed space; VACUUM cannot run inside a transaction, so it is skipped
            // while an outer transaction stays open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
