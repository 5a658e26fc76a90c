/*
 * Builds a phrase test from the raw repository file for its input. generate empties the shared
 * questions list first, so each call replaces the earlier questions rather than adding to them.
 * Each loaded question is tagged with this test's input and question type and given complexity
 * ANY. It is then kept only if its raw sentence passes a length and word check. The inherited
 * filter() runs last, over the kept questions.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.phrase

import android.content.Context
import android.util.Log
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.speech.filter.AlphabetEnum
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.complexity.ComplexityEnum
import java.io.File
import java.io.FileInputStream

class PhraseTest(

    override val input: InputEnum,

    /**
     * Question count.
     */
    override val questionCount: Int,

    /**
     * Complexity.
     */
    override val complexity: ComplexityEnum,

    /**
     * Question type.
     */
    override val questionType: QuestionTypeEnum

) : Test() {

    companion object {
        private val TAG: String = PhraseTest::class.java.simpleName
    }

    override fun loadFromRepository(context: Context): ArrayList<Question> {
        val file = File(RepositoryFiles.getFilePath(
            context,
            PhraseRepository.assetNameFor(input),
            EncodingEnum.RAW
        ))

        // A missing file yields an empty list, so generate ends with no questions instead of
        // failing.
        if (file.exists()) {
            return PhraseRepository.fromJson(AppUtils.Helper.inputStreamToString(FileInputStream(file))).questions
        }

        return arrayListOf()
    }

    override fun generate(context: Context) {
        val questions = loadFromRepository(context)

        this.questions.clear()

        // Complexity is forced to ANY here, so this test's complexity value plays no part in
        // choosing phrases.
        questions.forEach { question ->
            question.complexity = ComplexityEnum.ANY


            question.input = input

            question.questionType = questionType

            val sentence =
                (SmcpApplication.instance!!.viewModel
                    .getHowSentenceMustBeRaw(question.proposition.phraseWrapper()))

            // A sentence is kept only if it is not one of the alphabet letters, has at least 12
            // characters, and contains none of "ten", "fifteen" or "twenty" in any case. These are
            // substring checks, so "often" is rejected too, and "Hello there" (11 characters)
            // fails on length.
            if (!AlphabetEnum.Helper.letters()
                    .contains(sentence) && sentence.length >= 12 && !sentence.contains(
                    "ten",
                    ignoreCase = true
                ) && !sentence.contains("fifteen", ignoreCase = true) && !sentence.contains(
                    "twenty",
                    ignoreCase = true
                )
            ) {
                this.questions.add(question)
            } else {
                Log.i(TAG, "Sentence too short or contains invalid string : \'${sentence}\'.")
            }
        }

        filter()
    }
}
