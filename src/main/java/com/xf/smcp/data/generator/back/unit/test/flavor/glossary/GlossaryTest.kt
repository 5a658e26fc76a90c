/*
 * Builds a glossary test from the repository file on the device. The questions are loaded, each
 * one is stamped with this test's input and question type and ANY complexity, and the inherited
 * filter then runs over the refilled list.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.glossary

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
import java.io.FileInputStream

class GlossaryTest(
        override val input: InputEnum,
        override val questionCount: Int,
        override val complexity: ComplexityEnum,
        override val questionType: QuestionTypeEnum
) : Test() {

    companion object {
        private val tag = GlossaryTest::class.java.simpleName
    }

    /**
     * The list is cleared before adding, so calling generate again replaces the previous questions
     * instead of appending; filter runs only after all questions are stamped.
     */
    override fun generate(context: Context) {
        val questionList = loadFromRepository(context)
        questions.clear()
        questionList.forEach {
            it.complexity = ComplexityEnum.ANY
            it.input = input
            it.questionType = questionType
            questions.add(it)
        }
        filter()
    }

    /**
     * The file is read as RAW encoding; a missing file yields an empty list, and then generate
     * leaves no questions.
     */
    override fun loadFromRepository(context: Context): ArrayList<Question> {
        val file = File(
                RepositoryFiles.getFilePath(
                        context,
                        GlossaryRepository.getRootName(),
                        EncodingEnum.RAW
                )
        )
        if (file.exists()) {
            return GlossaryRepository.fromJson(AppUtils.inputStreamToString(FileInputStream(file))).questions
        }
        return ArrayList()
    }
}
