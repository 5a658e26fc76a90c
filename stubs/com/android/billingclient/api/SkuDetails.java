package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing, not served by
 * Maven Central). It only carries what the app reads; no store ever fills one, since the
 * BillingDataSource stand-in sells nothing.
 */
public class SkuDetails {

    private final String sku;
    private final String price;
    private final String subscriptionPeriod;

    /**
     * Takes its three values directly, unlike Play Billing, whose SkuDetails is built from a JSON
     * string.
     */
    public SkuDetails(String sku, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + price + " " + subscriptionPeriod;
    }
}
