package com.xf.smcp.data.generator.back.unit.localized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * A unit with all types of localized questions of smcp translation/comprehension test
 *
 * Required attributes:
 *      - inputs: the input object that serves as a source of input data
 *      - complexity: complexity enum passed to each test
 */
class SmcpTranslateUnit(override val inputs: List<InputEnum>, override val complexity: ComplexityEnum) :
    Unit(R.string.unit_type_translate) {


    /**
     * The id is the lower-cased simple name, e.g. "smcptranslateunit"; renaming the class changes
     * it.
     */
    override val id: String get() {
        // note that we use the simple name of the class
        return TAG.lowercase()
    }

    /**
     * Each testable input gets three translate tests, 5, 7 and 8, in that order. saveAll runs once
     * after the loop and gets the full list, including skipped inputs.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        inputs.forEach { input ->
            // do not generate for non-testable inputs
            if (!input.isTestable) {
                return@forEach
            }

            // generate translate quizzes
            generate(
                context,
                track,
                TranslateTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            // This uses the same input in the opposite direction: a localized sentence with
            // English answers.
            generate(
                context,
                track,
                TranslateTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            // This uses a spoken English sentence with localized answers.
            generate(
                context,
                track,
                TranslateTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )
        }

        // commit unit
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * The JSON must describe a SmcpTranslateUnit, because it is read straight into this class.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpTranslateUnit::class.java)
    }

    companion object {
        private val TAG = SmcpTranslateUnit::class.java.simpleName
    }
}
