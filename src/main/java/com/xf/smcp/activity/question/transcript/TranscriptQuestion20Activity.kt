/*
 * Runs an English transcript question in which the user builds an answer by toggling propositions
 * from a tag selector, while a TTS fragment reads the question and a sentence fragment shows the
 * transcript. onStart resolves the TTS, sentence and tag fragments, fixes the language to EN and
 * shuffles with shuffle(true). It then binds the question and sets up TTS, paths and the
 * instruction text. A final onInputChanged("") only renders, and each later tap adds or removes
 * one Proposition in question.userAnswers and redraws both fragments. validate only freezes the
 * tags.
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

class TranscriptQuestion20Activity: AbstractQuestionActivity(), QuestionInputCommunicator, AboutCallback {
    companion object {
        private val simpleClassName = TranscriptQuestion20Activity::class.java.simpleName
    }

    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator
    /**
     * Kept from a single shuffle in bindViews, so every redraw after a toggle shows the tags in
     * the same order.
     */
    lateinit var propositions: List<Proposition>

    override fun validate() {
        super.validate()
        // Disabling the tags stops further toggles from changing userAnswers once the answer is
        // validated.
        questionTagInputCommunicator.setTagsEnabled(false)
    }

    override fun bindViews() {
        super.bindViews()
        propositions = (question as TranscriptQuestion).shuffle(true)
    }

    override fun getQuestionText(): String {
        // This throws NullPointerException if the proposition text is null.
        return question.proposition.text!!
    }

    override fun onInputChanged(text: String) {
        val question = question as TranscriptQuestion
        // a non-empty input toggles that proposition in the user's answers
        if(text.isNotEmpty()){
            // The membership test relies on Proposition equality. For example, with userAnswers
            // [a], tapping "a" leaves [] and tapping "b" gives [a, b].
            val userAnswer = Proposition(text)
            if (question.userAnswers.contains(userAnswer)) {
                question.userAnswers.remove(userAnswer)
            } else {
                question.userAnswers.add(userAnswer)
            }
        }
        // This is called on every input, including the empty input from onStart, after any toggle
        // has been applied.
        super.onInputChanged(text)
        // Tags are narrow and decapitalized, and they are redrawn from the unchanged shuffled
        // list.
        questionTagInputCommunicator.showPropositions(question, propositions, fullWidthTag = false, questionLanguage, QuestionTagInputCommunicator.CaseTransform.DECAPITALIZE)
        // The sentence fragment re-renders from the updated userAnswers.
        questionSentenceCommunicator.showTranscript(question, questionLanguage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transcript_question_type_20)
    }

    override fun onStart() {
        super.onStart()
        // A true result skips all setup, so the previous fragment references, answers and shuffle
        // stay in place.
        if(consumeJustResumed()){return}
        val ttsCommunicator = supportFragmentManager.findFragmentById(R.id.question_type_soundex_tts) as QuestionTTSCommunicator
        questionLanguage = LanguageEnum.EN
        questionSentenceCommunicator = supportFragmentManager.findFragmentById(R.id.question_type_transcript_sentence_communicator) as QuestionSentenceCommunicator
        questionTagInputCommunicator = supportFragmentManager.findFragmentById(R.id.question_type_soundex_tag_selector) as QuestionTagInputCommunicator
        // The language and both lateinit fragment fields are assigned above, so bindViews and the
        // later onInputChanged can use them.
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
        val instructionTextResId = R.string.questionType20Instruction
        var pInstructionText = getString(instructionTextResId)
        instructionCommunicator.setInstructionText(pInstructionText)
        // R.color.black is passed as a resource id.
        questionSentenceCommunicator.setTextColor(R.color.black)
        // This draws the initial state: empty text leaves userAnswers untouched.
        onInputChanged("")
    }
}
