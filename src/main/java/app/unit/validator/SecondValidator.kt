/*
 * Generates and validates whole-number second values with the "s" suffix, passing "#" and that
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

class SecondValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "s"
) {
    /**
     * Draws a value from minValue up to but not including maxValue, so 1 and 4 give 1, 2 or 3.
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

    override val filters: List<TextFilter2>
        get() = listOf(
            NumberFilter(),
            DigitFilter()
        )
    /**
     * Pairs the inherited "s" suffix with unitRes in a single UnitReplacer, and builds it again on
     * each read.
     */
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = SecondValidator::class.java.simpleName
    }
}
