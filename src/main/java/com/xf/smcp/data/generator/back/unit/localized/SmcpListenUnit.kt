/*
 * Builds the listening tests for a unit. For each input marked testable it constructs six tests:
 * two placeholder, one soundex, one dialogue and two transcript. All of them are scored out of 100
 * points at the unit's complexity, and each is passed to the base-class generate(context, track,
 * test). Once the loop over all inputs ends, saveAll runs a single time with the full inputs list.
 * fromJson reads an instance back through the shared object mapper.
 */
package com.xf.smcp.data.generator.back.unit.localized

import android.content.Context

import com.xf.smcp.R
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.util.complexity.ComplexityEnum
import app.dialogue.DialogueTest

/**
 * The unit is keyed to the la_smcp_listen string resource, and its constructor inputs and
 * complexity override the base-class properties.
 */
class SmcpListenUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.la_smcp_listen) {

    companion object {
        private val TAG: String = SmcpListenUnit::class.java.simpleName
    }

    /**
     * The id is the lowercased class name, "smcplistenunit".
     */
    override val id: String
        get() = TAG.lowercase()

    /**
     * trackModule reaches only saveAll. An empty inputs list, or one with no testable inputs,
     * builds no tests yet still calls saveAll.
     */
    override fun generate(
        context: Context,
        track: TrackEnum,
        trackModule: TrackModule
    ) {
        // Testable inputs are processed in list order, and each one gets the six tests below in
        // the order written.
        inputs.forEach { inputEnum ->
            if (inputEnum.isTestable) {
                val maxPoints = 100

                // Nouns and verbs feed the first placeholder test; the second builds its own equal
                // list.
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

                // Unlike the placeholder tests, the soundex, dialogue and transcript tests here
                // take no part-of-speech list.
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

                // Only the spoken-question dialogue type, constant 11, is used in this unit.
                val questionType10 = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                generate(
                    context, track,
                    DialogueTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType10
                    )
                )

                // The two transcript tests differ only in question type, 19 versus 20.
                val questionType11 = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                generate(
                    context, track,
                    TranscriptTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType11
                    )
                )

                val questionType12 = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                generate(
                    context, track,
                    TranscriptTest(
                        inputEnum,
                        maxPoints,
                        complexity,
                        questionType12
                    )
                )
            }
        }

        // save the generated tests
        saveAll(context, track, trackModule, inputs)
    }

    /**
     * Parse failures from readValue are not caught here and propagate to the caller.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpListenUnit::class.java)
    }
}
