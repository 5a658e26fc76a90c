/*
 * Spells out the container lengths 20' and 40' in the chosen language. transform looks up that
 * language's table and replaces each literal occurrence, doing 20' first and then 40'.
 */
package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import filters.TextFilter

class ContainerLengthFilter : TextFilter {

    companion object {
        /**
         * Only EN, IT, FR and ES have entries, so for any other language the !! lookups in
         * transform throw.
         */
        private val REPLACEMENTS = hashMapOf(
            LanguageEnum.EN to hashMapOf(
                "20'" to "twenty feet",
                "40'" to "fourty feet"
            ),
            LanguageEnum.IT to hashMapOf(
                "20'" to "venti piedi",
                "40'" to "quaranta piedi"
            ),
            LanguageEnum.FR to hashMapOf(
                "20'" to "vingt pieds",
                "40'" to "quarante pieds"
            ),
            LanguageEnum.ES to hashMapOf(
                "20'" to "veinte pies",
                "40'" to "cuarenta pies"
            )
        )
    }

    /**
     * Matching is case-sensitive substring replacement, so in English "a 40' box" becomes "a
     * fourty feet box".
     */
    override fun transform(context: Context, text: String, language: LanguageEnum) =
        text
            .replace("20'", REPLACEMENTS[language]!!["20'"]!!)
            .replace("40'", REPLACEMENTS[language]!!["40'"]!!)

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "how many 20' containers can you store ?" to "how many 20 feet containers can you store ?",
            "how many 40' containers can you store ?" to "how many 40 feet containers can you store ?"
        )
    }
}
