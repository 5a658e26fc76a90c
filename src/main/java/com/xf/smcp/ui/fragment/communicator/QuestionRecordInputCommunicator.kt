/*
 * Besides the prompt, it toggles the answer, tip and record button separately, and showHints takes
 * one optional hint per input type.
 */
package com.xf.smcp.ui.fragment.communicator

import com.xf.smcp.data.enums.UserInputTypeEnum

/**
 * Implemented by the fragment that records a spoken answer and replays it.
 */
interface QuestionRecordInputCommunicator {
    fun showPrompt(text: String)
    fun setAnswerVisible(visible: Boolean)
    fun setTipVisible(visible: Boolean)
    fun setRecordButtonVisible(visible: Boolean)
    fun showHints(hints: Map<UserInputTypeEnum, String?>)
}
