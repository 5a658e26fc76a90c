/*
 * Runs a placeholder question answered by recording, with a hint that reveals the correct answer.
 * onStart wires the record and sentence fragments and sets English. It then binds views, sizes the
 * blank to the proposition text and shows the sentence. In this screen the sentence always shows
 * the proposition text, never the user's input. onInputChanged stores real input, then toggles the
 * answer area from hasBeenAnswered and hides the record button once an answer exists. validate
 * hides the record button and always shows the user's answer.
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

class PlaceHolderQuestionType3Activity : PlaceHolderQuestionBaseActivity(), QuestionInputCommunicator,
    AboutCallback, ActivityHintProvider {

    private lateinit var questionRecordInputCommunicator: QuestionRecordInputCommunicator
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_placeholder_3)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) return
        this.questionRecordInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_text_input_fragment) as QuestionRecordInputCommunicator
        this.questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_sentence_fragment) as QuestionSentenceCommunicator
        this.questionLanguage = LanguageEnum.EN
        bindViews()
        with(question as PlaceHolderQuestion) {
            // The blank is sized from the proposition here, but the sentence below is given the
            // proposition text itself rather than the blank.
            updatePlaceHolder(propositionText().length)
            this@PlaceHolderQuestionType3Activity.questionSentenceCommunicator.showPlaceHolder(
                this,
                propositionText(),
                this@PlaceHolderQuestionType3Activity.questionLanguage
            )
        }
        bindQuestion()
        this.languageCommunicator.setupPaths(
            false,
            emptyList(),
            this.questionLanguage,
            null,
            R.dimen.language_path_height
        )
        this.instructionCommunicator.setInstructionText(getString(R.string.questionType3Instruction))
    }

    override fun getHint(): Spannable {
        // The hint is the full correct answer text.
        return SpannableString(question.correctAnswer.text)
    }

    override fun getQuestionText(): String? {
        // The question text uses the blank sized in onStart.
        return (question as PlaceHolderQuestion).getPlaceHolderSentenceRaw(this, placeHolderText)!!
    }

    override fun onInputChanged(text: String) {
        val question = this.question as PlaceHolderQuestion
        // Text equal to the blank is not stored as the answer.
        if (text != placeHolderText) {
            question.userAnswer.text = text
        }
        super.onInputChanged(text)
        // The sentence keeps the proposition text whatever was recorded.
        this.questionSentenceCommunicator.showPlaceHolder(
            question,
            question.propositionText(),
            this.questionLanguage
        )
        // The answer area tracks hasBeenAnswered on every change, while the record button is only
        // ever hidden here and never shown again.
        this.questionRecordInputCommunicator.setAnswerVisible(question.hasBeenAnswered())
        if (question.hasBeenAnswered()) {
            this.questionRecordInputCommunicator.setRecordButtonVisible(false)
        }
    }

    override fun validate() {
        // The record button is hidden before super.validate runs.
        this.questionRecordInputCommunicator.setRecordButtonVisible(false)
        super.validate()
        this.questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    companion object {
        private val TAG = PlaceHolderQuestionType3Activity::class.java.simpleName
    }
}
