/*
 * Handles angles written as three digits with the degree sign attached, such as 045°. It replaces
 * the base class's spaced suffix and formatter, and validates input by parse, length and range.
 */
package app.unit.validator

import android.content.Context
import android.util.Log
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import filters.TextFilter
import filters2.DegreeFilter
import filters2.DigitFilter
import filters3.UnitReplacer
import java.text.DecimalFormat
import kotlin.random.Random

class DegreesValidator(private var maxValue: Int, private val decimals: Int)
    : UnitValidator("000", "°") {

    companion object {
        private val TAG = DegreesValidator::class.java.simpleName
    }

    /**
     * Runs after the base initialiser, so the suffix must be reset before the pattern and
     * formatter are rebuilt from it.
     */
    init {
        // Le symbole degré est collé au nombre, sans espace.
        unitSuffix = unit
        fullPattern = numberPattern + unitSuffix
        formatter = DecimalFormat(fullPattern)
    }

    /**
     * @inheritdoc
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        val value = formatter.format(Random.Default.nextInt(0, maxValue))
        return appendUnit(value)
    }
    /**
     * Validation par définition.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        return try {
            val number = formatter.parse(input)
            val intValue = number.toInt()
            // Only a length of exactly 4 passes, so 45° fails while 045° passes. maxValue itself
            // is accepted, although generate stops one below it.
            input.length == fullPattern.length
                    && (intValue >= 0) && intValue <= maxValue
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            false
        }
    }

    override val filters: List<TextFilter> get() {
        return listOf(DegreeFilter(), NumberFilter(), DigitFilter())
    }

    override val postProcessors: List<UnitReplacer> get() {
        return listOf(UnitReplacer(unitSuffix, decimals))
    }
}
