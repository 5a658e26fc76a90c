/*
 * Runs a listening question in which an English prompt is presented through a text-to-speech
 * fragment and the answer is built from tags in userViewModel.targetLanguage. onStart finds the
 * TTS and tag-input fragments and sets the languages. It fills the shared propositions list with a
 * shuffled copy of the target-language propositions and passes the question with timerConfig to
 * the TTS fragment. Each input change stores the text and languages on the TranslateQuestion,
 * calls the base class and redraws the tags from the same list. validate shows the user's answer
 * and then disables the tags.
 */
package com.xf.smcp.activity.question.translate

import android.os.Bundle
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import app.question.AbstractQuestionActivity
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class TranslateQuestionType8Activity : AbstractQuestionActivity(),
    QuestionInputCommunicator, AboutCallback {
    /**
     * Shuffled once per setup and reused on every redraw, so tag positions stay fixed while the
     * user answers.
     */
    private lateinit var propositions: ArrayList<Proposition>
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    /**
     * Here the answer is shown before the tags are disabled; both calls need onStart to have
     * assigned the lateinit communicator.
     */
    override fun validate() {
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
        questionTagInputCommunicator.setTagsEnabled(false)
    }

    /**
     * The question text is a fixed click-to-play string, since the sentence itself is not shown as
     * text here.
     */
    override fun getQuestionText(): String = getString(R.string.clickToPlay)

    override fun onInputChanged(text: String){
        val translateQuestion = question as TranslateQuestion
        // Sending the text already stored clears it to "", and any other text replaces it.
        translateQuestion.userAnswer.text = if (text == translateQuestion.userAnswer.text) "" else text
        translateQuestion.questionLanguage = questionLanguage
        translateQuestion.answerLanguage = answerLanguage
        super.onInputChanged(text)
        questionTagInputCommunicator.showPropositions(translateQuestion, propositions, true,  translateQuestion.answerLanguage, QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_type_8)
    }

    override fun onStart() {
        super.onStart()
        // When consumeJustResumed() returns true, the setup below is skipped and the earlier
        // fields stay in use.
        if (consumeJustResumed()) return
        // Kept local because only onStart talks to the TTS fragment.
        val questionTTSCommunicator =
            supportFragmentManager.findFragmentById(R.id.questionTTSFragment) as QuestionTTSCommunicator


        questionTagInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.questionTagInputFragmentToBeGivenLanguage01) as QuestionTagInputCommunicator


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
        // The answer language is targetLanguage here, and it selects which propositionMap entry
        // supplies the tags.
        val answerLanguage = userViewModel.targetLanguage
        this.questionLanguage = questionLanguage
        this.answerLanguage = answerLanguage
        languageCommunicator.setupPaths(
            false,
            listOf(),
            this.questionLanguage,
            this.answerLanguage,
            R.dimen.language_path_height
        )
        /**
         * ---------------
         * Instruction
         * ---------------
         */
        instructionCommunicator.setInstructionText(getString(R.string.questionType8Instruction))
        /**
         * ---------------
         * Question Propositions
         * Gather and prepare question propositions
         * ---------------
         */
        val translateQuestion = question as TranslateQuestion
        propositions = arrayListOf()
        // !! throws if propositionMap has no entry for targetLanguage; copying keeps the shuffle
        // off the map's own list.
        propositions.addAll(translateQuestion.propositionMap[this.answerLanguage]!!)
        propositions.shuffle()

        /**
         * ---------------
         * Question
         * ---------------
         */
        questionTTSCommunicator.showQuestion(
            question,
            "zzzzzzz",
            questionLanguage,
            timerConfig
        )
        questionTTSCommunicator.setTtsVisible(true)

        /**
         * ---------------
         * Question Tags Input
         * ---------------
         */
        ( questionTagInputCommunicator)
            .showPropositions(
                question,
                propositions,
                fullWidthTag = true,
                this.answerLanguage,
                QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION
            )
    }

    companion object {
        private val TAG: String = TranslateQuestionType8Activity::class.java.simpleName
    }
}
