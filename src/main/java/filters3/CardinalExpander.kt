/*
 * Expands cardinal direction abbreviations token by token. Each token that
 * CardinalValidator.CardinalEnum.findByName recognises becomes the string
 * LocalizedStrings.getString2 returns for its resId in the given language.
 */
package filters3

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.validator.CardinalValidator
import com.xf.smcp.util.LocalizedStrings
import filters.TextFilter2

class CardinalExpander : TextFilter2 {
    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        var result = ""
        // Splitting is on single spaces only, so doubled spaces give empty tokens, which are kept.
        // Every token, the last included, is followed by a space, so 'a NNE' returns 'a ', then
        // the localized name, then a trailing space.
        text.split(" ").forEach {
            val cardinal: CardinalValidator.CardinalEnum? =
                CardinalValidator.CardinalEnum.findByName(it)
            // Known cardinal abbreviations are replaced by their localized full name
            result += (if (cardinal != null) LocalizedStrings.getString2(context, language, cardinal.resId) else it) + " "
        }
        return result
    }

    override fun examples(): Map<String, String> = linkedMapOf(
        "Position is SSE of Ouessant" to "Position is South South East of Ouessant",
        "Wind from NNE decreasing" to "Wind from North North East decreasing"
    )
}
