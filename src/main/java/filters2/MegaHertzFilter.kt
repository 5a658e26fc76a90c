/*
 * Replaces MHz in any letter case with mega-hertz padded by spaces, so "100mhz" becomes "100
 * mega-hertz ".
 */
package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

class MegaHertzFilter : TextFilter {

    override fun transform(context: Context, text: String, language: LanguageEnum) =
        text.replace("MHz", " mega-hertz ", true)

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "100MHz" to "100 mega-hertz"
        )
    }
}
