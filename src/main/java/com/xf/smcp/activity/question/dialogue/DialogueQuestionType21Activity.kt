/*
 * Runs a dialogue question in which the user records aloud the sentence that is displayed. onStart
 * looks up the record and sentence fragments, binds the question, and shows the instruction, the
 * sentence and a record prompt. The displayed sentence and the hint both come from
 * userViewModel.getHowSentenceMustBeRaw on the proposition's phrase wrapper, so they show the same
 * text. onInputChanged stores each recorded input on the DialogueQuestion, and validate wraps the
 * inherited check with loading and result display.
 */
package com.xf.smcp.activity.question.dialogue

import android.os.Bundle
import android.text.Spanned
import app.quiz.dialogue.ShuffledDialogueQuestion
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.back.unit.test.flavor.dialogue.DialogueQuestion
import com.xf.smcp.util.AppUtils
import com.xf.smcp.ui.fragment.communicator.ActivityHintProvider
import com.xf.smcp.ui.fragment.communicator.AboutCallback
import com.xf.smcp.ui.fragment.communicator.QuestionInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionRecordInputCommunicator
import com.xf.smcp.ui.fragment.communicator.QuestionSentenceCommunicator

/**
 * Dialogue question of type 21: the user records the sentence that is shown.
 */
class DialogueQuestionType21Activity : ShuffledDialogueQuestion(), QuestionInputCommunicator,
    AboutCallback, ActivityHintProvider {

    private lateinit var sentenceCommunicator: QuestionSentenceCommunicator
    /**
     * Both lateinit fields are set only in onStart after the consumeJustResumed check. Calling
     * validate or onInputChanged earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recordInputCommunicator: QuestionRecordInputCommunicator

    override fun getQuestionText(): String = correctAnswerText

    val correctAnswerText: String
        get() {
            // Takes the text of the first entry in invalidAnswers. An empty collection throws an
            // index error, an entry that is not a Proposition throws ClassCastException, and null
            // text throws NullPointerException.
            return ((question as DialogueQuestion).invalidAnswers[0] as Proposition).text!!
        }

    override fun getHint(): Spanned {
        val phraseWrapper = question.proposition.phraseWrapper()
        // The hint is only the sentence text the view model returns, followed by a line break,
        // with no extra labels.
        val customHtmlProposition = "${userViewModel.getHowSentenceMustBeRaw(phraseWrapper)}<br/>"
        return AppUtils.htmlToSpanned(customHtmlProposition)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_type_21)
    }

    public override fun onStart() {
        super.onStart()
        // When consumeJustResumed returns true, the fragments are not looked up again and nothing
        // is rebound.
        if (consumeJustResumed()) {
            return
        }

        recordInputCommunicator =
            supportFragmentManager.findFragmentById(R.id.record_communicator) as QuestionRecordInputCommunicator
        sentenceCommunicator = supportFragmentManager.findFragmentById(R.id.sentence_communicator)
                as QuestionSentenceCommunicator

        // Assigned before binding, so bindViews, bindQuestion and the later fragment calls all
        // find the language already set.
        questionLanguage = LanguageEnum.EN
        bindViews()
        bindQuestion()

        languageCommunicator.setupPaths(
            false, emptyList(),
            questionLanguage, null, R.dimen.language_path_height
        )

        // set the instruction
        instructionCommunicator.setInstructionText(getString(R.string.questionType21Instruction))

        sentenceCommunicator.showDialogue(
            question as DialogueQuestion,
            userViewModel.getHowSentenceMustBeRaw(question.proposition.phraseWrapper()),
            questionLanguage
        )
        recordInputCommunicator.showPrompt(getString(R.string.recordSentence))
    }

    override fun validate() {
        recordInputCommunicator.setTipVisible(false)
        // The loading state is shown before the inherited validation runs, and the user's answer
        // is shown only after it returns.
        questionContinueCommunicator.showLoadingState()
        super.validate()
        questionContinueCommunicator.showUserAnswer(question as UserAnswerQuestion)
    }

    override fun onInputChanged(input: String) {
        val dialogueQuestion = question as DialogueQuestion
        // Each input overwrites the stored text directly, so a repeated identical recording keeps
        // the answer instead of clearing it.
        dialogueQuestion.userAnswer.text = input

        super.onInputChanged(input)
        recordInputCommunicator.setAnswerVisible(dialogueQuestion.hasBeenAnswered())
        // The record button is hidden once the question counts as answered, and this method never
        // shows it again.
        if (question.hasBeenAnswered()) recordInputCommunicator.setRecordButtonVisible(false)
    }


    companion object {
        private val TAG18 = DialogueQuestionType21Activity::class.java.simpleName
    }
}
