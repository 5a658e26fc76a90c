/*
 * Runs the second English sentence-building question. It uses the same tag and sentence fragments,
 * with its own layout and instruction, and passes true to shuffle. After setup, onStart draws the
 * empty state through onInputChanged(""). Each tap adds or removes a proposition in userAnswers,
 * and then the tag list and the sentence are both redrawn. Once validation runs, the tags are
 * switched off.
 */
package com.xf.smcp.activity.question.sentence

import android.os.Bundle
import com.xf.smcp.R
import app.question.AbstractQuestionActivity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.flavor.sentence.SentenceQuestion
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionTagInputCommunicator

class SentenceQuestion18Activity: AbstractQuestionActivity(), QuestionInputCommunicator, AboutCallback {
    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator
    private lateinit var questionTagInputCommunicator: QuestionTagInputCommunicator

    lateinit var propositions: List<Proposition>

    companion object {
        private val TAG = SentenceQuestion18Activity::class.java.simpleName
    }

    /*
        Activity implementation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.question_type_18_sentence)
    }

    override fun onStart() {
        super.onStart()

        if (consumeJustResumed()) {
            return
        }

        // Assigned ahead of the panes set up below, since they take questionLanguage as an
        // argument.
        questionLanguage = LanguageEnum.EN

        questionSentenceCommunicator = supportFragmentManager.findFragmentById(R.id.question_sentence) as QuestionSentenceCommunicator
        questionTagInputCommunicator = supportFragmentManager.findFragmentById(R.id.input_tag) as QuestionTagInputCommunicator

        bindViews()
        bindQuestion()

        languageCommunicator.setupPaths(false, emptyList(), questionLanguage, null , R.dimen.language_path_height)
        instructionCommunicator.setInstructionText(getString(R.string.questionType18Instruction))

        // With empty text nothing is toggled; the call only renders the starting tags and
        // sentence.
        this.onInputChanged("")
    }

    /*
        AboutCallback implementation
     */
    override fun getAboutText(): String? {
        return null
    }

    /*
        AbstractQuestionActivity implementation
     */
    override fun validate() {
        super.validate()

        // Turned off only once super.validate() returns; before that, taps keep editing the
        // answer.
        questionTagInputCommunicator.setTagsEnabled(false)
    }

    override fun bindViews() {
        super.bindViews()

        // This throws ClassCastException for a question that is not a SentenceQuestion. The list
        // is built once per full start, so later redraws show the tags in the same order.
        propositions = (question as SentenceQuestion).shuffle(true)
    }

    /*
        Sentence question keyboard implementation
     */
    override fun onInputChanged(text: String) {
        val question = question as SentenceQuestion

        // Tapping a proposition toggles it in the user's answer
        if (text.isNotEmpty()) {
            val phrase = Proposition(text)
            if (question.userAnswers.contains(phrase)) {
                question.userAnswers.remove(phrase)
            } else {
                question.userAnswers.add(phrase)
            }
        }

        super.onInputChanged(text)

        // Both panes are redrawn from the same propositions list after each change to userAnswers.
        questionTagInputCommunicator.showPropositions(question, propositions, false, questionLanguage, QuestionTagInputCommunicator.CaseTransform.DECAPITALIZE)
        questionSentenceCommunicator.showSentence(question, questionLanguage)
    }
}
