/*
 * Wraps Google Play Billing in one shared singleton that looks up localized prices, launches
 * purchase flows for subscriptions and one-time products, and settles every resulting purchase. A
 * payment starts at launchPay, which makes sure the client is connected, checks existing purchases
 * for the same product, then either settles that purchase or fetches ProductDetails and opens the
 * billing flow. Results come back through purchaseListener into logPurchases, which routes
 * one-time products to consume and subscriptions to acknowledge before reporting through
 * IapPayNotifier or, with no listener registered, through IapVipStatusHelper. The fields productId
 * and productType record the last launched product and decide which settlement path incoming
 * purchases take. init must run first because application is lateinit and is read almost
 * everywhere.
 */
package com.easy.scan.wallet.subscription

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.easy.scan.wallet.subscription.listener.IapPayListener
import com.easy.scan.wallet.subscription.server.request.VerifySubRequest
import com.easy.scan.wallet.subscription.server.response.purchase.PurchaseItem

import config.ConfigManager
import config.MultiProductUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import laser.CacheManager

import pelsator.FirebaseEventLogger
import track.TrackManager

object IapManager {

    /**
     * The active callback target; addListener makes the newest listener active and removeListener
     * falls back to the last one still registered, so only one listener receives events at a time.
     */
    private var listener: IapPayListener? = null
    private val TAG = IapManager::class.java.simpleName
    /**
     * Billing callbacks can arrive off the main thread, and this scope moves follow-up work back
     * onto Main; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * productId and productType are overwritten by launchPayInternal and then read by logPurchases
     * and the tracking calls; until a launch happens they stay blank and INAPP, so purchase
     * updates that arrive first are settled as one-time products.
     */
    private var productId: String = ""
    private var productType: String = ProductType.INAPP
    /**
     * Registration order matters here, because removeListener promotes the last element to be the
     * active listener.
     */
    private val listeners = ArrayList<IapPayListener>()
    /**
     * Written by launchBillingFlow with the details of the most recent flow it started.
     */
    private var productDetailsCache: ProductDetails? = null
    /**
     * One listener shared by every BillingClient this object builds, so all purchase updates go
     * through logPurchases whichever call created the client.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        logPurchases(billingResult, purchases)
    }
    private var billingClient: BillingClient? = null
    /**
     * Must be assigned by init before any other call, since queryLocalPrice, logPurchases and the
     * TrackManager calls all read it.
     */
    lateinit var application: Application
    private var billingConnected: Boolean = false

    // region queryProductDetails

