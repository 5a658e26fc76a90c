/*
 * Picks a month number from 1 to 12 as text and accepts exactly those twelve strings, using number
 * and digit filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter

class MonthAnswer : InputValidator {
    /**
     * The values are stored without leading zeros, so generate never yields 01.
     */
    private val months = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum) = months.random()

    /**
     * This is an exact string comparison, so 01, 13 or " 3" are all rejected.
     */
    override fun isValid(input: String, language: LanguageEnum) = months.contains(input)

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
