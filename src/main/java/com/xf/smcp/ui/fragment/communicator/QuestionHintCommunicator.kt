/*
 * showHint takes a nullable text, so a caller may pass null.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the fragment that shows a question's hint.
 */
interface QuestionHintCommunicator {
    fun showHint(text: String?)
}
