/*
 * Parses a sentence repository from JSON and derives the per-input path key, "sentence." plus the
 * lower-cased input enum name.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.sentence

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

import java.util.Locale

class SentenceRepository : RepositoryFiles()
{
    companion object {
        fun fromJson(json: String) :SentenceRepository {
            return AppUtils.mapper.readValue(json, SentenceRepository::class.java)
        }

        fun pathFor(input:InputEnum) : String {
            // Locale.ROOT keeps the key the same whatever the device locale is.
            return "sentence.${input.name.lowercase(Locale.ROOT)}"
        }
    }
}
