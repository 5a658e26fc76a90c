/*
 * Generates and validates whole-number knot values with the "kn" suffix, passing "#" and that
 * suffix to UnitValidator. generate draws a random number and passes it through appendUnit, while
 * isValid only checks that formatter can parse the input as a number.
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

class KnotValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "kn"
) {

    /**
     * minValue is inclusive and maxValue is exclusive, so 5 and 10 give 5 to 9. If maxValue is not
     * greater than minValue, Random.nextInt throws.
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
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = KnotValidator::class.java.simpleName
    }
}
