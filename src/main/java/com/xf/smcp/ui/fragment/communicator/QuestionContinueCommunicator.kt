/*
 * Its calls cover a loading state, the user's answer, the question's result and correct answer,
 * report listeners for a phrase, the bottom sheet's visibility and focus on continue; no call
 * order is fixed here.
 */
package com.xf.smcp.ui.fragment.communicator

import app.checklist.Phrase
import com.xf.smcp.data.generator.back.unit.test.Question
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion

/**
 * Implemented by the fragment that shows the outcome of an answered question and the continue
 * button.
 */
interface QuestionContinueCommunicator {
    fun showUserAnswer(userAnswerQuestion: UserAnswerQuestion)
    fun showLoadingState()
    fun setBottomSheetVisible(visible: Boolean)
    fun setReportListeners(phrase: Phrase)
    fun focusContinueButton()
    fun showQuestionResult(question: Question, visible: Boolean)
    fun showCorrectAnswer(question: Question)
}
