/*
 * Replaces every hyphen with a space, so "Helicopter - Land" becomes "Helicopter" followed by
 * three spaces and "Land".
 */
package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

class DashFilter : TextFilter {

    override fun transform(context: Context, text: String, language: LanguageEnum) =
        text.replace("-", " ", true)

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "Helicopter - Land" to "Helicopter : land"
        )
    }
}
