/*
 * Parses a schema repository from JSON and gives its fixed folder name, which takes no input and
 * so is the same for every input.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.schema

import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.util.AppUtils

class SchemaRepository : RepositoryFiles()
{
    companion object {
        fun fromJson(json: String) :SchemaRepository {
            return AppUtils.mapper.readValue(json, SchemaRepository::class.java)
        }

        fun getFolderName() : String {
            return "schema"
        }
    }
}
