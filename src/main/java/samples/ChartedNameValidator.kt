/*
 * Supplies ten charted place names as fixed samples for BaseSampleSource.
 */
package samples

/**
 * Charted name samples: headlands, lights and banks named on the charts
 */
internal class ChartedNameValidator : BaseSampleSource() {

    private val names = listOf(
        "Cape Finisterre",
        "Land's End",
        "Ushant",
        "Cap Gris-Nez",
        "Goodwin Sands",
        "Skagen",
        "Cape St. Vincent",
        "Isle of Wight",
        "Texel",
        "Dogger Bank"
    )

    /**
     * Returns the same list on every read, in the order written.
     */
    override val samples: List<String>
        get() = names
}
