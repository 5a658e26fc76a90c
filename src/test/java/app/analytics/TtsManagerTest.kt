package app.analytics

import android.app.Application
import app.speech.DialoguePronouncedText
import com.xf.smcp.SmcpApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TtsManagerTest {

    @Test
    fun recognisedTextsMatchWhenTheirPhoneticFormsAgree() {
        val manager = TtsManager(RuntimeEnvironment.getApplication())
        // Single letters become their phonetic words; case and extra spaces do not count.
        assertTrue(manager.isSamePhrase("MAYDAY  a b", "mayday alfa bravo"))
        assertFalse(manager.isSamePhrase("mayday a", "mayday bravo"))
    }

    /** A dialogue answer is scored on the text it must be pronounced as: digit words become digits, whole words only. */
    @Test
    @Config(application = SmcpApplication::class)
    fun pronouncedTextSpellsDigitWordsAsDigits() {
        assertEquals("someone is gone 1 2 ", DialoguePronouncedText("Someone is gone one two").text)
    }
}
