package app.readability

/**
 * The readability formulas ComplexityCalculator can score a text with.
 */
enum class ReadabilityFormula {
    /**
     * Automated Readability Index: 4.71 x letters per word + 0.5 x words per sentence - 21.43, read
     * as a school grade.
     */
    ARI,
}
