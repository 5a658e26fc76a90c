/*
 * Runs a translate question that shows an English sentence and takes the answer through a tag
 * input filled with propositions in the user's source language. onStart finds the sentence and
 * tag-input fragments and sets the question language to EN and the answer language to
 * userViewModel.sourceLanguage. It then fills the shared propositions list with a shuffled copy of
 * the answer-language propositions. Each input change stores the text and both languages on the
 * TranslateQuestion, calls the base class, and redraws the tags from that same list. validate and
 * onInputChanged need onStart to have assigned the lateinit fields first, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.xf.smcp.activity.question.translate

import android.os.Bundle
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.translate.TranslateQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class TranslateQuestionType5Activity : AbstractQuestionActivity(), QuestionInputCommunicator,
    AboutCallback {
    /**
     * Built once per setup in onStart and reused on every redraw, so the tag order stays the same
     * while the user answers.
     */
    private lateinit var propositions: ArrayList<Proposition>
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    override fun validate() {
        super.validate()
        questionTagInputCommunicator.setTagsEnabled(false)
        // The cast needs the question to also be a UserAnswerQuestion, otherwise it throws
        // ClassCastException.
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getQuestionText(): String? = null

    override fun onInputChanged(text: String){
        val translateQuestion = question as TranslateQuestion
        // Sending the text already stored clears the answer: with userAnswer.text "hello", an
        // input of "hello" sets "", while "hello world" replaces it.
        translateQuestion.userAnswer.text = if (text == translateQuestion.userAnswer.text) "" else text
        translateQuestion.questionLanguage = questionLanguage
        translateQuestion.answerLanguage = answerLanguage
        super.onInputChanged(text)
        questionTagInputCommunicator.showPropositions(question, propositions,true,  (question as TranslateQuestion).answerLanguage, QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_type_5)
    }

    override fun onStart() {
        super.onStart()
        // When consumeJustResumed() returns true, all setup below is skipped, so the fields and
        // shuffled order from the earlier pass stay in use.
        if(consumeJustResumed()) return
        val questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.questionSentenceFragment) as QuestionSentenceCommunicator

        questionTagInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.questionTagInputFragmentToBeGivenLanguage01)as QuestionTagInputCommunicator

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
        val answerLanguage = userViewModel.sourceLanguage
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
        instructionCommunicator.setInstructionText(getString(R.string.questionType5Instruction))
        /**
         * ---------------
         * Question Propositions
         * Gather and prepare question propositions
         * ---------------
         */
        val translateQuestion = question as TranslateQuestion
        // !! throws if the map has no entry for the language, and index 0 below throws on an empty
        // list; only the first question-language proposition is shown.
        val questionPropositions = translateQuestion.propositionMap[this.questionLanguage]!!
        propositions = arrayListOf()
        // Copying into a new list means the shuffle reorders only this list and not the one held
        // in propositionMap.
        propositions.addAll(translateQuestion.propositionMap[this.answerLanguage]!!)
        propositions.shuffle()
        /**
         * ---------------
         * Question
         * ---------------
         */
        questionSentenceCommunicator.showText(
            userViewModel
                .getHowSentenceMustBeRaw(questionPropositions[0].phraseWrapper()),
            this.questionLanguage
        )
        /**
         * ---------------
         * Question Tags Input
         * ---------------
         */
        ( questionTagInputCommunicator)
            .showPropositions(question, propositions, fullWidthTag = true, this.answerLanguage,QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }

    companion object {
        private val TAG: String = TranslateQuestionType5Activity::class.java.simpleName
    }
}
