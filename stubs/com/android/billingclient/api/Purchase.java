/*
 * Stand-in for the billing library (com.android.billingclient.api, 3.x), which no registry here
 * serves: billing is a store service that is not rebuilt. Only the members Store calls.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;
    private final boolean acknowledged;

    Purchase(String sku, boolean acknowledged) {
        this.sku = sku;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return "token." + sku;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
