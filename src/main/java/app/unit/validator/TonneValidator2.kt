/*
 * Gives UnitValidator the behaviour of a tonne field. generate draws a whole number in range and
 * appends the unit through appendUnit, and isValid accepts whatever the inherited formatter can
 * parse. The filters and the post-processor are handed out as fresh lists. The two constructor
 * strings pass to UnitValidator unchanged.
 */
package app.unit.validator

import android.content.Context
import android.util.Log
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter2
import filters2.DigitFilter
import filters3.UnitReplacer
import kotlin.random.Random

/**
 * Validate int value from tonne
 *
 * @param minValue (Int) : The minimum value of tonne
 * @param maxValue (Int) : The maximum value of tonne (exclusive)
 * @param unitRes (Int) : The string resource of the unit, handed to the unit converter
 */
class TonneValidator2(
        private val minValue: Int,
        private val maxValue: Int,
        private val unitRes: Int
) : UnitValidator(
        "#",
        "t"
) {
    /**
     * nextInt treats max as exclusive: min 100 and max 500 give 100 to 499. It throws when min is
     * not below max.
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    /**
     * Parse exceptions are logged and turned into false. The parsed number is discarded, so values
     * outside min and max still validate.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        try {
            // Any exception from parse or from toInt ends in the catch, not only parse errors.
            formatter.parse(input).toInt()
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            return false
        }
        return true
    }

    /**
     * This getter builds fresh filter instances on every access.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
                NumberFilter(),
                DigitFilter()
        )
    /**
     * A new UnitReplacer on every access, built from the inherited unitSuffix and this validator's
     * unitRes.
     */
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        // isValid logs parse failures under this tag.
        private val TAG: String = TonneValidator::class.java.simpleName
    }
}
