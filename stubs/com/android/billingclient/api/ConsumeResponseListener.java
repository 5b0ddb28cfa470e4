/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener of Google Play Billing (not
 * served here): the answer of BillingClient.consumeAsync.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
