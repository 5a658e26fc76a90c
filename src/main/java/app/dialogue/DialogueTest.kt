/*
 * Builds a question set for one input kind from a JSON repository file found through that input's
 * resource key. generate loads every stored question and keeps those whose proposition matches the
 * input. It scores each kept proposition's text with the ARI readability formula and keeps those
 * whose score matches the requested complexity and that carry at least one hint, stamping this
 * test's input and question type on them. The shared questions list is cleared before collecting,
 * and filter runs last on what was kept.
 */
package app.dialogue

import android.content.Context
import app.readability.ComplexityCalculator
import app.readability.ReadabilityFormula
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.Test
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.util.complexity.ComplexityEnum
import java.io.File
import java.io.FileInputStream

data class DialogueTest(
    override val input: InputEnum,
    override val questionCount: Int,
    override val complexity: ComplexityEnum,
    override val questionType: QuestionTypeEnum
) : Test() {

    override fun generate(context: Context) {
        val repo: ArrayList<Question> = loadFromRepository(context)

        questions.clear()

        for (question:Question in repo) {
            if (question.proposition.isInput(input)) {
                // The computed score replaces any complexity the question already carried, and the
                // null assertion throws if the proposition has no text.
                question.complexity=ComplexityCalculator().calculate(
                    ReadabilityFormula.ARI,
                    question.proposition.text!!
                )

                if ((question.complexity.matches(complexity))) {
                    question.input=input
                    question.questionType=questionType
                    // Every entry that reaches this check is cast to DialogueQuestion, so any
                    // other Question subtype throws ClassCastException here.
                    if (!(question as DialogueQuestion).hints.isEmpty()) {

                        questions.add(question)
                    }
                }
            }
        }

        filter()
    }


    override fun loadFromRepository(context: Context): ArrayList<Question> {

        //First we get a handle to the repository file
        val endpoint: File = File(
            RepositoryFiles.getFilePath(
                context,
                DialogueRepository.resourceKey(input),
                EncodingEnum.RAW
            )
        )

        //Return an empty list if the repository file doesn't exist
        if (!endpoint.exists()) return ArrayList<Question>()


        val fis: FileInputStream = FileInputStream(endpoint)
        val json: String = AppUtils.inputStreamToString(fis)
        // The null assertion throws if deserialization yields null instead of a repository.
        return DialogueRepository.fromJson(json)!!.questions
    }

    companion object {
         private val simpleName: String=DialogueTest::class.java.simpleName
    }


}
