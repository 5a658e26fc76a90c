package com.xf.smcp.data.source;

import app.data.BaseDao;
import dao.SentenceDao;

import X.o_2;
import X.w_2;

import b0.g_2;
import b0.h_2;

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
    protected o_2 g() {
        // Both maps stay empty because sentence is an ordinary table with no shadow tables and no
        // views.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new o_2(this, _shadowTablesMap, _viewTables, "sentence");
    }

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    protected h_2 h(X.f_2 config) {
        final w_2 _openHelper = new w_2(config, new w_2.b_2(3) {
            // Creates all tables.
            @Override
            public void a(g_2 db) {
                // The key spans both columns, so one phrase_uid may hold several rows as long as
                // each has different eids.
                db.m("CREATE TABLE IF NOT EXISTS `sentence` (`phrase_uid` TEXT NOT NULL, `xml` TEXT NOT NULL, `eids` TEXT NOT NULL, PRIMARY KEY(`phrase_uid`, `eids`))");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps this table at one row. This hash
                // equals the first hash passed after the callback.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bdeca6126b1c66f60e2df3464bc8945')");
            }

            // Drops all tables and notifies the callbacks.
            @Override
            public void b(g_2 db) {
                db.m("DROP TABLE IF EXISTS `sentence`");
                // The list may be null. Its size is read once, so a callback added during the loop
                // is not called this time.
                if (SentenceDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            // Notifies the callbacks that the database was created.
            @Override
            public void c(g_2 db) {
                if (SentenceDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks.
            @Override
            public void d(g_2 db) {
                SentenceDatabase_Impl.this.a = db;
                SentenceDatabase_Impl.this.w(db);
                if (SentenceDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SentenceDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SentenceDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                Z.b_2.a(db);
            }

            // Checks the existing schema against the expected one.
            @Override
            public w_2.c_2 g(g_2 db) {
                final HashMap<String, Z.f_2.a_2> _columnsSentence = new HashMap<String, Z.f_2.a_2>(3);
                // The 1 and 2 follow the order of PRIMARY KEY(phrase_uid, eids) in the CREATE
                // statement, and xml, outside the key, has 0. Changing the key means changing
                // these too.
                _columnsSentence.put("phrase_uid", new Z.f_2.a_2("phrase_uid", "TEXT", true, 1, null, 1));
                _columnsSentence.put("xml", new Z.f_2.a_2("xml", "TEXT", true, 0, null, 1));
                _columnsSentence.put("eids", new Z.f_2.a_2("eids", "TEXT", true, 2, null, 1));
                final HashSet _foreignKeysSentence = new HashSet<>(0);
                final HashSet _indicesSentence = new HashSet<>(0);
                final Z.f_2 _infoSentence = new Z.f_2("sentence", _columnsSentence, _foreignKeysSentence, _indicesSentence);
                final Z.f_2 _existingSentence = Z.f_2.a(db, "sentence");
                // The whole table description must match. The first difference returns false with
                // both descriptions, and nothing here alters the table.
                if (!_infoSentence.equals(_existingSentence)) {
                    return new w_2.c_2(false, "sentence(com.xf.smcp.data.bo.room.Sentence).\n"
                            + " Expected:\n" + _infoSentence + "\n"
                            + " Found:\n" + _existingSentence);
                }
                return new w_2.c_2(true, null);
            }
        }, "2bdeca6126b1c66f60e2df3464bc8945", "ba1e5053a5fb9b2706ed6cae128a243a");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openHelper).b();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public List<Y.b_2> j(Map autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set o() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<>();
        _daosMap.put(SentenceDao.class, BaseDao.emptyList());
        return _daosMap;
    }
}
