/*
 * Generates random longitude strings from a regex through RgxGen and accepts input that fully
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

class LongitudeAnswer : InputValidator {
    /**
     * The first character class allows only 0 or 1, so degrees always have three digits from 000
     * to 199, as in 123°05.67W, and 95° fails.
     */
    private val patterns = arrayOf(
        "[0-1][0-9]{2}°[0-9]{1,2}\\.[0-9]{1,2}(E|W)"
    )

    override val isSilent: Boolean
        get() = false

    override fun toNumber(userInput: String): Int? = null

    override fun normalize(userInput: String): String = userInput

    override fun generate(context: Context, language: LanguageEnum): String = RgxGen(patterns.random()).generate()

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Each pattern is compiled anew on every call, and matches() must consume the whole
        // string.
        for (pattern in patterns) if (Pattern.compile(pattern).matcher(input).matches()) return true
        return false
    }

    override val filters: List<TextFilter2>
        get() = listOf(CardinalDirectionFilter(), NumberFilter(), CardinalExpander(), DegreeFilter())

    override val postProcessors: List<TextFilter2>
        get() = emptyList()

    companion object
}
