/*
 * Base for a unit test made of generated questions, read from JSON as one of nine subclasses
 * chosen by its "type" property. Subclasses supply the input mode, question type, wanted count and
 * complexity. They fill questions through add, which stamps each question with the test's input
 * and questionType. filter then removes duplicates, shuffles, and trims the list to questionCount.
 */
package com.xf.smcp.data.generator.back.unit.test

import android.content.Context

import app.dialogue.DialogueTest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryTest
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseTest
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderTest
import com.xf.smcp.data.generator.back.unit.test.flavor.schema.SchemaTest
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceTest
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexTest
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptTest
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateTest
import com.xf.smcp.util.complexity.ComplexityEnum
import kotlin.math.min

/**
 * A JSON object with "type": "glossaryTest" is built as GlossaryTest; other unknown properties are
 * skipped through ignoreUnknown.
 */
@JsonTypeInfo(
    include = JsonTypeInfo.As.PROPERTY,
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
@JsonSubTypes(
    JsonSubTypes.Type(SoundexTest::class, name = "soundexTest"),
    JsonSubTypes.Type(PlaceHolderTest::class, name = "placeHolderTest"),
    JsonSubTypes.Type(TranslateTest::class, name = "translateTest"),
    JsonSubTypes.Type(DialogueTest::class, name = "dialogueTest"),
    JsonSubTypes.Type(SchemaTest::class, name = "schemaTest"),
    JsonSubTypes.Type(GlossaryTest::class, name = "glossaryTest"),
    JsonSubTypes.Type(SentenceTest::class, name = "sentenceTest"),
    JsonSubTypes.Type(TranscriptTest::class, name = "transcriptTest"),
    JsonSubTypes.Type(PhraseTest::class, name = "phraseTest"),
)
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class Test {

    var questions: ArrayList<Question> = arrayListOf()

    abstract val input: InputEnum

    abstract val questionType: QuestionTypeEnum

    abstract val questionCount: Int

    abstract val complexity: ComplexityEnum

    abstract fun loadFromRepository(context: Context): ArrayList<Question>

    abstract fun generate(context: Context)

    /**
     * Overwrites whatever input and questionType the question carried, so a question always takes
     * these from the test it is added to.
     */
    fun add(question: Question) {
        question.input = input
        question.questionType = questionType
        this.questions.add(question)
    }

    /**
     * Duplicate removal relies on Question's equals and hashCode.
     */
    protected fun filter() {
        // remove duplicates
        questions = questions.toSet().toCollection(ArrayList())

        // select questions based on question count
        questions.shuffle()
        // With 12 distinct questions and questionCount 5, a random 5 remain; with 3 questions, all
        // 3 stay in shuffled order. A negative questionCount makes take throw.
        questions = ArrayList(questions.take(min(questionCount, questions.size)))
    }
}
