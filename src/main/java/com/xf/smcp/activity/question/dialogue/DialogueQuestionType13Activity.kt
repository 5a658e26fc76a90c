/*
 * Runs a dialogue question in which the user records an answer of the kind named by the question's
 * answer type, with labelled hints shown beside the record control. onStart looks up the
 * text-to-speech and record fragments and binds the question. It then pushes the question,
 * instruction, prompt and hints to those fragments. onInputChanged stores the recorded text on the
 * DialogueQuestion and updates record-control visibility. validate wraps the inherited check with
 * loading and result display.
 */
package com.xf.smcp.activity.question.dialogue

import android.os.Bundle
import android.text.Spanned
import app.quiz.dialogue.ShuffledDialogueQuestion
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator

/**
 * Dialogue question of type 13: the user records an answer of the requested type, helped by hints.
 */
class DialogueQuestionType13Activity : ShuffledDialogueQuestion(), QuestionInputCommunicator,
    AboutCallback, ActivityHintProvider {

    /**
     * Assigned only in onStart after the consumeJustResumed check, so validate or onInputChanged
     * reaching it before a full onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var recordInputCommunicator: QuestionRecordInputCommunicator

    override fun getQuestionText(): String = correctAnswerText

    val correctAnswerText: String
        get() {
            return question.correctAnswer.text
        }

    /**
     * Builds HTML that starts with the proposition text and adds one "label: value" line per hint
     * key, each ended by a line break. Lines follow the map's key iteration order, and an empty
     * hints map leaves just the proposition.
     */
    override fun getHint(): Spanned {
        var customHtmlProposition = "${question.propositionText()}<br/>"
        val answerLabelMap =
            (question as DialogueQuestion).hints
        val keySet = answerLabelMap.keys
        for (uite in keySet) {
            customHtmlProposition += ("${getString(uite.labelId)}: ${answerLabelMap[uite]}<br/>")
        }
        return AppUtils.htmlToSpanned(customHtmlProposition)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_type_13)
    }

    public override fun onStart() {
        super.onStart()
        // When consumeJustResumed returns true, fragment lookup and all binding are skipped, and
        // the earlier bound state is kept.
        if (consumeJustResumed()) {
            return
        }

        val questionTTSCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_tts_fragment) as QuestionTTSCommunicator

        recordInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.record_communicator) as QuestionRecordInputCommunicator

        // Assigned before binding, so bindViews, bindQuestion and the fragment setup calls below
        // all find the language already set.
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()

        languageCommunicator.setupPaths(
            false, emptyList(),
            questionLanguage, null, R.dimen.language_path_height
        )
        questionTTSCommunicator.showQuestion(
            question, "xxxxxx", questionLanguage,
            timerConfig
        )
        questionTTSCommunicator.setTtsVisible(true)

        // set the instruction
        val message = getString(R.string.questionType13Instruction)
        // The double-bang throws NullPointerException if the question has no answerType.
        val answerLabelId = (question as DialogueQuestion).answerType!!.labelId
        val answerType = getString(answerLabelId).lowercase()
        // The instruction string is a format pattern that receives the lowercased label. For
        // example, a label "Name" is inserted as "name".
        val finalHint = message.format(answerType)
        instructionCommunicator.setInstructionText(finalHint)
        recordInputCommunicator.showPrompt(getString(R.string.recordAnswer))
        recordInputCommunicator.showHints(
            (question as DialogueQuestion).hints
        )
    }

    override fun validate() {
        recordInputCommunicator.setTipVisible(false)
        // The loading state is shown before the inherited validation runs, and the user's answer
        // is shown only after it returns.
        questionContinueCommunicator.showLoadingState()
        super.validate()
        questionContinueCommunicator.showUserAnswer(
            question as UserAnswerQuestion
        )
    }

    override fun onInputChanged(input: String) {
        val dialogueQuestion = question as DialogueQuestion
        // Works as a toggle. If the stored text is "hello" and "hello" arrives again, the answer
        // is cleared to "". Any other input replaces it.
        dialogueQuestion.userAnswer.text = if (input == dialogueQuestion.userAnswer.text) "" else input

        super.onInputChanged(input)
        recordInputCommunicator.setAnswerVisible(dialogueQuestion.hasBeenAnswered())
        // The record button is only hidden here, never shown again, so once answered it stays
        // hidden even if a later repeat input clears the text.
        if (question.hasBeenAnswered()) recordInputCommunicator.setRecordButtonVisible(false)
    }


    companion object {
        private val TAG17 = DialogueQuestionType13Activity::class.java.simpleName
    }
}
