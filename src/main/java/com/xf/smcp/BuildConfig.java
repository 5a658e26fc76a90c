package com.xf.smcp;

/**
 * Build constants that the Android build would generate (buildConfigField).
 */
public final class BuildConfig {

    /** Interstitial ad unit: Google's published test unit. */
    public static final String GOOGLE_ADS_ID = "ca-app-pub-3940256099942544/1033173712";

    private BuildConfig() {
    }
}
