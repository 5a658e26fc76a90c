/*
 * Builds the pronounced form of a sentence and normalizes it so ComparableText can score it
 * against RawText or another pronounced text. The text comes from the view model for an
 * XmlDocument or is given directly as a string. Normalization runs the filter list through
 * TtsManager.applyFilters, lowercases the result and swaps digit words for numerals.
 */
package app.speech

import android.util.Log
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.speech.filter.DigitEnum
import com.xf.smcp.speech.filter.pronounce.NumberFilter
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import app.analytics.TtsManager
import filters.TextFilter
import filters2.AlphabetFilter
import filters2.CardinalDirectionFilter
import filters2.ContainerLengthFilter
import filters2.DashFilter
import filters2.DegreeFilter
import filters2.MegaHertzFilter
import filters2.SignSpeechFilter
import filters2.SteerFilter
import filters2.WheelOrderFilter
import filters3.CardinalExpander

class DialoguePronouncedText():
    ComparableText() {

    override lateinit var text: String
    
    /**
     * A null phrase yields an empty string, which still passes through the replacement and
     * normalizeText.
     */
    constructor(phrase: XmlDocument?, language: LanguageEnum): this() {
        text = if (phrase == null) {
            Log.i(tag, "PhraseWrapper is null ! Setting text to ''.")
            ""
        }
        else {
            SmcpApplication.instance!!.viewModel.getHowSentenceMustBePronouncedHack(phraseWrapper =  phrase, language = language)
        }
        text = text.replace("metresetres","meters", ignoreCase = true)
        text = normalizeText(text)
    }

    constructor(value: String) : this() {
        text = normalizeText(value)
    }

    // Runs the pronunciation filters, then replaces spelled-out digits with numerals
    private fun normalizeText(value: String): String {
        // Always filtered as LanguageEnum.EN, whatever language the XmlDocument constructor was
        // given.
        var result = TtsManager.applyFilters(filters = filters, text = value, language = LanguageEnum.EN).lowercase()
        // Replacement follows the DigitEnum declaration order, ignores case and takes whole words
        // only, so "someone" keeps its "one".
        DigitEnum.values().forEach { result = result.replace(Regex("\\b" + it.text + "\\b", RegexOption.IGNORE_CASE), it.digit.toString())
        }

        return result
    }

    /**
     * The primary constructor initializes this list, and each secondary constructor calls that
     * constructor first, so the list is set before normalizeText runs. NumberFilter appears in the
     * list twice.
     */
    private val filters: List<TextFilter> = listOf(
        NumberFilter(),
        CardinalExpander(),
        DashFilter(),
        SignSpeechFilter(),
        ContainerLengthFilter(),
        DegreeFilter(),
        MegaHertzFilter(),
        NumberFilter(),
        CardinalDirectionFilter(),
        AlphabetFilter(),
        SteerFilter(),
        TimeWriteFilter(),
        WheelOrderFilter()
    )
    /**
     * ComparableText reads this value, which is the same as text.
     */
    internal val pronouncedText: String
        get() {
            return text
        }
}
