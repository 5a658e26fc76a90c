/*
 * Builds placeholder exercises: each testable input gets a fixed series of PlaceHolderTest
 * questions, each passed to the inherited generate, and one saveAll call afterwards stores the
 * result for the track module. A run needs this order: the tracker is reset, the tests are
 * generated, and then saveAll is called.
 */
package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.util.complexity.ComplexityEnum
import java.util.Locale

class PlaceHolderUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_exercise) {
    /**
     * Comes from the class simple name, giving "placeholderunit"; Locale.ROOT keeps the
     * lowercasing the same whatever the device locale.
     */
    override val id: String
        get() = TAG.lowercase(Locale.ROOT)

    /**
     * Reads into this::class.java, so the result has the receiver's runtime class, not just Unit.
     */
    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, this::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        // Runs once before any input is read, so nothing left in the tracker from an earlier
        // generate carries into this run.
        track.tracker.reset()
        for (input in inputs) {
            // Inputs that are not testable get no tests but stay in the list handed to saveAll.
            if (!input.isTestable) {
                continue
            }
            // Each call builds a fresh PlaceHolderTest with its own NOUN and VERB list; the call
            // order sets the test order, which for one input is types 1, 2, 3, 9, 1, 2.
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )

            // Types 1 and 2 are requested again here, so each testable input yields six tests, two
            // of each of these types.
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )
        }
        // Called once with the whole input list; with empty inputs no test is made, but saveAll
        // still runs.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        private val TAG: String = PlaceHolderUnit::class.java.simpleName
    }
}
