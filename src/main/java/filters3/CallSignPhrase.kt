/*
 * Puts 'Call sign' and a space before the text, whatever the language, so an empty text yields
 * 'Call sign' and a trailing space.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

class CallSignPhrase : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String = "Call sign $text"

    override fun examples(): Map<String, String> = linkedMapOf()
}
