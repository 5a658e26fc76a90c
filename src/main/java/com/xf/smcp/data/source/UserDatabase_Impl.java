/*
 * Implements the abstract UserDatabase on Room: it hands out one lazily built instance per DAO
 * type, describes ten tables to SQLite and checks an opened file against that description.
 * createOpenHelper wraps a RoomOpenHelper delegate whose createAllTables, onValidateSchema, onOpen
 * and dropAllTables callbacks Room calls as the file is created, opened, migrated or rebuilt. The
 * identity hash written into room_master_table is the same string passed to RoomOpenHelper, so the
 * two must change together. createInvalidationTracker lists the same table names so that queries
 * can be observed. clearAllTables empties those tables inside one transaction.
 */
package com.xf.smcp.data.source;

import app.data.ParameterPhraseDao;
import app.data.ParameterPhraseDaoImpl;
import app.data.ParameterValueDao;
import app.data.ParameterValueDaoImpl;
import app.data.PhraseRecordDao;
import app.data.PhraseScaleDao;
import app.data.PhraseScaleDaoImpl;
import app.data.PhraseSelectionDao;
import app.data.PhraseSelectionDaoImpl;
import app.data.PhraseTagDao;
import app.data.PhraseTagDaoImpl;
import app.data.PhraseVoiceDaoImpl;
import app.data.PreferenceDao;
import app.data.PreferenceDaoImpl;
import app.data.SpeechDao;
import app.data.SpeechDaoImpl;
import app.data.SpeechTagDao;
import app.data.SpeechTagDaoImpl;
import app.data.TagDao;
import dao.TagDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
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

