/*
 * Generates and validates whole-number minute values with the "min" suffix, passing "#" and that
 * suffix to UnitValidator. generate passes a random number through appendUnit, and isValid accepts
 * any input that formatter can parse.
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

class MinuteValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "min"
) {
    /**
     * The lower bound is included and the upper bound is not, so minValue 0 and maxValue 60 give 0
     * to 59.
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        try {
            formatter.parse(input).toInt()
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            return false
        }
        return true
    }

    /**
     * A new list is built on each access, with NumberFilter placed ahead of DigitFilter.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
            NumberFilter(),
            DigitFilter()
        )
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = MinuteValidator::class.java.simpleName
    }
}
