/*
 * Swaps every case-insensitive occurrence of the configured unit for a space plus the string
 * LocalizedStrings.getString2 returns for amount in the given language. With unit 'kn', '12kn'
 * becomes '12 ' followed by that string.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.util.LocalizedStrings
import com.xf.smcp.util.UiHelper
import filters.TextFilter2

class UnitReplacer(
    private val unit: String,
    private val amount: Int
) : TextFilter2, UiHelper {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        return text.replace(
            unit,
            " " + LocalizedStrings.getString2(context, language, amount),
            true
        )
    }

    override fun examples(): Map<String, String> = linkedMapOf()
}
