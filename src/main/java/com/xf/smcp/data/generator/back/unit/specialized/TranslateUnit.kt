/*
 * Builds translation exercises: each testable input gets four TranslateTest questions of types 5
 * to 8, generated in that order through the inherited generate. The tracker is reset first, and
 * saveAll stores the whole unit for the track module after the loop.
 */
package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum
import java.util.Locale

class TranslateUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_exercise) {
    /**
     * The lowercased class simple name, "translateunit", made with Locale.ROOT so the device
     * locale has no effect.
     */
    override val id: String
        get() = TAG.lowercase(Locale.ROOT)

    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        // Reads the JSON back into the receiver's own runtime class.
        return getObjectMapper().readValue(json, this::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.reset()
        for (input in inputs) {
            // A skipped input adds no test but is still in the list given to saveAll.
            if (!input.isTestable) {
                continue
            }
            // The call order fixes the test order: types 5, 6, 7 and then 8 for each input, all
            // with the same 100 and complexity.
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
            generate(
                context,
                track,
                TranslateTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )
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
        // Runs once even when inputs is empty or has no testable entries, in which case no test
        // was generated.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        private val TAG: String = TranslateUnit::class.java.simpleName
    }
}
