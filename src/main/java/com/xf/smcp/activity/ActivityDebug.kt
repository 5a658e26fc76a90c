/*
 * Debug screen whose view click handler consumes every one-time product listed in PurchaseEnum
 * through the app's BillingDataSource, so those products can be bought again.
 */
package com.xf.smcp.activity

import android.os.Bundle
import android.view.View
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.store.google.BillingDataSource

class ActivityDebug : AbstractSmcpActivity(intArrayOf(R.menu.menu_about))  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        title = "Debug"
    }

    fun onConsumeOneTimePurchases(v: View?) {
        val dataSource: BillingDataSource = SmcpApplication.obtainActivityHelper(
            this
        ).getBillingDataSource(this)
        for (item in PurchaseEnum.values()) {
            // Only entries typed "inapp" are consumed; any other sku type is skipped.
            if ("inapp" == item.skuType) {
                dataSource.consumePurchase(item.sku)
            }
        }
    }
}
