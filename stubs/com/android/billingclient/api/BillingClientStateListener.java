/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener of Google Play Billing
 * (not served here): the connection callbacks of BillingClient.startConnection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
