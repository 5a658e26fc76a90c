/*
 * Runs a phrase question where an English phrase is shown by the sentence fragment and the answer
 * comes through a record-input fragment. onStart, unless consumeJustResumed reports a resume, sets
 * the question language, binds the question and shows the phrase together with a recording prompt.
 * Text that arrives through onInputChanged becomes the answer and drives which record controls are
 * visible. getHint builds an HTML hint from the phrase, and validate hides the tip, shows a
 * loading state and then displays the checked answer.
 */
package com.xf.smcp.activity.question.phrase

import android.os.Bundle
import android.text.Spanned
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.phrase.PhraseQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

class PhraseQuestion22Activity : AbstractQuestionActivity(), QuestionInputCommunicator,
    AboutCallback,
    ActivityHintProvider {
    private lateinit var questionRecordInputCommunicator: QuestionRecordInputCommunicator
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator
    override fun validate() {
        // The tip is hidden and the loading state is shown before super.validate; the user's
        // answer is shown only after it returns.
        questionRecordInputCommunicator.setTipVisible(false)
        questionContinueCommunicator.showLoadingState()
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getAboutText(): String? {
        return null
    }

    override fun getHint(): Spanned {
        // Takes the raw hint text for the phrase from userViewModel, appends an HTML line break
        // and parses the result into a styled Spanned.
        var questionStr = userViewModel
            .getHowSentenceMustBeRaw(question.proposition.phraseWrapper()) + "<br/>"
        return AppUtils.htmlToSpanned(questionStr)
    }

    override fun onInputChanged(text: String) {
        val q = question as PhraseQuestion
        // Unlike the glossary types, the text is stored as-is, with no toggle back to empty.
        q.userAnswer.text = text
        super.onInputChanged(text)
        // Answer visibility follows hasBeenAnswered on every input.
        questionRecordInputCommunicator.setAnswerVisible(q.hasBeenAnswered())
        // The record button is only hidden here; this method never shows it again.
        if (question.hasBeenAnswered()) {
            questionRecordInputCommunicator.setRecordButtonVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.r3_question_phrase_22)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) {
            return
        }

        /**
         * SETUP COMMUNICATORS
         */
        questionRecordInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.r3QuestionRecordInput) as QuestionRecordInputCommunicator
        questionSentenceCommunicator =
            supportFragmentManager.findFragmentById(R.id.r3QuestionSentenceFragment) as QuestionSentenceCommunicator

        /**
         * BIND VARIABLES
         */
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()

        /**
         * POST-BIND SETUP
         */
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, null,
            R.dimen.language_path_height
        )
        instructionCommunicator.setInstructionText(getString(R.string.questionType21Instruction))
        questionSentenceCommunicator.showPhrase(question as PhraseQuestion)
        questionRecordInputCommunicator.showPrompt(getString(R.string.recordSentence))
    }

    companion object {
        private val TAG21 = PhraseQuestion22Activity::class.java.simpleName
    }
}
