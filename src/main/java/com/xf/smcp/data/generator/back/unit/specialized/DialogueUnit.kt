/*
 * Builds a dialogue-focused unit: for every input marked testable, it hands three DialogueTest
 * instances and one PhraseTest to the inherited generate, each given the input, the value 100 and
 * the unit's complexity. Inputs that are not testable contribute nothing. Only after the loop ends
 * does saveAll commit the unit, once, with the full input list including skipped entries. fromJson
 * restores an instance through the shared object mapper.
 */
package com.xf.smcp.data.generator.back.unit.specialized

import com.xf.smcp.R
import android.content.Context
import app.dialogue.DialogueTest
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * A unit with the dialogue and phrase quizzes
 *
 * Required attributes:
 *      - inputs: the input object that serves as a source of input data
 *      - complexity: complexity enum passed to each test
 */
class DialogueUnit(override val inputs: List<InputEnum>, override val complexity: ComplexityEnum) :
    Unit(R.string.unit_type_exercise) {

    /**
     * Derived from the class's simple name, so "DialogueUnit" yields "dialogueunit"; renaming the
     * class changes the id.
     */
    override val id: String get() {
        // note that we use the simple name of the class
        return TAG.lowercase()
    }

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
        track.tracker.getFirstModule()

        inputs.forEach { input ->
            // do not generate for non-testable inputs
            if (!input.isTestable) {
                // The labeled return acts like continue: it skips only this input, while the loop
                // and the later saveAll still run.
                return@forEach
            }

            // For each input the order is fixed: dialogue types 10, 11 and 21, then phrase type
            // 22, all built from the same input.
            generate(
                context,
                track,
                DialogueTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

            generate(
                context,
                track,
                DialogueTest(
                    input,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH
                )
            )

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

    override fun fromJson(json: String): Unit {
        // Reads the JSON into a DialogueUnit specifically, although the declared return type is
        // the base Unit.
        return getObjectMapper().readValue(json, DialogueUnit::class.java)
    }

    companion object {
        private val TAG = DialogueUnit::class.java.simpleName
    }
}
