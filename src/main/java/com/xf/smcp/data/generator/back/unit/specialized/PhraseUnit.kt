package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * A unit with just the phrase tests
 *
 * Required attributes:
 *      - inputs: the input object that serves as a source of input data
 *      - complexity: complexity enum passed to each test
 */
class PhraseUnit(override val inputs: List<InputEnum>, override val complexity: ComplexityEnum) :
    Unit(R.string.unit_type_exercise) {

    /**
     * The id is the lower-cased simple name, e.g. "phraseunit"; renaming the class changes it.
     */
    override val id: String get() {
        // note that we use the simple name of the class
        return TAG.lowercase()
    }

    /**
     * Each testable input gets exactly one phrase 22 test. saveAll runs once after the loop, even
     * when no input was testable.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.getFirstModule()

        inputs.forEach { input ->
            // do not generate for non-testable inputs
            if (!input.isTestable) {
                return@forEach
            }

            generate(
                context,
                track,
                PhraseTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH
                )
            )
        }

        // commit unit
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * The JSON must describe a PhraseUnit, because it is read straight into this class.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, PhraseUnit::class.java)
    }

    companion object {
        private val TAG = PhraseUnit::class.java.simpleName
    }
}
