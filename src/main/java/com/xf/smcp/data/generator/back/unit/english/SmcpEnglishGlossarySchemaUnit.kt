/*
 * Builds one schema test, passes it to the inherited generate, then calls saveAll. Unlike the
 * looping units, this one ignores its inputs when building the test and always feeds
 * InputEnum.PART_04, so the inputs list reaches only saveAll.
 */
package com.xf.smcp.data.generator.back.unit.english

import com.xf.smcp.R
import android.content.Context

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.util.complexity.ComplexityEnum

class SmcpEnglishGlossarySchemaUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_discover) {

    companion object {

        private val TAG: String = SmcpEnglishGlossarySchemaUnit::class.java.simpleName

    }

    /**
     * Lower-cased simple class name, for example "smcpenglishglossaryschemaunit", so every
     * instance has the same id whatever its inputs or complexity.
     */
    override val id: String
        get() = TAG.lowercase()

    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpEnglishGlossarySchemaUnit::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {

        // Runs even when inputs is empty, because no input is consulted.
        generate(
            context = context,
            track = track,
            test = SchemaTest(
                InputEnum.PART_04,
                100,
                complexity,
                QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH
            )
        )

        // Gets the constructor's inputs list, which played no part in building the test.
        saveAll(context, track, trackModule, inputs)

    }

}
