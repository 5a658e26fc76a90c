/*
 * Repeats the text three times, separated by single spaces, for any language, so an empty text
 * gives just two spaces.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

class TripleRepeater : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String = "$text $text $text"

    override fun examples(): Map<String, String> = linkedMapOf()
}
