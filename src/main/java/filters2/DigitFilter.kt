/*
 * Rewrites English text word by word: each word whose first character DigitEnum.pronunciationOf
 * recognises is replaced in full by that pronunciation. Text in any other language passes through
 * unchanged.
 */
package filters2

import android.content.Context
import android.util.Log
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.DigitEnum
import com.xf.smcp.util.UiHelper
import filters.TextFilter

class DigitFilter : TextFilter, UiHelper {
    companion object {
        private val TAG = DigitFilter::class.java.simpleName
    }

    override fun transform(
        context: Context,
        text: String,
        language: LanguageEnum
    ): String {
        // Perform filtering only for EN language
        if (language !== LanguageEnum.EN) {
            Log.i(TAG, "Language is " + language + ". No filtering.")
            return text
        }
        var filtered = text
        // Words are taken from the original text while replacements build up in filtered, so a
        // lookup never sees earlier output. Each replace is a case-insensitive substring match, so
        // a matched word is also swapped wherever it appears inside longer words.
        for (word in text.splitWords()) {
            if (word.isEmpty()) continue
            val digitWord: String? = DigitEnum.pronunciationOf(word[0])
            if (digitWord != null) {
                filtered = filtered.replace(
                    word,
                    digitWord, true
                )
            }
        }
        return filtered
    }

    override fun examples(): Map<String, String> {
        return linkedMapOf()
    }
}
