/*
 * Checks that the debug screen's button undoes a premium purchase. The billing data source comes
 * through the application's activity helper and is marked as purchased. The main looper is then
 * idled before the activity is asked. Next, the first child of the layout's root is clicked, and
 * after another idle both the billing flag and the activity must report no premium.
 */
package com.xf.smcp.activity

import android.view.ViewGroup
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.PurchaseEnum
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityDebugTest {

    @Test
    fun consumingOneTimePurchasesMakesPremiumUnpaidAgain() {
        val activity = Robolectric.buildActivity(ActivityDebug::class.java).setup().get()
        val billing = SmcpApplication.obtainActivityHelper(activity).getBillingDataSource(activity)
        billing.setPurchasedForTest(PurchaseEnum.PREMIUM.sku, true)
        // Idling lets main-looper work run before hasPurchase is read; the same is needed after
        // the click.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.hasPurchase(PurchaseEnum.PREMIUM))
        // The layout's only button consumes every one-time purchase through the billing stand-in.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        content.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(billing.isPurchased(PurchaseEnum.PREMIUM.sku).value!!)
        assertFalse(activity.hasPurchase(PurchaseEnum.PREMIUM))
    }
}
