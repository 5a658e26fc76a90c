/*
 * Generates a ten-character digit string and accepts any text that parses as a Long, using number
 * and digit filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter
import kotlin.random.Random

class DigitStringAnswer : InputValidator {

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum): String {
        var digits = ""
        // Ten draws from nextInt(0, 9) give only the digits 0 to 8, for example 3081726540, and
        // leading zeros survive because the draws are appended as characters.
        for (i in 0 until 10)
            digits += Random.nextInt(0, 9)
        return digits
    }

    /**
     * Long parsing allows a sign and up to 19 digits, so lengths other than ten also pass.
     */
    override fun isValid(input: String, language: LanguageEnum) = input.toLongOrNull() != null

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
