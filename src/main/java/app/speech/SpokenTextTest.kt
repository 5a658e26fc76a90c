/*
 * Supplies the pronunciation text for an XML unit test in one language, English by default. The
 * text comes from the application's view model on first access and is then cached. spellOutDigits
 * passes that text through the TTS manager's filters and phonetic conversion, then appends
 * DigitEnum's phonetic form of each resulting character.
 */
package app.speech

import app.analytics.TtsManager
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.unit.test.XmlDocument
import com.xf.smcp.speech.filter.DigitEnum

class SpokenTextTest(unitTest:XmlDocument, language:LanguageEnum = LanguageEnum.EN) : ComparableText(){
    private val lazyText: Lazy<String>
          val unitTest:XmlDocument
     val language:LanguageEnum

    init {
            // The lambda runs only when text or spellOutDigits first reads the value.
            this.lazyText=  lazy {  SmcpApplication.instance!!.viewModel.getHowSentenceMustBePronounced(unitTest, language) }
        this.unitTest=unitTest
        this.language=language
    }

    override val text: String get() {
        return resolveText()
    }


      private fun resolveText(): String {
        return lazyText.value
    }


    fun spellOutDigits(): String {
        val text:String= TtsManager.instance!!
            .toPhonetic(TtsManager.instance!!.applyFilters(resolveText(), language))
            var spelledOut: String= ""



        // The result is rebuilt by string concatenation once per character.
        for(char: Char in text)
            spelledOut+=DigitEnum.phoneticOf(char)



        return spelledOut
    }
}
