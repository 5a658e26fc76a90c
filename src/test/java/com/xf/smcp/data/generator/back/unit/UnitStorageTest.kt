/*
 * Stores units and question repositories as JSON and reads them back under a bare Application. The
 * first test serializes an SmcpInputUnit with toJson(false), parses it with fromJson on the same
 * unit and compares fields. The second writes a raw dialogue repository file where RepositoryFiles
 * places the PART_03 file, then lets DialogueTest.generate read it.
 */
package com.xf.smcp.data.generator.back.unit

import android.app.Application
import app.dialogue.DialogueTest
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.UserInputTypeEnum
import com.xf.smcp.data.generator.back.unit.localized.SmcpInputUnit
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.RepositoryFiles
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.util.complexity.ComplexityEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Units and question repositories as stored in JSON: a unit's questions and answers survive a
 * save, and a dialogue repository file yields the questions of the requested input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitStorageTest {

    private val dialogueType = QuestionTypeEnum.DIALOGUE_10_GIVEN_WRITTEN_QUESTION_ENGLISH_SELECT_WRITTEN_ANSWER_ENGLISH

    @Test
    fun savedUnitReadsBackWithItsQuestionsAndAnswers() {
        val unit = SmcpInputUnit(inputs = listOf(InputEnum.PART_03), complexity = ComplexityEnum.EASY)
        // No invalid answers yet: saving must not compute the correct answer, which needs one.
        unit.questions.add(DialogueQuestion().apply {
            uid = "Q-UID-1"
            index = 2
            flagged = true
            input = InputEnum.PART_03
            questionType = dialogueType
            userAnswer.text = "Stop engine"
        })

        // The unit's own fromJson parses the text; the type check below shows the subclass comes
        // back.
        val read = unit.fromJson(unit.toJson(false))

        assertTrue(read is SmcpInputUnit)
        assertEquals(listOf(InputEnum.PART_03), read.inputs)
        assertEquals(ComplexityEnum.EASY, read.complexity)
        val question = read.questions.single() as DialogueQuestion
        // Fields are compared as one list, so a failure shows every value at once.
        assertEquals(listOf("Q-UID-1", 2, true, InputEnum.PART_03, dialogueType, "Stop engine"),
            listOf(question.uid, question.index, question.flagged, question.input, question.questionType, question.userAnswer.text))
        assertTrue(question.hasBeenAnswered())
        // The single flagged question gives a flag count of 1.
        assertEquals(1, read.flagCount)
    }

    @Test
    fun dialogueRepositoryKeepsQuestionsOfTheInputThatHaveHints() {
        val context = RuntimeEnvironment.getApplication()
        // RAW encoding makes the file plain JSON, which generate reads as written.
        val file = File(RepositoryFiles.getFilePath(context, "dialogue.part_03", EncodingEnum.RAW))
        // The repository directory may not exist yet in the test sandbox.
        file.parentFile!!.mkdirs()
        // Q1 has a hint and a proposition uid under en.03. Q2 has no hints. Q3 has a hint but a
        // proposition uid under en.04. Only Q1 may come out of generate.
        file.writeText("""{"questions": [
            {"type": "dialogueQuestion", "uid": "Q1", "proposition": {"uid": "en.03.01", "text": "What is your position?"}, "hints": {"CARDINAL": "north"}},
            {"type": "dialogueQuestion", "uid": "Q2", "proposition": {"uid": "en.03.02", "text": "What is your course?"}},
            {"type": "dialogueQuestion", "uid": "Q3", "proposition": {"uid": "en.04.01", "text": "What is a buoy?"}, "hints": {"CARDINAL": "east"}}
        ]}""")

        val test = DialogueTest(InputEnum.PART_03, 10, ComplexityEnum.ANY, dialogueType)
        test.generate(context)

        val question = test.questions.single() as DialogueQuestion
        assertEquals("Q1", question.uid)
        // Hint keys written as strings come back as UserInputTypeEnum values.
        assertEquals(mapOf(UserInputTypeEnum.CARDINAL to "north"), question.hints)
        assertEquals(InputEnum.PART_03, question.input)
        assertEquals(dialogueType, question.questionType)
    }
}
