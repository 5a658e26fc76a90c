/*
 * Puts 'position' and one space before the text, ignoring the language, so '48N' becomes 'position
 * 48N'.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

class PositionPhrase : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String = "position $text"

    override fun examples(): Map<String, String> = linkedMapOf()
}
