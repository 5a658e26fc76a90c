/*
 * Holds a sentence's raw form. It comes from the view model for an XmlDocument or is taken
 * verbatim from a string, and a null phrase gives an empty string.
 */
package app.speech

import android.util.Log
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument

class RawText(private val language: LanguageEnum = LanguageEnum.EN):
    ComparableText() {

    override lateinit var text: String
        /**
         * Only code in the same module can reassign text after construction.
         */
        internal set


    /**
     * Calls the primary constructor with no argument, so language stays LanguageEnum.EN.
     */
    constructor(phrase: XmlDocument?): this() {
        text = if (phrase == null) {
            Log.i(tag, "PhraseWrapper is null ! Setting text to ''.")
            ""
        } else {
            SmcpApplication.instance!!.viewModel.getHowSentenceMustBeRaw(phraseWrapper =  phrase)
        }
    }

    constructor(value: String): this() {
        text = value
    }

    val rawText: String
        get() {
            return text
        }
}
