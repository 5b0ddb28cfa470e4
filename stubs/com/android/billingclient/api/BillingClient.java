/*
 * Stand-in for com.android.billingclient.api.BillingClient of Google Play Billing (not served
 * here, and there is no Play Store on this host). It connects at once (onBillingSetupFinished OK),
 * describes every product asked for, priced from its own small table, and answers as an unpaid
 * user: a purchases query finds nothing and a purchase flow ends USER_CANCELED with no purchase.
 * Only a test's own call changes that: addOwnedPurchase puts a purchase among the owned ones,
 * approveNextPurchase makes the next purchase flow end OK with the purchase given. Acknowledge
 * and consume act on the owned purchases. Answers arrive on the main thread, as the library's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingClient {

    /** Product id, shown name, price in cents. Ids not listed get a default price by type. */
    private static final Object[][] PRICE_TABLE = {
            {"scan_vip_weekly", "VIP Weekly", 499},
            {"scan_vip_yearly", "VIP Yearly", 2999},
            {"scan_vip_lifetime", "VIP Lifetime", 5999},
    };
    private static final int DEFAULT_SUBS_CENTS = 499;
    private static final int DEFAULT_INAPP_CENTS = 999;

    /** Owned purchases by product type, shared by every client as the store's account is. */
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static Purchase nextApprovedPurchase;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the account owns this purchase of the given type ("subs" or "inapp"). */
    public static synchronized void addOwnedPurchase(String productType, Purchase purchase) {
        List<Purchase> list = owned.get(productType);
        if (list == null) {
            list = new ArrayList<>();
            owned.put(productType, list);
        }
        list.add(purchase);
    }

    /** Test hook: the next purchase flow ends OK with this purchase, which becomes owned. */
    public static synchronized void approveNextPurchase(Purchase purchase) {
        nextApprovedPurchase = purchase;
    }

    /** Test hook: back to the unpaid account. */
    public static synchronized void resetPurchases() {
        owned.clear();
        nextApprovedPurchase = null;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> detailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            detailsList.add(describe(product.getProductId(), product.getProductType()));
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), detailsList));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = ownedOf(params.getProductType());
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Purchase approved;
        synchronized (BillingClient.class) {
            approved = nextApprovedPurchase;
            nextApprovedPurchase = null;
        }
        if (approved == null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        } else {
            String type = params.getProductDetailsParamsList().get(0).getProductDetails().getProductType();
            addOwnedPurchase(type, approved);
            List<Purchase> purchases = Collections.singletonList(approved);
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        boolean found = replaceOwned(params.getPurchaseToken(), true);
        BillingResult result = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean found = replaceOwned(token, false);
        BillingResult result = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        post(() -> listener.onConsumeResponse(result, token));
    }

    private static synchronized List<Purchase> ownedOf(String productType) {
        List<Purchase> list = owned.get(productType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Acknowledges (keep) or consumes (drop) the owned purchase with this token. */
    private static synchronized boolean replaceOwned(String token, boolean keep) {
        for (List<Purchase> list : owned.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPurchaseToken().equals(token)) {
                    if (keep) {
                        list.set(i, list.get(i).acknowledged());
                    } else {
                        list.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private static ProductDetails describe(String productId, String productType) {
        String name = productId;
        int cents = ProductType.SUBS.equals(productType) ? DEFAULT_SUBS_CENTS : DEFAULT_INAPP_CENTS;
        for (Object[] row : PRICE_TABLE) {
            if (row[0].equals(productId)) {
                name = (String) row[1];
                cents = (Integer) row[2];
            }
        }
        String formattedPrice = String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
        return new ProductDetails(productId, productType, name, formattedPrice);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }
}
