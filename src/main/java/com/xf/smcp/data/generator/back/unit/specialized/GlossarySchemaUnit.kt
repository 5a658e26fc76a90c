package com.xf.smcp.data.generator.back.unit.specialized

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
 * A unit with all sub-tests (quizzes) of a glossary and schema
 *
 * Required attributes:
 *      - inputs: the input enum list; each testable entry triggers one round of tests
 *      - complexity: complexity enum passed to each test
 */
class GlossarySchemaUnit(override val inputs: List<InputEnum>, override val complexity: ComplexityEnum) :
    Unit(R.string.unit_type_exercise) {

    /**
     * The id is the lower-cased simple name, e.g. "glossaryschemaunit"; renaming the class changes
     * it.
     */
    override val id: String get() {
        // note that we use the simple name of the class
        return TAG.lowercase()
    }

    /**
     * Every test here draws from InputEnum.PART_04. The loop input only decides how many rounds
     * run, so three testable inputs give three rounds of the same three tests. saveAll still
     * receives the original list.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.getFirstModule()

        inputs.forEach { input ->
            // do not generate for non-testable inputs
            if (!input.isTestable) {
                return@forEach
            }

            // glossary and schema tests always draw from PART_04
            generate(
                context,
                track,
                GlossaryTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            // This is the same glossary in the opposite direction: localized prompt, English
            // answers.
            generate(
                context,
                track,
                GlossaryTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            // The schema test also draws from PART_04, not from the loop input.
            generate(
                context,
                track,
                SchemaTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )
        }

        // commit unit
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * The JSON must describe a GlossarySchemaUnit, because it is read straight into this class.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, GlossarySchemaUnit::class.java)
    }

    companion object {
        private val TAG = GlossarySchemaUnit::class.java.simpleName
    }
}
