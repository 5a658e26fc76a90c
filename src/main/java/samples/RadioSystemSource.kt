package samples

/**
 * Radio system samples
 */
internal class RadioSystemSource : BaseSampleSource() {

    private val systems: List<String> = listOf(
        "System B",
        "System C",
        "System mini-C",
        "System D+",
        "System M",
        "System mini-M"
    )

    override fun toNumber(userInput: String): Int? {
        // Null like the base class: no cursor limit (-1 made the input dialog's setSelection throw).
        return null
    }

    override fun normalize(userInput: String): String {
        return userInput
    }

    override val samples: List<String>
        get() = systems

}
