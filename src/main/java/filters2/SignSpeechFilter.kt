/*
 * Rewrites °C first, then each hyphen, then each plus sign, into words. The minus and plus words
 * come from string resources, are upper-cased with the root locale and are followed by a space.
 */
package filters2

import android.content.Context
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter
import java.util.Locale

class SignSpeechFilter : TextFilter {

    override fun transform(context: Context, text: String, language: LanguageEnum) =
        text
            .replace("°C", " DEGREES CELSIUS", true)
            .replace("-", "${context.getString(R.string.minus).uppercase(Locale.ROOT)} ", true)
            .replace("+", "${context.getString(R.string.plus).uppercase(Locale.ROOT)} ", true)

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "100°C" to "100 DEGREES Celsius"
        )
    }
}
