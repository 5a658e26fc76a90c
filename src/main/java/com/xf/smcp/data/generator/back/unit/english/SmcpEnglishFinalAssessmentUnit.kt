package com.xf.smcp.data.generator.back.unit.english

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
 * iterations, plus one schema test before the loop. Passes the same bookId as
 * SmcpEnglishDiscoverUnit.
 */
class SmcpEnglishFinalAssessmentUnit(
  override val inputs: List<InputEnum>,
  override val complexity: ComplexityEnum
) : Unit(
  bookId = 2131886916
) {
  /**
   * Deserializes into this concrete class so that its own generate and getId run on the result.
   */
  override fun fromJson(json: String): Unit {
    return objectMapper().readValue(json, SmcpEnglishFinalAssessmentUnit::class.java)
  }

  /**
   * With no testable input, only the schema test before the loop is generated, and saveAll still
   * runs.
   */
  override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
    track.tracker.firstModule

    // Runs once before any input is looked at, whatever inputs holds.
    val schemaTest14 = SchemaTest(
      input = InputEnum.PART_04,
      iterations = 40,
      complexity = complexity,
      questionTypeEnum = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
    )
    generate(context, track, schemaTest14)

    inputs.forEach {
      // Skips this input only; the loop continues with the next one.
      if (!it.isTestable) return@forEach
      val placeHolderTest = PlaceHolderTest(
        input = it,
        iterations = 40,
        posTagEnums = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.PLACEHOLDER_1_GIVEN_SPOKEN_SENTENCE_ENGLISH_TYPE_IN_PLACEHOLDER_WORD_ENGLISH,
      )
      generate(context, track, placeHolderTest)

      val placeHolderTest2 = PlaceHolderTest(
        input = it,
        iterations = 40,
        posTagEnums = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.PLACEHOLDER_2_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, placeHolderTest2)

      val placeHolderTest3 = PlaceHolderTest(
        input = it,
        iterations = 40,
        posTagEnums = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.PLACEHOLDER_3_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, placeHolderTest3)

      val soundexTest = SoundexTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.SOUNDEX_4_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_SENTENCE_ENGLISH,
      )
      generate(context, track, soundexTest)

      val translateTest = TranslateTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH,
      )
      generate(context, track, translateTest)

      val placeHolderTest7 = PlaceHolderTest(
        input = it,
        iterations = 40,
        posTagEnums = arrayListOf(
          PosTagEnum.NOUN,
          PosTagEnum.VERB,
        ),
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.PLACEHOLDER_9_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH,
      )
      generate(context, track, placeHolderTest7)

      val dialogueTest10 = DialogueTests.DialogueTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest10)

      val dialogueTest11 = DialogueTests.DialogueTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.DIALOGUE_11_GIVEN_SPOKEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest11)

      // This test and the phrase test below use 100 iterations, while every other test in this
      // unit uses 40.
      val dialogueTest21 = DialogueTests.DialogueTest(
        input = it,
        iterations = 100,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.DIALOGUE_21_GIVEN_WRITTEN_QUESTION_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, dialogueTest21)
      val phraseTest = PhraseTest(
        input = it,
        iterations = 100,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.PHRASE_22_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_READING_ENGLISH,
      )
      generate(context, track, phraseTest)

      val sentenceTest17 = SentenceTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17)

      val sentenceTest18 = SentenceTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.SENTENCE_18_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, sentenceTest18)
      // Repeats question type 17, so it is generated twice per testable input, 40 iterations each
      // time.
      val sentenceTest17_2 = SentenceTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.SENTENCE_17_GIVEN_WRITTEN_PLACEHOLDER_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, sentenceTest17_2)

      val transcriptTest19 = TranscriptTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.TRANSCRIPT_19_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_ENGLISH,
      )
      generate(context, track, transcriptTest19)

      val transcriptTest20 = TranscriptTest(
        input = it,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.TRANSCRIPT_20_GIVEN_SPOKEN_SENTENCE_ENGLISH_SELECT_WRITTEN_WORD_USELESS_ENGLISH,
      )
      generate(context, track, transcriptTest20)

      // Always uses PART_04, not the current input. Together with the call before the loop, schema
      // 14 is generated once plus once per testable input: three testable inputs give four runs.
      val schemaTest14 = SchemaTest(
        input = InputEnum.PART_04,
        iterations = 40,
        complexity = complexity,
        questionTypeEnum = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, schemaTest14)
    }

    // Runs once after all generation and receives the whole inputs list, skipped entries included.
    saveAll(context, track, trackModule, inputs)
  }

  /**
   * Lowercased simple class name, here smcpenglishfinalassessmentunit; renaming the class changes
   * the id.
   */
  override fun getId(): String {
    return TAG.lowercase()
  }

  companion object {
    private val TAG: String = SmcpEnglishFinalAssessmentUnit::class.java.simpleName
  }
}
