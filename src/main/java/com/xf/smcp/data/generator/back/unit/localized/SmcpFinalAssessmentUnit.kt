/*
 * Builds the largest set of question tests in this package and then saves them. Each generate call
 * fixes an input, a question type, a question count and the unit's complexity, and passes the test
 * to the three-argument generate with the context and track. The PART_04 glossary and schema tests
 * run once up front and run again inside the per-input loop. Per-input tests add placeholder,
 * soundex, translate, dialogue, phrase, sentence and transcript question types, and most of them
 * use 40 questions. saveAll runs once at the end with the whole inputs list.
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
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * The constructor has the same shape and base resource id as SmcpDiscoverUnit. inputs drives the
 * per-input loop, and complexity reaches every test unchanged.
 */
class SmcpFinalAssessmentUnit(
    override val inputs: List<InputEnum>, override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_discover) {
    companion object {
        /**
         * Simple class name; id lowercases it to "smcpfinalassessmentunit", so renaming the class
         * changes the id.
         */
        private val TAG: String = SmcpFinalAssessmentUnit::class.java.simpleName
    }

    /**
     * Reads json into a new SmcpFinalAssessmentUnit rather than altering this one. The fully
     * qualified return type names the project's Unit base class, not kotlin.Unit.
     */
    override fun fromJson(json: String): com.xf.smcp.data.generator.back.unit.Unit {
        return getObjectMapper().readValue(json, SmcpFinalAssessmentUnit::class.java)
    }

    /**
     * Generates three PART_04 tests, then 21 tests for each testable input, then saves. Two
     * testable inputs give 3 + 2 × 21 = 45 generate calls. Every test here uses 40 questions except
     * DIALOGUE_21 and PHRASE_22, which use 100.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.getFirstModule()

        // These three PART_04 tests ignore inputs, so they are generated even when inputs is empty
        // or holds no testable entry.
        generate(
            context = context,
            track = track,
            test = GlossaryTest(
                input = InputEnum.PART_04,
                questionCount = 40,
                complexity = complexity,
                questionType = QuestionTypeEnum.GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
            )
        )

        generate(
            context = context,
            track = track,
            test = GlossaryTest(
                input = InputEnum.PART_04,
                questionCount = 40,
                complexity = complexity,
                questionType = QuestionTypeEnum.GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
            )
        )

        generate(
            context = context,
            track = track,
            test = SchemaTest(
                input = InputEnum.PART_04,
                questionCount = 40,
                complexity = complexity,
                questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH
            )
        )

        for (input in inputs) {
            // An untestable input gets none of the 21 tests below, yet it is still passed to
            // saveAll at the end.
            if (!input.isTestable) continue
            // PLACEHOLDER_1, 2, 3 and 9 all use the NOUN and VERB tags and 40 questions; only the
            // question type differs between them. Each call builds its own tag list.
            generate(
                context = context,
                track = track,
                test = PlaceHolderTest(
                    input = input,
                    questionCount = 40,
                    posTags = arrayListOf(
                        PosTagEnum.NOUN,
                        PosTagEnum.VERB,
                    ),
                    complexity = complexity,
                    questionType = QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = PlaceHolderTest(
                    input = input,
                    questionCount = 40,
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
                test = PlaceHolderTest(
                    input = input,
                    questionCount = 40,
                    posTags = arrayListOf(
                        PosTagEnum.NOUN,
                        PosTagEnum.VERB,
                    ),
                    complexity = complexity,
                    questionType = QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            // The only soundex test in this unit, made once per testable input.
            generate(
                context = context,
                track = track,
                test = SoundexTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH
                )
            )

            // The four translate tests, TRANSLATE_5 to TRANSLATE_8, share the loop input and the
            // 40-question count. Only the question type changes between them.
            generate(
                context = context,
                track = track,
                test = TranslateTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            generate(
                context = context,
                track = track,
                test = TranslateTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranslateTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranslateTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            generate(
                context = context,
                track = track,
                test = PlaceHolderTest(
                    input = input,
                    questionCount = 40,
                    posTags = arrayListOf(
                        PosTagEnum.NOUN,
                        PosTagEnum.VERB,
                    ),
                    complexity = complexity,
                    questionType = QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )

            // DIALOGUE_10 and DIALOGUE_11 keep the 40-question count; DIALOGUE_21 below is raised
            // to 100.
            generate(
                context = context,
                track = track,
                test = DialogueTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = DialogueTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            // One of only two tests per input at 100 questions. Changing this count affects this
            // test alone, not the other dialogue tests.
            generate(
                context = context,
                track = track,
                test = DialogueTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH
                )
            )

            // The only phrase test in this unit; it also uses 100 questions.
            generate(
                context = context,
                track = track,
                test = PhraseTest(
                    input = input,
                    questionCount = 100,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = SentenceTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = SentenceTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )

            // Same question type and count as the SentenceTest two calls above, so each testable
            // input gets SENTENCE_17 generated twice.
            generate(
                context = context,
                track = track,
                test = SentenceTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            // TRANSCRIPT_19 and TRANSCRIPT_20 share input and count, and only the question type
            // differs.
            generate(
                context = context,
                track = track,
                test = TranscriptTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = TranscriptTest(
                    input = input,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                )
            )

            // This block passes PART_04, not the loop input, so these three tests repeat once per
            // testable input. With two testable inputs, each of GLOSSARY_15, GLOSSARY_16 and
            // SCHEMA_14 is generated 1 + 2 = 3 times in total.
            generate(
                context = context,
                track = track,
                test = GlossaryTest(
                    input = InputEnum.PART_04,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                )
            )

            generate(
                context = context,
                track = track,
                test = GlossaryTest(
                    input = InputEnum.PART_04,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            generate(
                context = context,
                track = track,
                test = SchemaTest(
                    input = InputEnum.PART_04,
                    questionCount = 40,
                    complexity = complexity,
                    questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )
        }

        // Runs once, after the fixed PART_04 tests and the whole loop, with the full inputs list
        // including skipped entries.
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * Derived from TAG, so the id follows the class name.
     */
    override val id: String
        get() = TAG.lowercase()
}
