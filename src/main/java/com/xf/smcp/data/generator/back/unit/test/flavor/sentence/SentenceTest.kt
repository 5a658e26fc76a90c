package com.xf.smcp.data.generator.back.unit.test.flavor.sentence

import app.readability.ComplexityCalculator
import app.readability.ReadabilityFormula

import android.content.Context

import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.util.complexity.ComplexityEnum
import com.xf.smcp.util.AppUtils

import java.io.File
import java.util.ArrayList

/**
 * Sentence test.
 */
data class SentenceTest(
    override val input:InputEnum,
    override val questionCount:Int,
    override val complexity:ComplexityEnum,
    override val questionType:QuestionTypeEnum,
) : Test()
{
    // TAG
    companion object{
        private val TAG = SentenceTest::class.java.simpleName
    }

    /**
     * @param context Access to the storage access methods.
     */
    override fun generate(context: Context) {
        // Read all questions.
        val allQuestions = loadFromRepository(context)

        // Replace questions.
        questions.clear()
        // Questions of other inputs are skipped before the ARI complexity is computed, so a null
        // text only throws on a question of this input.
        for(question in allQuestions){
            // Keep only sentences of the test input.
            if(question.proposition.isInput(input)) {
                // Note that the user defined complexity and the question complexity
                // are different terms. The user defines the complexity of the test,
                // the question complexity is for each question.
                question.complexity =
                    ComplexityCalculator().calculate(
                        ReadabilityFormula.ARI,
                        question.proposition.text!!
                    )

                // Add question depending of its complexity.
                if(question.complexity.matches(complexity)){
                    // Input and type are set only on questions whose complexity matches; rejected
                    // ones are left as loaded.
                    question.input = input
                    question.questionType = questionType
                    questions.add(question)
                }
            }
        }

        // Filter.
        filter()
    }

    /**
     * Reads the `SentenceRepository` file of the test input.
     * Returns an empty list when the file does not exist.
     *
     * @throws NullPointerException when the file exists.
     */
    override fun loadFromRepository(context: Context): ArrayList<Question> {
        // The path includes the input, so each input reads its own sentence file.
        val file = File(RepositoryFiles.getFilePath(
            context, SentenceRepository.pathFor(input), EncodingEnum.RAW))

        if (file.exists()) {
            return SentenceRepository.fromJson(
                AppUtils.inputStreamToString(file.inputStream())).questions
        }

        // With no file, generate clears the questions and filters an empty list.
        return ArrayList<Question>()
    }
}
