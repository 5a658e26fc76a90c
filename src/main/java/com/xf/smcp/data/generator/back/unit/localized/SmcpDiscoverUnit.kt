/*
 * Builds one set of question tests and then saves them. Each generate call fixes an input, a
 * question type, 100 questions and the unit's complexity, and passes the test to the
 * three-argument generate along with the context and track. Three PART_04 tests come first and do
 * not depend on inputs. After them, each testable entry of inputs gets seven tests of its own.
 * saveAll runs once, at the end, with the whole inputs list.
 */
package com.xf.smcp.data.generator.back.unit.localized

import com.xf.smcp.R
import android.content.Context

import app.dialogue.DialogueTest
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * inputs chooses which entries get per-input tests, and complexity is passed to every test built
 * here. The base constructor receives R.string.unit_type_discover.
 */
class SmcpDiscoverUnit(
    override val inputs: List<InputEnum>, override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_discover) {
    companion object {
        /**
         * Simple class name, "SmcpDiscoverUnit", computed once for the class; id lowercases it.
         */
        private val TAG: String = SmcpDiscoverUnit::class.java.simpleName
    }

    /**
     * Parses json with the shared object mapper into a new SmcpDiscoverUnit rather than altering
     * this one. The return type is written in full so it names the project's Unit base class and
     * not kotlin.Unit.
     */
    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, SmcpDiscoverUnit::class.java)
    }

    /**
     * The order is fixed: three PART_04 tests, then seven tests per testable input, then saveAll.
     * With two testable inputs that is 3 + 2 × 7 = 17 tests of 100 questions each. With none, only
     * the three PART_04 tests are made.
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

        for (input in inputs) {
            // A skipped input gets no tests but stays in the list handed to saveAll. The PART_04
            // tests above run whether or not PART_04 is in inputs or is testable.
            if (!input.isTestable) continue
            // arrayListOf builds a fresh NOUN and VERB list on every call, so each placeholder
            // test gets its own list.
            generate(
                context = context,
                track = track,
                test = PlaceHolderTest(
                    input = input,
                    questionCount = 100,
                    posTags = arrayListOf(
                        PosTagEnum.NOUN,
                        PosTagEnum.VERB,
                    ),
                    complexity = complexity,
                    questionType = QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranslateTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            generate(
                context = context,
                track = track,
                test = DialogueTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = SentenceTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            // Same input and count as the SENTENCE_17 test above; only the question type differs.
            // The two transcript tests below follow the same pattern.
            generate(
                context = context,
                track = track,
                test = SentenceTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranscriptTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranscriptTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )
        }

        // Runs once, after every generate call, and receives the full inputs list with untestable
        // entries included.
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * Derived from the class name, so renaming the class changes the id; here it is
     * "smcpdiscoverunit".
     */
    override val id: String
        get() = TAG.lowercase()
}
