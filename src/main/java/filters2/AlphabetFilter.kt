package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.AlphabetEnum
import com.xf.smcp.util.UiHelper
import filters.TextFilter

/**
 * On verifie si un mot est dans l'alphabet, si oui on fait pronounce()
 */
class AlphabetFilter : TextFilter, UiHelper {

    override fun transform(context: Context, text: String, language: LanguageEnum): String {

        var out = text

        // The original text is split, so words produced by earlier replacements are not looked up
        // again.
        text.splitWords()
            .forEach {
               val phonetic = AlphabetEnum.pronounce(it)
               if (phonetic != it) {
                   // Replaces every occurrence of the whole word in the text, ignoring case.
                   out = out.replace(Regex("\\b" + Regex.escape(it) + "\\b", RegexOption.IGNORE_CASE), phonetic)
               }
            }

        return out
    }

    override fun examples(): Map<String, String> {

        return linkedMapOf()
    }
}
