/*
 * Reports purchase outcomes to PurchaseAnalytics and sends successful purchases for server
 * verification, as a base for purchase callbacks. The failure paths only record an event: error
 * code 1 is tracked as event 34 and any other code as 32, with the product type set by the method.
 * The success paths first drop orders whose id is null or lacks the "GPA" prefix. They then track
 * event 31 for purchaseType "new" or 41 for "old", build a VerifySubRequest and pass it to
 * IapVipStatusHelper.verifyOrder on a background coroutine.
 */
package com.easy.scan.wallet.subscription.listener

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.easy.scan.wallet.subscription.IapManager
import com.easy.scan.wallet.subscription.IapSubscribeCallback
import com.easy.scan.wallet.subscription.IapVipStatusHelper
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest

import pelsator.PurchaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for subscription and one-time purchase flows.
 */
abstract class IapPayListener : IapSubscribeCallback() {
    /**
     * The IO dispatcher means verification runs on a background thread, off the thread that
     * delivered the purchase callback.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * isConnectCall does not change what is tracked; only whether errorCode equals 1 picks the
     * event.
     */
    override fun onSubscribeFailure(errorCode: Int, errorMsg: String?, productId: String, isConnectCall: Boolean) {
        if (errorCode == 1) {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 34, BillingClient.ProductType.SUBS, productId, errorCode, errorMsg)
        } else {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 32, BillingClient.ProductType.SUBS, productId, errorCode, errorMsg)
        }
    }


    /**
     * Connection failures always log error code 1 with event 34, the same event a purchase failure
     * with code 1 produces. Any productType other than INAPP is logged as SUBS.
     */
    open fun onBillingConnectFailed(productType: String, productId: String) {
        if (productType == BillingClient.ProductType.INAPP) {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 34, BillingClient.ProductType.INAPP, productId, 1, "google pay connection failed")
        } else {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 34, BillingClient.ProductType.SUBS, productId, 1, "google pay connection failed")
        }
    }


    /**
     * Same split as onSubscribeFailure, but tagged INAPP: code 1 gives event 34, and any other
     * code, such as 7, gives 32.
     */
    open fun onOneTimePurchaseFailure(code: Int, errorMsg: String, productId: String) {


        if (code == 1) {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 34, BillingClient.ProductType.INAPP, productId, code, errorMsg)
        } else {
            PurchaseAnalytics.trackPayFailure(IapManager.application, 32, BillingClient.ProductType.INAPP, productId, code, errorMsg)
        }
    }

    /**
     * Called when a subscription purchase succeeded and was acknowledged.
     */
    open fun onSubsSuccessAndAck(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        // Only orders placed through Google Play are handled
        if (purchase.orderId?.startsWith("GPA") != true) {
            // Returning here skips both the analytics event and server verification.
            return
        }

        // Any other purchaseType value still goes on to verification, just with no event.
        if (purchaseType == "new") {
            PurchaseAnalytics.track(IapManager.application, 31, BillingClient.ProductType.SUBS, productDetail.productId)
        } else if (purchaseType == "old") {
            PurchaseAnalytics.track(IapManager.application, 41, BillingClient.ProductType.SUBS, productDetail.productId)
        }

        // Price is the formatted price of the first pricing phase of the first offer, or stays
        // empty when there are no offers.
        var price = ""
        val offerDetailsList = productDetail.subscriptionOfferDetails
        // Elvis binds tighter than >, so a null offer list counts as size 0 and fails the check.
        if (offerDetailsList?.size ?: 0 > 0) {
            val offerDetails = productDetail.subscriptionOfferDetails!![0]
            val pricingPhase = offerDetails.pricingPhases.pricingPhaseList[0]
            price = pricingPhase.formattedPrice
        }
        scope.launch {
            // type 0 marks the request as a subscription; the one-time path sends 1.
            val subRequest = VerifySubRequest(
                productId = purchase.products.first(),
                purchaseToken = purchase.purchaseToken,
                price = price,
                orderId = purchase.orderId ?: "",
                type = 0
            )
            // Passing this listener gives verifyOrder the same callback object that received the
            // purchase.
            IapVipStatusHelper.verifyOrder(
                IapManager.application,
                subRequest,
                productDetail,
                purchaseType,
                this@IapPayListener
            )
        }

    }

    open fun onOneTimePurchaseSuccess(
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        // Only orders placed through Google Play are handled
        if (purchase.orderId?.startsWith("GPA") != true) {
            return
        }
        if (purchaseType == "new") {
            PurchaseAnalytics.track(IapManager.application, 31, BillingClient.ProductType.INAPP, productDetails.productId)
        } else if (purchaseType == "old") {
            PurchaseAnalytics.track(IapManager.application, 41, BillingClient.ProductType.INAPP, productDetails.productId)
        }
        // For a product with no subscription offer details, price is sent as an empty string.
        var price = ""
        val offerDetailsList = productDetails.subscriptionOfferDetails
        if (offerDetailsList?.size ?: 0 > 0) {
            val offerDetails = productDetails.subscriptionOfferDetails!![0]
            val pricingPhase = offerDetails.pricingPhases.pricingPhaseList[0]
            price = pricingPhase.formattedPrice
        }
        scope.launch {
            val subRequest = VerifySubRequest(
                productId = purchase.products.first(),
                purchaseToken = purchase.purchaseToken,
                price = price,
                orderId = purchase.orderId ?: "",
                type = 1
            )
            IapVipStatusHelper.verifyOrder(
                IapManager.application,
                subRequest,
                productDetails,
                purchaseType,
                this@IapPayListener
            )
        }
    }


    /**
     * Empty default hooks that subclasses may override.
     */
    open fun onNewPurchase() {

    }

    open fun onRestorePurchase() {

    }

}
