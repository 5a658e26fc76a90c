package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by
 * Maven Central). No ad is ever served: initialization completes at once with no ad network ready.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Calls back at once on the caller's thread, unlike the SDK, which completes
            // asynchronously.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
