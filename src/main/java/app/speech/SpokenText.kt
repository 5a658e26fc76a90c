/*
 * Turns a text into a phonetic string that ComparableText scores against SpokenTextTest.
 */
package app.speech

import app.analytics.TtsManager
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.speech.filter.DigitEnum
import filters2.MaritimePhraseFilter

class SpokenText(aText: String, private val language: LanguageEnum = LanguageEnum.EN):
    ComparableText() {

    override val text: String = aText

    // Phonetic form of the filtered text, each character mapped through DigitEnum
    val spokenText: String get() {
        var result2 = TtsManager.instance!!.toPhonetic(stt =  MaritimePhraseFilter()
            .transform(SmcpApplication.instance!!, text, language))

        var spokenTextBuilder = ""

        result2.forEach {
            spokenTextBuilder += DigitEnum.phoneticOf(it)
        }


        return spokenTextBuilder
    }
}
