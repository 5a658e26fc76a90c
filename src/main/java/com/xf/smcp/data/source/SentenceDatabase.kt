/*
 * Declares a Room database base class with no DAOs and a private placeholder constant.
 */
package com.xf.smcp.data.source

import androidx.room.RoomDatabase

abstract class SentenceDatabase : RoomDatabase() {

    companion object {
        private var TABLE_PARAM_PLACEHOLDER = "?"
    }
}
