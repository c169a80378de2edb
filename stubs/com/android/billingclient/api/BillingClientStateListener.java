/*
 * Stand-in for the billing library (com.android.billingclient.api, 3.x), which no registry here
 * serves: billing is a store service that is not rebuilt. Only the members Store calls.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
