/*
 * Its only call, setEnabled, takes a flag that allows or blocks input.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the free-text answer fragment.
 */
interface QuestionTextInputCommunicator {
    fun setEnabled(enabled: Boolean)
}
