/*
 * showQuestion takes the question with its placeholder text, the language and an optional Rating;
 * setTtsVisible shows or hides the reading part.
 */
package com.xf.smcp.ui.fragment.communicator

import app.badge.Rating
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Question

/**
 * Implemented by the fragment that reads the question aloud.
 */
interface QuestionTTSCommunicator {
    fun showQuestion(question: Question, placeHolder: String, language: LanguageEnum, reading: Rating?)
    fun setTtsVisible(visible: Boolean)
}
