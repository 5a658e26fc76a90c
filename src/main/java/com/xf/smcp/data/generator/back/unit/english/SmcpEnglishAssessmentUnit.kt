/*
 * Defines a unit that takes a list of inputs and a complexity, builds a long fixed set of tests
 * for each testable input, and then persists everything in one step. The entry point is
 * generate(context, track, trackModule). It walks the inputs in list order and builds each test
 * object from the current input, the unit's complexity and a fixed question type. It passes each
 * test, with the same context and track, to the generate overload that accepts a test, and calls
 * saveAll last. fromJson and id let the shared Unit code rebuild and name instances of this
 * concrete class.
 */
package com.xf.smcp.data.generator.back.unit.english

import com.xf.smcp.R
import app.dialogue.DialogueTest
import android.content.Context

import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.TrackModule
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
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
 * For every testable input, runs sixteen test generations of 100 questions each, in the order
 * written below, then saves once. Complexity is passed unchanged to every test.
 */
class SmcpEnglishAssessmentUnit(
  override val inputs: List<InputEnum>,
  override val complexity: ComplexityEnum
) : Unit(
  typeId = R.string.unit_type_exercise,
) {
  /**
   * Builds a new SmcpEnglishAssessmentUnit from the JSON text with the mapper from
   * getObjectMapper. The receiver's own inputs and complexity play no part, so the returned Unit
   * carries only what the JSON holds.
   */
  override fun fromJson(json: String): Unit {
    return getObjectMapper().readValue(json, SmcpEnglishAssessmentUnit::class.java)
  }

  /**
   * Only the two constructor properties shape the output. For example, with inputs [A, B, C] where
   * only A and C are testable, the test-taking generate runs 2 × 16 = 32 times, and saveAll then
   * runs once with all three inputs.
   */
  override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
    track.tracker.getFirstModule()

    inputs.forEach {
      // return@forEach leaves only the current lambda call, acting like continue. An untestable
      // input gets no tests, but the loop moves on to the next input, and the skipped input still
      // reaches saveAll.
      if (!it.isTestable) return@forEach
      // Placeholder tests here are limited to noun and verb tags. Each test gets its own newly
      // built list rather than a shared one.
      val placeHolderTest = PlaceHolderTest(
        input = it,
        questionCount = 100,
        posTags = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionType = QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH,
      )
      // Resolves to the generate overload that takes a test object, not to this override, because
      // the third argument is a test rather than a TrackModule.
      generate(context, track, placeHolderTest)

      val placeHolderTest2 = PlaceHolderTest(
        input = it,
        questionCount = 100,
        posTags = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionType = QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, placeHolderTest2)

      val placeHolderTest3 = PlaceHolderTest(
        input = it,
        questionCount = 100,
        posTags = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionType = QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, placeHolderTest3)

      val soundexTest = SoundexTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH,
      )
      generate(context, track, soundexTest)

      val translateTest = TranslateTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH,
      )
      generate(context, track, translateTest)

      val placeHolderTest7 = PlaceHolderTest(
        input = it,
        questionCount = 100,
        posTags = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionType = QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH,
      )
      generate(context, track, placeHolderTest7)

      val dialogueTest10 = DialogueTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest10)

      val dialogueTest11 = DialogueTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest11)

      val dialogueTest21 = DialogueTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, dialogueTest21)
      val phraseTest22 = PhraseTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, phraseTest22)
      val sentenceTest17 = SentenceTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17)

      val sentenceTest18 = SentenceTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, sentenceTest18)
      // Generates question type 17 a second time for the same input with identical settings, this
      // time after type 18.
      val sentenceTest17_2 = SentenceTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17_2)

      val transcriptTest19 = TranscriptTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, transcriptTest19)

      val transcriptTest20 = TranscriptTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, transcriptTest20)

      // Unlike every other test in the loop, this one is built from InputEnum.PART_04 rather than
      // the current input. As a result, the same PART_04 schema test is generated once for each
      // testable input.
      val schemaTest14 = SchemaTest(
        input = InputEnum.PART_04,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, schemaTest14)
    }

    // Runs once, after all generation, with the full inputs list, including any input skipped as
    // not testable. If inputs is empty, it is still called even though no test was generated.
    saveAll(context, track, trackModule, inputs)
  }

  /**
   * Always smcpenglishassessmentunit: the simple class name passed through Kotlin's lowercase(),
   * which does not depend on the device locale.
   */
  override val id: String get() {
    return TAG.lowercase()
  }

  companion object {
    /**
     * Holds Java's simpleName for this class, read once when the companion object is initialized.
     */
    private val TAG: String = SmcpEnglishAssessmentUnit::class.java.simpleName
  }
}
