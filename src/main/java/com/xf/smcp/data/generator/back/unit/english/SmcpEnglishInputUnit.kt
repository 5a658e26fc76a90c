/*
 * For each testable input, generates twelve English tests through the inherited generate, mixing
 * placeholder, soundex, translate, dialogue, phrase and sentence flavors. Every test is built from
 * the current input, the literal 100 and the unit's complexity, and the tests differ from one
 * another only in their question type. The loop finishes over all inputs before saveAll is called
 * once with the complete, unfiltered inputs list. Placeholder 2 and sentence 17 and 18 repeat the
 * grammar unit's question types, and placeholder 1 and 3, soundex 4 and dialogue 11 repeat the
 * listen unit's.
 */
package com.xf.smcp.data.generator.back.unit.english

import com.xf.smcp.R
import android.content.Context

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexTest
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

import app.dialogue.DialogueTest

/**
 * Passes the unit_type_discover string resource to Unit, the same label the glossary schema unit
 * uses, while the grammar and listen units pass their own.
 */
class SmcpEnglishInputUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_discover) {

    companion object {

        private val TAG: String = SmcpEnglishInputUnit::class.java.simpleName

    }

    /**
     * Lower-cased simple class name, for example "smcpenglishinputunit", so renaming the class
     * changes the id.
     */
    override val id: String
        get() = TAG.lowercase()

    /**
     * Asks the mapper from Unit for a new SmcpEnglishInputUnit. The concrete class must be named
     * here because the declared return type is only Unit.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpEnglishInputUnit::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {

        // Each input goes through all twelve tests before the next input starts, so inputs [A, B]
        // give the calls A1 to A12 and then B1 to B12, 24 in all. A non-testable input adds no
        // calls.
        inputs.filter { it.isTestable }
            .forEach { input ->

                generate(
                    context = context,
                    track = track,
                    test = PlaceHolderTest(
                        input,
                        100,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH
                    )
                )

                // Placeholder 1, 2 and 3 each get their own freshly built noun-and-verb tag list
                // and differ only in question type.
                generate(
                    context = context,
                    track = track,
                    test = PlaceHolderTest(
                        input,
                        100,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                    )
                )

                generate(
                    context = context,
                    track = track,
                    test = PlaceHolderTest(
                        input,
                        100,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                    )
                )

                // The soundex and translate tests take no tag list, only the input, 100 and
                // complexity.
                generate(
                    context = context,
                    track = track,
                    test = SoundexTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH
                    )
                )

                generate(
                    context = context,
                    track = track,
                    test = TranslateTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                    )
                )

                // Placeholder 9 reuses the noun-and-verb tags with a fourth placeholder question
                // type.
                generate(
                    context = context,
                    track = track,
                    test = PlaceHolderTest(
                        input,
                        100,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                    )
                )

                // DialogueTest is imported from app.dialogue, outside the test flavor packages the
                // other tests come from. Three dialogue tests run back to back, with question
                // types 10, 11 and 21.
                generate(
                    context = context,
                    track = track,
                    test = DialogueTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                    )
                )

                generate(
                    context = context,
                    track = track,
                    test = DialogueTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                    )
                )


                generate(
                    context = context,
                    track = track,
                    test = DialogueTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH
                    )
                )

                // Phrase 22 is the only phrase test in these units.
                generate(
                    context = context,
                    track = track,
                    test = PhraseTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH
                    )
                )

                // Sentence 17 and 18 close the loop body and are the same pair the grammar unit
                // generates.
                generate(
                    context = context,
                    track = track,
                    test = SentenceTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                    )
                )

                generate(
                    context = context,
                    track = track,
                    test = SentenceTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                    )
                )

            }

        // Called after the loop even if the loop made no generate calls, and it receives the
        // inputs unfiltered.
        saveAll(context, track, trackModule, inputs)

    }

}
