/*
 * Supplies eight coast station names as fixed samples for BaseSampleSource; the samples getter
 * returns the same list on every read.
 */
package samples

/**
 * Coast station samples
 */
internal class StationValidator : BaseSampleSource() {

    private val stations = listOf(
        "Falmouth Coastguard",
        "Dover Coastguard",
        "CROSS Gris-Nez",
        "CROSS Corsen",
        "Stavanger Radio",
        "Lyngby Radio",
        "Valencia Radio",
        "Bremen Rescue"
    )

    override val samples: List<String>
        get() = stations
}
