/*
 * Supplies eight weather sea area names as fixed samples for BaseSampleSource, returned as the
 * same list on every read.
 */
package samples

/**
 * Zone samples: sea areas of the weather bulletins
 */
internal class ZoneValidator : BaseSampleSource() {

    private val zones = listOf(
        "Dover",
        "Thames",
        "Humber",
        "Plymouth",
        "Biscay",
        "Fastnet",
        "Irish Sea",
        "German Bight"
    )

    override val samples: List<String>
        get() = zones
}
