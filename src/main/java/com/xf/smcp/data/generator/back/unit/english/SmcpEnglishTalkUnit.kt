/*
 * Builds a talking question set for each testable input. The set has four tests at the unit's
 * complexity: translate, placeholder, dialogue and phrase. Each test is passed to the inherited
 * generate overload, and saveAll follows once for the track and module. The id and JSON reading
 * work as in the other English units, from the class name and the inherited object mapper.
 */
package com.xf.smcp.data.generator.back.unit.english

import app.dialogue.DialogueTest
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
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * Passes the same raw resource to Unit as SmcpEnglishSpeakUnit does, and its generate requests the
 * same four question types. Only the id and the class fromJson reads into differ.
 */
class SmcpEnglishTalkUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.raw.smcp_english_speak_unit) {

    /**
     * Read from the simple class name on each access, so it yields smcptalkunit-style text:
     * smcpenglishtalkunit.
     */
    override val id: String get() = TAG.lowercase()

    /**
     * Jackson builds a fresh SmcpEnglishTalkUnit from the JSON, and the result is typed as the
     * base Unit.
     */
    override fun fromJson(json: String): Unit
            = getObjectMapper().readValue(json, SmcpEnglishTalkUnit::class.java)

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        // Tests are requested input by input, in list order, with the four calls below in a fixed
        // sequence for each input.
        inputs.forEach { inputFile: InputEnum ->
            if (inputFile.isTestable) {
                generate(context, track, TranslateTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH))

                // Nouns and verbs are the only part-of-speech tags handed to this placeholder
                // test.
                generate(context, track, PlaceHolderTest(
                    inputFile,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH))

                generate(context, track, DialogueTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH))

                generate(context, track, PhraseTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH))
            }
        }
        // Called after the loop, so it runs even when no input is testable and no test was
        // generated.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        private val TAG : String = SmcpEnglishTalkUnit::class.java.simpleName
    }
}
