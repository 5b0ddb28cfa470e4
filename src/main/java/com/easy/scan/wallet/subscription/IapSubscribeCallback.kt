/*
 * Declares the callbacks a subscription flow reports to, so subclasses must handle both payment
 * failures and failures of the later verification step.
 */
package com.easy.scan.wallet.subscription

import com.android.billingclient.api.ProductDetails
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest

/**
 * Desc: 订阅回调
 */
abstract class IapSubscribeCallback {

    //订阅失败，或者支付失败
    abstract fun onSubscribeFailure(code: Int, msg: String?, productId: String = "", silent: Boolean = false)
    abstract fun onVerifyFailure(
        code: Int, msg: String, request: VerifySubRequest?,
        productDetails: ProductDetails?, purchaseType: String
    )
}
