/*
 * Runs a placeholder question answered by recording. The sentence shows the user's text in the
 * blank, and a validate button is made visible. onStart wires the sentence and record fragments,
 * sets English and binds views. It sizes the blank to the proposition text and draws the blank
 * through onInputChanged. The hint is the question sentence built with the blank. onInputChanged
 * stores every text as the answer and shows the answer area once real input exists. validate hides
 * the record button, focuses continue and always shows the user's answer.
 */
package com.xf.smcp.activity.question.placeholder

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

class PlaceHolderQuestionType9Activity : PlaceHolderQuestionBaseActivity(), QuestionInputCommunicator,
    AboutCallback, ActivityHintProvider {

    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator
    private lateinit var questionRecordInputCommunicator: QuestionRecordInputCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_placeholder_9)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) return
        this.questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_sentence_fragment) as QuestionSentenceCommunicator
        this.questionRecordInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_text_input_fragment) as QuestionRecordInputCommunicator
        this.questionLanguage = LanguageEnum.EN
        bindViews()
        updatePlaceHolder(question.propositionText().length)
        // Unlike the typed version, onInputChanged has no blank check, so this call stores the
        // blank as the user's answer.
        onInputChanged(placeHolderText)
        bindQuestion()
        this.languageCommunicator.setupPaths(
            false,
            emptyList(),
            this.questionLanguage,
            null,
            R.dimen.language_path_height
        )
        this.instructionCommunicator.setInstructionText(getString(R.string.questionType9Instruction))
        this.questionValidateCommunicator.setValidateVisible(true)
    }

    override fun getHint(): Spannable {
        // The hint is the sentence with the blank in place of the missing words.
        return SpannableString(getQuestionText()!!)
    }

    override fun getQuestionText(): String? {
        return (question as PlaceHolderQuestion).getPlaceHolderSentenceRaw(this, placeHolderText)!!
    }

    override fun onInputChanged(text: String) {
        (question as PlaceHolderQuestion).userAnswer.text = text
        super.onInputChanged(text)
        this.questionSentenceCommunicator.showPlaceHolder(
            question as PlaceHolderQuestion,
            text,
            this.questionLanguage
        )
        // The answer area is only ever shown here, for input other than the blank on an answered
        // question, and never hidden.
        if (text != placeHolderText && question.hasBeenAnswered()) {
            this.questionRecordInputCommunicator.setAnswerVisible(question.hasBeenAnswered())
        }
    }

    override fun validate() {
        // The record button is hidden and continue focused before super.validate runs.
        this.questionRecordInputCommunicator.setRecordButtonVisible(false)
        this.questionContinueCommunicator.focusContinueButton()
        super.validate()
        this.questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    companion object {
        private val TAG = PlaceHolderQuestionType9Activity::class.java.simpleName
    }
}
