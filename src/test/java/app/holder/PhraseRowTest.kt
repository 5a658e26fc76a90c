/*
 * Robolectric tests that drive the first list row of a phrase screen through its controls and
 * check what follows in the view models, the text-to-speech and media player shadows, and the
 * dialogs. Each test builds ActivitySmcp only as the context for ActivityPhrase.createIntent and
 * sets up ActivityPhrase for one phrase uid. It then finds the screen's first RecyclerView
 * depth-first and lays it out at a fixed size, so its first child is the row under test. The
 * language pair, the TtsManager singleton and the phrase history outlast a test, so the tests
 * reset or restore them before destroying the activity.
 */
package app.holder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import android.speech.tts.Voice
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TtsManager
import app.sheet.AddUserInputDialog
import app.sheet.PhrasePathSheet
import app.sheet.ValueInputSheet
import phrase.webview.PhraseWebAppInterface
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityPhrase
import com.xf.smcp.activity.ActivitySmcp
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PhraseRowTest {

    /**
     * A French/English phrase row speaks each language's text, records the English reply through
     * speech recognition and scores it against the phrase, replays that recording, and its label opens the path sheet.
     */
    @Test
    fun rowSpeaksBothLanguagesScoresAndReplaysARecordedReplyAndOpensThePathSheet() {
        // An en-US voice is registered with the shadow engine, and the TtsManager singleton is
        // cleared so that no manager left by an earlier test is reused.
        ShadowTextToSpeech.addVoice(Voice("en-us-x-local", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet()))
        TtsManager.instance = null
        val players = ArrayList<ShadowMediaPlayer>()
        // Each shadow MediaPlayer created from here on is collected, so the replay check can find
        // the one given the recording.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val settings = PhraseViewModel2()
        // The current pair is kept so it can be put back at the end, because this test sets French
        // as source and English as target.
        val (source0, target0) = settings.sourceLanguage to settings.targetLanguage
        settings.sourceLanguage = LanguageEnum.FR
        settings.targetLanguage = LanguageEnum.EN
        val uid = "fr.06.02.03p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        // The phrase's fixed parts are selected up front (a row does it on a worker thread) so the row speaks them.
        settings.selectAllMatchingExpressions(PhraseViewModel().getPhrase(uid))
        // visible() attaches the window, so the row's views can be laid out and clicked.
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup().visible()
        val screen = controller.get()
        // Depth-first search for the first RecyclerView under the view; it returns null when there
        // is none.
        fun list(view: View): RecyclerView? =
            view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Measuring and laying the list out at 1080 x 5000 makes it bind its children, so that
        // getChildAt(0) returns a row.
        val row = list(screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }.getChildAt(0)
        // Clicks the textTTS view inside one of the row's included layouts, then runs the main
        // looper so that posted work finishes before the checks.
        fun click(include: Int) = row.findViewById<View>(include).findViewById<View>(R.id.textTTS).performClick().also { ShadowLooper.idleMainLooper() }
        fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText

        // From the assertions, second_include speaks the English text and first_include the French
        // one.
        click(R.id.second_include)
        assertEquals("are you at anchor?", spoken()!!.trim())
        // The label colours the part being spoken; an earlier part loses its colour.
        val progress = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).utteranceProgressListener
        // The second range, 4..7, follows the first, 0..3, on the same utterance, so only 4..7
        // should still carry a colour span.
        progress.onRangeStart("tts1", 0, 3, 0)
        progress.onRangeStart("tts1", 4, 7, 0)
        // The label updates are checked only after the main looper has run.
        ShadowLooper.idleMainLooper()
        val label = row.findViewById<View>(R.id.second_include).findViewById<TextView>(R.id.textTTS).text as Spanned
        assertTrue(label.getSpans(0, 3, ForegroundColorSpan::class.java).isEmpty())
        assertEquals(1, label.getSpans(4, 7, ForegroundColorSpan::class.java).size)
        click(R.id.first_include)
        assertEquals("êtes-vous au mouillage ?", spoken()!!.trim())

        // Tapping pulse_label starts speech recognition; the sequence drains started activities
        // until it reaches the recognizer request, and first() throws if there is none.
        row.findViewById<View>(R.id.pulse_label).performClick()
        ShadowLooper.idleMainLooper()
        val recognize = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH }
        // A small file stands in for the recorded reply; its uri comes back as the result data,
        // together with the recognized text.
        val audio = java.io.File(screen.cacheDir, "reply.amr").apply { writeText("amr") }
        shadowOf(screen).receiveResult(recognize.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(audio)).putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Are you at anchor")))
        // The reply is stored against the English counterpart of the phrase, lower-cased, with a
        // score above 0.9.
        val voice = screen.userViewModel.getPhraseVoice(PhraseViewModel().getPhrase("en.06.02.03p"))!!
        assertEquals("are you at anchor", voice.text)
        assertTrue(voice.score > 0.9f)
        // The reply row then plays the recording, copied to the phrase's recording file.
        val recording = DataSource.toDataSource(Uri.fromFile(java.io.File(voice.uri)).toString())
        // Giving the recording's data source a 1000 ms duration lets the shadow player accept and
        // start it.
        ShadowMediaPlayer.addMediaInfo(recording, ShadowMediaPlayer.MediaInfo(1000, 0))
        row.findViewById<View>(R.id.button_include).performClick()
        // Reading "amr" back proves that the received file was copied to the voice's uri.
        assertEquals("amr", java.io.File(voice.uri).readText())
        assertTrue(players.any { it.dataSource == recording && it.state == ShadowMediaPlayer.State.STARTED })

        row.findViewById<View>(R.id.phrase_label).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PhrasePathSheet)
        // The languages and history are restored so that later tests start from the same state.
        settings.sourceLanguage = source0
        settings.targetLanguage = target0
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }

    /**
     * Tapping a placeholder in the phrase's web view (its JavaScript bridge) opens the value sheet;
     * a typed value the validator rejects is flagged, an accepted one is saved and spoken with the phrase.
     */
    @Test
    fun placeholderTappedInTheWebViewTakesAValidatedValueThatIsSavedAndSpoken() {
        val uid = "en.06.01.05p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        // Unlike the first test, this one does not call visible(); it only reaches the web view's
        // bridge and the dialogs.
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup()
        val screen = controller.get()
        fun list(view: View): RecyclerView? =
            view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val row = list(screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }.getChildAt(0)
        // The row's second web view registers a JavaScript interface named "Android", which the
        // test calls directly, as page script would.
        val bridge = shadowOf(row.findViewById<WebView>(R.id.second_web_view)).getJavascriptInterface("Android") as PhraseWebAppInterface
        bridge.onRectClicked("300", "30") // inside the name placeholder's rect (eid 2)
        ShadowLooper.idleMainLooper()
        // Clearing the value on the sheet opens the text input dialog.
        val values = ShadowDialog.getLatestDialog() as ValueInputSheet
        values.findViewById<View>(R.id.clear)!!.performClick()
        val input = ShadowDialog.getLatestDialog() as AddUserInputDialog
        val field = input.findViewById<EditText>(R.id.input_field)!!
        // The validator rejects "x", which shows form_status, and accepts "Sea Star", which hides
        // it.
        field.setText("x")
        assertEquals(View.VISIBLE, input.findViewById<View>(R.id.form_status)!!.visibility)
        field.setText("Sea Star")
        assertEquals(View.GONE, input.findViewById<View>(R.id.form_status)!!.visibility)
        // threeTexts saves the value; the looper then runs so the update reaches the view model.
        input.findViewById<View>(R.id.threeTexts)!!.performClick()
        ShadowLooper.idleMainLooper()
        val phrase = PhraseViewModel().getPhrase(uid)
        // With an empty placeholder, the pronounced text must contain the saved value.
        assertTrue(screen.userViewModel.getPronounceText(phrase, "").toString().contains("Sea Star", ignoreCase = true))
        // A second tap deselects the placeholder.
        bridge.onRectClicked("300", "30")
        ShadowLooper.idleMainLooper()
        // Element "2" is the name placeholder that the repeated tap targets.
        assertFalse(screen.userViewModel.getPhraseInfo(phrase)!!.isExpressionSelected(phrase.data.getElement("2")!!))
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }
}
