package com.xf.smcp.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * App-wide helpers. Callers reach them as AppUtils.x or AppUtils.Helper.x.
 */
class AppUtils {

    companion object Helper {

        /**
         * Shared Gson instance; toJson writes with it, so its output reads back through it.
         */
        val gson: Gson = Gson()

        /**
         * Shared Jackson ObjectMapper, built on first use.
         */
        val mapper: ObjectMapper by lazy { ObjectMapper() }

        fun getObjectMapper(): ObjectMapper = mapper

        /**
         * Serialize an object to JSON; pretty adds line breaks and indentation.
         */
        fun toJson(obj: Any?, pretty: Boolean): String {
            return if (pretty) GsonBuilder().setPrettyPrinting().create().toJson(obj) else gson.toJson(obj)
        }

        /**
         * Resolve the color from the resource id.
         */
        fun getColor(context: Context, colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        /**
         * Convert a pixel value to dp. For example, 30 px at density 1.5 gives 20 dp.
         */
        fun pixelsToDp(px: Int, context: Context): Float {
            return px / context.resources.displayMetrics.density
        }
    }
}
