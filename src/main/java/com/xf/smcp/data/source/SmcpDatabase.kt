/*
 * Keeps one Room database of app content in a companion field, built on first request, with three
 * DAOs that Room implements.
 */
package com.xf.smcp.data.source

import android.content.Context
import app.data.CategoryDao
import app.data.ExpressionDao
import app.data.PathDao
import com.xf.smcp.AssetPath
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class SmcpDatabase : RoomDatabase() {

    abstract fun glossaryDao(): CategoryDao

    abstract fun pathDao(): PathDao

    abstract fun phraseDao(): ExpressionDao

    companion object {

        private val TAG: String = SmcpDatabase::class.java.simpleName

        private var database: SmcpDatabase? = null

        val current: SmcpDatabase?
            get() = database

        /**
         * The first call builds smcp.db from the packaged asset; a schema change without a
         * migration makes Room recreate it; later calls return the cached instance.
         */
        fun getOrCreate(context: Context): SmcpDatabase? {
            if (current == null) {
                setCurrent(
                    Room.databaseBuilder(
                        context,
                        SmcpDatabase::class.java, "smcp.db"
                    ).createFromAsset(AssetPath.DB_SMCP.path).fallbackToDestructiveMigration().build()
                )
            }

            return current
        }

        /**
         * Passing null makes the next getOrCreate build again.
         */
        fun setCurrent(db: SmcpDatabase?) {
            this.database = db
        }
    }

}
