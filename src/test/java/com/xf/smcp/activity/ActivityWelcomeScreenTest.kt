/*
 * Checks the launch path from the welcome activity to home. A tag saved on one phrase before
 * launch gives home one path chip to show. The main looper is advanced past the fade, and the
 * intent the welcome activity starts is used to build home, whose shortcut lists, used tags and
 * language fragment are then checked.
 */
package com.xf.smcp.activity

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checklist.ChecklistItem
import com.xf.smcp.R
import com.xf.smcp.ui.fragment.FragmentLanguage
import com.xf.smcp.viewmodel.PhraseViewModel
import com.xf.smcp.viewmodel.PhraseViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActivityWelcomeScreenTest {

    /**
     * The launcher fades in, then opens the home screen, which lists the phrase, speech and track
     * shortcuts, one path chip per tag in use and the language selector.
     */
    @Test
    fun launcherOpensHomeWithShortcutsPathChipsAndLanguageSelector() {
        // A tag on one phrase, so home has a path chip to show.
        val tag = ChecklistItem("tag.test", "Distress", Color.RED, Color.WHITE, false)
        // The tag is stored first and then attached to the phrase looked up by its uid; only tags
        // attached to a phrase count as used.
        PhraseViewModel2().apply {
            saveTag(tag)
            addTagToPhrase(PhraseViewModel().getPhrase("en.06.01.01p"), tag)
        }

        val welcome = Robolectric.buildActivity(ActivityWelcomeScreen::class.java).setup().get()
        // The 750 ms fade ends and starts the home screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val started = shadowOf(welcome).nextStartedActivity
        assertEquals(ActivitySmcp::class.java.name, started.component!!.className)

        // Home is built from the started intent, so it runs with whatever extras the welcome
        // screen passed.
        val home = Robolectric.buildActivity(ActivitySmcp::class.java, started).setup().get()
        // Counts adapter items rather than child views, so no layout pass is needed.
        fun shortcuts(id: Int) = home.findViewById<RecyclerView>(id).adapter!!.itemCount
        // Search phrases and full text; text to speech and about (no history yet); the three
        // tracks.
        assertEquals(2, shortcuts(R.id.recycler_top))
        assertEquals(2, shortcuts(R.id.recycler_middle))
        assertEquals(3, shortcuts(R.id.recycler_bottom))
        assertEquals(listOf(tag), home.userViewModel.usedTags)
        // tag_layout gets one chip per used tag: one here.
        assertEquals(1, home.findViewById<ViewGroup>(R.id.tag_layout).childCount)
        val selector = home.supportFragmentManager.findFragmentById(R.id.lsc)
        assertTrue(selector is FragmentLanguage)
        // A non-null view shows the fragment was attached and created its layout.
        assertNotNull(selector!!.view)
    }
}
