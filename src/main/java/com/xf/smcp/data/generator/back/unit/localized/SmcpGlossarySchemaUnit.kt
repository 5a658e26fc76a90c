/*
 * Builds a unit made only of the PART_04 glossary and schema tests, at 100 questions each with the
 * unit's complexity, and then calls saveAll once. The same three tests open SmcpDiscoverUnit and
 * SmcpFinalAssessmentUnit. fromJson and id work from the class name, as they do in those units.
 */
package com.xf.smcp.data.generator.back.unit.localized

import com.xf.smcp.R
import android.content.Context

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryTest
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * complexity is the only constructor value that changes the tests generated here.
 */
class SmcpGlossarySchemaUnit(
    override val inputs: List<InputEnum>, override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_discover) {
    companion object {
        /**
         * Simple class name; id lowercases it to "smcpglossaryschemaunit".
         */
        private val TAG: String = SmcpGlossarySchemaUnit::class.java.simpleName
    }

    /**
     * Reads json into a new SmcpGlossarySchemaUnit. The full return type names the project's Unit
     * base class, not kotlin.Unit.
     */
    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, SmcpGlossarySchemaUnit::class.java)
    }

    /**
     * Generates only the three PART_04 tests, each of 100 questions. Their arguments do not depend
     * on inputs, which is read here only to pass to saveAll.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        generate(
            context = context,
            track = track,
            test = GlossaryTest(
                input = InputEnum.PART_04,
                questionCount = 100,
                complexity = complexity,
                questionType = QuestionTypeEnum.GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
            )
        )

        generate(
            context = context,
            track = track,
            test = GlossaryTest(
                input = InputEnum.PART_04,
                questionCount = 100,
                complexity = complexity,
                questionType = QuestionTypeEnum.GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
            )
        )

        generate(
            context = context,
            track = track,
            test = SchemaTest(
                input = InputEnum.PART_04,
                questionCount = 100,
                complexity = complexity,
                questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH
            )
        )

        // Runs after all three generate calls. An empty inputs list still yields the three tests.
        saveAll(context, track, trackModule, inputs)
    }

    override val id: String
        get() = TAG.lowercase()
}
