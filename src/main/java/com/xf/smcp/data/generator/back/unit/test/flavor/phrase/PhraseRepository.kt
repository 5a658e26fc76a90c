/*
 * Deserializes a phrase question repository from JSON with the app's shared object mapper, and
 * names the asset for each input kind.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.phrase

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class PhraseRepository : RepositoryFiles() {
    companion object {
        fun fromJson(json: String): PhraseRepository {
            return AppUtils.Helper.getObjectMapper()
                    .readValue(json, PhraseRepository::class.java)
        }

        fun assetNameFor(input: InputEnum): String {
            // The enum name is lowercased, so a constant named ABC gives "phrase.abc".
            return "phrase.${input.name.lowercase()}"
        }
    }
}
