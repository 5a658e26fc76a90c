/*
 * Offers a single random digit as a sample answer and accepts integers from 0 to 9, applying only
 * a number post-processor.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import kotlin.random.Random

class DigitAnswer : InputValidator {

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * The upper bound is exclusive, so the sample is always 0 through 8.
     */
    override fun generate(context: Context, language: LanguageEnum) = Random.nextInt(0, 9).toString()

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // toIntOrNull screens out non-numbers before toInt runs, so nothing throws, and signed
        // forms such as +7 still pass.
        return input.toIntOrNull() != null && input.toInt() in 0..9
    }

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = listOf(NumberFilter())

    companion object {

    }
}
