/*
 * Generates and validates whole-number metre values with the "m" suffix, passing "#" and that
 * suffix to UnitValidator. generate uses appendUnit on a random number, and isValid accepts
 * whatever formatter can parse.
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

class MeterValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "m"
) {
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    /**
     * Any exception from parsing or from toInt is caught, logged under TAG and returned as false,
     * so a bad input never reaches the caller as an exception.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        try {
            formatter.parse(input).toInt()
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            return false
        }
        return true
    }

    override val filters: List<TextFilter2>
        get() = listOf(
            NumberFilter(),
            DigitFilter()
        )
    /**
     * UnitReplacer gets the inherited unitSuffix ("m") together with unitRes, and the list is
     * rebuilt on every read.
     */
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = MeterValidator::class.java.simpleName
    }
}
