/*
 * Represents a question whose expected answer is the proposition's phrase, compared as spoken text
 * against the user's answer. The correct answer is built lazily once and stored in the inherited
 * cacheCorrectAnswerText. hasCorrectAnswer records a verdict for each distinct answer through the
 * inherited cache helpers, so the same text is compared only once.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.phrase

import app.speech.ComparableText
import app.speech.SpokenText
import app.speech.SpokenTextTest
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.util.UiHelper

class PhraseQuestion : UserAnswerQuestion(), UiHelper {

    var questionLanguage = LanguageEnum.EN

    /**
     * Copies questionLanguage's value at construction, so a later change to questionLanguage does
     * not carry over.
     */
    var answerLanguage = questionLanguage

    companion object {
        private val TAG: String = PhraseQuestion::class.java.simpleName
    }

    override val correctAnswer: ComparableText get() {
        if (null == cacheCorrectAnswerText) {
            cacheCorrectAnswerText = SpokenTextTest(proposition.phraseWrapper())
        }

        return cacheCorrectAnswerText!!
    }

    override fun propositionText() = propositionText(LanguageEnum.EN)

    /**
     * The language is ignored, so both overloads return the correct answer's text.
     */
    override fun propositionText(language: LanguageEnum) = correctAnswer.text

    override fun correctAnswerUid() = ""

    override fun hasCorrectAnswer(): Boolean {
        /**
         * Do not save incomplete answer in cache (avoid useless processing)
         */
        if (userAnswer.text.isNullOrEmpty()) {
            return false
        }

        if (cacheNotContainsUserAnswer(userAnswer.text!!)) {
            cacheUserAnswer(userAnswer.text!!, SpokenText(userAnswer.text!!).equalsText(correctAnswer))
        }

        return cacheIsUserAnswerCorrect(userAnswer.text!!)
    }
}
