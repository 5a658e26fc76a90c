/*
 * Each rule is probed with values on both sides of it, always with English as the language.
 */
package core

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.validator.CardinalValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import samples.CallSignSource
import samples.NatoSampleSource

/**
 * Accept/reject rules of the answers, sample sources and cardinal names (UserInputTypeEnum's validators).
 */
class AnswerRulesTest {
    private val en = LanguageEnum.EN

    @Test
    fun digitAnswersKeepToTheirRanges() {
        assertTrue(DigitAnswer().isValid("9", en))
        // A single digit passes; 10 and a letter do not.
        assertFalse(DigitAnswer().isValid("10", en))
        assertFalse(DigitAnswer().isValid("x", en))
        assertTrue(MonthAnswer().isValid("12", en))
        // A leading zero is refused, and so is 13.
        assertFalse(MonthAnswer().isValid("01", en))
        assertFalse(MonthAnswer().isValid("13", en))
        // The range answer takes decimals; the bounded one takes only whole numbers.
        assertTrue(RangeDigitAnswer(50).isValid("3.5", en))
        assertFalse(RangeDigitAnswer(50).isValid("three", en))
        assertTrue(BoundedDigitAnswer(20).isValid("7", en))
        assertFalse(BoundedDigitAnswer(20).isValid("7.5", en))
        // ten-digit phone numbers pass even above Int.MAX_VALUE
        assertTrue(DigitStringAnswer().isValid("9876543210", en))
        assertFalse(DigitStringAnswer().isValid("98765-4321", en))
    }

    @Test
    fun datesAndTimesFollowTheirPattern() {
        assertTrue(DateAnswer().isValid("2024-03-05", en))
        // Only year-month-day with hyphens passes.
        assertFalse(DateAnswer().isValid("05/03/2024", en))
        assertTrue(DateTimeAnswer().isValid("2024-03-05 14:30", en))
        assertFalse(DateTimeAnswer().isValid("2024-03-05", en))
    }

    @Test
    fun positionsNeedDegreesMinutesAndHemisphere() {
        // A latitude is degrees, decimal minutes and N or S; E fails, and so do 131 degrees.
        assertTrue(LatitudeAnswer().isValid("31°14.5N", en))
        assertFalse(LatitudeAnswer().isValid("31°14.5E", en))
        assertFalse(LatitudeAnswer().isValid("131°14.5N", en))
        assertTrue(LongitudeAnswer().isValid("121°28.75E", en))
        assertFalse(LongitudeAnswer().isValid("21°28.75W", en))
        assertFalse(LongitudeAnswer().isValid("221°28.75W", en))
    }

    @Test
    fun textAnswersCheckOnlyTheLength() {
        assertTrue(PortAnswer().isValid("Busan", en))
        // A single letter is too short for a port.
        assertFalse(PortAnswer().isValid("B", en))
        assertTrue(CallSignSource().isValid("Gypsy-Wind", en))
        assertFalse(CallSignSource().isValid("x".repeat(100), en))
        assertTrue(ContainerNumberAnswer().isValid("226 004217 Full-Moon", en))
        // Cut to 8 characters, the container text is too short.
        assertFalse(ContainerNumberAnswer().isValid("226 0042", en))
    }

    @Test
    fun cardinalNamesMatchAsWrittenAndNatoInputIsUpperCased() {
        assertTrue(CardinalValidator().isValid("NNE", en))
        // Case counts and the full word fails: only abbreviations such as NNE, written as they
        // are, pass.
        assertFalse(CardinalValidator().isValid("nne", en))
        assertFalse(CardinalValidator().isValid("North", en))
        // Letters are upper-cased and the digit is left as it is.
        assertEquals("DELTA ALPHA 3", NatoSampleSource().normalize("delta alpha 3"))
    }
}
