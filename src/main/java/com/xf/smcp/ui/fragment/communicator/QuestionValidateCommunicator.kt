/*
 * Visibility of the validate button and of the panel is set separately, so either can show alone.
 */
package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by the validate button fragment of the question screens.
 */
interface QuestionValidateCommunicator {
    fun setValidateVisible(visible: Boolean)
    fun setPanelVisible(visible: Boolean)
}
