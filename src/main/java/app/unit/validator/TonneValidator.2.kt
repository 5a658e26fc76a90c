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
 * @param min (Int) : The minimum value of tonne
 * @param max (Int) : The maximum value of tonne (exclusive)
 * @param decimals (Int) : The number of decimals handed to the unit converter
 */
class TonneValidator(
        private val min: Int,
        private val max: Int,
        private val decimals: Int
) : UnitValidator(
        "#",
        "t"
) {
    /**
     * nextInt treats max as exclusive: min 100 and max 500 give 100 to 499. It throws when min is
     * not below max.
     */
    override fun randomValue(context: Context, language: LanguageEnum): String {
        return appendUnit(Random.nextInt(min, max).toString())
    }

    /**
     * Parse exceptions are logged and turned into false. The parsed number is discarded, so values
     * outside min and max still validate.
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
     * This getter builds fresh filter instances on every access.
     */
    override val filters: List<TextFilter2>
        get() = listOf(
                NumberFilter(),
                DigitFilter()
        )
    override val converters: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, decimals))

    companion object {
        private val TAG: String = TonneValidator::class.java.simpleName
    }
}
