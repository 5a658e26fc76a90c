/*
 * Holds the written form of a sentence from the view model, or an empty string for a null phrase.
 * ComparableText reads it through phraseText and scores it against RawText without any
 * normalization.
 */
package app.speech

import android.util.Log
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument

class PhraseText() :
    ComparableText() {

    override lateinit var text: String

    constructor(phrase: XmlDocument?, language: LanguageEnum): this() {
        text = if (phrase == null) {
            Log.i(tag, "PhraseWrapper is null ! Setting text to ''.")
            ""
        }
        else {
            SmcpApplication.instance!!.viewModel.getHowSentenceMustBeWritten(phraseWrapper =  phrase, language = language)
        }
    }

    val phraseText: String
        get() {
            return text
        }
}
