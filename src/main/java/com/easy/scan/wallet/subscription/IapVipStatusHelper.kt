/*
 * Sends a store purchase to the backend for verification and turns the server's answer into
 * listener callbacks and analytics reports. verifyOrder writes the request and product details to
 * CacheManager before the network call. If verification does not settle, reportPendingOrder can
 * later read them back and retry with purchase type "old". The verifying flag lets only one
 * request run at a time. It is set just before the post and cleared at the end of the response
 * callback. notifyOrderToServerAndReport builds a subscription request from a Purchase and sends
 * it through verifyOrder on an IO coroutine.
 */
package com.easy.scan.wallet.subscription

import android.content.Context
import android.text.TextUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.NetworkUtils
import com.easy.scan.wallet.subscription.listener.IapPayListener
import com.easy.scan.wallet.subscription.listener.ResultListener as ValueListener
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest
import com.easy.scan.wallet.subscription.server.response.VipStatusResponse
import com.google.gson.Gson
import tracking.OrderReporter
import tracking.PurchaseTracker
import pelsator.PurchaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import http.ResponseCallback
import api.ServerApi
import endpoint.ServerUrl
import laser.CacheManager

object IapVipStatusHelper {
    /**
     * While true, verifyOrder returns at once without caching, reporting or notifying, so an order
     * passed in during that time is not handled by that call.
     */
    private var verifying = false

    /**
     * Both lists are created lazily; while null, the notify methods do nothing.
     */
    private var codeListeners: ArrayList<ValueListener<Int>>? = null
    private var finishListeners: ArrayList<ValueListener<Boolean>>? = null

    private val scope = CoroutineScope(Dispatchers.IO)

    private fun notifyCode(code: Int) {
        codeListeners?.forEach { it.onResult(code) }
    }

    fun notifyFinish(success: Boolean) {
        finishListeners?.forEach { it.onResult(success) }
    }

    /**
     * Returns null both when nothing is cached and when Gson throws, because runCatching swallows
     * the parse error.
     */
    private fun loadProductDetails(): ProductDetails? {
        val productDetailsInfoStr =
            CacheManager.getString("sp_iap_un_notify_product_details_str", "")
        if (productDetailsInfoStr.isNullOrEmpty()) {
            return null
        }
        var productDetails: ProductDetails? = null
        runCatching {
            val productDetailGson =
                Gson().fromJson(productDetailsInfoStr, ProductDetails::class.java)
            productDetails = productDetailGson
        }
        return productDetails
    }


