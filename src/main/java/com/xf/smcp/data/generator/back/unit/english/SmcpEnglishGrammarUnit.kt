/*
 * For each testable input, issues three grammar tests in a fixed order through the inherited
 * generate: a placeholder test limited to nouns and verbs, then two sentence tests that differ
 * only in question type. After the loop, saveAll is called once with the whole inputs list,
 * non-testable entries included. Every test receives the unit's complexity and the same literal
 * 100.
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
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.util.complexity.ComplexityEnum

class SmcpEnglishGrammarUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.string.unit_type_grammar) {

    companion object {

        private val TAG: String = SmcpEnglishGrammarUnit::class.java.simpleName

    }

    override val id: String
        get() = TAG.lowercase()

    /**
     * The mapper from Unit reads a new SmcpEnglishGrammarUnit from the JSON, which is returned as
     * the Unit supertype.
     */
    override fun fromJson(json: String): Unit {
        return getObjectMapper().readValue(json, SmcpEnglishGrammarUnit::class.java)
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {

        // Inputs whose isTestable is false are skipped, so two testable inputs give 2 × 3 = 6
        // generate calls and none gives zero. The placeholder call builds a new noun-and-verb list
        // each time, so no two tests are handed the same list instance.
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
                        QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH
                    )
                )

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

        // Reached even when no input was testable, and it receives the unfiltered list.
        saveAll(context, track, trackModule, inputs)

    }

}
