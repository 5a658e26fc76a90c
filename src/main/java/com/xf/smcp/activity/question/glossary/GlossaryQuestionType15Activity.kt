/*
 * Runs a glossary question in which an English prompt is answered by picking one of several
 * capitalised tag propositions in the learner's source language. onStart, unless
 * consumeJustResumed reports a resume, wires the sentence and tag-input fragments, binds the
 * question, sets the language pair and builds a shuffled proposition list from the question's map
 * for the answer language. Each tag tap comes back through onInputChanged, which updates the
 * answer and redraws that same list. validate then locks the tags and hands the answer to the
 * continue panel.
 */
package com.xf.smcp.activity.question.glossary

import android.os.Bundle
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.glossary.GlossaryQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator
import java.util.Collections

class GlossaryQuestionType15Activity : AbstractQuestionActivity(), QuestionInputCommunicator,
    AboutCallback {
    /**
     * Both lateinit fields are assigned only in the full path of onStart, and onInputChanged reads
     * both, so input that arrives before that path has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var propositions: ArrayList<Proposition>
    override fun onInputChanged(text: String) {
        val q = question as GlossaryQuestion
        // Selecting the current answer again clears it
        q.userAnswer.text = if (text == q.userAnswer.text) "" else text
        // Copies the language pair chosen in onStart onto the question before super.onInputChanged
        // runs.
        q.questionLanguage = questionLanguage
        q.answerLanguage = answerLanguage
        super.onInputChanged(text)
        // Redraws with the list shuffled in onStart, so the tag order stays fixed while the
        // learner taps and only the selection changes.
        questionTagInputCommunicator.showPropositions(
            q, propositions, true,
            q.answerLanguage, QuestionTagInputCommunicator.CaseTransform.CAPITALIZE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.r3_question_glossary_15)
    }

    override fun onStart() {
        super.onStart()
        // On a resume, the earlier binding and shuffled list are kept and nothing below is redone.
        if (consumeJustResumed()) {
            return
        }

        /**
         * SETUP COMMUNICATORS
         */
        val r3QuestionSentenceFragment =
            supportFragmentManager.findFragmentById(R.id.r3QuestionSentenceFragment) as QuestionSentenceCommunicator
        questionTagInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.r3QuestionTagInputFragment) as QuestionTagInputCommunicator

        /**
         * BIND VARIABLES
         */
        bindViews()
        bindQuestion()
        // The prompt is English and the answer is in the source language; both are set after
        // bindQuestion.
        questionLanguage = LanguageEnum.EN
        answerLanguage = userViewModel.sourceLanguage

        /**
         * POST-BIND SETUP
         */
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, answerLanguage,
            R.dimen.language_path_height
        )
        instructionCommunicator.setInstructionText(getString(R.string.questionType15Instruction))
        val q = question as GlossaryQuestion
        propositions = ArrayList()
        val ps: List<Proposition>? = q.propositionMap[answerLanguage]
        // The !! throws NullPointerException when propositionMap has no entry for the answer
        // language; an empty entry shows no tags.
        propositions.addAll(ps!!)
        // Shuffles in place, once per full start.
        Collections.shuffle(propositions)
        r3QuestionSentenceFragment.showText(
            question.propositionText(questionLanguage),
            questionLanguage
        )
        questionTagInputCommunicator.showPropositions(
            question, propositions, true,
            answerLanguage, QuestionTagInputCommunicator.CaseTransform.CAPITALIZE
        )
    }

    override fun validate() {
        super.validate()
        // Runs after super.validate; disabling the tags stops the checked answer from being
        // changed.
        questionTagInputCommunicator.setTagsEnabled(false)
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getAboutText(): String? {
        return null
    }

    companion object {
        private val TAG19 = GlossaryQuestionType15Activity::class.java.simpleName
    }
}
