/*
 * Binds one purchase option row in a RecyclerView and fills its price and action button from
 * billing data. A free option gets its texts at once and its button area hidden. For a paid
 * option, bind asks the billing data source for sku details and a price, both as LiveData. The
 * price observer detaches after its first value and starts watching the purchased flag. That
 * status observer colors the status text and puts one button in secondLayout: manage subscription,
 * order history, or purchase with the price. A purchase click posts a runnable that launches the
 * billing flow on the main thread.
 */
package app.holder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.xf.smcp.R
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.AppEnum
import com.xf.smcp.data.enums.PurchaseEnum
import com.xf.smcp.util.UiHelper
import com.xf.smcp.viewmodel.PurchaseOptionsViewModel
import com.xf.store.google.BillingDataSource
import app.binding.MultiTextBaseBinding
import app.ui.StyledTextView
import java.lang.ref.WeakReference

/**
 * Holds the row binding; the nested observers reach it through their viewHolder reference so they
 * can update texts after billing results arrive.
 */
class SubscriptionViewHolder(private val binding: MultiTextBaseBinding) : RecyclerView.ViewHolder(binding.root), UiHelper {

    /**
     * Inside run, dataObject.purchase is the receiver, so sku, drawableId and the bare this passed
     * below all refer to that PurchaseEnum. The activity is the LifecycleOwner for every observer,
     * so each one is dropped when the activity is destroyed.
     */
    fun bind(activity: AbstractSmcpActivity, dataObject: PurchaseOptionsViewModel.PurchaseOption) {
        dataObject.purchase.run {
            binding.firstText.setBackgroundResource(drawableId)

            // A free option needs no billing data, so the status text shows the free label in the
            // primary color and the button area is removed from the layout.
            if (dataObject.purchase.isFree) {
                binding.thirdText.setText(dataObject.purchase.labelId)
                binding.fourthText.setText(R.string.free)
                binding.fourthText.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.primary_color
                    )
                )
                binding.secondText.text = dataObject.purchase.buildFeatureLabel(activity)

                binding.secondLayout.visibility = View.GONE

            } else {
                // Billing lookups run once the application is ready; otherwise the row falls
                // through and relativeLayout is hidden.
                if (SmcpApplication.isReady) {
                    val activityHelper = SmcpApplication.obtainActivityHelper(activity)
                    val dataSource = activityHelper.getBillingDataSource(activity)

                    // The sku details observer only logs the period and the details, then removes
                    // itself.
                    val mySkuDetailsLiveData: LiveData<SkuDetails> = dataSource.getSkuDetails(sku)
                    mySkuDetailsLiveData.observe(
                        activity,
                        SkuDetailsObserver(
                            mySkuDetailsLiveData
                        )
                    )

                    binding.thirdText.setText(dataObject.purchase.labelId)
                    binding.secondText.text = dataObject.purchase.buildFeatureLabel(activity)

                    // The price arrives asynchronously, so bind returns before fourthText and the
                    // button are set. The PriceObserver and StatusObserver chain fills them in
                    // later.
                    val myPriceLiveData: LiveData<String> = dataSource.getSkuPrice(sku)
                    myPriceLiveData.observe(
                        activity,
                        PriceObserver(
                            myPriceLiveData, dataSource, this, activity,
                            this@SubscriptionViewHolder
                        )
                    )

                    // A selected row's root view is handed to the activity's toggle handler right
                    // after the observers are attached.
                    if (dataObject.selected) {
                        val view: View = binding.root
                        activity.onToggleContent(view)
                    }
                    // Returning here skips the hide below, which applies only when the application
                    // is not ready.
                    return
                }

                binding.relativeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Observes a single sku details value: it logs the value, then detaches, so later updates of
     * the same LiveData are ignored.
     */
    internal class SkuDetailsObserver(private val mySkuDetailsLiveData: LiveData<SkuDetails>) : Observer<SkuDetails> {
        override fun onChanged(theSkuDetails: SkuDetails) {
            Log.i(TAG, "Subscription period: " + theSkuDetails.subscriptionPeriod)
            Log.i(TAG, "SKUDETAILS:$theSkuDetails")
            mySkuDetailsLiveData.removeObserver(this)
        }
    }

    /**
     * Carries the row, activity and option forward, because the price is known before the purchase
     * state is. Its fields are handed on to StatusObserver.
     */
    internal class PriceObserver(
        private val myPriceLiveData: LiveData<String>,
        private val dataSource: BillingDataSource,
        private val purchaseOption: PurchaseEnum,
        private val activity: AbstractSmcpActivity,
        private val viewHolder: SubscriptionViewHolder
    ) : Observer<String> {

        override fun onChanged(price: String) {
            // Only the first price is needed; then the purchase state is watched.
            myPriceLiveData.removeObserver(this)

            // isPurchased gives a LiveData<Boolean> for this sku. The price string is captured in
            // the new observer so the not-purchased branch can show it.
            val data = dataSource.isPurchased(purchaseOption.sku)

            data.observe(
                activity, StatusObserver(
                    viewHolder, activity, purchaseOption, price, data
                )
            )
        }
    }

    /**
     * Renders the row for one purchased-state value and then detaches, so only the first emission
     * after registration changes the row.
     */
    internal class StatusObserver(
        private val viewHolder: SubscriptionViewHolder,
        private val activity: AbstractSmcpActivity,
        private val purchaseOption: PurchaseEnum,
        private val price: String,
        private val data: LiveData<Boolean>
    ) : Observer<Boolean> {

        override fun onChanged(subscribed: Boolean) {

            // Grey is the default color; it is overridden below when the option is owned.
            viewHolder.binding.fourthText.setTextColor(
                ContextCompat.getColor(
                    activity, R.color
                        .grey
                )
            )

            if (subscribed) {
                viewHolder.binding.fourthText.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color
                            .purchased_color
                    )
                )

                // An owned subscription gets a manage button, while an owned one-time product gets
                // an order history button instead.
                if (purchaseOption.isSubscription) {

                    viewHolder.binding.fourthText.setText(R.string.subscribed)
                    viewHolder.binding.secondLayout.visibility = View.VISIBLE

                    val materialButton = StyledTextView.createView(activity, 0,
                        activity.getString(R.string.subscription_manage),
                        R.drawable.ripple_mat_background, 0)

                    // Clearing secondLayout before adding keeps a single button in it, even when
                    // the holder is rebound and another status arrives.
                    viewHolder.binding.secondLayout.removeAllViewsInLayout()
                    viewHolder.binding.secondLayout.addView(materialButton)

                    materialButton.setOnClickListener { view ->
                        openSubscriptionSettings(
                            purchaseOption, activity, view
                        )
                    }

                } else {

                    viewHolder.binding.fourthText.setText(R.string.purchased)
                    viewHolder.binding.secondLayout.visibility = View.VISIBLE

                    val materialButton = StyledTextView.createView(activity, 0,
                        activity.getString(R.string.order_history),
                        R.drawable.ripple_mat_background, 0)

                    viewHolder.binding.secondLayout.removeAllViewsInLayout()
                    viewHolder.binding.secondLayout.addView(materialButton)

                    materialButton.setOnClickListener { view ->
                        openOrderHistory(
                            activity, view
                        )
                    }
                }

            } else {
                viewHolder.binding.fourthText.text = price
                viewHolder.binding.secondLayout.visibility = View.VISIBLE

                val materialButton = StyledTextView.createView(activity, 0,
                    activity.getString(R.string.purchase),
                    R.drawable.ripple_mat_background, 0)

                // The label joins the purchase text and the price with a middle dot. For example,
                // purchase text Buy and price 1.99 give Buy · 1.99.
                materialButton.text = activity.getString(R.string.purchase) + " ·" + " " + price

                viewHolder.binding.secondLayout.removeAllViewsInLayout()
                viewHolder.binding.secondLayout.addView(materialButton)

                materialButton.setOnClickListener { view ->
                    refreshPurchase(
                        activity, purchaseOption, view
                    )
                }
            }
            data.removeObserver(this)
        }

