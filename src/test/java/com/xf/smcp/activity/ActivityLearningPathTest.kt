/*
 * Checks the learning-path screen built for a TrackDirectory. It covers row count and track
 * opening on the free path, the purchase gate on a premium path, and how saved module progress
 * shows on a track's badge and is removed. Each path screen starts from an intent created against
 * a newly set-up home activity. rows lays out the shortcut list by hand so every row is a child.
 * Progress is saved through Unit and ModuleProgress, then the badge is polled until its drawable
 * matches the expected status.
 */
package com.xf.smcp.activity

import androidx.recyclerview.widget.RecyclerView
import app.badge.TrackDirectory
import app.sheet.ConfirmDialog
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.PurchaseEnum
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import android.view.View
import android.widget.ImageView
import com.xf.smcp.data.repository.module.ModuleStatusEnum
import com.xf.smcp.data.enums.EncodingEnum
import com.xf.smcp.data.generator.back.track.TrackEnum
import com.xf.smcp.data.generator.back.unit.Unit
import com.xf.smcp.data.repository.module.ModuleProgress
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivityLearningPathTest {

    private fun home() = Robolectric.buildActivity(ActivitySmcp::class.java).setup().get()

    private fun open(directory: TrackDirectory) =
        Robolectric.buildActivity(ActivityLearningPath::class.java, ActivityLearningPath.createIntent(home(), directory)).setup()

    /**
     * Measured and laid out at 1080 by 5000 so the RecyclerView binds its rows before getChildAt.
     */
    private fun rows(path: ActivityLearningPath): RecyclerView =
        path.findViewById<RecyclerView>(R.id.recycler_view_shortcuts).apply { measure(0, 0); layout(0, 0, 1080, 5000) }

    /**
     * The free path lists its tracks and a click opens the track; while unpaid a premium path's
     * track asks for the purchase and opens the purchase screen, once paid it opens;
     * removing the path's progress asks first, clears it and shows it cleared.
     */
    @Test
    fun freeTrackOpensPremiumPathAsksForPurchaseAndRemovalAsks() {
        val free = open(TrackDirectory.SMCP).get()
        val list = rows(free)
        assertEquals(TrackDirectory.SMCP.tracks.size, list.adapter!!.itemCount)
        list.getChildAt(1).performClick()
        assertEquals(ActivityTrack::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)

        val premium = open(TrackDirectory.SMCP_ENGLISH).get()
        rows(premium).getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.threeTexts)!!.performClick()
        assertEquals(ActivityPurchase::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        val billing = SmcpApplication.obtainActivityHelper(premium).getBillingDataSource(premium)
        // The purchase is set directly on the billing data source, and the looper is idled so the
        // screen sees premium before the row is clicked again.
        billing.setPurchasedForTest(PurchaseEnum.PREMIUM.sku, true)
        ShadowLooper.idleMainLooper()
        rows(premium).getChildAt(1).performClick()
        assertEquals(ActivityTrack::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        // The purchase is reset, so the premium state does not carry past this check.
        billing.setPurchasedForTest(PurchaseEnum.PREMIUM.sku, false)

        // A module worked on shows its track in progress; the path's progress removed after
        // confirming, the open screen shows the track to do.
        val module = TrackEnum.SMCP_PART_06.modules.first { it.id == "34" }
        // Forcing the first question's answer gives the unit something to save; the unit is stored
        // encrypted, and ModuleProgress is updated from it.
        val unit = Unit.loadUnit(free, TrackEnum.SMCP_PART_06, module).apply { questions[0].forceAnswer() }
        unit.save(free, TrackEnum.SMCP_PART_06, module, EncodingEnum.ENCRYPTED)
        ModuleProgress(free, TrackEnum.SMCP_PART_06, module).updateFromUnit(free, unit)
        // A new ModuleProgress is read, so the value comes from storage rather than from the
        // object just updated.
        assertEquals(1f / 3, ModuleProgress(free, TrackEnum.SMCP_PART_06, module).progress(), 0.001f)
        val worked = open(TrackDirectory.SMCP)
        // The badge's row is the track's position among the directory's track keys, matching the
        // order in which the list shows them.
        val row = TrackDirectory.SMCP.tracks.keys.indexOf(TrackEnum.SMCP_PART_06)
        fun shows(status: ModuleStatusEnum): Boolean {
            // The badge may update late, so this retries up to 50 times with 100 ms sleeps and
            // looper idles, about five seconds, comparing the drawable's source resource id with
            // the status's.
            repeat(50) {
                val badge = rows(worked.get()).getChildAt(row).findViewById<ImageView>(R.id.badge_image)
                if (badge.drawable?.let { shadowOf(it).createdFromResId } == status.drawableId) return true
                Thread.sleep(100); ShadowLooper.idleMainLooper()
            }
            return false
        }
        assertTrue(shows(ModuleStatusEnum.IN_PROGRESS))
        shadowOf(worked.get()).clickMenuItem(R.id.smcp_remove)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.threeTexts)!!.performClick()
        // After the confirmed removal the stored progress is exactly zero.
        assertEquals(0f, ModuleProgress(free, TrackEnum.SMCP_PART_06, module).progress())
        assertTrue(shows(ModuleStatusEnum.TO_DO))
    }
}
