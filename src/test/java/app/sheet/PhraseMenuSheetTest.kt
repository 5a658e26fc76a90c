package app.sheet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xf.smcp.R
import com.xf.smcp.activity.ActivityPhrase
import com.xf.smcp.activity.ActivityQuestionAnswer
import com.xf.smcp.activity.ActivitySmcp
import com.xf.smcp.data.enums.LanguageEnum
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

@RunWith(RobolectricTestRunner::class)
class PhraseMenuSheetTest {

    private fun <T : View> find(type: Class<T>, view: View, accept: (T) -> Boolean = { true }): T? {
        if (type.isInstance(view) && accept(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), accept)?.let { return it }
        return null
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
        val list = find(RecyclerView::class.java, screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        fun choose(label: Int): Intent? {
            while (shadowOf(screen).nextStartedActivity != null) continue
            list.getChildAt(0).findViewById<View>(R.id.pulse_hint).performClick()
            val sheet = ShadowDialog.getLatestDialog() as PhraseMenuSheet
            var item: View = find(TextView::class.java, sheet.window!!.decorView) { it.text == screen.getString(label) }!!
            while (!item.hasOnClickListeners()) item = item.parent as View
            item.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }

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
        val chip = find(com.xf.smcp.ui.widget.path.PathTextView::class.java, tags.window!!.decorView) { it.text == "Drill" }!!
        chip.performClick()
        assertTrue(!screen.userViewModel.isTagUsedInPhrase(phrase, tag))
        chip.performClick()
        assertTrue(screen.userViewModel.isTagUsedInPhrase(phrase, tag))
        screen.userViewModel.removeTagFromPhrase(phrase, tag)
        screen.userViewModel.removeTag(tag)
        screen.userViewModel.phraseHistory = ArrayList()
        controller.pause().stop().destroy()
    }
}
