package com.xf.store.google;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app maker's Play Billing data source (com.xf.store.google, built on
 * com.android.billingclient:billing, neither of which can be had). There is no store behind it:
 * every SKU answers unpaid, no price or details ever arrive, and launchBillingFlow buys nothing.
 * Only a test's own call to setPurchasedForTest may mark a SKU as purchased.
 */
public class BillingDataSource {

    private static final String TAG = "BillingDataSource";

    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private final Map<String, MutableLiveData<String>> prices = new HashMap<>();
    private final Map<String, MutableLiveData<SkuDetails>> details = new HashMap<>();

    /** Whether the SKU is owned: false for every SKU. */
    public LiveData<Boolean> isPurchased(String sku) {
        MutableLiveData<Boolean> data = purchased.get(sku);
        if (data == null) {
            data = new MutableLiveData<>(Boolean.FALSE);
            purchased.put(sku, data);
        }
        return data;
    }

    /** The SKU's price: never emits, as there is no store to ask. */
    public LiveData<String> getSkuPrice(String sku) {
        MutableLiveData<String> data = prices.get(sku);
        if (data == null) {
            data = new MutableLiveData<>();
            prices.put(sku, data);
        }
        return data;
    }

    /** The SKU's details: never emit, as there is no store to ask. */
    public LiveData<SkuDetails> getSkuDetails(String sku) {
        MutableLiveData<SkuDetails> data = details.get(sku);
        if (data == null) {
            data = new MutableLiveData<>();
            details.put(sku, data);
        }
        return data;
    }

    /** No store: nothing is bought. */
    public void launchBillingFlow(Activity activity, String sku) {
        Log.i(TAG, "No billing service: " + sku + " cannot be bought");
    }

    /** Marks the SKU unpaid again. */
    public void consumePurchase(String sku) {
        ((MutableLiveData<Boolean>) isPurchased(sku)).setValue(Boolean.FALSE);
    }

    /** For tests only: answers the SKU's price, as the store would. */
    public void setPriceForTest(String sku, String price) {
        ((MutableLiveData<String>) getSkuPrice(sku)).setValue(price);
    }

    /** For tests only: sets the SKU's ownership, as a completed purchase would. */
    public void setPurchasedForTest(String sku, boolean owned) {
        ((MutableLiveData<Boolean>) isPurchased(sku)).setValue(owned);
    }
}
