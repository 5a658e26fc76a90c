/*
 * Reads a soundex question repository from JSON through the shared mapper. It also builds the key
 * that names the repository file for an input; a constant named ABC would give soundex.abc.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.soundex

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class SoundexRepository : RepositoryFiles() {
    companion object {
        fun parseRepository(json: String): SoundexRepository {
            return AppUtils.mapper.readValue(json, SoundexRepository::class.java)
        }

        fun keyFor(input: InputEnum): String {
            return "soundex.${input.name.lowercase()}"
        }
    }
}
