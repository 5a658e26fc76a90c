/*
 * Removes the degree sign from a steering order. When the text holds STEER, one whitespace
 * character, one to three digits and °, the text is rebuilt from the other groups without the
 * sign.
 */
package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter
import java.util.regex.Matcher
import java.util.regex.Pattern

class SteerFilter : TextFilter {
    private val regex = "(.*)(STEER\\s)(\\d{1,3})(°)(.*)"

    private val pattern: Pattern = Pattern.compile(regex)

    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        // matches() requires the entire text to fit the pattern, which is case-sensitive, so text
        // without an upper-case STEER comes back as is. For example, 'STEER 080° now' becomes
        // 'STEER 080 now'.
        val matcher: Matcher = pattern.matcher(text)

        if (!matcher.matches()) {
            return text
        }
        val before: String = matcher.group(1)!!
        val steerWord: String = matcher.group(2)!!
        val digits: String = matcher.group(3)!!
        val after: String = matcher.group(5)!!
        return before + steerWord + digits + after
    }

    override fun examples(): Map<String, String> = linkedMapOf(
        "Steer 180°" to "Steer one eight zero",
        "Steer 080°" to "Steer zero eight zero"
    )
}
