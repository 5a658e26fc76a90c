package com.xf.smcp.data.generator.back.unit.localized

import com.xf.smcp.R
import android.content.Context
import app.dialogue.DialogueTest
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * A unit with the localized questions of the smcp talk test:
 * one translate, one placeholder (nouns and verbs), one dialogue and one phrase question per testable input
 *
 * Required attributes:
 *      - inputs: the input enum that serves as a source of input data
 *      - complexity: complexity enum passed to each test
 */
class SmcpTalkUnit(override val inputs: List<InputEnum>, override val complexity: ComplexityEnum) :
    Unit(R.string.unit_type_talk) {

    /**
     * The id is the class's simple name in lower case, e.g. "SmcpTalkUnit" becomes "smcptalkunit",
     * so renaming the class changes the id.
     */
    override val id: String get() {
        // note that we use the simple name of the class
        return TAG.lowercase()
    }

    /**
     * Each testable input gets four tests in fixed order: translate 6, placeholder 9, dialogue 21,
     * phrase 22. Each is built with the value 100 and this unit's complexity. An empty list
     * generates nothing, but saveAll still runs once.
     */
    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        inputs.forEach { input ->
            // do not generate for non-testable inputs
            if (!input.isTestable) {
                // This skips only the current input; the remaining inputs are still processed.
                return@forEach
            }

            // translate quiz 6
            generate(
                context,
                track,
                TranslateTest(
                    input,
                    100,
                    complexity,
                    // translate questions
                    QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )

            // placeholder quiz 9
            generate(
                context,
                track,
                PlaceHolderTest(
                    input,
                    100,
                    // specify the tags to be considered in this placeholder test
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    // placeholder questions
                    QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH
                )
            )

            // dialogue quiz 21
            generate(
                context,
                track,
                DialogueTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH
                )
            )

            // phrase quiz 22
            generate(
                context,
                track,
                PhraseTest(
                    input,
                    100,
                    complexity,
                    // given written sentence, evaluate reading
                    QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH
                )
            )

        }

        // commit unit
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * The JSON must describe a SmcpTalkUnit, because it is read straight into this class.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpTalkUnit::class.java)
    }

    companion object {
        /**
         * TAG is read from the class by reflection, so it always follows the class name.
         */
        private val TAG = SmcpTalkUnit::class.java.simpleName
    }
}
