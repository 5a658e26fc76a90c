/*
 * Checks SimilarityScorer.score against edit distances worked out by hand.
 */
package similarity

import org.junit.Assert.assertEquals
import org.junit.Test

class SimilarityScorerTest {

    @Test
    fun scoreIsOneMinusTheEditDistanceOverTheLongerText() {
        val scorer = SimilarityScorer()
        assertEquals(1f, scorer.score("mayday relay", "mayday relay"), 0f)
        // One letter replaced and one inserted out of five.
        assertEquals(0.6f, scorer.score("alfa", "alpha"), 0.0001f)
        // Three replacements out of three letters give 1 - 3/3 = 0.
        assertEquals(0f, scorer.score("abc", "xyz"), 0f)
        // Two empty texts score 1, not 0/0.
        assertEquals(1f, scorer.score("", ""), 0f)
    }
}
