/*
 * Robolectric tests that start the home, phrase, history, Q&A and lesson screens and compare the
 * phrase labels each screen's list shows with phrases looked up in PhraseViewModel. Every screen
 * is started through start, which records its controller so closeScreens can take all of them down
 * after the test. labels finds the first RecyclerView under a screen's window, lays it out and
 * reads each row's label. The home screen starts first because its userViewModel holds the phrase
 * history that the phrase screen adds to, and that history is emptied before and after the checks.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xf.smcp.R
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.ui.share.DeepLink
import com.xf.smcp.viewmodel.PhraseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ActivityPhraseTest {

    /**
     * Controllers of every screen start has built, in start order; closeScreens walks this list
     * after each test.
     */
    private val started = ArrayList<ActivityController<out AbstractSmcpActivity>>()

    /**
     * Builds the screen with the given intent (null gives the default), runs setup to bring it to
     * resumed and visible, keeps its controller in started and returns the activity.
     */
    private fun <T : AbstractSmcpActivity> start(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { started.add(it) }.get()

    /** The user database's live data outlives the test: closed screens stop observing it. */
    @After
    fun closeScreens() = started.forEach { it.pause().stop().destroy() }

    /**
     * Returns the text of R.id.phrase_label in every laid-out row of the screen's first
     * RecyclerView, in row order; the !! below fails the test if the screen has no RecyclerView.
     */
    private fun labels(screen: AbstractSmcpActivity): List<String> {
        // Depth-first search: the view itself if it is a RecyclerView, otherwise the first match
        // among its children in order, or null for a leaf.
        fun list(view: View): RecyclerView? =
            view as? RecyclerView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Rows exist only after a layout pass; the tall 20000 pixel height lets more rows bind
        // than one screen's height would.
        val rows = list(screen.window.decorView)!!.apply { measure(0, 0); layout(0, 0, 1080, 20000) }
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.phrase_label).text.toString() }
    }

    /**
     * A phrase's deep link opens the phrase screen on that phrase (French link, French phrase),
     * which puts it in the history the history screen lists; the Q&A screen shows a question with
     * its answers, and a lesson its phrases by uid.
     */
    @Test
    fun deepLinkHistoryQuestionAnswerAndLessonShowTheirPhrases() {
        val phrases = PhraseViewModel()
        val home = start(ActivitySmcp::class.java, null)
        // Starts from an empty history so the check below sees only the deep-linked phrase.
        home.userViewModel.phraseHistory = ArrayList()
        // The link is built from the English phrase with French as its language, so the phrase
        // screen must show the fr phrase with the same number.
        val link = Uri.parse(DeepLink.buildPhraseLink(home, phrases.getPhrase("en.06.01.05p"), LanguageEnum.FR))
        val view = Intent(Intent.ACTION_VIEW, link)
        // Checks that the manifest routes the VIEW intent to ActivityPhrase; the intent is then
        // pointed at that class explicitly.
        assertEquals(ActivityPhrase::class.java.name, home.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val phrase = start(ActivityPhrase::class.java, view.setClass(home, ActivityPhrase::class.java))
        assertEquals(listOf(phrases.getPhrase("fr.06.01.05p").inputId), labels(phrase))
        // Opening the phrase records its French id in the history.
        assertEquals(listOf("fr.06.01.05p"), home.userViewModel.phraseHistory)

        // The history screen lists that one phrase.
        assertEquals(listOf(phrases.getPhrase("fr.06.01.05p").inputId), labels(start(ActivityPhraseHistory::class.java, null)))
        val qa = start(ActivityQuestionAnswer::class.java, ActivityQuestionAnswer.createIntent(home, "en.06.02.03p"))
        // The question comes first, followed by its answers, whose ids are the question id with
        // .01p and .02p appended.
        assertEquals(listOf("en.06.02.03p", "en.06.02.03p.01p", "en.06.02.03p.02p").map { phrases.getPhrase(it).inputId }, labels(qa))
        val lesson = start(ActivityLesson::class.java, ActivityLesson.createIntent(home, arrayListOf("en.06.01.01p", "en.06.02.01p")))
        assertEquals(listOf("en.06.01.01p", "en.06.02.01p").map { phrases.getPhrase(it).inputId }, labels(lesson))
        // Empties the history again because it lives in the user database, past this test.
        home.userViewModel.phraseHistory = ArrayList()
    }
}
