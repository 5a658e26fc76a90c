/*
 * Defines a glossary question whose texts are kept per language, one list of propositions for each
 * language. The expected answer is the trimmed first proposition in answerLanguage, and the user
 * text is compared as raw text, with each verdict stored in the inherited answer cache.
 */
package com.xf.smcp.data.generator.back.unit.test.flavor.glossary

import app.speech.ComparableText
import app.speech.RawText
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.util.UiHelper
import java.util.Collections
import java.util.TreeMap

class GlossaryQuestion : UserAnswerQuestion(), UiHelper {

    var questionLanguage: LanguageEnum = LanguageEnum.EN
    var answerLanguage: LanguageEnum = LanguageEnum.EN
    var propositionMap: TreeMap<LanguageEnum, ArrayList<Proposition>> = TreeMap()

    companion object {
        private val tag = GlossaryQuestion::class.java.simpleName
    }

    /**
     * Every language gets an empty list so map lookups never return null, though reading element 0
     * of an unfilled list still throws.
     */
    init {
        LanguageEnum.values().forEach {
            propositionMap[it] = ArrayList()
        }
    }

    /**
     * Computed once and then reused, so changing answerLanguage afterwards has no effect on it.
     */
    override val correctAnswer: ComparableText get() {
        if (cacheCorrectAnswerText == null) {
            cacheCorrectAnswerText = RawText(propositionMap[answerLanguage]!![0].text!!.trim())
        }
        return cacheCorrectAnswerText!!
    }

    /**
     * Callers must use the language overload; this one always throws.
     */
    override fun propositionText(): String {
        throw RuntimeException("Language is required.")
    }

    override fun propositionText(language: LanguageEnum): String {
        return RawText(propositionMap[language]!![0].text!!).text
    }

    /**
     * The uid always comes from the first English proposition, whatever answerLanguage is.
     */
    override fun correctAnswerUid(): String {
        return propositionMap[LanguageEnum.EN]!![0].uid!!
    }

    /**
     * Empty or null input is wrong; a new text is compared once, then its stored verdict is
     * returned.
     */
    override fun hasCorrectAnswer(): Boolean {
        if (userAnswer.text.isNullOrEmpty()) {
            return false
        }
        if (cacheNotContainsUserAnswer(userAnswer.text!!)) {
            cacheUserAnswer(
                    userAnswer.text!!,
                    RawText(userAnswer.text!!).equalsText(correctAnswer)
            )
        }
        return cacheIsUserAnswerCorrect(userAnswer.text!!)
    }

    /**
     * Shuffles a copy of the English propositions only.
     */
    fun shuffle(): List<Proposition> {
        val list = ArrayList<Proposition>()
        list.addAll(propositionMap[LanguageEnum.EN]!!)
        Collections.shuffle(list)
        return list
    }
}
