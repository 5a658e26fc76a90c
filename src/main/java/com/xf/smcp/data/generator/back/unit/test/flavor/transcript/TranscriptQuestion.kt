/*
 * Models a question answered word by word, with the expected phrase cached lazily on first use.
 * The answer counts as correct only when every word of that phrase equals the user answer at the
 * same position. The choices shown are the word propositions, optionally padded with useless ones,
 * in random order.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.transcript

import app.speech.ComparableText
import app.speech.RawText

import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswersQuestion
import com.xf.smcp.util.UiHelper

import java.util.Collections

class TranscriptQuestion : UserAnswersQuestion(), UiHelper {
    companion object {
        private val TAG = TranscriptQuestion::class.java.simpleName
    }

    var uselessPropositions = ArrayList<Proposition>()

    override val correctAnswer: ComparableText
        get() {
            if (null == cacheCorrectAnswerText) {
                cacheCorrectAnswerText = RawText(proposition.phraseWrapper())
            }
            return cacheCorrectAnswerText!!
        }

    override fun hasCorrectAnswer(): Boolean {
        // A question not yet answered fails before any word is compared.
        if (!hasBeenAnswered()) return false
        val validWords = correctAnswer.text.splitWords()
        // For an expected phrase of three words, user answers 0 to 2 are compared in turn and the
        // first mismatch returns false. Any user answers past the word count are not checked.
        for (it in validWords.indices) {
            val validUserAnswerText =
                RawText("${validWords[it]}")
            val userAnswerText = userAnswers[it].text!!
            if (!validUserAnswerText
                    .equalsText(RawText(userAnswerText))
            ) {
                return false
            }
        }
        return true
    }

    fun shuffle(includeUselessProposition: Boolean): List<Proposition> {
        val propositions = ArrayList<Proposition>()
        propositions.addAll(wordPropositions)
        if (includeUselessProposition) propositions.addAll(uselessPropositions)
        Collections.shuffle(propositions)
        return propositions
    }
}
