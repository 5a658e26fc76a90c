/*
 * The progress label arrives as ready text, and showFlagCount takes the count as an Int.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the fragment that shows the question number and the flag count.
 */
interface QuestionProgressCommunicator {
    fun setProgressLabel(text: String)
    fun startAnimation()
    fun showFlagCount(flagCount: Int)
}
