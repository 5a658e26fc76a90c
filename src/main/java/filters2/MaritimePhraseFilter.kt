package filters2

import android.content.Context
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.AlphabetEnum
import com.xf.smcp.speech.filter.DigitEnum
import com.xf.smcp.util.UiHelper
import filters.TextFilter

class MaritimePhraseFilter : TextFilter, UiHelper {

    companion object {
        /**
         * Each phrase gets a closing period so it ends as its own sentence.
         */
        private val FRENCH = linkedMapOf(
            "APPEL A TOUS LES NAVIRES" to "APPEL A TOUS LES NAVIRES.",
            "APPEL A TOUTES LES STATIONS" to "APPEL A TOUTES LES STATIONS.",
            "PAN PAN" to "PANNE PANNE.",
            "MAYDAY" to "MAYDAY.",
            "SECURITE" to "SECURITÉ."
        )

        private val ITALIAN = linkedMapOf(
            "A TUTTE LE NAVI" to "A TUTTE LE NAVI.",
            "A TUTTE LE STAZIONI" to "A TUTTE LE STAZIONI.",
            "PAN PAN" to "PAN PAN.",
            "MAYDAY" to "MAYDAY.",
            "SECURITE" to "SECURITÉ."
        )

        private val SPANISH = linkedMapOf(
            "LLAMADA GENERAL A TODOS LOS BUQUES" to "LLAMADA GENERAL A TODOS LOS BUQUES.",
            "LLAMADA GENERAL A TODAS LAS ESTACIONES" to "LLAMADA GENERAL A TODAS LAS ESTACIONES.",
            "PAN PAN" to "PAN PAN.",
            "MAYDAY" to "MAYDAY.",
            "SECURITE" to "SECURITÉ."
        )

        /**
         * Keys run in insertion order on text already rewritten, so "lifeboatman" must stay before
         * "lifeboat", and "1000" before "100", which they contain.
         */
        private val ENGLISH = linkedMapOf(
            "MRCC" to "M-R-C-C",
            "MMSI" to "M-M-S-I",
            "UTC" to "U-T-C",
            "ETA" to "E-T-A",
            "ALL SHIPS" to "ALL SHIPS.",
            "ALL STATIONS" to "ALL STATIONS.",
            "PAN PAN" to "PAN PAN.",
            "MAYDAY" to "MAYDAY.",
            "SECURITE" to "SECURITÉ.",
            " PA " to " public announcement ",
            "lifeboatman" to "life-boat-man",
            "liferaft" to "life-raft",
            "lifeboat" to "life-boat",
            "lifejacket" to "life-jacket",
            "forecastle" to "fore-castle",
            "forepeak" to "fore-peak",
            "afterpeak" to "after-peak",
            "foredeck" to "fore-deck",
            "afterdeck" to "after-deck",
            "meter" to "metre",
            "tons" to "tonnes",
            "refloat" to "re-float",
            "overspeed" to "over-speed",
            "leeway" to "lee-way",
            "freeboard" to "free-board",
            "waterline" to "water-line",
            "fairway" to "fair-way",
            "MHz" to "mega-hertz",
            "IMO" to "I-M-O",
            "CO2" to "C-O-2",
            "°" to " degrees ",
            "1000" to "THOUSAND",
            "100" to "HUNDRED",
            "20'" to "TWENTY FEET",
            "40'" to "FOURTY FEET"
        )

        private val BY_LANGUAGE = mapOf(
            LanguageEnum.EN to ENGLISH,
            LanguageEnum.FR to FRENCH,
            LanguageEnum.IT to ITALIAN,
            LanguageEnum.ES to SPANISH
        )
    }

    override fun transform(context: Context, text: String, language: LanguageEnum): String {

        var out = text

        // A language with no table returns the input untouched and skips the English word pass
        // too.
        val trie = BY_LANGUAGE[language] ?: return text

        trie.keys.forEach {

            // Matching ignores case, so "Meter" becomes "metre"; the map value's casing is what
            // ends up in the text. A key only matches at the start of a word, so "details" and
            // "buttons" stay as they are.
            out = out.replace(Regex("(?<!\\p{L})" + Regex.escape(it), RegexOption.IGNORE_CASE), trie[it]!!)
        }

        /**
         * In English, each word goes through the phonetic alphabet and digit lookups;
         * words without a digit form are kept as they are
         */
        if (language == LanguageEnum.EN) {

            // The text is rebuilt from the split words, joined by one space; trim drops the
            // trailing one.
            var tmp = ""
            out.splitWords().forEach {
                val word = AlphabetEnum.pronounce(it)
                // digitOf returns a word that is no digit's phonetic word unchanged.
                tmp += DigitEnum.digitOf(word)
                tmp += " "
            }
            out = tmp.trim()
        }

        return out
    }

    override fun examples(): Map<String, String> {

        return linkedMapOf(
            "lifeboatman" to "life boat man",
            "forepeak" to "forepeak",
            "meter" to "metre"
        )
    }
}
