/*
 * Runs the reverse glossary question: a prompt in the learner's source language is answered by
 * choosing one of several capitalised English tag propositions. onStart, unless consumeJustResumed
 * reports a resume, finds the sentence and tag-input fragments, binds the question, fixes
 * source-to-English as the language pair and fills a shuffled list from the question's English
 * propositions. Taps arrive in onInputChanged, which records or clears the choice and redraws the
 * unchanged list. validate locks the tags and passes the answer to the continue panel.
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

class GlossaryQuestionType16Activity : AbstractQuestionActivity(), QuestionInputCommunicator,
    AboutCallback {
    /**
     * Set only in onStart past the resume check; onInputChanged depends on both fields already
     * holding values.
     */
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var propositions: ArrayList<Proposition>
    /**
     * If the answer is "Harbour", a tap on "Harbour" sets it to "" and a tap on "Quay" sets it to
     * "Quay".
     */
    override fun onInputChanged(text: String) {
        val q = question as GlossaryQuestion
        // Selecting the current answer again clears it
        q.userAnswer.text = if (text == q.userAnswer.text) "" else text
        q.questionLanguage = questionLanguage
        q.answerLanguage = answerLanguage
        super.onInputChanged(text)
        // Passes the updated question so the tag view can reflect the new selection, keeping the
        // order shuffled at start.
        questionTagInputCommunicator.showPropositions(
            q, propositions,
            true, answerLanguage, QuestionTagInputCommunicator.CaseTransform.CAPITALIZE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.r3_question_glossary_16)
    }

    override fun onStart() {
        super.onStart()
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
        // Prompt language is the user's source language and the answer is English, the mirror of
        // the type 15 pairing.
        questionLanguage = userViewModel.sourceLanguage
        answerLanguage = LanguageEnum.EN

        /**
         * POST-BIND SETUP
         */
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, answerLanguage,
            R.dimen.language_path_height
        )
        instructionCommunicator.setInstructionText(getString(R.string.questionType16Instruction))
        val q = question as GlossaryQuestion
        propositions = ArrayList()
        // Looks up the English propositions, because answerLanguage is EN here.
        val ps: List<Proposition>? = q.propositionMap[answerLanguage]
        // A missing map entry makes the !! throw NullPointerException.
        propositions.addAll(ps!!)
        // Shuffled once per full start, not on every input.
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
        // Tags are disabled only after super.validate, so they stay usable until the check runs.
        questionTagInputCommunicator.setTagsEnabled(false)
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getAboutText(): String? {
        return null
    }

    companion object {
        private val TAG20 = GlossaryQuestionType16Activity::class.java.simpleName
    }
}
