/*
 * Handles masses with the unit text c through the shared unit validator. It generates random
 * values such as 12 c and accepts any text the pattern # c can parse.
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

class TonneValidator(private val minValue: Int, private val maxValue: Int, private val unitRes: Int)
    : UnitValidator("#", "c") {

    companion object {
        private val TAG = TonneValidator::class.java.simpleName
    }

    /**
     * @inheritdoc
     */
    override fun generate(context: Context, language: LanguageEnum): String {
        // appendUnit adds the suffix only when it is missing, and the drawn number never already
        // ends with it.
        return appendUnit(Random.Default.nextInt(minValue, maxValue).toString())
    }

    /**
     * Validation par définition.
     */
    override fun isValid(input: String, language: LanguageEnum): Boolean {
        // Exceptions from parse are logged with the class tag and turn into false.
        return try {
            val number = formatter.parse(input)
            number.toInt()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Oups : " + e.message)
            false
        }
    }

    override val filters: List<TextFilter2> get() {
        return listOf(NumberFilter(), DigitFilter())
    }

    override val postProcessors: List<UnitReplacer> get() {
        return listOf(UnitReplacer(unitSuffix, unitRes))
    }
}
