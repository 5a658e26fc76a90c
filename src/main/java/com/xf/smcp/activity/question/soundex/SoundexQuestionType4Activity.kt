/*
 * Runs an English soundex question in which the user picks one proposition from a tag selector
 * while a TTS fragment reads the question. In onStart the TTS and tag fragments are looked up, the
 * language is fixed to EN, bindViews shuffles the propositions and bindQuestion binds the
 * question, then the paths, TTS, instruction and tags are set up. Each tap arrives in
 * onInputChanged, which sets or clears the single userAnswer and redraws the tags from the same
 * shuffled list. The lateinit fields are first set in onStart, so onInputChanged or validate
 * reached earlier throws UninitializedPropertyAccessException.
 */
package com.xf.smcp.activity.question.soundex

import android.os.Bundle
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.soundex.SoundexQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class SoundexQuestionType4Activity : AbstractQuestionActivity(), QuestionInputCommunicator, AboutCallback {
    companion object {
        private val simpleClassName = SoundexQuestionType4Activity::class.java.simpleName
    }

    private lateinit var questionTagInputCommunicator : QuestionTagInputCommunicator
    /**
     * Shuffled once in bindViews and passed to every showPropositions call, so the tag order stays
     * fixed while the user answers.
     */
    private lateinit var propositions: List<Proposition>

    override fun validate() {
        super.validate()
        // Tags are disabled before the answer is shown, so the selection can no longer change
        // after validation.
        questionTagInputCommunicator.setTagsEnabled(false)
        // This cast requires the bound question to also be a UserAnswerQuestion, or it throws
        // ClassCastException.
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun bindViews() {
        super.bindViews()
        propositions = (question as SoundexQuestion).shuffle()
    }

    override fun getQuestionText(): String {
        // The text shown as the question is the correct answer's text.
        return question.correctAnswer.text
    }

    override fun onInputChanged(text: String) {
        val question = this.question as SoundexQuestion
        // picking the current answer again clears it
        question.userAnswer.text = if(text == question.userAnswer.text) "" else text
        super.onInputChanged(text)
        // The true argument is fullWidthTag, the same value onStart uses, so the layout matches
        // the first draw.
        questionTagInputCommunicator.showPropositions(question, propositions, true, questionLanguage, QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soundex_question_type_4)
    }

    override fun onStart() {
        super.onStart()
        // When this returns true, no setup runs, so the earlier shuffle and fragment references
        // are kept.
        if(consumeJustResumed()){return}
        val ttsCommunicator = supportFragmentManager.findFragmentById(R.id.question_type_soundex_tts) as QuestionTTSCommunicator
        questionTagInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_type_soundex_tag_selector) as QuestionTagInputCommunicator
        // The language must be set before bindQuestion and before the setupPaths, showQuestion and
        // showPropositions calls that read it.
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()
        languageCommunicator.setupPaths(
                editable = false,
                hiddenLanguages = emptyList(),
                source = questionLanguage,
                target = null,
                pathHeight = R.dimen.language_path_height
        )
        ttsCommunicator.showQuestion(question, "xxxxxx", questionLanguage, reading = timerConfig)
        ttsCommunicator.setTtsVisible(true)
        val instructionTextResId = R.string.questionType4Instruction
        var pInstructionText = getString(instructionTextResId)
        instructionCommunicator.setInstructionText(pInstructionText)
        questionTagInputCommunicator.showPropositions(question, propositions,
                fullWidthTag = true,
                language = questionLanguage,
                transform = QuestionTagInputCommunicator.CaseTransform.NO_TRANSFORMATION)
    }
}
