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
     * for it, then the track sheet opens the module's first question or finishes the track; removing progress asks.
     */
    @Test
    fun moduleAsksLanguageThenSheetOpensFirstQuestion() {
        val track = TrackEnum.SMCP_PART_06
        val home = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()
        val screen = Robolectric.buildActivity(ActivityTrack::class.java,
            ActivityTrack.createIntent(home, track, track.firstModule, false)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        assertEquals(6, list.adapter!!.itemCount)

        list.getChildAt(0).performClick()
        val picker = ShadowDialog.getLatestDialog() as LanguagePickerSheet
        var row: View = findText(picker.window!!.decorView, screen.getString(LanguageEnum.EN.stringId))!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        val sheet = ShadowDialog.getLatestDialog() as DialogTrack
        sheet.findViewById<View>(R.id.primary_button)!!.performClick()
        assertEquals(PlaceHolderQuestionType2Activity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        ShadowDialog.reset()
        shadowOf(screen).clickMenuItem(R.id.action_remove)
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)

        // The language is kept: the sheet opens at once; its finish button closes the track.
        list.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as DialogTrack).findViewById<View>(R.id.secondary_button)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
