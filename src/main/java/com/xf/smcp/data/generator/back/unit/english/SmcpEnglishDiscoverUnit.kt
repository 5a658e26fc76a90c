/*
 * Defines the discover unit. It generates a single schema test up front, then a short set of
 * selection tests for each testable input, and finishes with one save. generate(context, track,
 * trackModule) drives the flow: it passes each newly built test, with the unchanged context and
 * track, to the generate overload that takes a test, and calls saveAll last. fromJson and id let
 * the shared Unit code recreate and name this concrete class.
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
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PosTagEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * Generates one schema test, then six tests per testable input, all of 100 questions, and saves
 * once.
 */
class SmcpEnglishDiscoverUnit(
  override val inputs: List<InputEnum>,
  override val complexity: ComplexityEnum
) : Unit(
  typeId = R.string.unit_type_discover
) {
  /**
   * Creates a new SmcpEnglishDiscoverUnit from the JSON with the mapper from getObjectMapper,
   * without reading the receiver's fields.
   */
  override fun fromJson(json: String): Unit {
    return getObjectMapper().readValue(json, SmcpEnglishDiscoverUnit::class.java)
  }

  /**
   * The schema test comes before the loop, so it is generated even when inputs is empty or holds
   * no testable entry. With two testable inputs, the test-taking generate is called 1 + 2 × 6 = 13
   * times, and saveAll is called once.
   */
  override fun generate(context: Context, track: TrackEnum, trackModule: TrackModule) {
    // Built from InputEnum.PART_04, not from any entry of inputs, and the loop does not create it
    // again.
    val schemaTest14 = SchemaTest(
      input = InputEnum.PART_04,
      questionCount = 100,
      complexity = complexity,
      questionType = QuestionTypeEnum.SCHEMA_14_GIVEN_SCHEMA_SELECT_WRITTEN_ANSWER_ENGLISH,
    )
    generate(context, track, schemaTest14)

    inputs.forEach {
      // Skips to the next input without generating any of its six tests. The input is still passed
      // to saveAll.
      if (!it.isTestable) return@forEach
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
      // Passes a test object as the third argument, so the call goes to the test-taking generate
      // overload rather than recursing into this method.
      generate(context, track, placeHolderTest2)

      val dialogueTest10 = DialogueTest(
        input = it,
        questionCount = 100,
        complexity = complexity,
        questionType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH,
      )
      generate(context, track, dialogueTest10)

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
    }

    // Receives the whole inputs list, untestable entries included, and runs only after every
    // generate call has returned.
    saveAll(context, track, trackModule, inputs)
  }

  /**
   * Always smcpenglishdiscoverunit: the simple class name lowercased with Kotlin's
   * locale-independent lowercase().
   */
  override val id: String get() {
    return TAG.lowercase()
  }

  companion object {
    private val TAG: String = SmcpEnglishDiscoverUnit::class.java.simpleName
  }
}
