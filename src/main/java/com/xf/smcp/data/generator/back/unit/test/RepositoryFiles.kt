/*
 * Models a repository file whose parsed questions sit in a mutable list, and builds the device
 * path where a repository file of a given root name and encoding is stored.
 */
package com.xf.smcp.data.generator.back.unit.test

import android.content.Context
import android.os.Environment
import com.xf.smcp.data.enums.EncodingEnum

abstract class RepositoryFiles {

    /**
     * The typed questions of the repository file ({"questions": [...]}).
     */
    var questions: ArrayList<Question> = ArrayList()

    companion object {
        private val tag = RepositoryFiles::class.java.simpleName

        // The path joins the external storage root, Android/data/<package>/repository/ and
        // rootName plus the encoding's extension, so root glossary gives
        // repository/glossary.<extension>.
        fun getFilePath(context: Context, rootName: String, encoding: EncodingEnum): String {
            val packageName = context.applicationInfo.packageName
            val dir = Environment.getExternalStorageDirectory().path
            return "$dir/Android/data/$packageName/repository/$rootName.${encoding.extension}"
        }
    }
}
