/*
 * Supplies twelve hurricane names, in alphabetical order, as fixed samples for BaseSampleSource;
 * the getter returns the same list on each read.
 */
package samples

/**
 * Hurricane name samples
 */
internal class HurricaneNameValidator : BaseSampleSource() {

    private val names = listOf(
        "Alberto",
        "Beryl",
        "Chris",
        "Debby",
        "Ernesto",
        "Francine",
        "Gordon",
        "Helene",
        "Isaac",
        "Joyce",
        "Kirk",
        "Leslie"
    )

    override val samples: List<String>
        get() = names
}