    /**
     * 查询 ProductDetails
     */
    fun queryProductDetails(
        productId: String,
        productType: String,
        listener: ProductDetailsResponseListener
    ) {
        // A blank id returns without calling listener, so callers get no response for that case.
        if (productId.isBlank()) return
        val productList =  mutableListOf<QueryProductDetailsParams.Product>()
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(productType).build()
        productList.add(product)
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)
        // With a null client the safe call skips the query and listener is never invoked; no
        // connection is attempted here, unlike queryLocalPrice.
        billingClient?.queryProductDetailsAsync(params.build(), listener)
    }

    /**
     * 填入商品的本地化信息
     */
    fun queryLocalPrice(
        purchaseItemList: List<PurchaseItem>,
        retryCount: Int = 0,
        queryRetryCount: Int = 0,
        listener: (Int, String) -> Unit
    ) {
        // Reports -1 straight away so a caller waiting on the callback is not left hanging when
        // there is nothing to price.
        if (purchaseItemList.isEmpty()) {
            listener.invoke(-1, "empty purchaseItem")
            return
        }
        val productList =  mutableListOf<QueryProductDetailsParams.Product>()
        productList.addAll(purchaseItemList.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.productId)
                .setProductType(it.purchaseIapType).build()
        })
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        // Client setup runs in three stages through recursion: a null client is built here, the
        // re-entry finds it not ready and connects, and once connected the last re-entry runs the
        // query.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(application.applicationContext)
                .setListener(purchaseListener).enablePendingPurchases().build()
            // Re-entering with the counters unchanged lands in the not-ready branch below, because
            // the client that was just built has not connected yet.
            queryLocalPrice(purchaseItemList, retryCount,queryRetryCount, listener)
        } else if (!billingClient!!.isReady) {
            startConnection(true) {
                // retryCount may be 0, 1 or 2 here, so a client that keeps dropping gets at most
                // three connect-and-retry rounds; a failed connection result stops the chain
                // without calling listener.
                if (it.responseCode == BillingClient.BillingResponseCode.OK && retryCount <= 2) {
                    queryLocalPrice(purchaseItemList, retryCount + 1, queryRetryCount, listener)
                }
            }
            return
        } else {
            // Each item is matched to its ProductDetails by productId, and the price and name are
            // written straight into the caller's PurchaseItem objects rather than returned.
            billingClient?.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
                //先判断查询是否成功，失败时重试
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    // queryRetryCount runs through 0, 1 and 2, giving the first query plus up to
                    // three retries; once it passes 2 the callback returns and listener is not
                    // called.
                    if (queryRetryCount <= 2) {
                        queryLocalPrice(purchaseItemList, retryCount, queryRetryCount + 1, listener)
                    }
                    return@queryProductDetailsAsync
                }
                //否则检查有无商品本地化价格
                for (productDetails in productDetailsList) {
                    // first{} throws if Play returns a product that is not in purchaseItemList,
                    // and this line sits outside the try block below.
                    val purchaseItem =
                        purchaseItemList.first { it.productId == productDetails.productId }
                    try {
                        val tmpPrice =  if (purchaseItem.purchaseIapType == ProductType.INAPP) {
                            productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                        } else {
                            // Takes the first offer's first pricing phase whose recurrenceMode is 1.
                            // first{} throws when no phase matches, and the catch below skips that
                            // item.
                            productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first { it.recurrenceMode == 1 }?.formattedPrice
                        }
                        //为空的不回调回去
                        if (tmpPrice == null || tmpPrice.isBlank()) continue
                        // Only a non-blank price replaces the fields, so an item that gets no
                        // price keeps whatever values it had before.
                        purchaseItem.localFormattedPrice = tmpPrice
                        purchaseItem.googleProductName = productDetails.name
                    } catch (e: Throwable) {
                        // 单个商品取价失败时跳过
                    }
                }
                // Runs once per successful query, after every item has been filled in or skipped,
                // and passes Play's OK code and debug message on to the caller.
                listener.invoke(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    // endregion

    // region queryPurchasesAsync

    /**
     * 查询已购列表
     */
    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        // If the client exists but is not ready the call returns silently, and if it is null the
        // safe call below does nothing, so listener only fires on a ready client.
        if (billingClient != null && !billingClient!!.isReady) {
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(productType)
        billingClient?.queryPurchasesAsync((params.build())) { billingResult, purchases ->
            queryPurchasesCallback(listener, billingResult, purchases)
        }
    }

    /**
     * 查询已购储存订单并回调的操作
     * @param listener 回调
     * @param billingResult 结果
     * @param purchases 储存实体
     */
    private fun queryPurchasesCallback(
        listener: PurchasesResponseListener,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // Only an OK result reaches the caller's listener; any other code goes to the active
        // IapPayListener as subscribe failure code 6, whatever productType was queried.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            listener.onQueryPurchasesResponse(billingResult, purchases)
        } else {
            IapManager.listener?.onSubscribeFailure(
                6,
                billingResult.debugMessage
            )
        }
    }

    // endregion

    // region PurchasesUpdatedListener

    private fun logPurchases(purchasesBillingResult: BillingResult, purchases: List<Purchase>?) {
        // Every purchase in the update is logged to Firebase with package, order id and token
        // before the response code is looked at, so failed updates are logged too.
        if (purchases != null) {
            for (purchase in purchases) {
                val params = Bundle()
                params.putString("pkg", purchase.packageName)
                params.putString("order_id", purchase.orderId)
                params.putString("token", purchase.purchaseToken)
                FirebaseEventLogger.logEvent(
                    application,
                    "debug_purchase_info",
                    params
                )
            }
        }

        // Tracks the failure using the first purchase's token and order id, which are null when
        // the list is null or empty.
        if (purchasesBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            TrackManager.reportPurchaseFail(
                application,
                productType,
                productId,
                purchases?.firstOrNull()?.purchaseToken,
                purchases?.firstOrNull()?.orderId,
                purchasesBillingResult.responseCode,
                purchasesBillingResult.debugMessage,
                )
        }

        // Most error codes go through notifyError as a subscribe failure for the last launched
        // productId; USER_CANCELED and ITEM_ALREADY_OWNED have their own handling, and codes not
        // listed fall into the empty else.
        when (purchasesBillingResult.responseCode) {
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "ITEM_UNAVAILABLE",

                    "Please upgrade Google Play and try again"
                )

            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "BILLING_UNAVAILABLE",

                    "Please upgrade Google Play and try again"
                )
            }
            BillingClient.BillingResponseCode.ERROR -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "ERROR",
                    "Google Play error.please try again"
                )
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                IapPayNotifier.notifySubscribeFailure(
                    listener,
                    productType,
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage
                )
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                    "FEATURE_NOT_SUPPORTED",
                    "Please upgrade Google Play and try again"
                )
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "SERVICE_DISCONNECTED",

                    "Google Play error.please try again"
                )
            }
            BillingClient.BillingResponseCode.OK -> {
                // A null list with OK ends the handling without telling any listener, while an
                // empty list is reported below as a failure.
                if (purchases == null) return
                // An empty list fires both the subscription and the one-time failure callbacks,
                // because the product kind is not known from the purchases themselves.
                if (purchases.isEmpty()) {
                    listener?.onSubscribeFailure(
                        6,
                        "purchases size is zero",

                        this.productId
                    )
                    listener?.onOneTimePurchaseFailure(
                        6,
                        "purchases size is zero",
                        this.productId
                    )
                    TrackManager.reportPurchaseFail(
                        application,
                        this.productType,
                        this.productId,
                        purchases.firstOrNull()?.purchaseToken,
                        purchases.firstOrNull()?.orderId,
                        purchasesBillingResult.responseCode,
                        "purchases size is 0"
                    )

                    return
                }
                // Purchases from other packages are skipped, and the stored productType, not the
                // purchase, decides whether to consume or acknowledge.
                for (purchase in purchases) {
                    if (purchase.packageName == application.packageName) {
                        if (productType == BillingClient.ProductType.INAPP) {
                                //一次性商品购买操作，处理消耗
                                handleOneTimePurchase(purchase, "new")
                        } else {
                                //订阅商品购买操作，处理确认
                                handleSubsPurchase(purchase, "new")
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage,
                    "DEVELOPER_ERROR",
                    "Please upgrade APP and try again"
                )
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "ITEM_NOT_OWNED",
                    "Google Play error.please try again"
                )
            }
            // Play refusing the flow because the user already owns the item is settled as an old
            // purchase when purchases are present, so the user still gets the entitlement.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases == null || purchases.isEmpty()) {
                    IapPayNotifier.notifySubscribeFailure(
                        listener,
                        productType,
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage
                    )
                } else {
                    for (purchase in purchases) {
                        if (purchase.packageName == application.packageName) {
                            if (productType == BillingClient.ProductType.INAPP) {
                                handleOneTimePurchase(purchase, "old")
                            } else {

                                handleSubsPurchase(purchase, "old")
                            }
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {

                //网络不便问题
                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "SERVICE_UNAVAILABLE",
                    "Network unavailable! Please check your network and try again"
                )
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {

                notifyError(
                    productId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage,
                    "SERVICE_TIMEOUT",
                    "Google Play error.please try again"
                )
            }
            else -> {
            }
        }
    }

    /**
     * Only accountId, code and debugMessage are forwarded, and the stored productType is used as
     * the product kind.
     */
    private fun notifyError(
        accountId: String,
        code: Int,
        debugMessage: String,
        type: String,
        content: String
    ) {
        IapPayNotifier.notifySubscribeFailure(
            listener,
            productType,
            accountId,
            code,
            debugMessage
        )
    }

    /**
     * Returns the ProductDetails whose productId matches, or null; every null return first sends a
     * code 6 subscribe failure, so callers must not report that failure again.
     */
    private fun findProductDetails(
        purchasesBillingResult: BillingResult,
        skuDetailsList: MutableList<ProductDetails>?,
        productId: String,
        productType: String
    ): ProductDetails? {
        val responseCode = purchasesBillingResult.responseCode
        val debugMessage = purchasesBillingResult.debugMessage
        // The empty-list check runs before the response code check, so an empty or null list is
        // reported the same way whatever Play answered.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            IapPayNotifier.notifySubscribeFailure(
                listener,
                productType,
                productId,
                6,
                debugMessage
            )
            return null
        }
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Matching by id matters because the list may hold products other than the one
                // asked for.
                val skuDetails = skuDetailsList.firstOrNull { it.productId == productId }
                if (skuDetails == null) {
                    IapPayNotifier.notifySubscribeFailure(
                        listener,
                        productType,
                        productId,
                        6,
                        debugMessage
                    )
                    return null
                } else {
                    return skuDetails
                }
            }
            else -> {
                IapPayNotifier.notifySubscribeFailure(
                    listener,
                    productType,
                    productId,
                    6,
                    debugMessage
                )
            }
        }
        return null
    }

    // endregion

    fun init(context: Application, isFromClient: Boolean) {
        // Must run before anything else in this object; it sets application, which the other
        // methods read, and builds the client only once, so repeated calls reuse it.
        application = context
        ConfigManager.init(context)
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build()
        }
        if (ConfigManager.getConfig().isMultiProductEnabled())
            MultiProductUtil.init(context)
        // On a successful connection both localized prices and existing purchases are refreshed; a
        // failed connection does neither.
        if (billingClient?.isReady != true) {
            startConnection(isFromClient) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    IapPurchaseConfigHelper.queryLocalPrice {

                    }
                    queryPurchasesOnInit(context)
                }
            }
            // The remote config fetch starts right away and does not wait for the billing
            // connection.
            IapPurchaseConfigHelper.fetchRemoteConfig(context)
        } else {
            // If the client is already connected, only existing purchases are re-queried and no
            // price refresh happens.
            queryPurchasesOnInit(context)
        }

    }

    // 启动支付，订阅或一次性商品

    private fun launchPayInternal(
        activity: Activity,
        productType: String,
        productId: String,
        fitPurchase: Purchase?
    ) {
        // Fires the purchase-cancelled notification for SUBS and the restore-cancelled one for any
        // other type, before any new purchase work starts.
        if (productType == BillingClient.ProductType.SUBS)
            IapPayNotifier.notifyPurchaseCancelled(listener)
        else
            IapPayNotifier.notifyRestoreCancelled(listener)
        // These assignments must happen before the flow starts, because logPurchases reads them
        // when Play reports the result.
        this.productId = productId
        this.productType = productType
        // A purchase found for the same product is settled as old, and no billing flow is
        // launched.
        if (fitPurchase != null) {
            //已有该商品的已购订单，直接处理该订单
            if (productType == BillingClient.ProductType.INAPP)
                handleOneTimePurchase(fitPurchase, "old")
            else
                handleSubsPurchase(fitPurchase, "old")
            return
        }
        // Reached only when the purchase query found nothing for this productId, whether or not
        // the list was empty.
        TrackManager.reportQueryPurchaseSuccessEmpty(application, productType)

        TrackManager.reportQueryProductDetailsStart(application, productType, productId)
        //拿到已购订单，但是没有符合当前订阅商品的订单
        queryProductDetails(productId, productType) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            TrackManager.reportQueryProductDetailsSuccess(application, productType, productId)
            } else {
            TrackManager.reportQueryProductDetailsFail(
            application,
            productType,
            productId,
            billingResult.responseCode,
            billingResult.debugMessage
            )
            }
            // On a null result, findProductDetails has already dispatched an error. onBillingConnectFailed
            // is an additional callback.
            val productDetails = findProductDetails(
                    billingResult,
                    productDetailsList,
                    productId,
                    productType
                )
                // The flow opens only when details for this exact productId came back; otherwise
                // onBillingConnectFailed is sent on top of the failure findProductDetails already
                // sent.
                if (productDetails != null) {
                    TrackManager.reportStartPay(application, productType, productId)
                    launchBillingFlow(activity, productType, productDetails)
                } else {
                    listener?.onBillingConnectFailed(productType, productId)
                }
        }
    }

    /**
     *  建立连接
     * @param connectListener 连接结果回调
     * */
    private fun startConnection(
        fromLaunch: Boolean,
        connectListener: (billingResult: BillingResult) -> Unit
    ) {
        // Every call registers a new state listener; connectListener runs once per setup result,
        // and a later disconnect does not call it.
        billingClient?.startConnection(object : BillingClientStateListener {
            //当连接中断时进行回调
            override fun onBillingServiceDisconnected() {
                billingConnected = true
            }

            //当连接建立的时候进行回调
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingConnected = false
                if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
                    TrackManager.reportBillingClientReady(
                        application,
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                } else {
                    TrackManager.reportBillingClientNotReady(
                        application,
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                }
                // Runs after tracking for both OK and failed results, so callers must check
                // responseCode themselves.
                connectListener.invoke(billingResult)
            }
        })
    }

    /**
     * 启动预备支付操作
     * 先查询已购列表，如果有该商品的已购订单，走消费/确认流程
     * */
    private fun launchPayWrap(
        activity: Activity,
        productType: String,
        productId: String
    ) {
        // The purchase query runs on whatever client is set; with a null client the safe call
        // skips it and no callback is made.
        TrackManager.reportQueryPurchaseStart(application, productType)
        val params = QueryPurchasesParams.newBuilder().setProductType(productType)
        billingClient?.queryPurchasesAsync(
            params.build(),
            PurchasesResponseListener { queryResult, list ->
                //检查是否已有同一商品的订单
                scope.launch(Dispatchers.Main) {
                    // On OK, a purchase for this productId, or null, is handed to
                    // launchPayInternal; on failure the caller gets a subscribe failure with an
                    // empty product id.
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val purchase = findPurchase(list, productId)
                        launchPayInternal(activity, productType, productId, purchase)
                    } else {
                        IapPayNotifier.notifySubscribeFailure(
                            listener,
                            productType,
                            "",
                            queryResult.responseCode,
                            queryResult.debugMessage
                        )
                        TrackManager.reportQueryPurchaseFail(
                            application,
                            queryResult.responseCode,
                            queryResult.debugMessage,
                            productType
                        )
                    }
                }
            })
    }

    /**
     * Returns the first purchase whose first product equals productId, or null for a null list or
     * no match; products after index 0 are not checked.
     */
    private fun findPurchase(
        purchaseList: List<Purchase>?,
        productId: String
    ): Purchase? {
        //检查商品和当前请求商品是否相等
        purchaseList?.forEach {
            if (it.products[0] == productId)
                return it
        }
        return null
    }

    /**
     * 启动支付
     * @param productType 商品类型 订阅 subs，一次性 inapp
     * @param productId 商品id
     * */
    fun launchPay(activity: Activity, productType: String, productId: String) {
        // With no client yet, init builds one and starts connecting, but this call still reports
        // onBillingConnectFailed and returns, so the caller has to call launchPay again.
        if (billingClient == null) {
            init(activity.application, false)
            listener?.onBillingConnectFailed(productType, productId)
            return
        }
        // When not ready, the launch runs only after a successful connection. Otherwise
        // onBillingConnectFailed is reported.
        if (!billingClient!!.isReady) {
            // The connection result is awaited before launchPayWrap runs; a failed setup sends
            // onBillingConnectFailed for the requested product.
            startConnection(true) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    launchPayWrap(activity, productType, productId)
                } else {
                    listener?.onBillingConnectFailed(productType, productId)
                }
            }
        } else {
            launchPayWrap(activity, productType, productId)
        }
    }

    /**
     * 非支付入口下，查询订阅和一次性商品的已购订单
     * */
    private fun queryPurchasesOnInit(context: Context) {
        // Subscriptions and one-time products are queried separately because QueryPurchasesParams
        // takes one product type at a time; both queries and the pending-order report are started
        // without waiting on each other.
        queryPurchases(BillingClient.ProductType.SUBS)
        queryPurchases(BillingClient.ProductType.INAPP)
        IapVipStatusHelper.reportPendingOrder(context)
    }

    private fun queryPurchases(productType: String) {
        TrackManager.reportQueryPurchaseStart(application, productType)
        queryPurchasesAsync(productType) { billingResult, purchaseList ->
            onQueriedPurchases(productType, billingResult, purchaseList)
        }
    }

    private fun onQueriedPurchases(
        productType: String,
        billingResult: BillingResult,

        list: MutableList<Purchase>?
    ) {
        // A failed query is only tracked; no listener is told.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            TrackManager.reportQueryPurchaseFail(
                application,
                billingResult.responseCode,
                billingResult.debugMessage,
                productType,
            )
            return
        }
        if (list.isNullOrEmpty()) {
            TrackManager.reportQueryPurchaseSuccessEmpty(application, productType)
            return
        }
        // Every returned purchase is settled as old, using the queried productType to pick consume
        // or acknowledge; the package check that logPurchases applies is not used here.
        for (purchase in list) {
            if (productType == BillingClient.ProductType.INAPP) {
                    // 一次性商品购买操作，处理消耗
                    handleOneTimePurchase(purchase, "old")
            } else {
                handleSubsPurchase(purchase, "old")
            }
        }
    }

    /**
     * 启动操作
     * @param activity Activity
     * @param productDetails  属性
     * @param type 类型
     * */
    private fun launchBillingFlow(
        activity: Activity,
        type: String,
        productDetails: ProductDetails
    ) {
        // Saves the details before any check, so the cache changes even if the launch is rejected
        // below.
        this@IapManager.productDetailsCache = productDetails
        var productDetailsParamsList: BillingFlowParams.ProductDetailsParams? = null
        if (type == ProductType.SUBS) {
            // A null result from a missing client counts the same as an unsupported feature,
            // sending subscribe failure code 6 and tracking.
            val responseCode = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (responseCode == null || responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                TrackManager.reportLaunchPayFail(
                    application,
                    type,
                    productDetails.productId,
                    0,
                    "sdk not support subscribe"
                )
                listener?.onSubscribeFailure(
                    6,
                    responseCode?.debugMessage,

                    productDetails.productId
                )
                return
            }
            // Only the first subscription offer's token is used; if it is null the params stay
            // null and the launch is stopped below.
            val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken
            if (offerToken != null) {
                productDetailsParamsList =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build()
            }
        }
        // One-time products need no offer token, so their params are built straight from the
        // details.
        if (type == ProductType.INAPP) {
            productDetailsParamsList =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        }
        // Reached for a SUBS product without an offer token or for any type other than SUBS or
        // INAPP; it is tracked only, with no listener callback.
        if (productDetailsParamsList == null) {
            TrackManager.reportLaunchPayFail(
                application,
                type,
                productDetails.productId,
                0,
                "productDetailsParams is null"
            )
            return
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParamsList)).build()
        // Launching on a finishing or destroyed activity is skipped and only tracked.
        if (activity.isFinishing || activity.isDestroyed) {
            TrackManager.reportLaunchPayFail(
                application,
                type,
                productDetails.productId,
                0,
                "activity is finishing or destroyed"
            )
            return
        }
        // An OK here only means the purchase screen was shown; the outcome of the purchase arrives
        // later through purchaseListener.
        val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
        if (billingResult == null) {
            TrackManager.reportLaunchPayFail(
                application,
                type,
                productDetails.productId,
                0,
                "billingResult is null"
            )
            return
        }
        if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
            TrackManager.reportLaunchPaySuccess(
                application,
                productDetails.productType,
                productDetails.productId
            )
        } else {
            TrackManager.reportLaunchPayFail(
                application,
                productDetails.productType,
                productDetails.productId,
                billingResult.responseCode,
                billingResult.debugMessage
            )
        }
    }


    /**
     * 添加监听器
     * @param listener 支付回调
     * */
    fun addListener(listener: IapPayListener) {
        // The newest listener becomes active at once, and the one before it stays in the list.
        listeners.add(listener)
        this@IapManager.listener = listener
    }

    /**
     * 移除监听器
     * @param listener 支付回调
     * */
    fun removeListener(listener: IapPayListener) {
        listeners.remove(listener)
        // Removing a listener that is not active still resets the active one to the last remaining
        // listener, or to null when the list is empty.
        this@IapManager.listener = if (listeners.isNotEmpty()) listeners.last() else null
    }


    // region handlePurchase


    private fun handleOneTimePurchase(purchase: Purchase, purchaseType: String) {
        // Only PURCHASED goes on to consumption; PENDING and every other state end in a one-time
        // failure, and only the other states are also tracked.
        when (purchase.purchaseState) {
            // 购买成功待处理
            Purchase.PurchaseState.PURCHASED -> {
                TrackManager.reportHandlePurchaseStart(
                        application,
                        productType,
                        this.productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        purchaseType
                    )
                // Details are fetched for the purchase's first product so the later success
                // callback can carry its ProductDetails.
                queryProductDetails(purchase.products.first(), BillingClient.ProductType.INAPP) { billingResult, list ->
                    billingOneTimePurchase(purchase, purchaseType, billingResult, list)
                }
            }
            // 等待其他付款方式付款
            Purchase.PurchaseState.PENDING -> {
                listener?.onOneTimePurchaseFailure(
                    6,
                    "purchase state is pending",
                    purchase.products.first()
                )
            }
            // 其他状态
            else -> {
                listener?.onOneTimePurchaseFailure(
                    6,
                    "purchase state is " + purchase.purchaseState,
                    purchase.products.first()
                )
                TrackManager.reportPurchaseFail(
                    application,
                    productType,
                    this.productId,
                    purchase.purchaseToken,
                    purchase.orderId,
                    0,
                    "purchase state is " + purchase.purchaseState
                )
            }
        }
    }

    private fun billingOneTimePurchase(
        purchase: Purchase,
        purchaseType: String,
        billingResult: BillingResult,
        list: MutableList<ProductDetails>
    ) {
        // A null result has already been reported by findProductDetails, so only the success path
        // needs handling here.
        val productDetails = findProductDetails(billingResult, list,
            purchase.products.first(), ProductType.INAPP
        )

        // Consumption starts on Main because the details callback may run on a background thread.
        if (productDetails != null) {
                //googleplay返回的结果从工作线程到主线程
                scope.launch(Dispatchers.Main) {
                    consumeOneTimePurchase(purchase, productDetails, purchaseType)
                }
        }
    }

    /**
     * Settles an already acknowledged subscription using the first ProductDetails in the list,
     * without matching it by id.
     */
    private fun subscriptionPurchaseDetails(
        purchase: Purchase,
        purchaseType: String,
        billingResult: BillingResult?,
        list: MutableList<ProductDetails>
    ) {
        // With a listener, notifyPurchased handles the result; with none, the order is sent for
        // server check through IapVipStatusHelper so a purchase found at startup is still
        // recorded.
        if (list.isNotEmpty()) {
            val productDetail = list[0]
            if (listener != null) {
                IapPayNotifier.notifyPurchased(
                    listener,
                    billingResult,
                    purchase,
                    productDetail,
                    purchaseType
                )
            } else {
                //listener 没注册时走 IapVipStatusHelper 校验订单
                IapVipStatusHelper.notifyOrderToServerAndReport(
                    purchase,
                    productDetail,
                    purchaseType,
                    ProductType.SUBS
                )
            }
            TrackManager.reportHandlePurchase(
                    application,
                    this.productType,
                    this.productId,
                    purchase.purchaseToken,
                    purchase.orderId,
                    purchaseType
                )
        } else {
            listener?.onSubscribeFailure(
                6,
                billingResult?.debugMessage,
                productId
            )
        }

    }

    private fun handleSubsPurchase(purchase: Purchase, purchaseType: String) {
        // Acknowledged purchases are not acknowledged again; they go straight to notification or
        // to a failure, depending on the stored token.
        if (purchase.isAcknowledged) {
            // acknowledgeSubsPurchaseInternal writes a purchase token under this key after a
            // successful acknowledgement.
            val acknowledgedPurchaseToken = CacheManager.getString("sp_iap_notify_status", "")
            if (acknowledgedPurchaseToken.isNotEmpty()) {
                // A stored token is treated as proof that a past acknowledgement went through, so
                // details are fetched and the purchase is reported as a success.
                queryProductDetails(purchase.products[0], ProductType.SUBS) { billingResult, list ->
                    subscriptionPurchaseDetails(purchase, purchaseType, billingResult, list)
                }
            } else {
                // The trailing true is sent only on this path, marking a subscribe failure caused
                // by an acknowledged purchase with no stored token.
                listener?.onSubscribeFailure(
                    6,
                    "purchase has been acknowledged",
                    purchase.products.first(),
                    true
                )

                TrackManager.reportPurchaseFail(
                    application,
                    this.productType,
                    this.productId,
                    purchase.purchaseToken,
                    purchase.orderId,
                    0,
                    "purchase has been acknowledged"
                )
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // An unacknowledged PURCHASED subscription has to be acknowledged before it is
            // reported as a success.
            TrackManager.reportHandlePurchaseStart(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                purchaseType
            )

            //确认交易
            acknowledgePurchase(purchase, purchaseType)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            TrackManager.reportHandlePurchasePending(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                purchaseType
            )
            // A pending subscription is reported through the one-time failure callback and tracked
            // as pending.
            listener?.onOneTimePurchaseFailure(
                6,
                "purchase state is pending",
                purchase.products.first()
            )
        } else {
            //其他状态，也需要进行回调前端
            listener?.onSubscribeFailure(
                6,
                "purchase state is not Purchase.PurchaseState.PURCHASED",
                purchase.products.first()
            )
            TrackManager.reportPurchaseFail(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                0,
                "purchase state is " + purchase.purchaseState
            )
        }
    }

    // endregion

    // region consumePurchase

    /**
     * 消耗商品
     * @param purchase  交易信息实体
     * @param productDetailsCache 商品描述实体
     * @param purchaseType 交易类型
     * */
    private fun consumeOneTimePurchase(
        purchase: Purchase,
        productDetailsCache: ProductDetails,
        purchaseType: String
    ) {
        // The productDetailsCache parameter shadows the field of the same name, so the value
        // passed in, not the field, reaches the success callback.
        TrackManager.reportConsumePurchaseStart(
            application,
            this.productType,
            this.productId,
            purchase.purchaseToken,
            purchase.orderId,
            purchaseType
        )

        val consumeParams = ConsumeParams.newBuilder()
        consumeParams.setPurchaseToken(purchase.purchaseToken)
        // The consume callback may run off the main thread, so its result is moved to Main before
        // listeners are called.
        billingClient?.consumeAsync(consumeParams.build()) { consumeResult, purchaseToken ->
            scope.launch(Dispatchers.Main) {
                consumeOneTimePurchaseInternal2(
                    consumeResult,
                    productDetailsCache,
                    purchase,
                    purchaseType
                )
            }
        }
    }


    /**
     * consumeAsync 消耗订单后的通知回调
     * */
    private fun consumeOneTimePurchaseInternal2(
        consumeResult: BillingResult,
        productDetailsCache: ProductDetails,
        purchase: Purchase,
        purchaseType: String
    ) {
        // On success, a listener gets notifySubscribed; without one, the order goes to
        // IapVipStatusHelper for server check, and success is tracked either way.
        if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (listener != null) {
                IapPayNotifier.notifySubscribed(
                    listener,
                    productDetailsCache,
                    purchase,
                    purchaseType
                )
            } else {
                IapVipStatusHelper.notifyOrderToServerAndReport(
                    purchase,
                    productDetailsCache,
                    purchaseType,
                    ProductType.INAPP
                )
            }
            TrackManager.reportConsumePurchaseSuccess(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                purchaseType
            )
        } else {
            // A failed consume sends a one-time failure with Play's debug message; no retry is
            // made.
            listener?.onOneTimePurchaseFailure(
                6,
                consumeResult.debugMessage,
                purchase.products.first()
            )
            //其他状态，也需要进行回调前端
            TrackManager.reportConsumePurchaseFail(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                consumeResult.responseCode,
                consumeResult.debugMessage,
                purchaseType
            )
        }
    }

    // endregion

    // region acknowledgePurchase


    /**
     * 确认购买操作
     * @param purchase  交易的具体实体
     * @param pType 类型
     * */
    private fun acknowledgePurchase(purchase: Purchase, pType: String) {
        TrackManager.reportAcknowledgePurchaseStart(
            application,
            this.productType,
            this.productId,
            purchase.purchaseToken,
            purchase.orderId,
            pType
        )
        // Wraps the result in a Main-thread coroutine so acknowledgeSubsPurchaseInternal always
        // runs on the main thread.
        val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { p0 ->
            scope.launch(Dispatchers.Main) {
                acknowledgeSubsPurchaseInternal(p0, purchase, pType)
            }
        }
        // With a null client the safe call in acknowledgeSubsPurchase skips the request, and the
        // response listener never runs.
        acknowledgeSubsPurchase(purchase, acknowledgePurchaseResponseListener)
    }

    private fun acknowledgeSubsPurchase(
        purchase: Purchase,
        acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener
    ) {
        val params = AcknowledgePurchaseParams.newBuilder()
        params.setPurchaseToken(purchase.purchaseToken)

        billingClient?.acknowledgePurchase(
            params.build(),
            acknowledgePurchaseResponseListener
        )
    }

    /**
     * 确认订阅/非订阅内购活动的回调
     * @param billingResult BillingResult 结果实体
     * @param purchase 交易的具体实体
     * @param pType 类型
     * */
    private fun acknowledgeSubsPurchaseInternal(
        billingResult: BillingResult,
        purchase: Purchase,
        pType: String
    ) {
        // On success the token is saved, which later lets handleSubsPurchase accept this
        // acknowledged purchase; on failure acknowledgePurchase is called again right away, and
        // each failed attempt is tracked.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            //存下确认成功的状态
            CacheManager.put(
                "sp_iap_notify_status",
                purchase.purchaseToken
            )

            // Details are looked up by the purchase's first product rather than the stored
            // productId, so purchases found at startup resolve correctly.
            val productId = purchase.products.first()
            queryProductDetails(productId, ProductType.SUBS) { billingResult, list ->
                onAcknowledgedProductDetails(purchase, pType, billingResult, list)
            }
        } else {
            //重新确认
            acknowledgePurchase(purchase, pType)
            TrackManager.reportHandlePurchaseFail(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                billingResult.responseCode,
                billingResult.debugMessage,
                pType
            )
        }
    }

    private fun onAcknowledgedProductDetails(
        purchase: Purchase,
        purchaseType: String,
        billingResult1: BillingResult?,
        list1: MutableList<ProductDetails>
    ) {
        // Uses the first returned ProductDetails; an empty list sends a subscribe failure for the
        // stored productId instead of the purchase's product.
        if (list1.isNotEmpty()) {
            //拿结果赋值
            val productDetail = list1.first()

            if (listener != null) {
                IapPayNotifier.notifyPurchased(
                    listener,
                    billingResult1,
                    purchase,
                    productDetail,
                    purchaseType
                )
            } else {
                IapVipStatusHelper.notifyOrderToServerAndReport(
                    purchase,
                    productDetail,
                    purchaseType,
                    ProductType.SUBS
                )
            }
            TrackManager.reportHandlePurchase(
                application,
                this.productType,
                this.productId,
                purchase.purchaseToken,
                purchase.orderId,
                purchaseType
            )
        } else {
            listener?.onSubscribeFailure(6, billingResult1?.debugMessage,
                productId
            )
        }
    }

    // endregion

    /**
     * 客户端主动触发订阅校验
     */
    fun checkSubs(onCompleteUpdate: (success: Boolean) -> Unit) {
        // Only the first returned subscription is checked; the query's BillingResult is ignored,
        // and an empty list means no verification.
        val queryPurchasesListener = PurchasesResponseListener { _, purchases ->
            if (purchases.isNotEmpty()) {
                val assistedPurchase = purchases.first()

                // The callback fires only if queryProductDetails runs, so a missing client or a
                // blank product id leaves onCompleteUpdate uncalled.
                queryProductDetails(assistedPurchase.products[0], ProductType.SUBS) { result, list ->
                    verifySubsOnComplete(
                        assistedPurchase, onCompleteUpdate, result, list
                    )
                }
            } else {
                onCompleteUpdate.invoke(false)
            }
        }

        // queryPurchasesAsync returns early when the client is not ready, and then
        // onCompleteUpdate is never invoked.
        queryPurchasesAsync(ProductType.SUBS, queryPurchasesListener)
    }

    /**
     * 客户端主动触发订阅校验，查询商品操作回调
     * @param assistedPurchase Purchase 订单信息实体
     * @param onCompleteUpdate Function1<Boolean, Unit> 回调
     * @param result BillingResult 结果实体
     * @param list List<ProductDetails> 商品信息实体
     * */
    private fun verifySubsOnComplete(
        assistedPurchase: Purchase,
        onCompleteUpdate: (success: Boolean) -> Unit,
        result: BillingResult,
        list: MutableList<ProductDetails>
    ) {
        // Reports true only when a verification request was actually sent; an empty list, an
        // unacknowledged PURCHASED order or details without subscription offers all give false.
        if (list.isNotEmpty()) {
            val details = list[0]
            // A purchased but unacknowledged subscription is not sent for verification here, since
            // it has not yet gone through acknowledgePurchase.
            if (assistedPurchase.purchaseState == Purchase.PurchaseState.PURCHASED && !assistedPurchase.isAcknowledged) {
                onCompleteUpdate.invoke(false)
            } else if (details.subscriptionOfferDetails != null) {
                // The price comes from the first offer's first pricing phase, and a null orderId
                // is sent as an empty string.
                val request = VerifySubRequest(
                    assistedPurchase.products[0],
                    assistedPurchase.purchaseToken,
                    details.subscriptionOfferDetails!![0]
                            .pricingPhases.pricingPhaseList[0].formattedPrice,
                    assistedPurchase.orderId ?:"",
                    0
                )

                // onCompleteUpdate(true) fires right after the request is handed off, so true
                // means the verification was started, not that it passed.
                IapVipStatusHelper.verifyOrder(application, request, details, ProductType.SUBS)
                onCompleteUpdate.invoke(true)
            } else {
                onCompleteUpdate.invoke(false)
            }
        } else {
            onCompleteUpdate.invoke(false)
        }
    }

}
