/*
 * Routes purchase outcomes from the billing flow to an optional IapPayListener, and returns
 * silently when no listener is given. Each method keeps no state and forwards its arguments to one
 * listener callback. Failures are the exception, because they split by product type: "inapp" goes
 * to the one-time-purchase callback and every other type goes to the subscription callback.
 */
package com.easy.scan.wallet.subscription

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.easy.scan.wallet.subscription.listener.IapPayListener

object IapPayNotifier {

    fun notifySubscribeFailure(
        listener: IapPayListener?,
        productType: String,
        productId: String,
        errorCode: Int,
        errMsg: String
    ) {
        listener ?: return
        // Only the exact string "inapp" counts as one-time, so "subs" or any other value is
        // reported as a subscription failure.
        if (productType == "inapp") {
            listener.onOneTimePurchaseFailure(errorCode, errMsg, productId)
        } else {
            listener.onSubscribeFailure(errorCode, errMsg, productId)
        }
    }

    fun notifyPurchaseCancelled(
        listener: IapPayListener?,
    ) {
        listener ?: return
        listener.onNewPurchase()
    }

    fun notifyRestoreCancelled(
        listener: IapPayListener?,
    ) {
        listener ?: return
        listener.onRestorePurchase()
    }

    fun notifyPurchased(
        listener: IapPayListener?,
        result: BillingResult?, purchase: Purchase,
        productDetail: ProductDetails,
        purchaseType: String
    ) {
        listener ?: return
        listener.onSubsSuccessAndAck(result, purchase, productDetail, purchaseType)
    }

    fun notifySubscribed(
        listener: IapPayListener?,
        productDetails: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        listener ?: return
        listener.onOneTimePurchaseSuccess(productDetails, purchase, purchaseType)
    }
}