    /**
     * Unlike loadProductDetails, a malformed cached string is not caught here, so the Gson
     * exception reaches the caller.
     */
    fun loadServerOrder(): VerifySubRequest? {
        val verifySubOrderStr =
            CacheManager.getString("sp_iap_un_notify_server_order_info_str", "")
        if (verifySubOrderStr.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(
            verifySubOrderStr,
            VerifySubRequest::class.java
        )
    }

    fun verifyOrder(
        context: Context, request: VerifySubRequest, productDetails: ProductDetails,
        purchaseType: String, listener: IapPayListener? = null
    ) {
        if (this.verifying) {
            return
        }
        // Maps 0 to "subs" and 1 to "inapp"; any other value leaves an empty type string in the
        // reports.
        var type = ""
        if (request.type == 0) {
            type = "subs"
        } else if (request.type == 1) {
            type = "inapp"
        }
        OrderReporter.reportVerifyStart(context,type,request.product_id,request.iap_token,request.order_id,purchaseType)
        if (PurchaseAnalytics.entrance.isNotEmpty()) {
            request.entrance = PurchaseAnalytics.entrance
        }
        if (PurchaseAnalytics.extraParams.isNotEmpty()) {
            // Clearing first makes the request's extraParams an exact copy of the analytics map;
            // when that map is empty, the request keeps its own params.
            request.extraParams.clear()
            PurchaseAnalytics.extraParams.forEach { (key, value) ->
                request.extraParams[key]=value
            }
        }
        // The order is saved before the network check, so an offline call still leaves it for
        // reportPendingOrder; only server codes 0, 81 and 82 remove it.
        CacheManager.put("sp_iap_un_notify_server_order_info_str", Gson().toJson(request))
        CacheManager.put("sp_iap_un_notify_product_details_str", Gson().toJson(productDetails))
        //没有网络不验证，
        if (!NetworkUtils.isConnected()) {
            listener?.onVerifyFailure(
                PurchaseVerifyError.NO_NETWORK.value,
                "productDetails.oneTimePurchaseOfferDetails is null", request, productDetails, purchaseType
            )
            return
        }
        val url = ServerUrl.buildUrl(ServerUrl.verifyPath())
        // The flag is set only after the offline exit, so that path never leaves it stuck at true.
        this.verifying = true
        ServerApi.instance().post(
            url, request, VipStatusResponse::class.java, ResponseCallback {
                when (it.code) {
                    // Code 0 reports finish as true only when the response carries data, yet the
                    // listener always gets SUCCESS.
                    0 -> {
                        CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                        //删除标识，消除掉token后，小代表后台已经付费成功，正常通知
                        CacheManager.remove("sp_iap_notify_status")
                        if (it.data != null) {
                            this.notifyFinish(true)
                        } else {
                            this.notifyFinish(false)
                        }
                        OrderReporter.reportPending(context,type,request.product_id,request.iap_token,request.order_id,purchaseType)
                        PurchaseTracker.trackPurchase(context,type,productDetails,request.product_id,request.order_id)
                        listener?.onVerifyFailure(
                            PurchaseVerifyError.SUCCESS.value,
                            "", request, productDetails, purchaseType
                        )
                    }

                    // Code 81 drops the cached order so it is not retried, and reports
                    // IAP_TOKEN_ERROR to the listener.
                    81 -> {
                        CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                        CacheManager.remove("sp_iap_notify_status")
                        this.notifyFinish(false)
                        OrderReporter.reportResult(context,type, request.product_id, request.iap_token,request.order_id,it.code,it.message,purchaseType)
                        listener?.onVerifyFailure(
                            PurchaseVerifyError.IAP_TOKEN_ERROR.value, "",
                            request, productDetails, purchaseType
                        )
                    }

                    // Code 82 is handled like success: the cache is cleared, finish is true and
                    // the listener gets SUCCESS.
                    82 -> {
                        CacheManager.remove("sp_iap_un_notify_server_order_info_str")
                        CacheManager.remove("sp_iap_notify_status")
                        //删除标识，消除掉token后，小代表后台已经付费成功，正常通知
                        OrderReporter.reportResult(context,type, request.product_id, request.iap_token,request.order_id,it.code,it.message,purchaseType)
                        this.notifyFinish(true)
                        listener?.onVerifyFailure(
                            PurchaseVerifyError.SUCCESS.value,
                            "", request, productDetails, purchaseType
                        )
                    }

                    else -> {
                        // Any other code keeps the cached order, so a later reportPendingOrder
                        // call will send it again.
                        OrderReporter.reportResult(context,type, request.product_id, request.iap_token,request.order_id,it.code,it.message,purchaseType)
                        this.notifyFinish(false)
                        listener?.onVerifyFailure(
                            PurchaseVerifyError.ERROR.value,
                            "", request, productDetails, purchaseType
                        )
                    }
                }
                // Code listeners get the raw server code after every branch, and only then does
                // the flag clear.
                notifyCode(it.code)
                this.verifying = false
            })
    }


    fun reportPendingOrder(context: Context) {
        val order = loadServerOrder()
        val productDetails = loadProductDetails()
        // Retries only when both cached values parse and the order has a non-empty order_id.
        if (order != null && productDetails != null && !TextUtils.isEmpty(order.order_id)) {
            verifyOrder(context, order, productDetails, "old")
        }
    }

    fun addFinishListener(onFinishListener: ValueListener<Boolean>) {
        if (finishListeners == null) {
            finishListeners = ArrayList()
        }
        // Membership uses equals, so adding the same listener twice has no effect.
        if (!finishListeners!!.contains(onFinishListener)) {
            finishListeners!!.add(onFinishListener)
        }
    }

    /**
     * 通知服务后端订单付费信息
     */
    fun notifyOrderToServerAndReport(purchase: Purchase, productDetail: ProductDetails, purchaseType: String, type: String) {
        val orderId = purchase.orderId
        // Purchases whose orderId is null or lacks "GPA" are ignored, with no tracking or
        // verification.
        if (orderId?.contains("GPA") == true) {
            if (purchaseType == "new") {
                // Only "new" and "old" purchase types send a tracking event; other values skip it.
                PurchaseAnalytics.track(IapManager.application, 31,type,productDetail.productId)
            } else if (purchaseType == "old") {
                PurchaseAnalytics.track(IapManager.application, 41,type,productDetail.productId)
            }

            var price = ""
            val subscriptionOfferDetails = productDetail.subscriptionOfferDetails
            if (subscriptionOfferDetails?.isNotEmpty() == true) {
                // Takes the formatted price of the first pricing phase of the first offer; for a
                // product with no subscription offers, price stays "".
                price = subscriptionOfferDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice
            }
            scope.launch {
                // The type is fixed at 0, so verifyOrder reports these orders as "subs"; the
                // product id is the first entry in purchase.products.
                val order = VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken, price, purchase.orderId ?: "", 0
                )
                verifyOrder(IapManager.application,order, productDetail, purchaseType, null)
            }
        }
    }
}
