/*
 * setInstructionText takes a plain String, so the instruction carries no spans.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the fragment that shows a question's instruction.
 */
interface QuestionInstructionCommunicator {
    fun setInstructionText(text: String)
}
