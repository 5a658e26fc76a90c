package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by
 * Maven Central). No ad is ever served: this status names no ready adapter.
 */
public class InitializationStatus {
}
