/*
 * Robolectric test of the free-speech screen that walks one typed text through speaking, saving,
 * searching, editing, tagging, copying, sharing and deleting, then checks a screen started with
 * text. Speech runs on Robolectric's shadow engine: a US English voice is registered and
 * TtsManager.instance is cleared so the manager is created against it, and spoken reads what the
 * engine last spoke. click runs the main looper after each click, row lays out the result list and
 * returns its first row, and option opens that row's options sheet and clicks the entry with a
 * given text.
 */
package com.xf.smcp.activity

import android.content.ClipboardManager
import android.content.Intent
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SourceType
import app.analytics.TtsManager
import app.badge.Rating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.sheet.TagDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import com.xf.smcp.R
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivitySearchSpeechTest {

    @Test
    fun typedTextIsSpokenSavedEditedAndItsRowPlaysTheFilteredText() {
        // The device's English voice.
        ShadowTextToSpeech.addVoice(Voice("en-us-x-local", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet()))
        // Clearing the shared manager makes the next use build a new engine that sees the added
        // voice.
        TtsManager.instance = null
        val activity = Robolectric.buildActivity(ActivitySearchSpeech::class.java).setup().visible().get()
        val input = activity.findViewById<EditText>(R.id.textInput)
        // Idles the main looper after each click so the work the click posted has run.
        fun click(view: View) = view.performClick().also { ShadowLooper.idleMainLooper() }
        fun click(id: Int) = click(activity.findViewById<View>(id))
        fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
        fun row(): View {
            fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g ->
                (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            val list = find(activity.findViewById(R.id.fragment_search_result))!!
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return list.getChildAt(0)
        }

        input.setText("MRCC Falmouth")
        click(R.id.buttonTTS)
        // Spoken directly, the text reaches the engine in lower case.
        assertEquals("mrcc falmouth", spoken())
        // With a fair reading chosen, the speech is synthesized to a file to be played over a noise.
        activity.userViewModel.setSpeechReading(SourceType.SPEECH, Rating.FAIR)
        click(R.id.buttonTTS)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // With the fair reading the engine synthesized the text, in its typed case, to a file
        // instead.
        assertEquals("MRCC Falmouth", engine.lastSynthesizeToFileText)
        TtsManager.getOrCreate(activity).stopAll() // the snackbar's stop action
        // Back to an excellent reading; the row's playback below is read from the engine's spoken
        // text again.
        activity.userViewModel.setSpeechReading(SourceType.SPEECH, Rating.EXCELLENT)
        // Saved once: the add action hides for a text already saved; clear empties the input.
        click(R.id.pulseSubtitle)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pulseSubtitle).visibility)
        // A typed word finds the saved speech, though its text is stored as XML.
        input.setText("falmouth")
        // While the input holds falmouth, the title reports one result.
        assertEquals(activity.getString(R.string.searchResults).format(1), activity.supportActionBar!!.title)
        click(R.id.email)
        assertEquals("", input.text.toString())
        // The row speaks the text through the maritime phrase filter.
        click(row().findViewById<View>(R.id.sheet_include).parent as View)
        // The filter spells the letters of MRCC out with hyphens.
        assertEquals("m-r-c-c falmouth", spoken().trim())
        // Edit and save again.
        click(row().findViewById<View>(R.id.title_view))
        input.setText("MRCC Stavanger")
        click(R.id.pulseFooter)
        click(R.id.email)
        // The edit replaces the saved speech: searching everything finds one entry holding the new
        // text inside phrase and text elements.
        assertEquals("<phrase><text>MRCC Stavanger</text></phrase>", activity.userViewModel.searchPhrases("", 100).value!!.single().xml)
        click(row().findViewById<View>(R.id.badge_view))
        // The badge opens the tag dialog, dismissed again right away.
        assertTrue(ShadowDialog.getLatestDialog() is TagDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // The options sheet copies the text, shares it, then deletes the speech.
        fun option(text: Int) {
            click(row().findViewById<View>(R.id.pulse_hint))
            var view: View = ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText(activity.getString(text))
            // The text view sits inside its row; climbs parents up to the view with the click
            // listener.
            while (!view.hasOnClickListeners()) view = view.parent as View
            click(view)
        }
        option(R.string.settings_results_title_option)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The copied text is the filtered one, its letters hyphenated and kept in upper case.
        assertEquals("M-R-C-C Stavanger", clipboard.primaryClip!!.getItemAt(0).text.toString().trim())
        // Shared as a SEND of its text, through a chooser.
        option(R.string.settings_results_include_option)
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Stavanger"))
        option(R.string.settings_results_phrase_option)
        // Deleting leaves no saved speech.
        assertEquals(0, activity.userViewModel.searchPhrases("", 100).value!!.size)
        // From the phrase menu, the screen starts with the phrase's text.
        val fromPhrase = ActivitySearchSpeech.createIntentWithText(activity, "ALL SHIPS")
        val other = Robolectric.buildActivity(ActivitySearchSpeech::class.java, fromPhrase).setup().get()
        assertEquals("ALL SHIPS", other.findViewById<EditText>(R.id.textInput).text.toString())
    }

    /**
     * Returns the first view under this one whose text contains text, ignoring case as
     * FIND_VIEWS_WITH_TEXT does; first throws when nothing matches.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }
}
