/*
 * Shows a dialogue question in English that the user answers by recording, with the dialogue drawn
 * by a sentence fragment and the prompt and hints shown by a record input fragment. onStart skips
 * setup when consumeJustResumed() is true. Each input change stores the text, shows the answer
 * once the question counts as answered, and then hides the record button. getHint builds an HTML
 * hint from the raw sentence form and the question's hints, and validate hides the tip and shows a
 * loading state before the base validation runs.
 */
package com.xf.smcp.activity.question.dialogue

import android.os.Bundle
import android.text.Spanned

import com.xf.smcp.R

import app.quiz.dialogue.ShuffledDialogueQuestion

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.util.AppUtils

import java.util.Locale

import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

class DialogueQuestionType12Activity : ShuffledDialogueQuestion(),
    QuestionInputCommunicator,
        AboutCallback,
        ActivityHintProvider {

    private lateinit var questionSentenceCommunicator: QuestionSentenceCommunicator

    private lateinit var questionRecordInputCommunicator: QuestionRecordInputCommunicator

    override fun validate() {
        // The tip is hidden and the loading state shown before super.validate, so both are in
        // place while it runs; the user's answer is shown after it.
        questionRecordInputCommunicator.setTipVisible(false)
        questionContinueCommunicator.showLoadingState()
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun getQuestionText(): String? {
        // The question text is the first invalid answer: this throws if the list is empty, if that
        // entry is not a Proposition or if its text is null.
        val invalidAnswer =
            (question as DialogueQuestion).invalidAnswers[0] as Proposition
        return invalidAnswer.text!!
    }

    /**
     * With two hints the result is the sentence, then "<br/>", then "LabelA: a<br/>LabelB:
     * b<br/>"; with no hints it is the sentence followed by "<br/>". Hint values are inserted into
     * the HTML as they stand.
     */
    override fun getHint(): Spanned {
        var hint = userViewModel.getHowSentenceMustBeRaw(
            question.proposition.phraseWrapper())
        hint += "<br/>"
        val questionHints = (question as DialogueQuestion).hints
        for (uite in questionHints.keys) {
            hint += getString(uite.labelId) + ": " + questionHints[uite] + "<br/>"
        }
        return AppUtils.htmlToSpanned(hint)
    }

    override fun onInputChanged(text: String) {
        (question as DialogueQuestion).userAnswer.text = text
        super.onInputChanged(text)
        // The answer view follows hasBeenAnswered() both ways.
        questionRecordInputCommunicator.setAnswerVisible(
            (question as DialogueQuestion).hasBeenAnswered()
        )
        // The record button is only ever hidden here, so clearing the answer does not bring it
        // back through this method.
        if (question.hasBeenAnswered()) {
            questionRecordInputCommunicator.setRecordButtonVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_type_12)
    }

    override fun onStart() {
        super.onStart()
        if (consumeJustResumed()) {
            return
        }
        questionRecordInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.recordInputFragment) as QuestionRecordInputCommunicator
        questionSentenceCommunicator =
            supportFragmentManager.findFragmentById(R.id.sentenceFragment) as QuestionSentenceCommunicator
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()
        languageCommunicator.setupPaths(
            false, emptyList(), questionLanguage, null,
            R.dimen.language_path_height
        )
        val instruction =
            getString(R.string.questionType12Instruction)
        val labelId = (question as DialogueQuestion).answerType!!.labelId
        val answerTypeLabel = getString(labelId)
        val labelString = answerTypeLabel.lowercase(Locale.ROOT)
        val fullInstruction = String.format(instruction, labelString)
        instructionCommunicator.setInstructionText(fullInstruction)
        // Unlike the tag-input types, the raw sentence form here is built from phraseWrapper()
        // rather than from the serialized XML.
        questionSentenceCommunicator.showDialogue(
            question as DialogueQuestion,
            userViewModel.getHowSentenceMustBeRaw(question.proposition.phraseWrapper()),
            questionLanguage
        )
        val recordLabel = getString(R.string.recordAnswer)
        questionRecordInputCommunicator.showPrompt(recordLabel)
        // These are the same hints that getHint lists, passed to the record fragment as a map.
        questionRecordInputCommunicator.showHints(
            (question as DialogueQuestion).hints
        )
    }

    companion object {

        private val TAG = DialogueQuestionType12Activity::class.java.simpleName
    }
}
