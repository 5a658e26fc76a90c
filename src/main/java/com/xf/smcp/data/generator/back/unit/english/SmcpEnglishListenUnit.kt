/*
 * For each testable input, issues six listening tests through the inherited generate, each built
 * from that input, the literal 100 and the unit's complexity. Two placeholder tests restricted to
 * nouns and verbs come first, then a soundex test and a dialogue test, then two transcript tests.
 * Each input completes its six calls before the next input begins, and saveAll runs once
 * afterwards with the whole inputs list.
 */
package com.xf.smcp.data.generator.back.unit.english

import com.xf.smcp.R
import android.content.Context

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
 * Passes unit_type_listen to Unit as its label resource.
 */
class SmcpEnglishListenUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_listen) {

    companion object {

        private val TAG: String = SmcpEnglishListenUnit::class.java.simpleName

    }

    /**
     * For example "smcpenglishlistenunit", the same for every instance.
     */
    override val id: String
        get() = TAG.lowercase()

    /**
     * Returns a new SmcpEnglishListenUnit read by the mapper from Unit, typed as Unit to match the
     * override.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpEnglishListenUnit::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {

        // Three testable inputs out of four give 3 × 6 = 18 generate calls, while an empty or
        // all-non-testable list gives none. Each placeholder call builds its own tag list, so the
        // two placeholder tests never share one list instance.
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

                // Soundex 4 and dialogue 11 repeat question types that the input unit also
                // generates.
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
                    test = DialogueTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                    )
                )

                // The two transcript tests differ only in question type, 19 and then 20, and they
                // are the only transcript tests in these units.
                generate(
                    context = context,
                    track = track,
                    test = TranscriptTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                    )
                )

                generate(
                    context = context,
                    track = track,
                    test = TranscriptTest(
                        input,
                        100,
                        complexity,
                        QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH
                    )
                )

            }

        // Runs even when the loop made no calls, and it receives non-testable inputs as well.
        saveAll(context, track, trackModule, inputs)

    }

}