/**
 * Each DAO accessor below passes this instance to its implementation's constructor, so every DAO
 * works against this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Each DAO field starts null and is filled at most once by its accessor; volatile makes a fully
  // built DAO visible to threads that read it without taking the lock.
  private volatile ParameterValueDao _parameterValueDao;

  private volatile ParameterPhraseDao _parameterPhraseDao;

  private volatile TagDao _tagDao;

  private volatile PhraseTagDao _phraseTagDao;

  private volatile SpeechTagDao _speechTagDao;

  private volatile PhraseSelectionDao _phraseSelectionDao;

  private volatile PhraseScaleDao _phraseScaleDao;

  // Holds the PhraseRecordDao contract but is filled with a PhraseVoiceDaoImpl by phraseRecordDao
  // and read only there.
  private volatile PhraseRecordDao _phraseVoiceDao;

  private volatile SpeechDao _speechDao;

  private volatile PreferenceDao _preferenceDao;

  // Every accessor uses the same double-checked pattern: a lock-free read returns an existing DAO,
  // otherwise the null check is repeated under the lock on this object, so two threads racing on
  // first use still get one shared instance.
  @Override
  public ParameterPhraseDao parameterPhraseDao() {
    if (_parameterPhraseDao != null) {
      return _parameterPhraseDao;
    } else {
      // The second null check inside the lock is needed because another thread may have built the
      // DAO between the unlocked read and acquiring the monitor.
      synchronized(this) {
        if(_parameterPhraseDao == null) {
          _parameterPhraseDao = new ParameterPhraseDaoImpl(this);
        }
        return _parameterPhraseDao;
      }
    }
  }

  @Override
  public ParameterValueDao parameterValueDao() {
    if (_parameterValueDao != null) {
      return _parameterValueDao;
    } else {
      synchronized(this) {
        if(_parameterValueDao == null) {
          _parameterValueDao = new ParameterValueDaoImpl(this);
        }
        return _parameterValueDao;
      }
    }
  }

  @Override
  public PhraseScaleDao phraseScaleDao() {
    if (_phraseScaleDao != null) {
      return _phraseScaleDao;
    } else {
      synchronized(this) {
        if(_phraseScaleDao == null) {
          _phraseScaleDao = new PhraseScaleDaoImpl(this);
        }
        return _phraseScaleDao;
      }
    }
  }

  @Override
  public PhraseSelectionDao phraseSelectionDao() {
    if (_phraseSelectionDao != null) {
      return _phraseSelectionDao;
    } else {
      synchronized(this) {
        if(_phraseSelectionDao == null) {
          _phraseSelectionDao = new PhraseSelectionDaoImpl(this);
        }
        return _phraseSelectionDao;
      }
    }
  }

  @Override
  public PhraseTagDao phraseTagDao() {
    if (_phraseTagDao != null) {
      return _phraseTagDao;
    } else {
      synchronized(this) {
        if(_phraseTagDao == null) {
          _phraseTagDao = new PhraseTagDaoImpl(this);
        }
        return _phraseTagDao;
      }
    }
  }

  // Returns the PhraseRecordDao contract backed by a PhraseVoiceDaoImpl, stored in
  // _phraseVoiceDao; getRequiredTypeConverters pairs the same interface and implementation.
  @Override
  public PhraseRecordDao phraseRecordDao() {
    if (_phraseVoiceDao != null) {
      return _phraseVoiceDao;
    } else {
      synchronized(this) {
        if(_phraseVoiceDao == null) {
          _phraseVoiceDao = new PhraseVoiceDaoImpl(this);
        }
        return _phraseVoiceDao;
      }
    }
  }

  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDaoImpl(this);
        }
        return _preferenceDao;
      }
    }
  }

  @Override
  public SpeechDao speechDao() {
    if (_speechDao != null) {
      return _speechDao;
    } else {
      synchronized(this) {
        if(_speechDao == null) {
          _speechDao = new SpeechDaoImpl(this);
        }
        return _speechDao;
      }
    }
  }

  @Override
  public SpeechTagDao speechTagDao() {
    if (_speechTagDao != null) {
      return _speechTagDao;
    } else {
      synchronized(this) {
        if(_speechTagDao == null) {
          _speechTagDao = new SpeechTagDaoImpl(this);
        }
        return _speechTagDao;
      }
    }
  }

  // TagDaoImpl is imported from the dao package rather than app.data, unlike the other
  // implementations; the accessor pattern is otherwise identical.
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  // The tracker watches exactly the ten tables that createAllTables builds; a table added to the
  // schema but left out of this list would not notify observers when its rows change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views whose
    // underlying tables need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "parameter_value","parameter_phrase","tag","phrase_tag","speech_tag","phrase_selection","phrase_scale","phrase_voice","speech","preference");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to the delegate is the schema version Room compares with the version stored in
    // the file to decide between creating, migrating or opening it as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs only on a brand-new file; IF NOT EXISTS keeps each statement harmless if a table is
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `parameter_value` (`parameter` TEXT NOT NULL, `value` TEXT NOT NULL, `locale` TEXT, PRIMARY KEY(`parameter`, `value`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `parameter_phrase` (`phrase_uid` TEXT NOT NULL, `expression_id` TEXT NOT NULL, `parameter` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`phrase_uid`, `expression_id`))");
        // A non-unique index on (parameter, value) serves lookups by that pair, which the primary
        // key on (phrase_uid, expression_id) cannot answer.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_parameter_phrase_parameter_value` ON `parameter_phrase` (`parameter`, `value`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`uid` TEXT NOT NULL, `text` TEXT NOT NULL, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `search` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The foreign key ties each phrase_tag row to an existing tag uid, but SQLite enforces it
        // only after onOpen turns foreign_keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_tag` (`tag_uid` TEXT NOT NULL, `phrase_cid` TEXT NOT NULL, PRIMARY KEY(`tag_uid`, `phrase_cid`), FOREIGN KEY(`tag_uid`) REFERENCES `tag`(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // speech_tag may reference speech before speech is created, because SQLite checks foreign
        // key targets when rows change, not when the table is declared.
        db.execSQL("CREATE TABLE IF NOT EXISTS `speech_tag` (`tag_uid` TEXT NOT NULL, `speech_id` INTEGER NOT NULL, PRIMARY KEY(`tag_uid`, `speech_id`), FOREIGN KEY(`tag_uid`) REFERENCES `tag`(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`speech_id`) REFERENCES `speech`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The primary key leads with tag_uid, so a query filtered only by speech_id needs this
        // separate index to avoid a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_speech_tag_speech_id` ON `speech_tag` (`speech_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_selection` (`phrase_uid` TEXT NOT NULL, `selectedEids` TEXT NOT NULL, PRIMARY KEY(`phrase_uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_scale` (`phrase_uid` TEXT NOT NULL, `scale` REAL NOT NULL, PRIMARY KEY(`phrase_uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_voice` (`phrase_uid` TEXT NOT NULL, `text` TEXT NOT NULL, `score` REAL NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`phrase_uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `speech` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `speech_type` INTEGER NOT NULL, `speech_text` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash; INSERT OR REPLACE overwrites any existing row
        // with the same id, so rerunning this method leaves one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a00e30f6edbcdc51b31ed386444cdd8')");
      }

      // Called when Room rebuilds the schema destructively; each of the ten tables is dropped,
      // after which registered callbacks learn through onDestructiveMigration that all data was
      // discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `parameter_value`");
        db.execSQL("DROP TABLE IF EXISTS `parameter_phrase`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `phrase_tag`");
        db.execSQL("DROP TABLE IF EXISTS `speech_tag`");
        db.execSQL("DROP TABLE IF EXISTS `phrase_selection`");
        db.execSQL("DROP TABLE IF EXISTS `phrase_scale`");
        db.execSQL("DROP TABLE IF EXISTS `phrase_voice`");
        db.execSQL("DROP TABLE IF EXISTS `speech`");
        db.execSQL("DROP TABLE IF EXISTS `preference`");
        // mCallbacks is the callback list from the base database class; it may be null when none
        // were registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards creation to registered callbacks; the tables themselves are already built by
      // createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Keeps the open handle in the base class, then prepares the invalidation tracker on it
      // before user callbacks run, so a callback that queries can already be observed.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After a migration, any full-text sync triggers Room may have left are dropped through
      // DBUtil; this schema declares no full-text tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file, and
      // returns a failure naming the first table whose columns, foreign keys or indices differ;
      // only when all ten match does it return success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsParameterValue = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag, position in the primary key (0 when not
        // part of it), default and origin; for example PRIMARY KEY(parameter, value) gives
        // parameter 1 and value 2.
        _columnsParameterValue.put("parameter", new TableInfo.Column("parameter", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterValue.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // locale is nullable and outside the key, hence false and 0, matching the plain TEXT
        // column in createAllTables.
        _columnsParameterValue.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParameterValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParameterValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParameterValue = new TableInfo("parameter_value", _columnsParameterValue, _foreignKeysParameterValue, _indicesParameterValue);
        final TableInfo _existingParameterValue = TableInfo.read(db, "parameter_value");
        if (! _infoParameterValue.equals(_existingParameterValue)) {
          // The message shows the expected and found table descriptions side by side so a schema
          // mismatch can be diagnosed from the failure alone.
          return new RoomOpenHelper.ValidationResult(false, "parameter_value(com.xf.smcp.data.bo.room.ParameterValue).\n"
                  + " Expected:\n" + _infoParameterValue + "\n"
                  + " Found:\n" + _existingParameterValue);
        }
        final HashMap<String, TableInfo.Column> _columnsParameterPhrase = new HashMap<String, TableInfo.Column>(4);
        _columnsParameterPhrase.put("phrase_uid", new TableInfo.Column("phrase_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterPhrase.put("expression_id", new TableInfo.Column("expression_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterPhrase.put("parameter", new TableInfo.Column("parameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterPhrase.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParameterPhrase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParameterPhrase = new HashSet<TableInfo.Index>(1);
        // The expected index must match createAllTables exactly: same name, not unique, columns
        // parameter then value, both ascending.
        _indicesParameterPhrase.add(new TableInfo.Index("index_parameter_phrase_parameter_value", false, Arrays.asList("parameter","value"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoParameterPhrase = new TableInfo("parameter_phrase", _columnsParameterPhrase, _foreignKeysParameterPhrase, _indicesParameterPhrase);
        final TableInfo _existingParameterPhrase = TableInfo.read(db, "parameter_phrase");
        if (! _infoParameterPhrase.equals(_existingParameterPhrase)) {
          return new RoomOpenHelper.ValidationResult(false, "parameter_phrase(com.xf.smcp.data.bo.room.ParameterPhrase).\n"
                  + " Expected:\n" + _infoParameterPhrase + "\n"
                  + " Found:\n" + _existingParameterPhrase);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(5);
        _columnsTag.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("search", new TableInfo.Column("search", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(db, "tag");
        if (! _infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(com.xf.smcp.data.bo.room.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsPhraseTag = new HashMap<String, TableInfo.Column>(2);
        _columnsPhraseTag.put("tag_uid", new TableInfo.Column("tag_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseTag.put("phrase_cid", new TableInfo.Column("phrase_cid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseTag = new HashSet<TableInfo.ForeignKey>(1);
        // Foreign key arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns; both actions are NO ACTION as in the CREATE statement.
        _foreignKeysPhraseTag.add(new TableInfo.ForeignKey("tag", "NO ACTION", "NO ACTION", Arrays.asList("tag_uid"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesPhraseTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseTag = new TableInfo("phrase_tag", _columnsPhraseTag, _foreignKeysPhraseTag, _indicesPhraseTag);
        final TableInfo _existingPhraseTag = TableInfo.read(db, "phrase_tag");
        if (! _infoPhraseTag.equals(_existingPhraseTag)) {
          return new RoomOpenHelper.ValidationResult(false, "phrase_tag(com.xf.smcp.data.bo.room.PhraseTag).\n"
                  + " Expected:\n" + _infoPhraseTag + "\n"
                  + " Found:\n" + _existingPhraseTag);
        }
        final HashMap<String, TableInfo.Column> _columnsSpeechTag = new HashMap<String, TableInfo.Column>(2);
        _columnsSpeechTag.put("tag_uid", new TableInfo.Column("tag_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeechTag.put("speech_id", new TableInfo.Column("speech_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // speech_tag expects two foreign keys, one to tag.uid and one to speech.id, so a file
        // missing either fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeechTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSpeechTag.add(new TableInfo.ForeignKey("tag", "NO ACTION", "NO ACTION", Arrays.asList("tag_uid"), Arrays.asList("uid")));
        _foreignKeysSpeechTag.add(new TableInfo.ForeignKey("speech", "NO ACTION", "NO ACTION", Arrays.asList("speech_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSpeechTag = new HashSet<TableInfo.Index>(1);
        _indicesSpeechTag.add(new TableInfo.Index("index_speech_tag_speech_id", false, Arrays.asList("speech_id"), Arrays.asList("ASC")));
        final TableInfo _infoSpeechTag = new TableInfo("speech_tag", _columnsSpeechTag, _foreignKeysSpeechTag, _indicesSpeechTag);
        final TableInfo _existingSpeechTag = TableInfo.read(db, "speech_tag");
        if (! _infoSpeechTag.equals(_existingSpeechTag)) {
          return new RoomOpenHelper.ValidationResult(false, "speech_tag(com.xf.smcp.data.bo.room.SpeechTag).\n"
                  + " Expected:\n" + _infoSpeechTag + "\n"
                  + " Found:\n" + _existingSpeechTag);
        }
        final HashMap<String, TableInfo.Column> _columnsPhraseSelection = new HashMap<String, TableInfo.Column>(2);
        _columnsPhraseSelection.put("phrase_uid", new TableInfo.Column("phrase_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseSelection.put("selectedEids", new TableInfo.Column("selectedEids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseSelection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseSelection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseSelection = new TableInfo("phrase_selection", _columnsPhraseSelection, _foreignKeysPhraseSelection, _indicesPhraseSelection);
        final TableInfo _existingPhraseSelection = TableInfo.read(db, "phrase_selection");
        if (! _infoPhraseSelection.equals(_existingPhraseSelection)) {
          return new RoomOpenHelper.ValidationResult(false, "phrase_selection(com.xf.smcp.data.bo.room.PhraseSelection).\n"
                  + " Expected:\n" + _infoPhraseSelection + "\n"
                  + " Found:\n" + _existingPhraseSelection);
        }
        final HashMap<String, TableInfo.Column> _columnsPhraseScale = new HashMap<String, TableInfo.Column>(2);
        _columnsPhraseScale.put("phrase_uid", new TableInfo.Column("phrase_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseScale.put("scale", new TableInfo.Column("scale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseScale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseScale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseScale = new TableInfo("phrase_scale", _columnsPhraseScale, _foreignKeysPhraseScale, _indicesPhraseScale);
        final TableInfo _existingPhraseScale = TableInfo.read(db, "phrase_scale");
        if (! _infoPhraseScale.equals(_existingPhraseScale)) {
          return new RoomOpenHelper.ValidationResult(false, "phrase_scale(com.xf.smcp.data.bo.room.PhraseScale).\n"
                  + " Expected:\n" + _infoPhraseScale + "\n"
                  + " Found:\n" + _existingPhraseScale);
        }
        final HashMap<String, TableInfo.Column> _columnsPhraseVoice = new HashMap<String, TableInfo.Column>(4);
        _columnsPhraseVoice.put("phrase_uid", new TableInfo.Column("phrase_uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseVoice.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseVoice.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhraseVoice.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhraseVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhraseVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhraseVoice = new TableInfo("phrase_voice", _columnsPhraseVoice, _foreignKeysPhraseVoice, _indicesPhraseVoice);
        final TableInfo _existingPhraseVoice = TableInfo.read(db, "phrase_voice");
        if (! _infoPhraseVoice.equals(_existingPhraseVoice)) {
          return new RoomOpenHelper.ValidationResult(false, "phrase_voice(com.xf.smcp.data.bo.room.PhraseVoice).\n"
                  + " Expected:\n" + _infoPhraseVoice + "\n"
                  + " Found:\n" + _existingPhraseVoice);
        }
        final HashMap<String, TableInfo.Column> _columnsSpeech = new HashMap<String, TableInfo.Column>(3);
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so it sits at primary key position 1
        // and is not null.
        _columnsSpeech.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeech.put("speech_type", new TableInfo.Column("speech_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeech.put("speech_text", new TableInfo.Column("speech_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeech = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeech = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeech = new TableInfo("speech", _columnsSpeech, _foreignKeysSpeech, _indicesSpeech);
        final TableInfo _existingSpeech = TableInfo.read(db, "speech");
        if (! _infoSpeech.equals(_existingSpeech)) {
          return new RoomOpenHelper.ValidationResult(false, "speech(com.xf.smcp.data.bo.room.Speech).\n"
                  + " Expected:\n" + _infoSpeech + "\n"
                  + " Found:\n" + _existingSpeech);
        }
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(2);
        _columnsPreference.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(db, "preference");
        if (! _infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "preference(com.xf.smcp.data.bo.room.Preference).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        // Reaching here means every table matched; a false result from any earlier check stops
        // Room from opening the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a00e30f6edbcdc51b31ed386444cdd8", "98aa35b61a156b42f3eef91d3ef45a3d");
    // A null configuration name would make SQLite use an in-memory database instead of a file,
    // since the name is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation backs the
    // database; this class only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns an empty list, so no automatic migrations are supplied from this class and the specs
  // map is not consulted.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // An empty set means no AutoMigrationSpec classes need to be provided when the database is
  // built.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports, letting Room
  // check that every needed converter was supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ParameterValueDao.class, ParameterValueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ParameterPhraseDao.class, ParameterPhraseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseTagDao.class, PhraseTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SpeechTagDao.class, SpeechTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseSelectionDao.class, PhraseSelectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseScaleDao.class, PhraseScaleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhraseRecordDao.class, PhraseVoiceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SpeechDao.class, SpeechDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDao.class, PreferenceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Deletes every row from all ten tables while keeping their structure; it must run off the main
  // thread, which the base class asserts before opening the writable database.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets tag be emptied before phrase_tag and
      // speech_tag, whose rows still point at it until their own deletes run; without this,
      // deleting tag first would fail with enforcement on.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `parameter_value`");
      _db.execSQL("DELETE FROM `parameter_phrase`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `phrase_tag`");
      _db.execSQL("DELETE FROM `speech_tag`");
      _db.execSQL("DELETE FROM `phrase_selection`");
      _db.execSQL("DELETE FROM `phrase_scale`");
      _db.execSQL("DELETE FROM `phrase_voice`");
      _db.execSQL("DELETE FROM `speech`");
      _db.execSQL("DELETE FROM `preference`");
      // Marking success only after all ten deletes means an exception from any one of them makes
      // endTransaction roll back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file so the deleted data
      // leaves the log as well.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
