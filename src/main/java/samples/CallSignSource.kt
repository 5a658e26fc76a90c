/*
 * Supplies hyphenated two-word vessel call signs as samples. It keeps the base class's numeric
 * value, normalization and empty post-processing, and adds NumberFilter as its only filter. The
 * class is open, so subclasses can replace the list or the filters.
 */
package samples

import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2

/**
 * Call sign samples
 */
internal open class CallSignSource() : BaseSampleSource() {

    /**
     * Every entry is between 11 and 14 characters long, inside isValid's range of 2 to 99.
     */
    private val callSigns = listOf(
        "Bella-Luna",
        "Crystal-Clear",
        "Dolce-Luna",
        "Windy-Spirit",
        "Emerald-Dream",
        "Full-Moon",
        "Gypsy-Wind",
        "Half-Moon",
        "Indian-Summer",
        "Lady-Dawn",
        "Moon-Chaser",
        "North-Star",
        "Pacific-Sunset",
        "Rising-Moon",
        "Summer-Breeze",
        "Trade-Winds"
    )

    override fun toNumber(userInput: String): Int? {
        return null
    }

    override fun normalize(userInput: String): String {
        return userInput
    }

    /**
     * A new filter instance is created on each read.
     */
    override val filters: List<TextFilter2>
        get() = listOf(NumberFilter())


    override val postProcessors: List<TextFilter2>
        get() = emptyList()

    override val samples: List<String>
        get() = callSigns

}
