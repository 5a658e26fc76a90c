package com.xf.smcp.ui.fragment.communicator

/**
 * Implemented by every activity that hosts the language path fragment.
 */
interface LanguageInputCommunicator

/**
 * The name the host activities implement.
 */
typealias AboutCallback = LanguageInputCommunicator
