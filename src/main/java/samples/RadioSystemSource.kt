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
        // Returns -1 for every input, not the null of the base class.
        return -1
    }

    override fun normalize(userInput: String): String {
        return userInput
    }

    override val samples: List<String>
        get() = systems

}
