/*
 * Lets Room store an ArrayList<String> column as JSON text through the app's shared Gson.
 */
package com.xf.smcp.util

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringListConverter {

    @TypeConverter
    fun fromJson(value: String): ArrayList<String> {
        // The anonymous TypeToken keeps the generic element type, so Gson builds a list of
        // strings.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return AppUtils.gson.fromJson(value, type)
    }

    @TypeConverter
    fun toJson(list: ArrayList<String>) = AppUtils.toJson(list, false)
}
