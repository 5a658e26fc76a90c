/*
 * A question answered with one Proposition. It counts as answered once userAnswer.text is
 * non-empty, and forceAnswer sets a marker text to meet that check. userAnswerText returns "" for
 * null or empty text.
 */
package com.xf.smcp.data.generator.back.unit.test

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
abstract class UserAnswerQuestion : Question() {

    var userAnswer: Proposition = Proposition()

    override fun forceAnswer() {
        userAnswer.text = "<forced/>"
    }

    override fun hasBeenAnswered(): Boolean {
        return (!userAnswer.text.isNullOrEmpty() && !userAnswer.text.isNullOrEmpty())
    }

    fun userAnswerText(): String {
        return if (userAnswer.text.isNullOrEmpty()) "" else userAnswer.text!!
    }
}
