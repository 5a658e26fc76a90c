/*
 * Checks typed times against a 24-hour pattern and makes random zero-padded times; the written
 * form goes through TimeWriteFilter and then NumberFilter.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import filters.TextFilter2
import kotlin.random.Random

/**
 * A time of day on the 24-hour clock, "HH:mm" ("14:20"), written out as DateTimeAnswer writes its
 * time.
 */
class TimeValidator : InputValidator {

    /**
     * "14:20" and "8:05" match; "24:00", "14:60" and "14h20" do not.
     */
    private val timePattern = Regex("([01]?[0-9]|2[0-3]):[0-5][0-9]")

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    /**
     * Pads each part to two digits: 7 and 5 give "07:05", which timePattern always accepts.
     */
    override fun generate(context: Context, language: LanguageEnum) =
        String.format("%02d:%02d", Random.nextInt(24), Random.nextInt(60))

    /**
     * matches requires the whole text to fit, so " 14:20" and "14:20:00" fail.
     */
    override fun isValid(input: String, language: LanguageEnum) = timePattern.matches(input)

    override val filters: List<TextFilter2>
        get() = emptyList()

    override val postProcessors: List<TextFilter2>
        get() = listOf(TimeWriteFilter(), NumberFilter())
}
