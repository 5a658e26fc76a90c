/*
 * Both generate and shouldHideDefault go through answers, which reads the resources again for the
 * given language on every call; isValid does not consult the list at all.
 */
package core

import android.content.Context
import androidx.annotation.StringRes
import app.checklist.ParameterValue
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.LocalizedStrings
import filters.TextFilter2

/**
 * Input type whose answers are listed in string resources: each resource holds answers separated
 * by '|', such as "tug assistance|pilot assistance|towing". The answers are read in the phrase's
 * language, so a value belongs to the language it was typed in.
 */
class ListValidator(@StringRes private vararg val answerIds: Int) : InputValidator {

    /**
     * The answers of every list, in the given language and in the order of the resources.
     */
    fun answers(context: Context, language: LanguageEnum): List<String> =
        answerIds.flatMap { LocalizedStrings.getString2(context, language, it).split("|") }

    /**
     * True because the listed answers depend on the phrase's language.
     */
    override val isSilent: Boolean
        get() = true

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * Picks uniformly among the answers of all resources, so a resource with more answers is
     * chosen more often; with no resource ids the list is empty and random() throws
     * NoSuchElementException.
     */
    override fun generate(context: Context, language: LanguageEnum) = answers(context, language).random()

    /**
     * The user may type an answer that is not listed: any text of 2 to 99 characters passes.
     */
    override fun isValid(input: String, language: LanguageEnum) = input.length in 2..99

    /**
     * True when every listed answer is already among the values, so a default answer would add
     * nothing new.
     */
    fun shouldHideDefault(context: Context, language: LanguageEnum, values: List<ParameterValue>): Boolean =
        answers(context, language).all { answer -> values.any { it.value == answer } }

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
