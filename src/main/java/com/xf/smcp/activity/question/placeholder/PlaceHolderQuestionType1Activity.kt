/*
 * Runs a placeholder question answered by typing, with the sentence shown through a text-to-speech
 * question fragment. onStart wires both fragments and sets English. It then binds views, sizes the
 * blank to the proposition text, and hands the blank to the speech fragment. onInputChanged treats
 * the blank as no input. Any other text is stored as the answer, passed to the base class and
 * shown in the sentence. validate locks the input, and it shows the user's answer only when that
 * answer is wrong.
 */
package com.xf.smcp.activity.question.placeholder

import android.os.Bundle
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTextInputCommunicator

class PlaceHolderQuestionType1Activity : PlaceHolderQuestionBaseActivity(), QuestionInputCommunicator,
    AboutCallback {

    private lateinit var questionTextInputCommunicator: QuestionTextInputCommunicator
    private lateinit var questionTTSCommunicator: QuestionTTSCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_placeholder_1)
    }

    override fun onStart() {
        super.onStart()
        // When consumeJustResumed returns true, all the setup below is skipped.
        if (consumeJustResumed()) return
        this.questionTextInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_text_input_fragment) as QuestionTextInputCommunicator
        this.questionTTSCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_tts_fragment) as QuestionTTSCommunicator
        this.questionLanguage = LanguageEnum.EN
        bindViews()
        // The blank gets one underscore per character of the proposition text, so a 7-character
        // proposition gives 7 underscores.
        updatePlaceHolder(question.propositionText().length)
        // The blank matches the check in onInputChanged, so this call returns early and stores
        // nothing.
        onInputChanged(placeHolderText)
        bindQuestion()
        this.languageCommunicator.setupPaths(
            false,
            emptyList(),
            this.questionLanguage,
            null,
            R.dimen.language_path_height
        )
        this.questionTTSCommunicator.showQuestion(
            this.question,
            this.placeHolderText,
            this.questionLanguage,
            this.timerConfig
        )
        this.instructionCommunicator.setInstructionText(getString(R.string.questionType1Instruction))
    }

    override fun getQuestionText(): String? {
        return (question as PlaceHolderQuestion).getPlaceHolderSentenceRaw(this, placeHolderText)!!
    }

    override fun onInputChanged(text: String) {
        // Text equal to the blank is neither stored as the answer nor passed on.
        if (text == placeHolderText) {
            return
        }
        (question as PlaceHolderQuestion).userAnswer.text = text
        super.onInputChanged(text)
        // Redraws the sentence with the typed text in place of the blank.
        questionTTSCommunicator.showQuestion(question, text, questionLanguage, timerConfig)
    }

    override fun validate() {
        // Input is disabled and the continue button focused before super.validate runs.
        this.questionTextInputCommunicator.setEnabled(false)
        this.questionContinueCommunicator.focusContinueButton()
        super.validate()
        if (!question.hasCorrectAnswer()) {
            questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
        }
    }

    companion object {
        private val TAG = PlaceHolderQuestionType1Activity::class.java.simpleName
    }
}
