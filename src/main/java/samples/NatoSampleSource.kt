/*
 * Supplies spelled-alphabet phrases, some with digits, as samples. Input is upper-cased before
 * comparison, and three filters run in the listed order.
 */
package samples

import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2
import filters2.AlphabetFilter
import filters2.DigitFilter
import filters3.AlphabetSpeller

internal open class NatoSampleSource : BaseSampleSource() {

    private val phrases: List<String> = listOf(
        "DELTA ALPHA MIKE KILO",
        "BRAVO KILO LIMA 3 4",
        "FOXTROT ROMEO ALPHA 3 4"
    )

    override fun normalize(userInput: String): String {
        // A fixed English locale keeps case mapping the same on every device; under a Turkish
        // locale, for example, "i" would not map to "I".
        return userInput.uppercase(LanguageEnum.EN.locale)
    }

    override val filters: List<TextFilter2>
        get() = listOf(
            AlphabetSpeller(),
            AlphabetFilter(),
            DigitFilter()
        )

    override val samples: List<String>
        get() = phrases

}
