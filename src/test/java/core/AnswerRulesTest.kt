package core

import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.validator.CardinalValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import samples.RadioSystemSource
import samples.NatoSampleSource

/**
 * Accept/reject rules of the answers, sample sources and cardinal names (UserInputTypeEnum's validators).
 */
class AnswerRulesTest {
    private val en = LanguageEnum.EN

    @Test
    fun textAnswersCheckOnlyTheLength() {
        assertTrue(PortAnswer().isValid("Busan", en))
        assertFalse(PortAnswer().isValid("B", en))
        assertTrue(RadioSystemSource().isValid("System mini-C", en))
        assertFalse(RadioSystemSource().isValid("x".repeat(100), en))
    }

    @Test
    fun cardinalNamesAndCallSignsAreMatchedAsWritten() {
        assertTrue(CardinalValidator().isValid("NNE", en))
        assertFalse(CardinalValidator().isValid("nne", en))
        assertFalse(CardinalValidator().isValid("North", en))
        assertEquals("DELTA ALPHA 3", NatoSampleSource().normalize("delta alpha 3"))
    }
}
