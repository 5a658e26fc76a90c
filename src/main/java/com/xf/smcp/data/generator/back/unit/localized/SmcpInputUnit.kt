/*
 * Builds the practice tests for the input unit. For every input in the unit's list that is marked
 * testable, it constructs fifteen test objects of several flavors: placeholder, soundex,
 * translate, dialogue, phrase and sentence. It hands each one to the inherited generate(context,
 * track, test). All of these tests share the unit's complexity and a fixed 100 maximum points, and
 * they differ only in test class, question type and, for placeholder tests, a part-of-speech list.
 * Only after the loop over every input has finished is saveAll called, and it is called once.
 * fromJson rebuilds an instance from JSON through the shared object mapper.
 */
package com.xf.smcp.data.generator.back.unit.localized

import android.content.Context

import com.xf.smcp.R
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
 * Inputs and complexity come in through the constructor and override the base-class properties;
 * complexity is passed unchanged into every test built in generate.
 */
class SmcpInputUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.la_smcp_input) {

    companion object {
        /**
         * TAG is the simple class name, "SmcpInputUnit", and is the only source of id.
         */
        private val TAG: String = SmcpInputUnit::class.java.simpleName
    }

    /**
     * The lowercased TAG gives the id "smcpinputunit", so renaming the class changes the id.
     */
    override val id: String
        get() = TAG.lowercase()

    /**
     * The nested generate calls that take a test are the base-class overload, not this override.
     * trackModule is used only by the final saveAll, which receives the whole inputs list,
     * including inputs skipped as not testable. With an empty inputs list no tests are built, but
     * saveAll still runs.
     */
    override fun generate(
        context: Context,
        track: TrackEnum,
        trackModule: TrackModule
    ) {
        // Inputs are handled one at a time in list order. For each testable input, the fifteen
        // tests below are built in the order written; inputs that are not testable produce no
        // tests at all.
        inputs.forEach { inputEnum ->
            if (inputEnum.isTestable) {
                // Every test in this unit is scored out of the same 100 points, whatever its
                // flavor or question type.
                val maxPoints = 100

                // Nouns and verbs are the parts of speech handed to the placeholder tests. The
                // later placeholder tests each build their own equal list, so no two tests share
                // one list instance.
                val posTags = arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB)
                val questionType1 = QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH
                generate(
                    context, track,
                    PlaceHolderTest(
                        inputEnum,
                        maxPoints,
                        posTags,
                        complexity,
                        questionType1
                    )
                )

                val questionType2 = QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                generate(
                    context, track,
                    PlaceHolderTest(
                        inputEnum,
                        maxPoints,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        questionType2
                    )
                )

                val questionType3 = QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                generate(
                    context, track,
                    PlaceHolderTest(
                        inputEnum,
                        maxPoints,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        questionType3
                    )
                )

                // Soundex, translate, dialogue, phrase and sentence tests take no part-of-speech
                // list; only the placeholder constructor does.
                val questionType4 = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH
                generate(
                    context, track,
                    SoundexTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType4
                    )
                )

                // The four translate tests, using constants 5 to 8, differ only in question type;
                // the input, points and complexity are identical.
                val questionType5 = QuestionTypeEnum.TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                generate(
                    context, track,
                    TranslateTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType5
                    )
                )

                val questionType6 = QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                generate(
                    context, track,
                    TranslateTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType6
                    )
                )

                val questionType7 = QuestionTypeEnum.TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH
                generate(
                    context, track,
                    TranslateTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType7
                    )
                )

                val questionType8 = QuestionTypeEnum.TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED
                generate(
                    context, track,
                    TranslateTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType8
                    )
                )

                // A fourth placeholder test, using constant 9, gets the same noun-and-verb list as
                // the first three.
                val questionType9 = QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                generate(
                    context, track,
                    PlaceHolderTest(
                        inputEnum,
                        maxPoints,
                        arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                        complexity,
                        questionType9
                    )
                )

                // Three dialogue tests follow, using constants 10, 11 and 21, all built from the
                // same input, points and complexity.
                val questionType10 = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                generate(
                    context, track,
                    DialogueTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType10
                    )
                )

                val questionType11 = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                generate(
                    context, track,
                    DialogueTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType11
                    )
                )

                val questionType22 = QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH
                generate(
                    context, track,
                    DialogueTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType22
                    )
                )

                // The phrase test is the only one in this unit built with PhraseTest.
                val questionType23 = QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH
                generate(
                    context, track,
                    PhraseTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType23
                    )
                )

                // The two sentence tests, using constants 17 and 18, differ only in question type.
                val questionType14 = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                generate(
                    context, track,
                    SentenceTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType14
                    )
                )

                val questionType13 = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                generate(
                    context, track,
                    SentenceTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType13
                    )
                )
            }
        }

        // save the generated tests
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * Deserializes through the base class's getObjectMapper into a new SmcpInputUnit. Nothing here
     * catches parse errors, so they reach the caller.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpInputUnit::class.java)
    }
}
