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
 * Validate int value from mb
 *
 * @param minValue (Int) : The minimum value of mb
 * @param maxValue (Int) : The maximum value of mb (exclusive)
 * @param unitRes (Int) : The string resource of the unit, handed to the unit converter
 */
class KiloPondValidator2(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "mb"
) {
    /**
     * The upper bound is exclusive, so min 900 and max 1100 give 900 to 1099. It throws if min is
     * not below max.
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    /**
     * Parse errors are logged and reported as invalid. A parsed value outside min and max still
     * returns true.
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

    /**
     * This is a getter, so each access allocates new filters.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
            NumberFilter(),
            DigitFilter()
        )
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = KiloPondValidator::class.java.simpleName
    }
}
