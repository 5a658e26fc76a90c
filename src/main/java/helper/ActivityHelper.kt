/*
 * Owns one BillingDataSource for the screens.
 */
package helper

import android.app.Activity
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.store.google.BillingDataSource

/**
 * Store access for the screens. SmcpApplication keeps one helper, built for the first activity
 * that asks, so every screen sees the same billing data source and its purchases.
 */
class ActivityHelper(activity: AbstractSmcpActivity) {

    /**
     * Built once with the helper; every getBillingDataSource call returns this same instance,
     * whichever activity is passed, so purchases set on it are seen by every caller of this
     * helper.
     */
    private val billingDataSource = BillingDataSource()

    fun getBillingDataSource(activity: Activity): BillingDataSource {
        return billingDataSource
    }
}
