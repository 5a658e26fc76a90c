/*
 * Defines the final assessment unit. It builds a broad set of test types, most of them at a
 * reduced question count, and saves the result once. generate(context, track, trackModule) first
 * passes a PART_04 schema test to the generate overload that takes a test. It then loops over the
 * inputs, skips any that are not testable, and generates sixteen tests for each remaining one in a
 * fixed order before calling saveAll. Every test receives the unit's complexity unchanged, and
 * fromJson and id let the shared Unit code rebuild and name this class.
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
 * Generates the same sequence of question types as SmcpEnglishAssessmentUnit, mostly with 40
 * questions, plus one schema test before the loop. Passes the same typeId as
 * SmcpEnglishDiscoverUnit.
 */
class SmcpEnglishFinalAssessmentUnit(
  override val inputs: List<InputEnum>,
  override val complexity: ComplexityEnum
) : Unit(
  typeId = R.string.unit_type_discover
) {
  /**
   * Deserializes into a new SmcpEnglishFinalAssessmentUnit through the mapper from
   * getObjectMapper. The receiver's inputs and complexity are not consulted.
   */
  override fun fromJson(json: String): Unit {
    return getObjectMapper().readValue(json, SmcpEnglishFinalAssessmentUnit::class.java)
  }

  /**
   * For each testable input, fourteen tests request 40 questions and two request 100, giving 14 ×
   * 40 + 2 × 100 = 760. With two testable inputs, this makes 1 + 2 × 16 = 33 generate calls and 40
   * + 2 × 760 = 1560 requested questions, followed by one saveAll.
   */
  override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
    track.tracker.getFirstModule()

    // Generated before the loop, so it runs even if inputs is empty or none is testable. The loop
    // also generates its own PART_04 schema test, so type 14 is generated once more than the
    // number of testable inputs.
    val schemaTest14 = SchemaTest(
      input = InputEnum.PART_04,
      questionCount = 40,
      complexity = complexity,
      questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
    )
    generate(context, track, schemaTest14)

    inputs.forEach {
      // Acts as continue for the lambda: an untestable input gets none of the sixteen tests but is
      // still passed to saveAll.
      if (!it.isTestable) return@forEach
      val placeHolderTest = PlaceHolderTest(
        input = it,
        questionCount = 40,
        posTags = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionType = QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH,
      )
      // The third argument is a test object, so this resolves to the test-taking generate
      // overload, not to this override.
      generate(context, track, placeHolderTest)

      val placeHolderTest2 = PlaceHolderTest(
        input = it,
        questionCount = 40,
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
        questionCount = 40,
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
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH,
      )
      generate(context, track, soundexTest)

      val translateTest = TranslateTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH,
      )
      generate(context, track, translateTest)

      val placeHolderTest7 = PlaceHolderTest(
        input = it,
        questionCount = 40,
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
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest10)

      val dialogueTest11 = DialogueTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest11)

      // This test and the phrase test below use 100 questions, while every other test in this
      // unit uses 40.
      val dialogueTest21 = DialogueTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, dialogueTest21)
      val phraseTest = PhraseTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, phraseTest)

      val sentenceTest17 = SentenceTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17)

      val sentenceTest18 = SentenceTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, sentenceTest18)
      // Repeats question type 17, so it is generated twice per testable input, 40 questions each
      // time.
      val sentenceTest17_2 = SentenceTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17_2)

      val transcriptTest19 = TranscriptTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, transcriptTest19)

      val transcriptTest20 = TranscriptTest(
        input = it,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, transcriptTest20)

      // Declares a new local with the same name as the schema test made before the loop. It uses
      // PART_04 rather than the current input, so each testable input adds another identical
      // PART_04 schema test of 40 questions.
      val schemaTest14 = SchemaTest(
        input = InputEnum.PART_04,
        questionCount = 40,
        complexity = complexity,
        questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, schemaTest14)
    }

    // Called once with the full inputs list, after the pre-loop schema test and every per-input
    // test have been generated.
    saveAll(context, track, trackModule, inputs)
  }

  /**
   * Always smcpenglishfinalassessmentunit: the simple class name lowercased without regard to the
   * device locale.
   */
  override val id: String get() {
    return TAG.lowercase()
  }

  companion object {
    /**
     * Holds Java's simpleName for this class, read when the companion object is first initialized.
     */
    private val TAG: String = SmcpEnglishFinalAssessmentUnit::class.java.simpleName
  }
}
