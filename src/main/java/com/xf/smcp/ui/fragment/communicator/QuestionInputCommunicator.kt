/*
 * Input arrives as text through onInputChanged; every other call takes no arguments, so each one
 * is a bare request such as validate or proceedToNext.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by every question activity; the question fragments report the user's input and
 * requests through it.
 */
interface QuestionInputCommunicator {
    fun onInputChanged(text: String)
    fun validate()
    fun proceedToNext()
    fun flagQuestion()
    fun showQuestionDetails()
    fun onScrollReady()

    /**
     * The question text the fragments show, or null when the question type has none.
     */
    fun getQuestionText(): String? = null
}