        /**
         * Opens the store's subscription management page for this sku and the app's package
         * through an ACTION_VIEW intent. If no activity can handle the intent, the error is logged
         * and nothing else happens.
         */
        private fun openSubscriptionSettings(purchaseOption: PurchaseEnum,
            activity: AbstractSmcpActivity, view: View) {
            try {
                val url = "https://play.google.com/store/account/subscriptions" +
                        "?sku=" + purchaseOption.sku + "&package=" + AppEnum.SMCP.packageName
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, e.localizedMessage, e)
            }
        }

        /**
         * Uses the same pattern as openSubscriptionSettings, with a fixed order history address
         * and no sku.
         */
        private fun openOrderHistory(activity: AbstractSmcpActivity, view: View) {
            try {
                val url = "https://play.google.com/store/account/orderhistory"
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, e.localizedMessage, e)
            }
        }

        /**
         * Posts the billing launch to the main looper instead of running it inside the click
         * handler, so it runs after the current click dispatch has finished.
         */
        private fun refreshPurchase(activity: AbstractSmcpActivity, purchaseOption: PurchaseEnum, view: View) {
            Handler(Looper.getMainLooper()).post(
                PurchaseRunnable(activity, purchaseOption))
        }
    }

    /**
     * Holds weak references so a queued runnable does not keep the activity reachable. If either
     * referent is gone at run time, nothing is launched.
     */
    internal class PurchaseRunnable( pActivity: AbstractSmcpActivity, pPurchase: PurchaseEnum) :
        Runnable {
        private val purchaseRef = WeakReference(pPurchase)
        private val activityRef = WeakReference(pActivity)

        override fun run() {
            val pPurchase = purchaseRef.get()
            val pActivity = activityRef.get()

            pPurchase?.let {
                if (pActivity != null) {
                    // The billing data source is looked up from the activity helper at run time,
                    // not captured when the button was built.
                    SmcpApplication.obtainActivityHelper(pActivity).getBillingDataSource(pActivity)
                        .launchBillingFlow(pActivity, pPurchase.sku)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the holder and all its nested classes.
         */
        private val TAG = SubscriptionViewHolder::class.java.simpleName
    }
}
