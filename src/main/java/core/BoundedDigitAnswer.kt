/*
 * Produces a random whole number below a fixed limit as a sample answer and accepts any text that
 * parses as an Int, using number and digit filters with no post-processing.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter
import kotlin.random.Random

/**
 * 给定数字的最大值, 生成指定范围内的数字
 */
class BoundedDigitAnswer(private val limit: Int): InputValidator {
    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * The upper bound is exclusive, so a limit of 10 yields 0 to 9, while a limit of 0 or less
     * makes nextInt throw.
     */
    override fun generate(context: Context, language: LanguageEnum) = Random.nextInt(0, limit).toString()

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        return input.toIntOrNull() != null
    }

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
