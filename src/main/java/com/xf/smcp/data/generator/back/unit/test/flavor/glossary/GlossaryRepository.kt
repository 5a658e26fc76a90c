/*
 * Deserializes a glossary repository from JSON through the shared mapper and supplies the root
 * name that picks its file.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.glossary

import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

internal class GlossaryRepository : RepositoryFiles() {
    companion object {
        fun fromJson(json: String): GlossaryRepository =
                AppUtils.mapper.readValue(json, GlossaryRepository::class.java)

        fun getRootName(): String = "glossary"
    }
}
