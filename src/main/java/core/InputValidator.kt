/*
 * Each phrase parameter type implements this contract: the app asks it to check typed text,
 * reformat it and propose a random default, and it supplies the two filter lists for the spoken
 * and written forms of a value.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

/**
 * Input type of a phrase parameter (UserInputTypeEnum.validator): checks, reformats and generates
 * the values the user types, and gives the filters that turn a value into text.
 */
interface InputValidator {

    /** True when a value belongs to the language it was typed in, not to every language. */
    val isSilent: Boolean

    /** Where the cursor may go at most in the typed text (before a unit); null leaves it free. */
    fun toNumber(userInput: String): Int?

    /** The typed text as the input field shows it. */
    fun normalize(userInput: String): String

    /** A random valid value, also offered as the default value. */
    fun generate(context: Context, language: LanguageEnum): String

    /**
     * Accepts or rejects typed text; ListValidator and NameValidator ignore the language, while
     * PositionValidator passes it on to both halves.
     */
    fun isValid(input: String, language: LanguageEnum): Boolean

    /** Filters for the pronounced text of a value. */
    val filters: List<TextFilter>

    /** Filters for the written text of a value. */
    val postProcessors: List<TextFilter>
}
