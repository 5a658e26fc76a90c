package com.xf.smcp.data.generator.back.unit.test.flavor.schema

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
 * Schema test.
 */
class SchemaTest(
    override val input:InputEnum,
    override val questionCount:Int,
    override val complexity:ComplexityEnum,
    override val questionType:QuestionTypeEnum,
) : Test()
{
    // TAG
    companion object{
        private val TAG = SchemaTest::class.java.simpleName
    }

    /**
     * @param context Access to the storage access methods.
     */
    override fun generate(context: Context) {
        // Read all questions.
        val allQuestions = loadFromRepository(context)

        // Replace questions.
        questions.clear()
        for(question in allQuestions){
            // Complexity is set to ANY here and never checked against the test complexity, unlike
            // the sentence test.
            question.complexity = ComplexityEnum.ANY
            question.input = input
            question.questionType = questionType
            questions.add(question)
        }

        // Filter.
        filter()
    }

    /**
     * Reads the `SchemaRepository` file.
     * Returns an empty list when the file does not exist.
     *
     * @throws NullPointerException when the file exists.
     */
    override fun loadFromRepository(context: Context): ArrayList<Question> {
        // Schema reads one file shared by all inputs; the input is only applied to each question
        // after loading.
        val file = File(RepositoryFiles.getFilePath(
            context, SchemaRepository.getFolderName(), EncodingEnum.RAW))

        if (file.exists()) {
            return SchemaRepository.fromJson(
                AppUtils.inputStreamToString(file.inputStream())).questions
        }

        // With no file, generate clears the questions and filters an empty list.
        return ArrayList<Question>()
    }
}
