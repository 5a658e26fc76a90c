/*
 * Replaces each degree sign with DEGREES padded by spaces, so "100°" becomes "100 DEGREES " with a
 * trailing space.
 */
package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

class DegreeFilter : TextFilter {

    override fun transform(context: Context, text: String, language: LanguageEnum) =
        text.replace("°", " DEGREES ", true)

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "100°" to "100 DEGREES"
        )
    }
}
