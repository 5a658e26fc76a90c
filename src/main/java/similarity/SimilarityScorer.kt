/*
 * Scores two texts by their Levenshtein edit distance, scaled by the longer text's length.
 */
package similarity

import org.apache.commons.text.similarity.LevenshteinDistance

/**
 * Scores how alike two texts are, from 0 (nothing in common) to 1 (the same text).
 */
class SimilarityScorer {

    /**
     * One minus the edit distance (characters inserted, deleted or replaced) over the longer text's
     * length: "alfa" and "alpha" score 0.6. Two empty texts are the same and score 1.
     */
    fun score(first: String, second: String): Float {
        val longest = maxOf(first.length, second.length)
        if (longest == 0) return 1f
        // Case counts: "Mayday" and "mayday" differ by one edit and score 1 - 1/6, about 0.83; the
        // distance never exceeds the longer length, so the score stays within 0 to 1.
        return 1f - LevenshteinDistance.getDefaultInstance().apply(first, second).toFloat() / longest
    }
}
