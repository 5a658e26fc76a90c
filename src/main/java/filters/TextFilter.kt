/*
 * Defines one text-rewriting step and its sample input and output pairs, with companion helpers
 * that spell a digit as a word.
 */
package filters

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.DigitEnum

/**
 * One step of the text pipelines: rewrites a text in a language, for speech or for writing.
 */
interface TextFilter {

    fun transform(context: Context, text: String, language: LanguageEnum): String

    /**
     * Sample inputs and the outputs they are meant to give.
     */
    fun examples(): Map<String, String>

    /**
     * spellDigit looks the word up by the digit's position among DigitEnum's values, so a negative
     * digit or one past the last entry throws ArrayIndexOutOfBoundsException.
     */
    companion object {
        /**
         * The word for one digit, 0 to 9: 8 gives "EIGHT".
         */
        fun spellDigit(digit: Int): String = DigitEnum.values()[digit].text

        /**
         * Like spellDigit, but 0 gives an empty string, so 40 reads "FOURTY " and not "FOURTY ZERO".
         */
        fun spellUnits(digit: Int): String = if (digit == 0) "" else spellDigit(digit)
    }
}

/**
 * The same interface under its second name.
 */
typealias TextFilter2 = TextFilter
