/*
 * Models a question whose one proposition is the right answer, shown among invalid propositions.
 * The expected answer is built lazily from the proposition's phrase and cached. Each check of the
 * user's answer stores its result under that answer text, so later checks of the same text reuse
 * it. Both propositionText overloads always throw.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.soundex

import app.speech.ComparableText
import app.speech.RawText

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion

import java.util.Collections

class SoundexQuestion : UserAnswerQuestion() {
    companion object {
        private val TAG = SoundexQuestion::class.java.simpleName
    }

    /**
     * Wrong choices shown beside the proposition; shuffle mixes them with it into one list.
     */
    var invalidAnswers = ArrayList<Proposition>()

    override fun propositionText(): String {
        throw RuntimeException("Language is required.")
    }

    override fun propositionText(language: LanguageEnum): String {
        throw RuntimeException("Language is required.")
    }

    override fun correctAnswerUid(): String {
        return proposition.uid!!
    }

    override val correctAnswer: ComparableText
        get() {
            if (null == cacheCorrectAnswerText) {
                cacheCorrectAnswerText = RawText(proposition.phraseWrapper())
            }
            return cacheCorrectAnswerText!!
        }

    /**
     * An empty expected answer or an empty or null user answer counts as wrong, and the cache is
     * not touched.
     */
    override fun hasCorrectAnswer(): Boolean {
        return when {
            correctAnswer.text.isEmpty() -> false
            userAnswer.text.isNullOrEmpty() -> false
            // Only the first check of a given answer text runs the comparison. Both branches then
            // return the cached result.
            cacheNotContainsUserAnswer(userAnswer.text!!) -> {
                cacheUserAnswer(
                    userAnswer.text!!, RawText(userAnswer.text!!)
                        .equalsText(correctAnswer)
                )
                cacheIsUserAnswerCorrect(userAnswer.text!!)
            }
            else -> {
                cacheIsUserAnswerCorrect(userAnswer.text!!)
            }
        }
    }

    fun shuffle(): List<Proposition> {
        val propositions = ArrayList<Proposition>()
        propositions.addAll(invalidAnswers)
        propositions.add(proposition)
        Collections.shuffle(propositions)
        return propositions
    }
}
