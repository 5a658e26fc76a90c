package com.xf.smcp.data.generator.back.unit.test.flavor.schema

import app.speech.ComparableText
import app.speech.RawText

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.Proposition
import com.xf.smcp.data.generator.back.unit.test.UserAnswerQuestion
import com.xf.smcp.data.generator.front.schema.SchemaTypeEnum
import com.xf.smcp.util.UiHelper

import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap

/**
 * A question for the schema test.
 */
class SchemaQuestion
    : UserAnswerQuestion(),
    UiHelper
{
    // TAG
    companion object{
        private val TAG = SchemaQuestion::class.java.simpleName
    }

    /**
     * One schema type.
     */
    var schemaType: SchemaTypeEnum? = null

    /**
     * Question language.
     */
    var questionLanguage = LanguageEnum.EN
    /**
     * Language of the correct answer text.
     */
    var answerLanguage = LanguageEnum.EN

    /**
     * Holds the propositions of each language.
     */
    var propositionMap : TreeMap<LanguageEnum, ArrayList<Proposition>> = TreeMap<LanguageEnum, ArrayList<Proposition>>().also {
        // Every language key is present from the start, so the `!!` lookups below return a list,
        // though that list may be empty.
        for(language in LanguageEnum.values()) {
            it[language] = ArrayList()
        }
    }

    /**
     * Not supported without a language.
     * @throws RuntimeException always.
     */
    override fun propositionText(): String {
        throw RuntimeException("Language is required.")
    }

    /**
     * Not supported.
     * @throws RuntimeException always.
     */
    override fun propositionText(language: LanguageEnum): String {
        throw RuntimeException("Language is required.")
    }

    /**
     * The `uid` of the `propositionMap[EN]` correct answer.
     */
    override fun correctAnswerUid(): String {
        // Index 0 is the correct answer; an empty EN list throws IndexOutOfBoundsException and a
        // null uid throws NullPointerException.
        return propositionMap[LanguageEnum.EN]!![0].uid!!
    }

    /**
     * The trimmed `text` of the `propositionMap[answerLanguage]` correct answer.
     */
    override val correctAnswer: ComparableText get() {
        // Update cache
        if(cacheCorrectAnswerText == null) {
            // Built on the first call only; changing answerLanguage or the propositions afterwards
            // does not refresh it.
            cacheCorrectAnswerText = RawText(
                propositionMap[answerLanguage]!![0].text!!.trim()
            )
        }

        return cacheCorrectAnswerText!!
    }

    /**
     * `true` if the user answer is not empty and matches the correct answer, else `false`.
     */
    override fun hasCorrectAnswer(): Boolean {
        // Perform a check.
        if(!userAnswer.text.isNullOrEmpty()) {
            // Update cache
            if (cacheNotContainsUserAnswer(userAnswer.text!!)){
                // The comparison runs only when the cache lacks this text; later calls with the
                // same text read the stored result.
                cacheUserAnswer(userAnswer.text!!,
                    RawText(userAnswer.text!!).equalsText(correctAnswer))
            }

            // Use cache
            return cacheIsUserAnswerCorrect(userAnswer.text!!)
        } else {
            // A null or empty answer is wrong and is never added to the cache.
            return false
        }
    }

    /**
     * Shuffled propositions of the `propositionMap[EN]`.
     */
    fun shuffle(): List<Proposition> {
        // Shuffles a copy so the EN list keeps index 0 as the correct answer.
        val shuffledList: MutableList<Proposition> = ArrayList()
        shuffledList.addAll(propositionMap[LanguageEnum.EN]!!)
        Collections.shuffle(shuffledList)
        return shuffledList
    }
}
