/*
 * Builds a transcript test from the questions stored for its input in a raw repository file. Each
 * candidate must match the input and is then scored with the ARI readability formula. Only
 * questions whose score matches the wanted complexity are kept. Kept questions are stamped with
 * this test's input and question type, and filter runs on the result.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.transcript

import android.content.Context

import app.readability.ComplexityCalculator
import app.readability.ReadabilityFormula

import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.complexity.ComplexityEnum

import java.io.File
import java.io.FileInputStream

data class TranscriptTest(
    override val input: InputEnum,
    override val questionCount: Int,
    override val complexity: ComplexityEnum,
    override val questionType: QuestionTypeEnum
) : Test() {
    override fun loadFromRepository(context: Context): ArrayList<Question> {
        val factory = TranscriptRepository.Companion
        val file =
            File(RepositoryFiles.getFilePath(context, factory.keyFor(input), EncodingEnum.RAW))
        // A missing repository file gives an empty list, so generate ends with no questions
        // instead of failing.
        if (!file.exists()) return ArrayList()
        return factory
            .parseRepository(AppUtils.inputStreamToString(FileInputStream(file)))
            .questions
    }

    override fun generate(context: Context) {
        // Load the questions stored for this input
        val questions = loadFromRepository(context)
        // Keep the questions matching the input and complexity
        this.questions.clear()
        // The question list is cleared before this loop, so calling generate again replaces the
        // questions instead of appending to them.
        for (question in questions) {
            if (!question.proposition.isInput(input)) continue
            // Complexity is recomputed from the proposition text here, overwriting any stored
            // value, before it is compared with the wanted level.
            question.complexity = ComplexityCalculator().calculate(
                ReadabilityFormula.ARI, question.proposition.text!!
            )
            if (!question.complexity.matches(complexity)) continue
            question.input = input
            question.questionType = questionType
            this.questions.add(question)
        }
        filter()
    }

    companion object {
        private val TAG = TranscriptTest::class.java.simpleName
    }
}
