/*
 * Loads a translate question repository from JSON and maps an input kind to the resource name its
 * file is stored under.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.translate

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class TranslateRepository : RepositoryFiles() {

    companion object {

        fun fromJson(json: String): TranslateRepository {
            return AppUtils.mapper.readValue(
                json,
                TranslateRepository::class.java
            )
        }

        fun toResourceName(input: InputEnum): String {
            // The input constant's name is lowercased and prefixed with "translate.".
            return "translate.${input.name.lowercase()}"
        }
    }
}
