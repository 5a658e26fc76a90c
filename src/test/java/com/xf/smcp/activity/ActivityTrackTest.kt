/*
 * Drives the track screen under Robolectric, with a home activity built first and used as the
 * context for every intent, unit load and save. A fresh ActivityTrack is built for each state
 * under test because rows are read from storage when the screen is built. Progress is written
 * straight to storage through Unit.save and ModuleProgress.updateFromUnit before each reopen.
 * Dialogs are reached through ShadowDialog.getLatestDialog, so each click that opens a sheet must
 * come just before that lookup. The two private helpers walk the view tree depth first to collect
 * or find texts.
 */
package com.xf.smcp.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sheet.ConfirmDialog
import app.sheet.DialogTrack
import app.sheet.LanguagePickerSheet
import com.xf.smcp.R
import com.xf.smcp.activity.question.placeholder.PlaceHolderQuestionType2Activity
import com.xf.smcp.data.enums.LanguageEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.repository.module.ModuleProgress
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivityTrackTest {

    /**
     * A track lists the modules that have questions; with no language chosen a module first asks
     * for it, then the track sheet opens the module's first question or finishes the track; removing
     * progress asks, and the rows then show it gone.
     */
    @Test
    fun moduleAsksLanguageThenSheetOpensFirstQuestion() {
        val track = TrackEnum.SMCP_PART_06
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        // Each call builds a new activity from the same intent, so later states are seen on a
        // screen created after the progress was saved.
        fun open() = Robolectric.buildActivity(ActivityTrack::class.java,
            ActivityTrack.createIntent(home, track, track.firstModule, false)).setup()
        // The list is measured and laid out by hand inside a 1080 by 5000 px box so that its rows
        // exist as child views; getChildAt depends on this layout pass.
        fun list(screen: ActivityTrack) = screen.findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        val screen = open().get()
        val list = list(screen)
        // The count comes from the adapter, so it holds however many rows fit on screen.
        assertEquals(6, list.adapter!!.itemCount)

        list.getChildAt(0).performClick()
        val picker = ShadowDialog.getLatestDialog() as LanguagePickerSheet
        var row: View = findText(picker.window!!.decorView, screen.getString(LanguageEnum.EN.stringId))!!
        // The matching TextView is only a label inside the row, so parents are climbed until one
        // has a click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val sheet = ShadowDialog.getLatestDialog() as DialogTrack
        sheet.findViewById<View>(R.id.primary_button)!!.performClick()
        // nextStartedActivity takes the intent the primary button started off the shadow's queue.
        assertEquals(PlaceHolderQuestionType2Activity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The language is kept: the sheet opens at once; its finish button closes the track.
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as DialogTrack).findViewById<View>(R.id.secondary_button)!!.performClick()
        assertTrue(screen.isFinishing)

        // A module worked on shows its progress; removing the track's progress, once confirmed,
        // shows the open screen's rows without it.
        val module = track.modules.first { it.id == "34" }
        // Forcing an answer on the first question gives one of three answered, so the caption
        // built from trackModuleInProgress with 1 and 3 must appear.
        val unit = Unit.loadUnit(home, track, module).apply { questions[0].forceAnswer() }
        unit.save(home, track, module, EncodingEnum.ENCRYPTED)
        ModuleProgress(home, track, module).updateFromUnit(home, unit)
        val worked = open()
        // captions lays the list out again on every call, so it reads the adapter's current rows
        // after the removal.
        fun captions() = texts(list(worked.get()))
        val answered = screen.getString(R.string.trackModuleInProgress).format(1, 3)
        assertTrue(captions().contains(answered))
        shadowOf(worked.get()).clickMenuItem(R.id.action_remove)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.threeTexts)!!.performClick()
        // Runs what the confirmation queued on the main looper before the rows are read again.
        ShadowLooper.idleMainLooper()
        assertFalse(captions().contains(answered))
        // After removal the same caption must show 0 of 3.
        assertTrue(captions().contains(screen.getString(R.string.trackModuleInProgress).format(0, 3)))

        // A completed module's sheet offers the next module and opens its first question.
        val completed = track.modules.first { it.id == "33" }
        // answerAll answers every question of module 33, so its row is shown as completed.
        val done = Unit.loadUnit(home, track, completed).apply { answerAll() }
        done.save(home, track, completed, EncodingEnum.ENCRYPTED)
        ModuleProgress(home, track, completed).updateFromUnit(home, done)
        val last = open().get()
        // The row index is the module's position among modules that have questions, which is what
        // the list shows.
        list(last).getChildAt(track.modules.filterNot { ModuleProgress(home, track, it).hasNoQuestions() }.indexOf(completed)).performClick()
        val next = (ShadowDialog.getLatestDialog() as DialogTrack).findViewById<View>(R.id.tertiary_button)!!
        assertEquals(View.VISIBLE, next.visibility)
        // Intents queued by earlier clicks are dropped so the assertion checks the one the
        // tertiary button starts.
        shadowOf(last).clearNextStartedActivities()
        next.performClick()
        assertTrue(last.isFinishing)
        assertTrue(shadowOf(last).nextStartedActivity.component!!.className.startsWith("com.xf.smcp.activity.question."))
    }

    /**
     * Collects every TextView's text in depth-first order; views that are neither text nor group
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView whose text is exactly equal, searching depth first, or null when
     * none matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
