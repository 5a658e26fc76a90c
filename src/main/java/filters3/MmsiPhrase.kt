/*
 * Puts 'MMSI' and one space before the text, ignoring the language, so '123' becomes 'MMSI 123'.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter2

class MmsiPhrase : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String = "MMSI $text"

    override fun examples(): Map<String, String> = linkedMapOf()
}
