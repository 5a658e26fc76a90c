/*
 * Delegates each half of a position to a LatitudeAnswer and a LongitudeAnswer: generate joins
 * their samples with one space, and isValid splits the input back on whitespace before it asks
 * each one.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

/**
 * A position: a latitude and a longitude separated by a space, "48°22.5N 004°45.12W", each in the
 * form LatitudeAnswer and LongitudeAnswer accept.
 */
open class PositionValidator : InputValidator {

    private val latitude = LatitudeAnswer()
    private val longitude = LongitudeAnswer()

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum) =
        latitude.generate(context, language) + " " + longitude.generate(context, language)

    /**
     * Exactly two parts, a valid latitude then a valid longitude: "48°22.5N" alone, or the two
     * swapped, do not pass.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Trimming first keeps leading or trailing blanks from making an empty part; a run of
        // spaces counts as one separator, so "48°22.5N   004°45.12W" still gives two parts.
        val parts = input.trim().split(Regex("\\s+"))
        return parts.size == 2 && latitude.isValid(parts[0], language) && longitude.isValid(parts[1], language)
    }

    /**
     * The pronounced text of the whole position uses only the latitude's filters.
     */
    override val filters: List<TextFilter2>
        get() = latitude.filters

    override val postProcessors: List<TextFilter2>
        get() = emptyList()
}
