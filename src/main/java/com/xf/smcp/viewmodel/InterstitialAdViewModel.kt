/*
 * Controls when a single preloaded interstitial ad may be shown and reports its lifecycle back to
 * a caller-supplied AdCallback. preloadAd loads one ad and wires its full-screen callbacks into
 * onAdShown and onAdDismissed. showAd is the only path that displays the ad, either called
 * directly or fired on the UI thread by scheduleAdTimer. A shared dismissal timestamp enforces a
 * cooldown between ads. Both preloadAd and scheduleAdTimer overwrite the one stored callback, so
 * the last caller receives the events.
 */
package com.xf.smcp.viewmodel

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import android.util.Log

import androidx.lifecycle.ViewModel

import com.xf.smcp.BuildConfig
import com.xf.smcp.SmcpApplication
import com.xf.smcp.activity.AbstractSmcpActivity
import com.xf.smcp.data.enums.PurchaseEnum

import app.analytics.TtsManager

import java.util.Timer
import java.util.TimerTask

class InterstitialAdViewModel : ViewModel()  {

    companion object {
        private val TAG: String = InterstitialAdViewModel::class.java.simpleName
    }

    interface AdCallback {
        fun onAdDismissed()
        fun onAdShown()
    }

    /**
     * Holds at most one loaded ad; it is cleared on dismissal so that preloadAd's
     * already-preloaded guard lets a new load through.
     */
    private var interstitialAd: InterstitialAd? = null
    private var callback: AdCallback? = null
    /**
     * Set only by the load callbacks through setAdLoaded, so it stays false between the start of a
     * load and its result.
     */
    private var adLoaded: Boolean = false
    /**
     * Zero means no dismissal is pending, so the cooldown check measures elapsed time from the
     * epoch.
     */
    private var lastDismissTime: Long = 0

    /**
     * The cooldown is active while less than SmcpApplication.CACHE_TIMEOUT_MS has passed since
     * lastDismissTime.
     */
    private fun isAdCooldownActive(): Boolean {
        val elapsedSinceLastDismiss = System.currentTimeMillis() - lastDismissTime
        Log.d(TAG, "Last ad dismissed ${elapsedSinceLastDismiss}ms ago")
        return elapsedSinceLastDismiss < SmcpApplication.CACHE_TIMEOUT_MS
    }

    /**
     * Gates are checked in order: cooldown, then speech playing through TtsManager, then
     * SmcpApplication.logActive. The first gate that blocks logs a warning and returns false;
     * otherwise the method returns true.
     */
    fun showAd(activity: AbstractSmcpActivity): Boolean {
        val message = if (isAdCooldownActive()) {
            "Last ad is too recent to display."
        } else if (TtsManager.getOrCreate(activity).isSpeaking) {
            "Speech is playing. No ad display."
        } else if (!SmcpApplication.logActive) {
            "Adsense is disabled. No ad display."
        } else {
            // Display also needs the load to have finished; if it has not, nothing is shown but
            // true is still returned.
            if (adLoaded && interstitialAd != null) {
                interstitialAd?.show(activity)
            }
            return true
        }
        Log.w(TAG, message)
        return false
    }

    /**
     * Also reached when the ad fails to show, so a failed display starts the cooldown and drops
     * the ad just like a normal dismissal.
     */
    fun onAdDismissed() {
        lastDismissTime = System.currentTimeMillis()
        interstitialAd = null
        adLoaded = false
        callback?.onAdDismissed()
    }

    fun onAdShown() {
        // Resetting to zero keeps the cooldown from blocking while the ad is on screen; the real
        // timestamp is written on dismissal.
        lastDismissTime = 0
        callback?.onAdShown()
    }

    /**
     * Returns early, without storing the callback, when logActive is false, when PREMIUM is
     * purchased, or when an ad is already held. The load itself finishes asynchronously through
     * the callback object.
     */
    fun preloadAd(activity: AbstractSmcpActivity, callback: AdCallback) {
        if (!SmcpApplication.logActive) {
            Log.i(TAG, "No Ad (Adsense is disabled).")
            return
        }
        if (activity.isPurchased(PurchaseEnum.PREMIUM)) {
            Log.i(TAG, "No Ad (product has been purchased.")
            return
        }
        if (interstitialAd != null) {
            Log.i(TAG, "Ad is already preloaded.")
            return
        }
        Log.i(TAG, "BuildConfig.GOOGLE_ADS_ID = ${BuildConfig.GOOGLE_ADS_ID}")
        Log.i(TAG, "Preloading ad...")
        this.callback = callback
        // Cleared before requesting, so a showAd call during loading skips display.
        adLoaded = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            BuildConfig.GOOGLE_ADS_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad: ${adError.message}")
                    interstitialAd = null
                    setAdLoaded(false)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "onAdLoaded.")
                    interstitialAd = ad
                    // Installed before the loaded flag is set, so any ad that showAd can display
                    // already routes its events back into this ViewModel.
                    interstitialAd?.fullScreenContentCallback = (object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            Log.d(TAG, "Ad was clicked.")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Ad dismissed fullscreen content.")
                            onAdDismissed()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.e(TAG, "Ad failed to show fullscreen content: ${adError.message}")
                            onAdDismissed()
                        }

                        override fun onAdImpression() {
                            Log.d(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d(TAG, "Ad showed fullscreen content.")
                            onAdShown()
                        }
                    })
                    setAdLoaded(true)
                }
            }
        )
    }

    /**
     * The first run comes one CACHE_TIMEOUT_MS after scheduling, then one runs every
     * CACHE_TIMEOUT_MS. The caller gets the Timer so it can cancel it; nothing here cancels it.
     */
    fun scheduleAdTimer(activity: AbstractSmcpActivity, callback: AdCallback): Timer {
        val timer = Timer()
        this.callback = callback
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so showing the ad is posted to
                // the activity's UI thread.
                activity.runOnUiThread {
                    showAd(activity)
                }
            }
        }, SmcpApplication.CACHE_TIMEOUT_MS, SmcpApplication.CACHE_TIMEOUT_MS)
        return timer
    }

    fun setAdLoaded(adLoaded: Boolean) {
        this.adLoaded = adLoaded
    }

}
