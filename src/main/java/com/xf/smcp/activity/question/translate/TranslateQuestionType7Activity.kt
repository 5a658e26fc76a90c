/*
 * Runs a translate question that shows a sentence in the user's source language and takes the
 * answer through a tag input filled with English propositions. onStart finds the sentence and
 * tag-input fragments and sets the question language to userViewModel.sourceLanguage and the
 * answer language to EN. It shows the raw form of question.proposition and lays out a shuffled
 * copy of the EN propositions as tags. Each input change stores the text and languages on the
 * TranslateQuestion, calls the base class and redraws the tags. validate disables the tags and
 * shows the user's answer.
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
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class TranslateQuestionType7Activity : AbstractQuestionActivity(),
    QuestionInputCommunicator, AboutCallback {
    /**
     * Shuffled once in onStart and reused on each redraw in onInputChanged, so the tags keep their
     * order between inputs.
     */
    private lateinit var propositions: ArrayList<Proposition>
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    override fun validate() {
        super.validate()
        questionTagInputCommunicator.setTagsEnabled(false)
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getQuestionText(): String? = null

    override fun onInputChanged(text: String){
        val translateQuestion = question as TranslateQuestion
        // Sending the text already stored clears the answer, so a repeated input of "yes" over
        // "yes" leaves "".
        translateQuestion.userAnswer.text = if (text == translateQuestion.userAnswer.text) "" else text
        translateQuestion.questionLanguage = questionLanguage
        translateQuestion.answerLanguage = answerLanguage
        super.onInputChanged(text)
        questionTagInputCommunicator.showPropositions(
            translateQuestion,
            propositions,true,  answerLanguage, QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_type_7)
    }

    override fun onStart() {
        super.onStart()
        // When consumeJustResumed() returns true, the lookups and layout below are skipped and the
        // earlier propositions and communicator stay in place.
        if (consumeJustResumed()) return
        val questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.questionSentenceFragment) as QuestionSentenceCommunicator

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
        val questionLanguage = userViewModel.sourceLanguage
        // The answer side is fixed to EN, so the tags always come from the EN entry of
        // propositionMap.
        val answerLanguage = LanguageEnum.EN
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
        instructionCommunicator.setInstructionText(getString(R.string.questionType7Instruction))
        /**
         * ---------------
         * Question Propositions
         * Gather and prepare question propositions
         * ---------------
         */
        val translateQuestion = question as TranslateQuestion
        propositions = arrayListOf()
        // !! throws if propositionMap has no EN entry; copying into a new list keeps the shuffle
        // off the map's own list.
        propositions.addAll(translateQuestion.propositionMap[this.answerLanguage]!!)
        propositions.shuffle()
        /**
         * ---------------
         * Question
         * ---------------
         */
        questionSentenceCommunicator.showText(
            userViewModel
                .getHowSentenceMustBeRaw(question.proposition.phraseWrapper()),
            this.questionLanguage
        )
        /**
         * ---------------
         * Question Tags Input
         * ---------------
         */
        (questionTagInputCommunicator)
            .showPropositions(question, propositions, fullWidthTag = true, this.answerLanguage, QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }

    companion object {
        private val TAG: String = TranslateQuestionType7Activity::class.java.simpleName
    }
}
