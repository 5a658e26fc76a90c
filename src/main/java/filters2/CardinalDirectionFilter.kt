package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.validator.CardinalValidator
import filters.TextFilter

class CardinalDirectionFilter : TextFilter {

    /**
     * Case-sensitive and needs a digit just before the letter: "30.2S" matches, "2s" and "2 S" do
     * not.
     */
    private val DIRECTION_PATTERN = Regex("""(\d)([SNWE])""")

    override fun transform(context: Context, text: String, language: LanguageEnum): String {

        // on sépare le chiffre du cardinal, puis on remplace la première occurrence de chaque cardinal
        // par son nom suivi d'un point
        return text.replace(DIRECTION_PATTERN, "$1 <$2>")
            .replaceFirst("<S>", context.getString(CardinalValidator.CardinalEnum.S.resId) + ". ")
            .replaceFirst("<E>", context.getString(CardinalValidator.CardinalEnum.E.resId) + ". ")
            .replaceFirst("<W>", context.getString(CardinalValidator.CardinalEnum.W.resId) + ". ")
            .replaceFirst("<N>", context.getString(CardinalValidator.CardinalEnum.N.resId) + ". ")
    }

    override fun examples(): Map<String, String> {

        return linkedMapOf("7°.30.2S" to "seven degress decimal thirty decimal two South",
        )
    }
}
