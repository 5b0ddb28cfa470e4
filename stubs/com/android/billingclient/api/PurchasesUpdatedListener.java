/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Google Play Billing (not
 * served here): the purchase-flow result callback set on BillingClient.Builder (purchases is null
 * when nothing was bought).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
