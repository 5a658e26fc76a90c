package app.sheet

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TtsManager
import com.google.android.material.slider.Slider
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.ActivityFullText
import com.xf.smcp.activity.ActivityPhrase
import com.xf.smcp.activity.ActivityQuestionAnswer
import com.xf.smcp.activity.ActivitySearchSpeech
import com.xf.smcp.activity.ActivitySmcp
import com.xf.smcp.activity.BaseTextActivity
import com.xf.smcp.data.enums.InputEnum
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PhraseMenuSheetTest {

    private fun <T : View> find(type: Class<T>, view: View, accept: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && accept(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), accept)?.let { return it }
        return null
    }

    /** Waits up to 5 s for a view that work on another thread posts to the main thread. */
    private fun <T : View> await(type: Class<T>, view: View, accept: (T) -> Boolean): T = (1..50).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        find(type, view, accept) ?: null.also { Thread.sleep(100) }
    }!!

    /** Opens the first row's phrase menu, taps the item labelled [label] and returns the last screen started. */
    private fun choose(screen: ActivityPhrase, label: Int): Intent? {
        while (shadowOf(screen).nextStartedActivity != null) continue
        val list = find(RecyclerView::class.java, screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        list.getChildAt(0).findViewById<View>(R.id.pulse_hint).performClick()
        val sheet = ShadowDialog.getLatestDialog() as PhraseMenuSheet
        var item: View = find(TextView::class.java, sheet.window!!.decorView) { it.text == screen.getString(label) }!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    /**
     * The phrase menu opens the Q&A and edit screens, copy needs the TAGS feature (unpaid: the
     * upgrade dialog), share text sends the report template with the phrase's deep link, and swap
     * exchanges the languages.
     */
    @Test
    fun menuOpensQuestionAnswerAndEditAsksUpgradeToCopySharesTextAndSwapsLanguages() {
        val uid = "en.06.02.03p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        val settings = PhraseViewModel2()
        val (source, target) = settings.sourceLanguage to settings.targetLanguage
        settings.targetLanguage = LanguageEnum.FR
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup()
        val screen = controller.get()
        fun choose(label: Int) = choose(screen, label)

        assertEquals(ActivityQuestionAnswer::class.java.name, choose(R.string.question_answer)!!.component!!.className)
        assertEquals(ActivityPhrase::class.java.name, choose(R.string.edit_ellipsis)!!.component!!.className)
        choose(R.string.copy_to_clipboard)
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)
        val shared = choose(R.string.share_text_ellipsis)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val phrase = PhraseViewModel().getPhrase(uid)
        assertTrue(shared.getStringExtra(Intent.EXTRA_HTML_TEXT)!!.contains(DeepLink.buildPhraseLink(screen, phrase, screen.userViewModel.targetLanguage)))
        choose(R.string.swap_languages)
        assertEquals(LanguageEnum.FR to source, screen.userViewModel.sourceLanguage to screen.userViewModel.targetLanguage)
        screen.userViewModel.sourceLanguage = source
        screen.userViewModel.targetLanguage = target
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }

    /**
     * The menu's tag dialog creates a tag, which is attached to the phrase; tapping its chip detaches
     * it and tapping again attaches it.
     */
    @Test
    fun tagDialogCreatesAttachesAndDetachesATag() {
        val uid = "en.06.02.03p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup()
        val screen = controller.get()
        fun tap(dialog: android.app.Dialog, accept: (TextView) -> Boolean) {
            var item: View = find(TextView::class.java, dialog.window!!.decorView, accept)!!
            while (!item.hasOnClickListeners()) item = item.parent as View
            item.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = find(RecyclerView::class.java, screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        list.getChildAt(0).findViewById<View>(R.id.pulse_hint).performClick()
        tap(ShadowDialog.getLatestDialog()) { it.text == screen.getString(R.string.comment_ellipsis) }
        val tags = ShadowDialog.getLatestDialog() as TagDialog
        tap(tags) { it.text == screen.getString(R.string.new_tag) }
        val editor = ShadowDialog.getLatestDialog() as TagEditDialog
        find(android.widget.EditText::class.java, editor.window!!.decorView)!!.setText("Drill")
        tap(editor) { it.text == screen.getString(R.string.action_save) }

        val phrase = PhraseViewModel().getPhrase(uid)
        val tag = screen.userViewModel.usedTags.single { it.text == "Drill" }
        assertTrue(screen.userViewModel.isTagUsedInPhrase(phrase, tag))
        // The dialog's chips follow the user database's LiveData, which reports from another thread.
        val chip = await(com.xf.smcp.ui.widget.path.PathTextView::class.java, tags.window!!.decorView) { it.text == "Drill" }
        chip.performClick()
        assertTrue(!screen.userViewModel.isTagUsedInPhrase(phrase, tag))
        chip.performClick()
        assertTrue(screen.userViewModel.isTagUsedInPhrase(phrase, tag))
        // The dialog hands each change on to the phrase's row, which then shows the tag.
        await(com.xf.smcp.ui.widget.path.PathTextView::class.java, list.getChildAt(0).findViewById(R.id.tag_layout)) { it.text == "Drill" }
        // Once dismissed, the sheet no longer rebuilds its chips when the tags change.
        tags.dismiss()
        val watch = app.checklist.ChecklistItem("t-watch", "Watch", 0, 0, false).also { screen.userViewModel.saveTag(it) }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(find(com.xf.smcp.ui.widget.path.PathTextView::class.java, tags.window!!.decorView) { it.text == "Watch" } == null)
        screen.userViewModel.removeTag(watch)
        screen.userViewModel.removeTagFromPhrase(phrase, tag)
        screen.userViewModel.removeTag(tag)
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }

    /**
     * Full text opens at the phrase's part, properties shows the phrase sheet, speech search opens
     * with the phrase's text, and export audio (a paid feature) synthesizes the phrase to a file
     * whose snackbar shares it as audio.
     */
    @Test
    fun menuOpensFullTextPropertiesAndSpeechSearchAtThePhraseAndExportsItsAudio() {
        val uid = "en.06.02.03p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        val billing = SmcpApplication.obtainActivityHelper(opener).getBillingDataSource(opener)
        billing.setPurchasedForTest(PurchaseEnum.PREMIUM.sku, true)
        TtsManager.instance = null
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup()
        val screen = controller.get()
        val spoken = screen.userViewModel.getPronounceText(PhraseViewModel().getPhrase(uid), screen.getString(R.string.placeHolder)).toString()

        val fullText = choose(screen, R.string.full_text_ellipsis)!!
        assertEquals(ActivityFullText::class.java.name, fullText.component!!.className)
        assertEquals(uid, BaseTextActivity.getAnchorFromIntent(fullText))
        // A single-element phrase has no web view to scale: no slider.
        assertEquals(null, find(Slider::class.java, ShadowDialog.getLatestDialog().window!!.decorView))
        val text = Robolectric.buildActivity(ActivityFullText::class.java, fullText).setup()
        assertEquals(InputEnum.PART_06, text.get().input)
        text.pause().stop().destroy()
        choose(screen, R.string.properties_ellipsis)
        assertTrue(ShadowDialog.getLatestDialog() is PhraseSheet)
        val speech = choose(screen, R.string.speech_search_ellipsis)!!
        assertEquals(spoken, ActivitySearchSpeech.getMessage(speech))
        // The engine completes the synthesis and the file plays for 1 ms before the share snackbar.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1, 0) }
        choose(screen, R.string.export_audio_ellipsis)
        assertEquals(spoken, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSynthesizeToFileText)
        // The snackbar comes from the player's timer thread.
        await(TextView::class.java, screen.window.decorView) { it.text == screen.getString(R.string.share_button) }.performClick()
        assertEquals("audio/*", shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        billing.setPurchasedForTest(PurchaseEnum.PREMIUM.sku, false)
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }

    /**
     * On a phrase with several elements the scale slider saves the scale, and share image sends
     * the phrase's picture.
     */
    @Test
    fun scaleSliderSavesTheScaleAndShareImageSendsThePicture() {
        val uid = "en.06.01.01p"
        val opener = Robolectric.buildActivity(ActivitySmcp::class.java).get()
        val controller = Robolectric.buildActivity(ActivityPhrase::class.java, ActivityPhrase.createIntent(opener, uid)).setup()
        val screen = controller.get()
        val row = find(RecyclerView::class.java, screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }.getChildAt(0)
        row.findViewById<View>(R.id.pulse_hint).performClick()
        find(Slider::class.java, ShadowDialog.getLatestDialog().window!!.decorView)!!.value = 1.5f
        assertEquals(1.5f, screen.userViewModel.getPhraseScale(PhraseViewModel().getPhrase(uid))!!.scale)
        ShadowDialog.getLatestDialog().dismiss()
        // The device draws the phrase's web view at its size (Robolectric's web view keeps none).
        val web = row.findViewById<View>(R.id.second_web_view)
        ReflectionHelpers.setField(web, "mRight", 1080)
        ReflectionHelpers.setField(web, "mBottom", 200)
        val shared = choose(screen, R.string.share_image_ellipsis)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", shared.type)
        assertTrue(shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("phrase_$uid.png"))
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }
}
