/*
 * Runs a placeholder question answered by tapping proposition tags. The chosen tag fills the
 * blank, and tapping the same tag again clears it. onStart wires the tag and sentence fragments,
 * sets English and binds views, which shuffles the propositions. It then draws the empty state
 * through onInputChanged. Every input change redraws both the sentence and the tags in that
 * shuffled order. validate calls the base first, then disables the tags and always shows the
 * user's answer.
 */
package com.xf.smcp.activity.question.placeholder

import android.os.Bundle
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.placeholder.PlaceHolderQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class PlaceHolderQuestionType2Activity : PlaceHolderQuestionBaseActivity(), QuestionInputCommunicator,
    AboutCallback {

    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_placeholder_2)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) return
        this.questionTagInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.tag_question_fragment) as QuestionTagInputCommunicator
        this.questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_sentence_fragment) as QuestionSentenceCommunicator
        this.questionLanguage = LanguageEnum.EN
        bindViews()
        // updatePlaceHolder is never called here, so the blank stays at the default ten
        // underscores.
        onInputChanged(placeHolderText)
        bindQuestion()
        this.languageCommunicator.setupPaths(
            false,
            emptyList(),
            this.questionLanguage,
            null,
            R.dimen.language_path_height
        )
        this.instructionCommunicator.setInstructionText(getString(R.string.questionType2Instruction))
    }

    override fun getQuestionText(): String? {
        // No question text is supplied, because the sentence fragment draws the sentence itself.
        return null
    }

    override fun onInputChanged(text: String) {
        val question = this.question as PlaceHolderQuestion
        // Picking the proposition that is already the answer toggles it off. The answer is cleared
        // and the screen is redrawn with the blank.
        if (text == question.userAnswer.text) {
            question.userAnswer.text = ""
            onInputChanged(placeHolderText)
            return
        }
        // The blank is shown but never stored as the answer.
        if (text != placeHolderText) {
            question.userAnswer.text = text
        }
        super.onInputChanged(text)
        this.questionSentenceCommunicator.showPlaceHolder(question, text, this.questionLanguage)
        // Tags are redrawn on each change, without case transformation and in the order fixed by
        // bindViews.
        this.questionTagInputCommunicator.showPropositions(
            question,
            propositions,
            false,
            this.questionLanguage,
            QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
        )
    }

    override fun validate() {
        // Unlike the typed version, the base validation runs before the tags are disabled.
        super.validate()
        this.questionTagInputCommunicator.setTagsEnabled(false)
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    companion object {
        private val TAG = PlaceHolderQuestionType2Activity::class.java.simpleName
    }
}
