/*
 * Generates a random integer within a min-max range and accepts any text that parses as a Float,
 * using number and digit filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter
import kotlin.random.Random

/**
 * 给定数字的范围, 生成指定范围内的数字
 */
class RangeDigitAnswer(private val min: Int, private val max: Int): InputValidator {
    /**
     * The single-argument form starts the range at 0, so RangeDigitAnswer(5) samples 0 to 4.
     */
    constructor(max: Int): this(0, max)

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * max is exclusive, and nextInt throws unless max is greater than min.
     */
    override fun generate(context: Context, language: LanguageEnum) = Random.nextInt(min, max).toString()

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Decimals such as 3.5 pass, and no range is checked.
        return input.toFloatOrNull() != null
    }

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
