/*
 * Spells text one character at a time through AlphabetEnum.phoneticFor, ignoring the language and
 * adding a space after each result. It then turns every match of WhitespaceNormalizer.spaceRun
 * into one space, so the output always ends in a space.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.AlphabetEnum
import filters.TextFilter2
import filters.WhitespaceNormalizer

class AlphabetSpeller : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        var result = ""
        text.forEach { result += AlphabetEnum.phoneticFor(it) + " " }
        return result.replace(WhitespaceNormalizer.spaceRun, " ")
    }

    override fun examples(): Map<String, String> = linkedMapOf("V" to "VICTOR")
}
