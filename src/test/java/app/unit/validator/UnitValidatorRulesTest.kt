/*
 * Checks text validators against the formats they accept. A tonne value needs a number followed by
 * a unit, degrees must be three digits from 0 to 360 with a degree sign, and VHF frequencies must
 * lie between 156 and 174 MHz. Several answer types must also accept whatever their own generate
 * produces. Each test feeds literal strings to isValid and normalize, then round-trips a generated
 * value through isValid, passing that value as the assertion message so a failure prints it.
 */
package app.unit.validator

import android.app.Application
import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.validator.CardinalValidator
import core.ContainerCodeAnswer
import core.DigitStringAnswer
import core.LatitudeAnswer
import core.LongitudeAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import samples.CallSignSource

/**
 * Unit values (number, space, unit), degrees, VHF frequencies, and generated values passing their own check.
 * Robolectric: the rejections log through android.util.Log, and generate takes a Context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitValidatorRulesTest {
    private val en = LanguageEnum.EN
    /**
     * A getter, so every access asks Robolectric for the current test application instead of
     * keeping one from construction.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun unitValuesNeedNumberAndUnit() {
        val tonnes = TonneValidator2(minValue = 0, maxValue = 100, unitRes = 0)
        assertTrue(tonnes.isValid("12 t", en))
        assertFalse(tonnes.isValid("12", en))
        assertFalse(tonnes.isValid("heavy", en))
        // normalize repairs near misses: a missing unit after the trailing space is appended, and
        // a unit written before the number moves behind it; both cases end as "12 t".
        assertEquals("12 t", tonnes.normalize("12 "))
        assertEquals("12 t", tonnes.normalize(" t12"))
        assertEquals(2, tonnes.toNumber("12 t"))
        val value = tonnes.generate(context, en)
        // The generated value is parsed back through the validator's formatter and must fall in
        // 0..99, on top of passing isValid.
        assertTrue(value, tonnes.isValid(value, en) && tonnes.formatter.parse(value).toInt() in 0..99)
    }

    @Test
    fun degreesArePaddedToThreeDigitsAndBounded() {
        val degrees = DegreesValidator(360, 0)
        assertTrue(degrees.isValid("045°", en))
        assertTrue(degrees.isValid("360°", en))
        // Two digits are rejected even though 45 is in range, because padding to three digits is
        // part of the format.
        assertFalse(degrees.isValid("45°", en))
        assertFalse(degrees.isValid("361°", en))
        val value = degrees.generate(context, en)
        assertTrue(value, degrees.isValid(value, en))
    }

    @Test
    fun vhfFrequencyStaysInTheMarineBand() {
        val vhf = VHFFrequencyValidator(0)
        assertTrue(vhf.isValid("156 MHz", en))
        assertTrue(vhf.isValid("174 MHz", en))
        assertFalse(vhf.isValid("155 MHz", en))
        assertFalse(vhf.isValid("175 MHz", en))
        assertFalse(vhf.isValid("channel 16", en))
    }

    @Test
    fun generatedAnswersPassTheirOwnCheck() {
        // Validators and answer types share one list, so they have a common supertype that
        // declares generate(context, language) and isValid(value, language), which forEach calls
        // on each.
        listOf(LatitudeAnswer(), LongitudeAnswer(), CardinalValidator(), CallSignSource(), DigitStringAnswer(), ContainerCodeAnswer()).forEach {
            val value = it.generate(context, en)
            assertTrue(value, it.isValid(value, en))
        }
    }
}
