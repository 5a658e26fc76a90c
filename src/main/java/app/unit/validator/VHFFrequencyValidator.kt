package app.unit.validator

import android.content.Context
import android.util.Log
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter
import filters2.DigitFilter
import filters2.MegaHertzFilter
import filters3.UnitReplacer
import kotlin.random.Random

/**
 * Validate int value from MHz, in the range 156 to 174
 *
 * @param channel (int) : The string resource of the unit, handed to the unit converter
 */
class VHFFrequencyValidator(
    private val channel: Int
) : UnitValidator("000", "MHz") {
    /**
     * Random whole MHz value from 156 to 174
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        // The bound 175 is exclusive, so results span 156 to 174, the same range isValid accepts.
        return appendUnit(Random.nextInt(156, 175).toString())
    }

    override fun isValid(input: String, language: LanguageEnum): Boolean {
        try {
            val v = formatter.parse(input).toInt()
            // Both ends are inclusive. A parse failure is caught, logged and reported as false
            // instead of propagating.
            return v in 156..174
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            return false
        }
    }

    /**
     * This is a getter, so every read creates new filter instances.
     */
    override val filters: List<TextFilter>
        get() = listOf(
            MegaHertzFilter(),
            NumberFilter(),
            DigitFilter()
        )

    /**
     * channel fills the slot where the other validators pass their unit resource (unitRes).
     */
    override val postProcessors: List<UnitReplacer>
        get() = listOf(UnitReplacer(unitSuffix, channel))

    companion object {
        private val TAG: String = VHFFrequencyValidator::class.java.simpleName
    }

}
