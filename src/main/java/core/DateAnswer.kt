/*
 * Supplies random dates as yyyy-MM-dd text and accepts input that the same pattern can parse,
 * applying time, number and digit filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import com.xf.smcp.util.AppUtils
import filters.TextFilter
import filters2.DigitFilter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateAnswer : InputValidator {
    /**
     * generate and isValid share this one instance, so samples always satisfy the validator's own
     * pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum) = dateFormat.format(AppUtils.randomDateTime())

    /**
     * DateFormat.parse reads from the start and may ignore trailing text, and the format is
     * lenient by default, so 2024-13-40 rolls over rather than failing; only a ParseException
     * returns false.
     */
    override fun isValid(input: String, language: LanguageEnum) = try {
        dateFormat.parse(input)
        true
    } catch (e: ParseException) {
        false
    }

    override val filters: List<TextFilter>
        get() = listOf(TimeWriteFilter(), NumberFilter(), DigitFilter())

    override val postProcessors: List<TextFilter>
        get() = emptyList()
}
