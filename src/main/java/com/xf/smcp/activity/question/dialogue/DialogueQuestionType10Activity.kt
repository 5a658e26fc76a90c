/*
 * Shows a dialogue question in English that the user answers by picking from a tag input, with the
 * dialogue drawn by a separate sentence fragment. onStart looks up both fragments, sets the
 * language, binds the question and fills the instruction, then renders both views. Each input
 * change stores the text on the question's answer and redraws both fragments from it. validate
 * adds a display of the user's answer after the base validation.
 */
package com.xf.smcp.activity.question.dialogue

import android.os.Bundle

import com.xf.smcp.R

import app.quiz.dialogue.ShuffledDialogueQuestion

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion

import java.util.Locale

import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class DialogueQuestionType10Activity : ShuffledDialogueQuestion(),
    QuestionInputCommunicator,
    AboutCallback {

    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator

    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    /**
     * The cast assumes the current question is a UserAnswerQuestion, and the answer is shown only
     * after the base validation has run.
     */
    override fun validate() {
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    /**
     * Null means no separate question text; the dialogue is shown through the sentence fragment
     * instead.
     */
    override fun getQuestionText(): String? {
        return null
    }

    /**
     * The answer is written to the question before super runs, and both fragments are then
     * redrawn, so each reflects the new text.
     */
    override fun onInputChanged(text: String) {
        (question as DialogueQuestion).userAnswer.text = text
        super.onInputChanged(text)
        // The raw sentence form is rebuilt from the proposition's serialized XML on every change.
        questionSentenceCommunicator.showDialogue(
            question as DialogueQuestion, userViewModel.getHowSentenceMustBeRaw(
                XmlDocument.fromSerializedXml(
                    question.proposition.xml)
            ), questionLanguage
        )
        // Same arguments as the first render in onStart, so a redraw looks the same apart from the
        // answer.
        questionTagInputCommunicator.showPropositions(
            question as DialogueQuestion,
            propositions,
            true,
            questionLanguage,
            QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must hold the tagInputFragment and sentenceFragment that onStart looks up,
        // or the casts there fail.
        setContentView(R.layout.activity_question_type_10)
    }

    override fun onStart() {
        super.onStart()
        // Both lateinit fields are assigned only here, so onInputChanged must not run before
        // onStart.
        questionTagInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.tagInputFragment) as QuestionTagInputCommunicator
        questionSentenceCommunicator =
            supportFragmentManager.findFragmentById(R.id.sentenceFragment) as QuestionSentenceCommunicator
        // Set before bindViews, bindQuestion and configure, all of which follow it and read
        // questionLanguage.
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, null,
            R.dimen.language_path_height
        )
        // The template's placeholder takes the answer type's label, lowercased with Locale.ROOT so
        // the result does not depend on the device locale; answerType!! throws if it is null.
        val instruction = getString(R.string.questionType10Instruction)
        val labelId = (question as DialogueQuestion).answerType!!.labelId
        val answerTypeLabel = getString(labelId)
        val labelString = answerTypeLabel.lowercase(Locale.ROOT)
        val fullInstruction = String.format(instruction, labelString)
        instructionCommunicator.setInstructionText(fullInstruction)
        questionSentenceCommunicator.showDialogue(
            question as DialogueQuestion,
            userViewModel.getHowSentenceMustBeRaw(XmlDocument.fromSerializedXml(question.proposition.xml)),
            questionLanguage
        )
        questionTagInputCommunicator.showPropositions(
            question,
            propositions,
            true,
            questionLanguage,
            QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
        )
    }

    companion object {

        private val TAG = DialogueQuestionType10Activity::class.java.simpleName
    }
}
