/*
 * Robolectric test of the purchase screen for PREMIUM. open builds the screen from an intent made
 * by ActivityPurchase.createIntent, texts flattens a view tree into its TextViews, and button lays
 * out the offer list and picks the text that starts with a given label. The billing data source
 * comes from the application's activity helper and is driven through its test setters for price
 * and purchased state. A second screen opened after the purchase reads that state from the same
 * source, which is why the purchased flag is set back to false at the end.
 */
package com.xf.smcp.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.PurchaseEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityPurchaseTest {

    private fun open(): ActivityPurchase {
        // An unstarted about screen serves only as the context for createIntent.
        val about = Robolectric.buildActivity(ActivityAbout::class.java).get()
        val intent = ActivityPurchase.createIntent(about, PurchaseEnum.PREMIUM)
        return Robolectric.buildActivity(ActivityPurchase::class.java, intent).setup().visible().get()
    }

    /**
     * Depth-first, in child order, every TextView under view, including view itself.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun button(activity: ActivityPurchase, prefix: Int): TextView {
        // Runs pending main-looper work first so the adapter has its rows before layout.
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // first throws NoSuchElementException when no text starts with the label, which fails the
        // test.
        return texts(list).first { it.text.startsWith(activity.getString(prefix)) }
    }

    @Test
    fun premiumIsOfferedAtTheStorePriceStaysUnpaidUntilBoughtThenLinksToTheStore() {
        val activity = open()
        val billing = SmcpApplication.obtainActivityHelper(activity).getBillingDataSource(activity)
        val sku = PurchaseEnum.PREMIUM.sku
        // Price in a locale's format; the screen must append it to the purchase label after a
        // middle dot, as checked below.
        billing.setPriceForTest(sku, "9,99 €")
        // Both offers with what PREMIUM adds; the PREMIUM row has the store's price.
        val buy = button(activity, R.string.purchase)
        val offers = texts(activity.findViewById(R.id.recyclerView)).map { it.text.toString() }
        assertTrue(offers.contains(activity.getString(PurchaseEnum.FREE.labelId)))
        assertTrue(offers.contains(PurchaseEnum.PREMIUM.buildFeatureLabel(activity).toString()))
        assertEquals(activity.getString(R.string.purchase) + " · 9,99 €", buy.text.toString())
        // Buying starts the billing flow, which completes nothing: the feature stays refused.
        buy.performClick()
        ShadowLooper.idleMainLooper()
        // Both the billing source and the screen must still report PREMIUM as not bought.
        assertFalse(billing.isPurchased(sku).value!!)
        assertFalse(activity.hasPurchase(PurchaseEnum.PREMIUM))

        // The test's own purchase opens PREMIUM; its row then links to the store's order history.
        billing.setPurchasedForTest(sku, true)
        // A new screen is opened so it reads the purchased state during its setup.
        val owner = open()
        assertTrue(owner.hasPurchase(PurchaseEnum.PREMIUM))
        button(owner, R.string.order_history).performClick()
        // Robolectric records the started intent instead of launching the store.
        val store = shadowOf(owner).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/orderhistory", store.dataString)
        // Resets the shared billing state so later tests see PREMIUM unpaid.
        billing.setPurchasedForTest(sku, false)
    }
}
