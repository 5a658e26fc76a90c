/*
 * Pins how ComplexityCalculator grades texts with the ARI formula: short words easy, plain ones
 * moderate, long ones difficult.
 */
package app.readability

import com.xf.smcp.util.complexity.ComplexityEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The readability grade that sorts repository questions into easy, moderate and difficult.
 */
class ComplexityCalculatorTest {

    /**
     * A new calculator per call, so no state carries from one grade to the next.
     */
    private fun grade(text: String) = ComplexityCalculator().calculate(ReadabilityFormula.ARI, text)

    @Test
    fun shortWordsAreEasyLongWordsDifficult() {
        assertEquals(ComplexityEnum.EASY, grade("Stop engine. I am on fire."))
        assertEquals(ComplexityEnum.MODERATE, grade("Report your present course."))
        assertEquals(ComplexityEnum.DIFFICULT, grade("Unidentified navigational obstruction reported approximately northwestward of anchorage"))
        // An empty text grades EASY rather than failing.
        assertEquals(ComplexityEnum.EASY, grade(""))
    }
}
