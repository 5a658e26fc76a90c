/*
 * Generates and validates whole-number nautical mile values with the suffix "M", passing "#" and
 * that suffix to UnitValidator. generate passes a random number through appendUnit, and isValid
 * depends only on whether formatter can parse the input.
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

class NauticalMileValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "M"
) {
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    /**
     * Returns true once parsing and toInt succeed. Any exception is logged under TAG and turned
     * into false.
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
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        // Built from this class's simple name, so log lines from isValid show the class they came
        // from.
        private val TAG: String = NauticalMileValidator::class.java.simpleName
    }
}
