/*
 * Runs an English transcript question in which the user toggles any number of propositions from a
 * tag selector and sees the resulting transcript in a sentence fragment. onStart looks up the
 * sentence and tag fragments, sets the language to EN, shuffles the propositions with
 * shuffle(false), binds the question and sets up TTS, paths and the instruction. It ends with
 * onInputChanged(""), which changes no answers and only draws the tags and the transcript for the
 * first time. Every later tap goes through the same method, so the tags and the transcript are
 * both redrawn from question.userAnswers after each change.
 */
package com.xf.smcp.activity.question.transcript

import android.os.Bundle
import app.question.AbstractQuestionActivity
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.flavor.transcript.TranscriptQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTTSCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class TranscriptQuestion19Activity : AbstractQuestionActivity(), QuestionInputCommunicator, AboutCallback {
    companion object {
        private val simpleClassName = TranscriptQuestion19Activity::class.java.simpleName
    }

    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator
    /**
     * Assigned in bindViews and reused on every redraw, so toggling never reorders the tags.
     */
    lateinit var propositions: List<Proposition>

    override fun validate() {
        super.validate()
        // Tags are disabled so the chosen answers can't change after validation.
        questionTagInputCommunicator.setTagsEnabled(false)
    }

    override fun bindViews() {
        super.bindViews()
        propositions =
            (question as TranscriptQuestion).shuffle(
                false
            )
    }

    override fun getQuestionText(): String {
        // The !! throws NullPointerException if the proposition has no text.
        return question.proposition.text!!
    }

    override fun onInputChanged(text: String) {
        val question = question as TranscriptQuestion
        // a non-empty input toggles that proposition in the user's answers
        if(text.isNotEmpty()){
            // contains and remove use Proposition's equals, so the toggle works only if two
            // Propositions built from the same text compare equal. For example, tapping "the"
            // twice adds it and then removes it.
            val userAnswer = Proposition(text)
            if (question.userAnswers.contains(userAnswer)) {
                question.userAnswers.remove(userAnswer)
            } else {
                question.userAnswers.add(userAnswer)
            }
        }
        // The base handler runs only after userAnswers has been updated for this tap.
        super.onInputChanged(text)
        questionTagInputCommunicator.showPropositions(question, propositions,
                fullWidthTag = false,
                language = questionLanguage,
                transform = QuestionTagInputCommunicator.CaseTransform.DECAPITALIZE)
        // The transcript is rebuilt from the current userAnswers, so it always matches the
        // selected tags.
        questionSentenceCommunicator.showTranscript(question, questionLanguage)
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transcript_question_type_19)
    }

    override fun onStart() {
        super.onStart()
        // When this returns true, the method returns before any fragment lookup or binding, so the
        // existing answers and tag order remain.
        if(consumeJustResumed()){return}
        val ttsCommunicator = supportFragmentManager.findFragmentById(R.id.question_type_soundex_tts) as QuestionTTSCommunicator
        questionLanguage = LanguageEnum.EN
        questionSentenceCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_type_transcript_sentence_communicator) as QuestionSentenceCommunicator
        questionTagInputCommunicator = supportFragmentManager
            .findFragmentById(R.id.question_type_soundex_tag_selector) as QuestionTagInputCommunicator
        // This comes after the fragment lookups and the language assignment, and it must come
        // before onInputChanged, which reads propositions.
        bindViews()
        bindQuestion()
        ttsCommunicator.showQuestion(question, "xxxxxx", questionLanguage, reading = timerConfig)
        ttsCommunicator.setTtsVisible(true)
        languageCommunicator.setupPaths(
                editable = false,
                hiddenLanguages = emptyList(),
                source = questionLanguage,
                target = null,
                pathHeight = R.dimen.language_path_height
        )
        val instructionTextResId = R.string.questionType19Instruction
        var pInstructionText = getString(instructionTextResId)
        instructionCommunicator.setInstructionText(pInstructionText)
        // The colour is passed as a resource id, not as a resolved colour value.
        questionSentenceCommunicator.setTextColor(R.color.black)
        // Empty text skips the toggle, so this call only draws the initial tags and transcript.
        onInputChanged("")
    }
}
