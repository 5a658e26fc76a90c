/*
 * Supplies short hyphenated code samples and checks them with four filters in the listed order.
 * Input is used exactly as typed, so case must match the samples.
 */
package samples

import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.AlphabetFilter
import filters2.DigitFilter
import filters3.AlphabetSpeller

/**
 * PEC code samples
 */
internal class PecCodeSource : BaseSampleSource() {

    /**
     * Letters, a hyphen and digits, so both alphabet and digit handling apply.
     */
    private val pecCodes: List<String> = listOf(
        "PEC-123",
        "PEC-235"
    )

    override fun toNumber(userInput: String): Int? {
        return null
    }

    override fun normalize(userInput: String) = userInput

    override val filters: List<TextFilter2>
        get() = listOf(
            AlphabetSpeller(),
            AlphabetFilter(),
            DigitFilter(),
            NumberFilter()
        )


    override val postProcessors: List<TextFilter2>
        get() = emptyList()

    override val samples: List<String>
        get() = pecCodes

}
