/*
 * Builds a placeholder test from the raw repository file that PlaceholderRepository.pathFor names
 * for the input. generate clears the questions list. It then takes each loaded question whose
 * proposition accepts this input and computes its complexity from the proposition text with the
 * ARI readability formula. A question is kept, with this test's input and type set on it, only
 * when that complexity matches the requested one. The inherited filter() then runs on the result.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.placeholder

import app.readability.ComplexityCalculator
import app.readability.ReadabilityFormula
import android.content.Context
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

data class PlaceHolderTest(

        override val input: InputEnum,

        /**
         * Question count.
         */
        override val questionCount: Int,

        /**
         * Part-of-speech tags.
         */
        val posTags: ArrayList<PosTagEnum>,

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
        private val TAG: String = PlaceHolderTest::class.java.simpleName
    }

    override fun loadFromRepository(context: Context): ArrayList<Question> {
        val file = File(RepositoryFiles.getFilePath(
                context,
                PlaceholderRepository.pathFor(input),
                EncodingEnum.RAW
        ))

        // A missing file gives an empty list, so generate leaves the test with no questions.
        if (file.exists()) {
            return PlaceholderRepository.fromJson(AppUtils.Helper.inputStreamToString(FileInputStream(file))).questions
        }

        return arrayListOf()
    }

    override fun generate(context: Context) {
        val questions = loadFromRepository(context)

        this.questions.clear()

        questions.forEach { question ->
            if (question.proposition.isInput(this.input)) {
                // Overwrites any complexity loaded from the file with a computed ARI value. The
                // proposition text must be non-null here.
                question.complexity = (ComplexityCalculator().calculate(ReadabilityFormula.ARI, question.proposition.text!!))

                if (question.complexity.matches(complexity)) {
                    question.input = this.input

                    question.questionType = this.questionType

                    this.questions.add(question)
                }
            }
        }

        // Runs only after every question has been checked, so it sees just the questions that
        // passed input and complexity matching.
        filter()
    }
}
