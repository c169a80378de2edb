/*
 * Stand-in for the billing library (com.android.billingclient.api, 3.x), which no registry here
 * serves: billing is a store service that is not rebuilt. Only the members Store calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers as the store does for a user who has paid nothing: setup OK, every SKU asked for is
 * listed, nothing is owned, and a billing flow ends USER_CANCELED. Only a test's own call to
 * setTestPurchases makes it hold an owned SKU or lets the next billing flow buy one.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static String ownedSku;
    private static String nextBoughtSku;

    /**
     * For tests only: ownedSku is reported as owned, and the next billing flow for nextBoughtSku
     * ends with its purchase. Null for none.
     */
    public static void setTestPurchases(String ownedSku, String nextBoughtSku) {
        BillingClient.ownedSku = ownedSku;
        BillingClient.nextBoughtSku = nextBoughtSku;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        if (ownedSku != null) {
            owned.add(new Purchase(ownedSku, true));
        }
        return new Purchase.PurchasesResult(owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        if (sku.equals(nextBoughtSku)) {
            nextBoughtSku = null;
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(new Purchase(sku, false)));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
