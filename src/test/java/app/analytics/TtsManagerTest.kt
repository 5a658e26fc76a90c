/*
 * Checks TtsManager.isSamePhrase under Robolectric: one pair must match despite case, extra
 * spacing and letters given against phonetic words, and one pair must not.
 */
package app.analytics

import android.app.Application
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
        // The manager is built on Robolectric's application, which @Config makes a plain
        // Application instead of the app's own class.
        val manager = TtsManager(RuntimeEnvironment.getApplication())
        // Single letters become their phonetic words; case and extra spaces do not count.
        assertTrue(manager.isSamePhrase("MAYDAY  a b", "mayday alfa bravo"))
        assertFalse(manager.isSamePhrase("mayday a", "mayday bravo"))
    }
}
