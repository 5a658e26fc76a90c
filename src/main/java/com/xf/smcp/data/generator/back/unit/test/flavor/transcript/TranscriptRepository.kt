/*
 * Reads a transcript question repository from JSON through the shared mapper. It also builds the
 * key that names the repository file for an input; a constant named ABC would give transcript.abc.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.transcript

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class TranscriptRepository : RepositoryFiles() {
    companion object {
        fun parseRepository(json: String): TranscriptRepository {
            return AppUtils.mapper.readValue(json, TranscriptRepository::class.java)
        }

        fun keyFor(input: InputEnum): String {
            return "transcript.${input.name.lowercase()}"
        }
    }
}
