/*
 * calculate scores a text with the chosen formula, then sorts the grade into a ComplexityEnum. The
 * only formula, ARI, counts words, letter-or-digit characters and sentences with two regexes and
 * combines them linearly.
 */
package app.readability

import com.xf.smcp.util.complexity.ComplexityEnum

/**
 * Grades a text with a readability formula and maps the grade to a complexity: up to grade 6 is
 * EASY, up to grade 10 MODERATE, above that DIFFICULT. It never returns ANY, so the result can be
 * matched against a requested complexity.
 */
class ComplexityCalculator {

    fun calculate(formula: ReadabilityFormula, text: String): ComplexityEnum {
        // A when over the enum must be exhaustive, so a new formula does not compile until it gets
        // a branch here.
        val grade = when (formula) {
            ReadabilityFormula.ARI -> automatedReadabilityIndex(text)
        }
        // Both bounds are inclusive: exactly 6.0 is EASY and exactly 10.0 is MODERATE.
        return when {
            grade <= EASY_MAX_GRADE -> ComplexityEnum.EASY
            grade <= MODERATE_MAX_GRADE -> ComplexityEnum.MODERATE
            else -> ComplexityEnum.DIFFICULT
        }
    }

    // Words are runs between whitespace holding a letter or digit; only letters and digits count as
    // characters. A text with no sentence mark is one sentence, and a text with no word grades 0.
    private fun automatedReadabilityIndex(text: String): Double {
        val words = text.split(WHITESPACE).filter { word -> word.any { it.isLetterOrDigit() } }
        if (words.isEmpty()) return 0.0
        val characters = words.sumOf { word -> word.count { it.isLetterOrDigit() } }
        val sentences = text.split(SENTENCE_END).count { part -> part.any { it.isLetterOrDigit() } }
        // Example: "The cat sat. It ran." gives 5 words, 14 characters and 2 sentences, so 4.71 ×
        // 14 / 5 + 0.5 × 5 / 2 − 21.43 ≈ −6.99. Short texts can grade below zero, which still maps
        // to EASY.
        return 4.71 * characters / words.size + 0.5 * words.size / maxOf(1, sentences) - 21.43
    }

    companion object {
        private const val EASY_MAX_GRADE = 6.0
        private const val MODERATE_MAX_GRADE = 10.0
        private val WHITESPACE = Regex("\\s+")
        private val SENTENCE_END = Regex("[.!?]+")
    }
}
