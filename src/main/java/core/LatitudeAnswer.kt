/*
 * Generates random latitude strings from a regex through RgxGen and accepts input that fully
 * matches any listed pattern, applying direction, number, expansion and degree filters.
 */
package core

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.CardinalDirectionFilter
import filters2.DegreeFilter
import filters3.CardinalExpander
import com.github.curiousoddman.rgxgen.RgxGen
import java.util.regex.Pattern

class LatitudeAnswer : InputValidator {
    /**
     * Degrees, minutes and decimals take one or two digits each, followed by N or S, as in
     * 7°45.3N.
     */
    private val patterns = arrayOf(
        "[0-9]{1,2}°[0-9]{1,2}\\.[0-9]{1,2}(N|S)"
    )

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum): String = RgxGen(patterns.random()).generate()

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Each pattern is compiled on every call, and matches() requires the whole input to match,
        // so a trailing space fails.
        for (pattern in patterns) if (Pattern.compile(pattern).matcher(input).matches()) return true
        return false
    }

    override val filters: List<TextFilter2>
        get() = listOf(CardinalDirectionFilter(), NumberFilter(), CardinalExpander(), DegreeFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()

    companion object
}
