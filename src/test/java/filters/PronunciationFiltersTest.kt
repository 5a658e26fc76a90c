package filters

import android.app.Application
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import filters2.AlphabetFilter
import filters2.CardinalDirectionFilter
import filters2.ContainerLengthFilter
import filters2.DegreeFilter
import filters2.DigitFilter
import filters2.MaritimePhraseFilter
import filters2.MegaHertzFilter
import filters2.SignSpeechFilter
import filters2.SteerFilter
import filters2.WheelOrderFilter
import filters3.AlphabetSpeller
import filters3.CallSignPhrase
import filters3.CardinalExpander
import filters3.MmsiPhrase
import filters3.PositionPhrase
import filters3.TripleRepeater
import filters3.UnitReplacer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The filters that turn written maritime text into what the speech engine says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PronunciationFiltersTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun TextFilter.run(text: String, language: LanguageEnum = LanguageEnum.EN) =
        transform(context, text, language)

    @Test
    fun digitsTakeTheirRadioPronunciationInEnglishOnly() {
        // A word is replaced whole by the pronunciation of its first digit.
        assertEquals("Speed WUN FIFE", DigitFilter().run("Speed 12m 5"))
        assertEquals("Speed 12m 5", DigitFilter().run("Speed 12m 5", LanguageEnum.FR))
        assertEquals("", DigitFilter().run(""))
    }

    @Test
    fun degreesSteeringAndWheelOrders() {
        assertEquals("Course 100 DEGREES ", DegreeFilter().run("Course 100°"))
        assertEquals("Please STEER 080 now", SteerFilter().run("Please STEER 080° now"))
        // STEER is case-sensitive and takes at most three digits.
        assertEquals("steer 080°", SteerFilter().run("steer 080°"))
        assertEquals("STEER 1080°", SteerFilter().run("STEER 1080°"))
        assertEquals("PORT TEN then STARBOARD TWENTY FIVE", WheelOrderFilter().run("port 10 then Starboard 25"))
        assertEquals("Port 10", WheelOrderFilter().run("Port 10", LanguageEnum.IT))
    }

    @Test
    fun callSignsAreSpelledWithThePhoneticAlphabet() {
        // The chain of the NATO samples: letters to phonetic words, words to their pronunciation, digits.
        var callSign = "AB1"
        listOf(AlphabetSpeller(), AlphabetFilter(), DigitFilter()).forEach { callSign = it.run(callSign) }
        assertEquals("AL-FAH BRAH-VOH WUN ", callSign)
        // A phonetic word is replaced where it stands alone, not inside a longer word.
        assertEquals("KEY-LOH is 5 kilometres away", AlphabetFilter().run("KILO is 5 kilometres away"))
        // Lower case letters are spelled too; a character with no phonetic word stays, runs of spaces collapse.
        assertEquals("VICTOR 7 ", AlphabetSpeller().run("v 7"))
        assertEquals("Call sign DHJK", CallSignPhrase().run("DHJK"))
    }

    @Test
    fun maritimePhrasesPerLanguage() {
        assertEquals("MAYDAY. AL-FAH NINE-ER M-M-S-I", MaritimePhraseFilter().run("mayday ALFA NINE mmsi"))
        // Terms are replaced at the start of a word only, and 1000 before the 100 it contains.
        assertEquals("THOUSAND tonnes of details on buttons", MaritimePhraseFilter().run("1000 tons of details on buttons"))
        // Other languages only get their phrase table, not the alphabet and digit pass.
        assertEquals("PANNE PANNE. ALFA", MaritimePhraseFilter().run("pan pan ALFA", LanguageEnum.FR))
        assertEquals("a b", WhitespaceNormalizer().run("a \t\n b"))
    }

    @Test
    fun unitsAreSpokenInFull() {
        val knots = UnitReplacer("kn", R.string._USER_SPEED_UNIT)
        assertEquals("12 knots", knots.run("12KN"))
        assertEquals("12 m", knots.run("12 m"))
        assertEquals("156.8 mega-hertz ", MegaHertzFilter().run("156.8MHz"))
        assertEquals("MINUS 5 DEGREES CELSIUS", SignSpeechFilter().run("-5°C"))
        assertEquals("a fourty feet box", ContainerLengthFilter().run("a 40' box"))
        assertEquals("quaranta piedi", ContainerLengthFilter().run("40'", LanguageEnum.IT))
    }

    @Test
    fun mmsiAndDistressRepetition() {
        assertEquals("MMSI 227006760", MmsiPhrase().run("227006760"))
        assertEquals("MAYDAY MAYDAY MAYDAY", TripleRepeater().run("MAYDAY"))
        assertEquals("  ", TripleRepeater().run(""))
    }

    @Test
    fun positionsNameTheirCardinalPoints() {
        // Only the first N, S, E and W right after a digit are named.
        assertEquals("49.30 North.  005.10 West. ", CardinalDirectionFilter().run("49.30N 005.10W"))
        assertEquals("2 S 2s", CardinalDirectionFilter().run("2 S 2s"))
        // Abbreviations standing alone become words; an empty token from a double space stays.
        assertEquals("Wind from North North East  nw ", CardinalExpander().run("Wind from NNE  nw"))
        assertEquals("position 49.30 North", PositionPhrase().run("49.30 North"))
    }
}
