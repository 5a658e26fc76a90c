/*
 * Shows a dialogue question in English whose text is spoken through a text-to-speech fragment and
 * answered by picking from a tag input. onStart skips all setup when consumeJustResumed() is true;
 * otherwise it looks up the fragments, binds the question, starts speech, fills the instruction
 * and lists the propositions. Input toggles the stored answer and redraws the propositions.
 */
package com.xf.smcp.activity.question.dialogue

import android.os.Bundle

import com.xf.smcp.R

import app.quiz.dialogue.ShuffledDialogueQuestion

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion

import java.util.Locale

import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class DialogueQuestionType11Activity : ShuffledDialogueQuestion(),
    QuestionInputCommunicator
    , AboutCallback {

    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    override fun getQuestionText(): String? {
        return question.proposition.text
    }

    // For example, if the stored answer is "A", input "A" stores "" and input "B" stores "B";
    // super always receives the raw input, not the toggled value.
    override fun onInputChanged(text: String) {
        val dialogueQuestion = question as DialogueQuestion
        // Choosing the current answer again clears it
        dialogueQuestion.userAnswer.text =
            if (text == dialogueQuestion.userAnswer.text) "" else text
        super.onInputChanged(text)
        // Redrawn so the list matches the answer just stored.
        questionTagInputCommunicator.showPropositions(
            question,
            propositions,
            true,
            questionLanguage,
            QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_type_11)
    }

    override fun onStart() {
        super.onStart()
        // When this returns true, the lookups and bindings are skipped and the fields from the
        // earlier onStart are kept.
        if (consumeJustResumed()) {
            return
        }
        // The speech fragment is only needed during setup, so it is held in a local rather than a
        // field.
        val questionTTSCommunicator: QuestionTTSCommunicator =
            supportFragmentManager.findFragmentById(R.id.speakQuestionFragment) as QuestionTTSCommunicator
        questionTagInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.tagInputFragment) as QuestionTagInputCommunicator
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, null,
            R.dimen.language_path_height
        )
        // Prepared after questionLanguage is set so it uses English, and enabled only once prepared.
        questionTTSCommunicator.showQuestion(
            question,
            "xxxxxx", questionLanguage, timerConfig
        )
        questionTTSCommunicator.setTtsVisible(true)
        // Built the same way as in the other dialogue types, with answerType!! throwing if it is
        // null.
        val instruction = getString(R.string.questionType11Instruction)
        val labelId = (question as DialogueQuestion).answerType!!.labelId
        val answerTypeLabel = getString(labelId)
        val labelString = answerTypeLabel.lowercase(Locale.ROOT)
        val fullInstruction = String.format(instruction, labelString)
        instructionCommunicator.setInstructionText(fullInstruction)
        questionTagInputCommunicator.showPropositions(
            question,
            propositions,
            true,
            questionLanguage,
            QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
        )
    }

    companion object {

        private val TAG = DialogueQuestionType11Activity::class.java.simpleName
    }
}
