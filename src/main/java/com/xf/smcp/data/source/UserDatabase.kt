/*
 * Opens the user's Room database from a file under the app's storage directory and seeds that file
 * from a packaged asset when it is missing. One instance is kept in the companion for later calls.
 * getOrCreate prepares the file, then buildDefault opens it.
 */
package com.xf.smcp.data.source

import android.content.Context
import android.util.Log
import app.data.ParameterPhraseDao
import app.data.ParameterValueDao
import app.data.PhraseRecordDao
import app.data.PhraseScaleDao
import app.data.PhraseSelectionDao
import app.data.PhraseTagDao
import app.data.PreferenceDao
import app.data.SpeechDao
import app.data.SpeechTagDao
import app.data.TagDao
import com.xf.smcp.AppStorage
import com.xf.smcp.AssetPath
import com.xf.smcp.util.StringListConverter
import androidx.room.Room
import androidx.room.RoomDatabase
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileOutputStream

abstract class UserDatabase : RoomDatabase() {

    abstract fun parameterPhraseDao(): ParameterPhraseDao

    abstract fun parameterValueDao(): ParameterValueDao

    abstract fun phraseScaleDao(): PhraseScaleDao

    abstract fun phraseSelectionDao(): PhraseSelectionDao

    abstract fun phraseTagDao(): PhraseTagDao

    abstract fun phraseRecordDao(): PhraseRecordDao

    abstract fun preferenceDao(): PreferenceDao

    abstract fun speechDao(): SpeechDao

    abstract fun speechTagDao(): SpeechTagDao

    abstract fun tagDao(): TagDao

    companion object {

        private val TAG: String = UserDatabase::class.java.simpleName

        /**
         * When true, getOrCreate deletes the existing file before building instead of reusing or
         * copying it.
         */
        private var rebuild: Boolean = false
        private var instance: UserDatabase? = null

        val current: UserDatabase?
            get() = instance

        /**
         * Registers the string-list converter, lets Room pick the journal mode, skips Room's
         * main-thread check and discards data on a schema change without a migration.
         */
        private fun buildDefault(context: Context): UserDatabase? {
            Log.i(TAG, "Building user default database.")

            return Room.databaseBuilder(
                context,
                UserDatabase::class.java,
                databasePath(context)
            )
                .addTypeConverter(StringListConverter())
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getOrCreate(context: Context): UserDatabase {

            if (current == null) {
                val prefFile = File(databasePath(context))

                // Checked in this order: a rebuild wins over everything, a missing file is copied
                // from the asset, and an existing file is opened as is; the whole block runs only
                // while no instance is cached.
                when {
                    isRebuild() -> {
                        Log.i(TAG, "Building default user.db to '" + prefFile.absolutePath + "'.")
                        File(prefFile.absolutePath).mkdirs()
                        prefFile.delete()
                    }
                    !prefFile.exists() -> {
                        // Parent directories must exist before FileOutputStream can create the
                        // file.
                        val destParent = File(prefFile.absolutePath).parentFile!!
                        destParent.mkdirs()
                        Log.i(TAG, "No user database in external storage '" + prefFile.absolutePath + "'.")
                        Log.i(TAG, "Copying from '" + AssetPath.DB_USER.path + "'.")
                        // Copied before Room opens the path, so Room finds the seeded database.
                        IOUtils.copy(
                            context.assets.open(AssetPath.DB_USER.path),
                            FileOutputStream(prefFile)
                        )
                    }
                    else -> {
                        Log.i(TAG, "Using user.db in external storage '" + prefFile.absolutePath + "'")
                    }
                }

                setCurrent(buildDefault(context))
                Log.i(TAG, "user.db instance is available.")
            }

            return current!!
        }

        fun isRebuild(): Boolean {
            return rebuild
        }

        fun setCurrent(db: UserDatabase?) {
            instance = db
        }

        /**
         * With an assetsDir of D this gives D/database/user.db; buildDefault and getOrCreate both
         * use it, so they agree on the file.
         */
        fun databasePath(context: Context): String {
            return AppStorage(context).assetsDir + "/database/user.db"
        }

    }

}
