/*
 * Builds a translation test: it reads the repository file for the test's input, parses it into
 * questions, and keeps those that match the input and the requested complexity. loadFromRepository
 * must supply the questions, and generate then rebuilds the questions list from them.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.translate

import app.readability.ComplexityCalculator
import app.readability.ReadabilityFormula
import android.content.Context
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.complexity.ComplexityEnum
import java.io.File
import java.io.FileInputStream

data class TranslateTest(
    override val input: InputEnum,
    override val questionCount: Int,
    override val complexity: ComplexityEnum,
    override val questionType: QuestionTypeEnum
) : Test() {

    override fun loadFromRepository(context: Context): ArrayList<Question> {
        val file = File(
            RepositoryFiles.getFilePath(
                context,
                TranslateRepository.toResourceName(input),
                EncodingEnum.RAW
            )
        )
        // A missing repository file yields no questions instead of an error.
        return if (file.exists()) {
            val json = AppUtils.inputStreamToString(FileInputStream(file))
            TranslateRepository.fromJson(json).questions
        } else {
            arrayListOf()
        }
    }

    override fun generate(context: Context) {
        (loadFromRepository(context) as ArrayList<TranslateQuestion>).also {
            // Cleared first so repeated generate calls do not pile up questions from earlier runs.
            questions.clear()
            it.forEach { question ->
                if (question.input == input) {
                    question.input = input
                    question.questionType = questionType
                    // Complexity is scored with the ARI formula on the first English proposition,
                    // so each question needs at least one English text.
                    question.complexity = ComplexityCalculator().calculate(
                        ReadabilityFormula.ARI,
                        question.propositionMap[LanguageEnum.EN]!![0].text!!
                    )
                    // Only questions whose computed complexity matches the test's requested level
                    // are kept.
                    if (question.complexity.matches(complexity))
                        questions.add(question)
                }
            }
            filter()
        }
    }

    companion object {
        private val TAG = TranslateTest::class.java.simpleName
    }
}
