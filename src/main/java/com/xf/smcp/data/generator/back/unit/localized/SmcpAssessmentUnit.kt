/*
 * Builds the full localized assessment for a list of input sources. For each testable input it
 * requests a fixed sequence of tests at the unit's complexity. The sequence covers the
 * placeholder, soundex, translate, dialogue, phrase, sentence, transcript, glossary and schema
 * flavors, each tied to one question type. Each test goes to the inherited generate overload, and
 * saveAll runs once after all inputs. The id and the JSON reading come from the class name and the
 * inherited object mapper.
 */
package com.xf.smcp.data.generator.back.unit.localized

import android.content.Context

import com.xf.smcp.R
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import app.dialogue.DialogueTest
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

class SmcpAssessmentUnit(
    override val inputs: List<InputEnum>,
    override val complexity: ComplexityEnum
) : Unit(R.raw.smcp_localized_assessment_unit) {

    /**
     * Taken from the simple class name each time, so the value is smcpassessmentunit.
     */
    override val id: String get() = TAG.lowercase()

    /**
     * Deserializes into a new SmcpAssessmentUnit with the inherited mapper, leaving this instance
     * untouched.
     */
    override fun fromJson(json: String): Unit
            = getObjectMapper().readValue(json, SmcpAssessmentUnit::class.java)

    override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {

        track.tracker.getFirstModule()

        // Each testable input gets the whole sequence below, so N testable inputs lead to N rounds
        // of every call, in the same order.
        inputs.forEach { inputFile: InputEnum ->
            if (inputFile.isTestable) {
                // The three placeholder tests share the noun and verb tag list and differ only in
                // question type: a spoken sentence answered by typing, a written gap answered by
                // selection, and a spoken sentence answered by selection.
                generate(context, track, PlaceHolderTest(
                    inputFile,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH))

                generate(context, track, PlaceHolderTest(
                    inputFile,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH))

                generate(context, track, PlaceHolderTest(
                    inputFile,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH))

                // Soundex is the only flavor here that is requested just once per input.
                generate(context, track, SoundexTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH))

                // These four translate tests cover both directions, English to localized and
                // localized to English, from written or spoken prompts. One of them asks for a
                // spoken English answer.
                generate(context, track, TranslateTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_5_GIVEN_WRITTEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED))

                generate(context, track, TranslateTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH))

                generate(context, track, TranslateTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_7_GIVEN_WRITTEN_SENTENCE_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH))

                generate(context, track, TranslateTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSLATE_8_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED))

                generate(context, track, PlaceHolderTest(
                    inputFile,
                    100,
                    arrayListOf(PosTagEnum.NOUN, PosTagEnum.VERB),
                    complexity,
                    QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH))

                // The three dialogue tests differ by prompt and answer mode. Two use a written or
                // spoken question with a selected answer, and one uses a written question with a
                // read-aloud answer.
                generate(context, track, DialogueTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH))

                generate(context, track, DialogueTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH))

                generate(context, track, DialogueTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH))

                // The phrase and dialogue 21 types also appear in the English speak and talk
                // units.
                generate(context, track, PhraseTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH))

                // Sentence tests use a written placeholder sentence. The question type selects
                // whether the choices include the _USELESS_ variant.
                generate(context, track, SentenceTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH))

                generate(context, track, SentenceTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH))

                generate(context, track, SentenceTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH))

                // Transcript tests start from a spoken English sentence. They use the same plain
                // and _USELESS_ split as the sentence tests.
                generate(context, track, TranscriptTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH))

                generate(context, track, TranscriptTest(
                    inputFile,
                    100,
                    complexity,
                    QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH))

                // The glossary and schema tests below read from InputEnum.PART_04 instead of the
                // loop's inputFile. Each testable input therefore adds another request built from
                // the same source.
                generate(context, track, GlossaryTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.GLOSSARY_15_GIVEN_WRITTEN_ENGLISH_SELECT_WRITTEN_ANSWER_LOCALIZED))

                generate(context, track, GlossaryTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.GLOSSARY_16_GIVEN_WRITTEN_LOCALIZED_SELECT_WRITTEN_ANSWER_ENGLISH))

                generate(context, track, SchemaTest(
                    InputEnum.PART_04,
                    100,
                    complexity,
                    QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH))
            }
        }
        // Receives the full inputs list, testable or not, once all per-input generation has
        // finished.
        saveAll(context, track, trackModule, inputs)
    }

    companion object {
        /**
         * Holds the simple class name that id lowercases.
         */
        private val TAG : String = SmcpAssessmentUnit::class.java.simpleName
    }
}
