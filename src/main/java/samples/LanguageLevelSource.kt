package samples

import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters3.AlphabetSpeller

/**
 * Language level samples
 */
internal class LanguageLevelSource : BaseSampleSource() {

    /**
     * C and E are one character long, below the two-character minimum of isValid.
     */
    private val levels: List<String> = listOf(
        "A1",
        "B2",
        "C",
        "E"
    )

    override fun toNumber(userInput: String): Int? {
        return null
    }

    override fun normalize(userInput: String) = userInput

    /**
     * Unlike the NATO and PEC sources, AlphabetFilter and DigitFilter are not applied.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
            AlphabetSpeller(),
            NumberFilter()
        )

    override val samples: List<String>
        get() = levels
}
