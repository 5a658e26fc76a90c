/*
 * Supplies random date-times as yyyy-MM-dd HH:mm text, for example 2021-07-03 14:05, and accepts
 * input that this pattern can parse, with no filters but time and number post-processors.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import com.xf.smcp.util.AppUtils
import filters.TextFilter
import filters.TextFilter2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DateTimeAnswer : InputValidator {
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum) = dateTimeFormat.format(AppUtils.randomDateTime())

    /**
     * Parsing is lenient and reads only the leading part of the text, so anything after the
     * minutes is ignored, while a missing time part throws ParseException and returns false.
     */
    override fun isValid(input: String, language: LanguageEnum) = try {
        dateTimeFormat.parse(input)
        true
    } catch (e: ParseException) {
        false
    }

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter>
        get() = listOf(TimeWriteFilter(), NumberFilter())
}
