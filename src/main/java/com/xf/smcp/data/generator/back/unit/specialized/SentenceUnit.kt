/*
 * Builds sentence exercises: for each testable input it generates three SentenceTest questions and
 * then two TranscriptTest questions through the inherited generate, and finally calls saveAll once
 * for the track module. The tracker is reset before any test is made.
 */
package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.util.complexity.ComplexityEnum
import java.util.Locale

class SentenceUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_exercise) {
    /**
     * Lowercased class simple name, giving "sentenceunit"; Locale.ROOT keeps it independent of the
     * device locale.
     */
    override val id: String
        get() = TAG.lowercase(Locale.ROOT)

    /**
     * The target class is the receiver's runtime class, so the result is a SentenceUnit.
     */
    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, this::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.reset()
        for (input in inputs) {
            // Skipped inputs produce no tests but are still passed to saveAll.
            if (!input.isTestable) {
                continue
            }
            // For one input the order is sentence types 17, 18, 17, then transcript types 19, 20,
            // which is five tests in all.
            generate(
                context,
                track,
                SentenceTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                SentenceTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )

            // Type 17 is requested a second time, so every testable input gets two type 17
            // questions.
            generate(
                context,
                track,
                SentenceTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            // Both test kinds take the same arguments, namely the input, 100, the unit's
            // complexity and a question type.
            generate(
                context,
                track,
                TranscriptTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )
            generate(
                context,
                track,
                TranscriptTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )
        }
        // Runs once after the loop, even when no input was testable.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        private val TAG: String = SentenceUnit::class.java.simpleName
    }
}
