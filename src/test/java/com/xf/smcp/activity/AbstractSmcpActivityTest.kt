/*
 * Drives the shared menu and bottom navigation of the app's screens and checks which activity or
 * intent each item starts. Screens are created through start, which records each controller so the
 * After hook can tear them all down. opened empties the queue of already started intents, runs an
 * action, idles the main looper and returns the last intent started since then, skipping
 * permission requests. The test walks the home menu, clears history through its confirm dialog,
 * then switches the search screen's bottom tabs.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.sheet.AppListSheet
import app.sheet.ConfirmDialog
import app.sheet.SpeechSettingsDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xf.smcp.R
import com.xf.smcp.ui.share.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AbstractSmcpActivityTest {

    /**
     * Controllers of every screen started here, kept so closeScreens can run each through pause,
     * stop and destroy after the test.
     */
    private val started = ArrayList<ActivityController<out AbstractSmcpActivity>>()

    private fun <T : AbstractSmcpActivity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().also { started.add(it) }.get()

    /** The user database's live data outlives the test: closed screens stop observing it. */
    @After
    fun closeScreens() = started.forEach { it.pause().stop().destroy() }

    /**
     * Returns null when the action starts nothing, or starts only permission requests.
     */
    private fun opened(activity: AbstractSmcpActivity, action: () -> Unit): Intent? {
        // Drains the queue first, so intents started by setup or an earlier action cannot be
        // mistaken for this action's result.
        while (shadowOf(activity).nextStartedActivity != null) continue
        action()
        // Idling runs work the action posted, so intents started from posted work are queued
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null and so reads the whole queue. lastOrNull keeps
        // the latest intent that is not a permission request, so a permission request started
        // after the real target does not hide it.
        return generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    /**
     * The common menu opens settings and purchase, shares the app from its HTML template with a deep
     * link, mails feedback, browses the website, opens the reading settings, clears the search; clear data (confirmed) empties the history and goes
     * home; the bottom navigation opens home, search, speech, full text and the help sheet.
     */
    @Test
    fun menuAndBottomNavigationReachTheirScreensAndIntents() {
        val home = start(ActivitySmcp::class.java)
        fun menu(id: Int) = opened(home) { shadowOf(home).clickMenuItem(id) }
        assertEquals(ActivitySettings::class.java.name, menu(R.id.action_show_settings)!!.component!!.className)
        assertEquals(ActivityPurchase::class.java.name, menu(R.id.action_upgrade)!!.component!!.className)
        // Share and feedback return an intent that wraps the one worth checking in EXTRA_INTENT.
        val share = menu(R.id.action_share_app)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_HTML_TEXT)!!.contains(DeepLink.buildAppLink(home)))
        val mail = menu(R.id.action_feedback)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(Intent.ACTION_VIEW, menu(R.id.action_about)!!.action)
        // Rate and the reading-settings item are only run to show they start without throwing;
        // their intents are not checked, and the dialog that follows is checked instead.
        menu(R.id.action_rate_app)
        menu(R.id.action_swap_read_metadata)
        assertTrue(ShadowDialog.getLatestDialog() is SpeechSettingsDialog)
        // Clear tags empties the search's query.
        home.userViewModel.searchQuery = "mayday"
        shadowOf(home).clickMenuItem(R.id.action_clear_tags)
        assertEquals("", home.userViewModel.searchQuery)

        // The history gets an entry first, so clearing it has something to remove and the final
        // size check is meaningful.
        home.userViewModel.addToPhraseHistory("en.06.01.01p")
        val history = start(ActivityPhraseHistory::class.java)
        shadowOf(history).clickMenuItem(R.id.action_clear_data)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        // It says what it clears: the history, not the search tags.
        assertFalse(confirm.findViewById<TextView>(R.id.message)!!.text.contains("tags"))
        // The dialog's threeTexts view serves as its confirm button; clicking it clears the
        // history and starts home, which opened reads from the history screen.
        val home2 = opened(history) { confirm.findViewById<View>(R.id.threeTexts)!!.performClick() }
        assertEquals(ActivitySmcp::class.java.name, home2!!.component!!.className)
        assertEquals(0, history.userViewModel.phraseHistory.size)

        val search = start(ActivitySearchPhrase::class.java)
        val nav = search.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Setting selectedItemId fires the item listener as a tap would; the ?. chain yields null
        // for tabs that start no activity, such as help.
        fun tab(id: Int) = opened(search) { nav.selectedItemId = id }?.component?.className
        assertEquals(ActivitySmcp::class.java.name, tab(R.id.action_home))
        assertEquals(ActivitySearchSpeech::class.java.name, tab(R.id.action_speech))
        assertEquals(ActivityFullText::class.java.name, tab(R.id.action_text))
        assertEquals(ActivitySearchPhrase::class.java.name, tab(R.id.action_search))
        tab(R.id.action_help)
        assertTrue(ShadowDialog.getLatestDialog() is AppListSheet)
    }
}
