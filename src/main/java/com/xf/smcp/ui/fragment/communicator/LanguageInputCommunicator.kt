package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by every activity that hosts the language path fragment.
 */
interface LanguageInputCommunicator {
    /**
     * A text about the screen, or null when it has none.
     */
    fun getAboutText(): String? = null
}

/**
 * The name the host activities implement.
 */
typealias AboutCallback = LanguageInputCommunicator
