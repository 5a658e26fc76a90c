/*
 * Parses a placeholder repository from JSON and derives a per-input path key, "placeholder." plus
 * the lower-cased enum name.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.placeholder

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

import java.util.Locale

class PlaceholderRepository : RepositoryFiles()
{
    companion object {
        fun fromJson(json: String) :PlaceholderRepository {
            return AppUtils.mapper.readValue(json, PlaceholderRepository::class.java)
        }

        fun pathFor(input:InputEnum) : String {
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            return "placeholder.${input.name.lowercase(Locale.ROOT)}"
        }
    }
}
