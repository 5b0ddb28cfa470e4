/*
 * Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener of Google Play
 * Billing (not served here): the answer of BillingClient.acknowledgePurchase.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
