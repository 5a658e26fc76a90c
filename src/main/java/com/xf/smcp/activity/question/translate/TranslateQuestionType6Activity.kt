/*
 * Runs an English question in which a written sentence is shown and the answer comes through a
 * record-input fragment. onStart sets both the question and answer language to EN. It shows the
 * first EN proposition through getHowSentenceMustBeWritten and puts a record prompt on the record
 * input. Each input change stores the answer text and languages, calls the base class, then shows
 * the answer and hides the record button once the question counts as answered. getHint and
 * getQuestionText build their text from the current question each time they are called. validate
 * hides the tip before the base validation runs.
 */
package com.xf.smcp.activity.question.translate

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.QuestionTypeEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import app.question.AbstractQuestionActivity
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

class TranslateQuestionType6Activity : AbstractQuestionActivity(),
    AboutCallback, QuestionInputCommunicator, ActivityHintProvider {

    /**
     * Assigned in onStart; validate and onInputChanged throw UninitializedPropertyAccessException
     * if they run before it.
     */
    private lateinit var questionRecordInputCommunicator: QuestionRecordInputCommunicator

    override fun validate() {
        questionRecordInputCommunicator.setTipVisible(false)
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getHint(): Spannable {
        val translateQuestion = question as TranslateQuestion
        // Only the TRANSLATE_6 type takes its hint from the raw form of the first answer-language
        // proposition. Because answerLanguage is EN, this is the same phrase shown as the
        // question. Any other type falls back to the text of correctAnswer.
        return when (translateQuestion.questionType) {
            QuestionTypeEnum.TRANSLATE_6_GIVEN_WRITTEN_SENTENCE_ENGLISH_EVALUATE_SPOKEN_ENGLISH-> {
                val phraseTransformsViewModel =
                    SmcpApplication.instance!!.viewModel
                val phraseWrapper =
                    translateQuestion.propositionMap[answerLanguage]!![0].phraseWrapper()

                SpannableString(
                    phraseTransformsViewModel.getHowSentenceMustBeRaw(phraseWrapper)
                )
            }
            else -> {
                SpannableString(
                    question.correctAnswer.text
                )
            }
        }
    }

    /**
     * Built from the user's own answer phrase, not from the sentence shown as the question.
     */
    override fun getQuestionText(): String = userViewModel.getHowSentenceMustBeRaw((question as TranslateQuestion).userAnswer.phraseWrapper())

    override fun onInputChanged(text: String) {
        val translateQuestion = question as TranslateQuestion
        // Sending the text already stored clears it to "", and any other text replaces it.
        translateQuestion.userAnswer.text = if (text == translateQuestion.userAnswer.text) "" else text
        translateQuestion.questionLanguage = questionLanguage
        translateQuestion.answerLanguage = answerLanguage
        super.onInputChanged(text)
        questionRecordInputCommunicator.setAnswerVisible(question.hasBeenAnswered())
        // setAnswerVisible follows hasBeenAnswered both ways, but the record button is only ever
        // hidden here and never made visible again.
        if(question.hasBeenAnswered()) questionRecordInputCommunicator.setRecordButtonVisible(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_type_6)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) return
        val questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.questionSentenceFragment) as QuestionSentenceCommunicator

        questionRecordInputCommunicator = (
                supportFragmentManager
            .findFragmentById(R.id.questionRecordInputFragment) as QuestionRecordInputCommunicator)

        bindViews()
        bindQuestion()

        /**
         * ==================================================================
         * START Layout
         */

        /**
         * ---------------
         * Languages
         * Define question language AND answer language for the user
         * ---------------
         */
        val questionLanguage = LanguageEnum.EN
        val answerLanguage = LanguageEnum.EN
        this.questionLanguage = questionLanguage
        this.answerLanguage = answerLanguage
        // Only the question language goes to the language path; the answer language is passed as
        // null.
        languageCommunicator.setupPaths(
            false,
            listOf(),
            this.questionLanguage,
            null,
            R.dimen.language_path_height
        )
        /**
         * ---------------
         * Instruction
         * ---------------
         */
        instructionCommunicator.setInstructionText(getString(R.string.questionType6Instruction))

        /**
         * ---------------
         * Question
         * ---------------
         */
        val phraseTransformsViewModel =
            SmcpApplication.instance!!.viewModel
        // Taken from the EN entry of propositionMap at index 0; !! and the index throw if that
        // entry is missing or empty.
        val phraseWrapper =
            (question as TranslateQuestion).propositionMap[this.answerLanguage]!![0].phraseWrapper()

        // The local questionLanguage equals this.questionLanguage, so the sentence is written out
        // for EN and shown as EN.
        questionSentenceCommunicator.showText(
            phraseTransformsViewModel.getHowSentenceMustBeWritten(
                phraseWrapper,
                questionLanguage
            ),
            this.answerLanguage
        )
        /**
         * ---------------
         * Question Record Input
         * ---------------
         */
        questionRecordInputCommunicator.showPrompt(getString(R.string.recordSentence))
    }

    companion object {
        private val TAG: String = TranslateQuestionType6Activity::class.java.simpleName
    }
}
