/*
 * Robolectric test of the settings screen's rows in one pass over a list that shrinks as rows are
 * cleared. The phrase language row saves a picked voice, the vessel row saves MMSI and call sign,
 * the pronounce row changes how TimeWriteFilter writes a time, and the clear rows delete full
 * texts, recordings and all user data, each after a confirmation. A voice, a recording and a
 * full-text file are created before the screen starts so that every row is present. After the data
 * is deleted, the empty state is checked on a new screen and again after the database is reopened.
 */
package com.xf.smcp.activity

import android.app.Dialog
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SourceType
import app.analytics.TtsManager
import com.xf.smcp.AppStorage
import com.xf.smcp.R
import com.xf.smcp.data.source.UserDatabase
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PreferenceEnum
import com.xf.smcp.speech.filter.pronounce.TimeWriteFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import app.checklist.Speech
import com.xf.smcp.speech.TypeEnum
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivitySettingsTest {

    @Test
    fun rowsSaveVoiceVesselAndPronounceChoicesAndClearRecordingsAndData() {
        ShadowTextToSpeech.addVoice(Voice("en-us-x-local", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet()))
        TtsManager.instance = null
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The engine is up and reports its voices.
        TtsManager.getOrCreate(context).stopAll()
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        // One recording and one full-text file on disk bring their clear rows into the list, for 7
        // rows in all.
        File(AppStorage(context).recordingDir, "smcp.user.recording.1.amr").writeText("amr")
        File(AppStorage(context).getFulltextDir(), "06.en.en.smcp").writeText("text")
        val screen = Robolectric.buildActivity(ActivitySettings::class.java).setup().visible()
        val activity = screen.get()
        fun list() = screen.get().findViewById<RecyclerView>(R.id.recyclerView)
        fun click(view: View) = view.performClick().also { ShadowLooper.idleMainLooper() }
        fun dialog(): Dialog = ShadowDialog.getLatestDialog()
        fun layout(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        // Depth-first search for the first RecyclerView, used here for the voice list inside a
        // dialog.
        fun recycler(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }
        // Lays the list out before taking its child, since rows exist only after layout.
        fun row(i: Int): View = layout(list()).getChildAt(i)
        // Phrase and speech languages, delete data, recordings and full texts (there is one of each),
        // feedback, pronounce.
        assertEquals(7, list().adapter!!.itemCount)

        // Phrase language: the voice picked in the dialog is saved; closing it restarts the screen.
        click(row(0))
        val languageDialog = dialog()
        // The action button opens a second dialog listing voices, which dialog() then returns.
        click(languageDialog.findViewById(R.id.actionButton))
        val voices = layout(recycler(dialog().window!!.decorView)!!)
        // Clicks the subtitle of the first listed voice.
        click(voices.getChildAt(0).findViewById(R.id.subtitle_text))
        assertEquals("en-us-x-local", activity.userViewModel.getSpeechPreferenceValue(SourceType.PHRASE, LanguageEnum.EN))
        languageDialog.dismiss()
        // Dismissing the language dialog starts ActivitySettings again.
        assertEquals(ActivitySettings::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Vessel info: typed values are saved as preferences; an MMSI is at most nine digits.
        click(row(5))
        dialog().findViewById<EditText>(R.id.email_input).setText("2320012345")
        dialog().findViewById<EditText>(R.id.name_input).setText("gbtt")
        // The ten digits 2320012345 are cut to their first nine, 232001234.
        assertEquals("232001234", activity.userViewModel.getPreference(PreferenceEnum.MMSI))
        // The call sign is stored upper-cased: gbtt becomes GBTT.
        assertEquals("GBTT", activity.userViewModel.getPreference(PreferenceEnum.CALL_SIGN))
        dialog().dismiss()

        // Pronounce options: the time policy changes what is said for a time.
        assertEquals("14 30", TimeWriteFilter().transform(context, "14:30", LanguageEnum.EN).trim())
        click(row(6))
        click(dialog().findViewById(R.id.option_radio))
        assertEquals("FOURTEEN THIRTY", TimeWriteFilter().transform(context, "14:30", LanguageEnum.EN).trim())
        dialog().dismiss()

        // Clear the full texts and recordings, then delete all personal data, each after its
        // confirmation; the screen drops each cleared row.
        click(row(4))
        click(dialog().findViewById(R.id.threeTexts))
        assertEquals(0, AppStorage(context).listFulltextFiles().size)
        assertEquals(6, list().adapter!!.itemCount)
        click(row(3))
        click(dialog().findViewById(R.id.threeTexts))
        assertEquals(0, AppStorage(context).listRecordings().size)
        assertEquals(5, list().adapter!!.itemCount)
        val settings = screen.get()
        // A stored speech gives the data deletion something to remove; searching everything then
        // finds 1.
        settings.userViewModel.storeSpeech(Speech(0, TypeEnum.SPEAK.ordinal, "<phrase><text>MAYDAY</text></phrase>"))
        assertEquals(1, settings.userViewModel.searchPhrases("", 100).value!!.size)
        // With both clear rows gone, the delete data row is at index 2.
        click(row(2))
        click(dialog().findViewById(R.id.threeTexts))
        // The user database is empty, on the restarted screen and after the next start.
        assertTrue(settings.isFinishing)
        assertEquals(ActivitySettings::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        val restarted = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        assertEquals("", restarted.userViewModel.getPreference(PreferenceEnum.MMSI))
        assertEquals(0, restarted.userViewModel.searchPhrases("", 100).value!!.size)
        // Closing the database and clearing the current instance makes getOrCreate build a new
        // one, so the empty state is checked on a reopened database and not only in memory.
        UserDatabase.current!!.close()
        UserDatabase.setCurrent(null)
        UserDatabase.getOrCreate(context)
        val started = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
        assertEquals("", started.userViewModel.getPreference(PreferenceEnum.MMSI))
        assertEquals(0, started.userViewModel.searchPhrases("", 100).value!!.size)
    }
}
