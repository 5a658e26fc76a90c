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
 * Validate int value from kW
 *
 * @param minValue (int) : The minimum value of kW
 * @param maxValue (int) : The maximum value of kW (exclusive)
 * @param unitRes (int) : The string resource of the unit, handed to the unit converter
 */
class KiloWattValidator(
    private val minValue: Int,
    private val maxValue: Int,
    private val unitRes: Int
) : UnitValidator(
    "#",
    "kW"
) {
    /**
     * nextInt excludes max, so min 0 and max 100 give 0 to 99. It throws IllegalArgumentException
     * when min is not below max.
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(minValue, maxValue).toString())
    }

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Any parse exception is logged and yields false. The parsed number is discarded, so min
        // and max play no part in validity.
        try {
            formatter.parse(input).toInt()
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            return false
        }
        return true
    }

    /**
     * This is a getter, so every read builds new filter instances.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
            NumberFilter(),
            DigitFilter()
        )
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, unitRes))

    companion object {
        private val TAG: String = KiloWattValidator::class.java.simpleName
    }
}
