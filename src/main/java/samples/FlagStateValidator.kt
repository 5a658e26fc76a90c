/*
 * Supplies ten flag state names as fixed samples for BaseSampleSource; the samples getter returns
 * the same list, in the order written.
 */
package samples

/**
 * Flag state samples
 */
internal class FlagStateValidator : BaseSampleSource() {

    private val states = listOf(
        "Panama",
        "Liberia",
        "Marshall Islands",
        "Hong Kong",
        "Singapore",
        "Malta",
        "Bahamas",
        "Greece",
        "Cyprus",
        "Norway"
    )

    override val samples: List<String>
        get() = states
}
