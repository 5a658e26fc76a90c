/*
 * A text filter that collapses each run of whitespace into a single space.
 */
package filters

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum

class WhitespaceNormalizer : TextFilter2 {

    companion object {
        /**
         * \s also matches tabs and newlines, so a space next to a line break becomes one plain
         * space, while a lone tab stays.
         */
        val spaceRun = Regex("""\s{2,}""")
    }

    override fun transform(context: Context, text: String, language: LanguageEnum): String {
        return spaceRun.replace(text, " ")
    }

    override fun examples(): Map<String, String> {
        return linkedMapOf(
            "Position   is SSE of Ouessant" to "Position is South South East of Ouessant"
        )
    }
}
