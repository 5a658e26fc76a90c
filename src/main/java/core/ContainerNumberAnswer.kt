/*
 * Generates a three-part number separated by spaces (a fixed prefix, a six-digit serial and a call
 * sign from CallSignSource) and accepts any input of 10 to 99 characters; the class is open for
 * subclassing.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter
import samples.CallSignSource
import java.text.DecimalFormat
import kotlin.random.Random

open class ContainerNumberAnswer : InputValidator  {
    private val prefixes = listOf(
        "226", "227", "228", "229", "329", "347", "361", "501", "540", "546", "578", "607", "618", "635", "660", "745"
    )
    /**
     * Pads with leading zeros to exactly six digits, so 4217 becomes 004217.
     */
    private val numberFormat = DecimalFormat("000000")

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum): String {
        // nextInt(999999) excludes 999999, so serials run from 000000 to 999998; a new
        // CallSignSource is created on each call.
        return prefixes.random() + " " + numberFormat.format(Random.nextInt(999999)) + " " +
                CallSignSource().generate(context, language)
    }

    override fun isValid(input: String, language: LanguageEnum) = input.length in 10..99

    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
