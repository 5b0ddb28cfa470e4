/*
 * Supplies the subscription purchase configuration from three sources in turn: memory first, then
 * the stored cache, then a bundled asset file. fetchRemoteConfig posts to the server at most once
 * per eight hours, and only when the network is connected. onConfigResponse carries already-known
 * local prices over to the new data, then caches and broadcasts it. It then calls queryLocalPrice,
 * which asks IapManager for prices still blank. Once both product types finish, queryLocalPrice
 * saves the config again and notifies every listener once more.
 */
package com.easy.scan.wallet.subscription

import android.content.Context
import com.blankj.utilcode.util.ResourceUtils
import laser.CacheManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.easy.scan.wallet.subscription.listener.ResultListener as DataListener
import com.easy.scan.wallet.subscription.server.response.purchase.PurchaseConfigResponse
import com.easy.scan.wallet.subscription.server.response.purchase.PurchaseItem
import com.bribeza.networklibrary.http.librequest.BaseRequest
import endpoint.ServerUrl
import api.ServerApi
import com.bribeza.networklibrary.common.model.ApiResult

/**
 * 订阅购买配置管理器
 *
 * 统一管理服务器配置拉取和缓存
 */
object IapPurchaseConfigHelper {

    /** 缓存的购买配置（内存级） */
    private var cachedResponse: PurchaseConfigResponse? = null

    /** 监听器列表 */
    private var listeners = arrayListOf<DataListener<PurchaseConfigResponse>>()

    private val keys = ArrayList<String>()

    private var firstFetch = true

    /**
     * 解析本地默认配置文件（兜底）
     */
    private fun parseDefaultConfig(): PurchaseConfigResponse {
        // If the asset cannot be parsed, an empty PurchaseConfigResponse is returned, so callers
        // always get a non-null object.
        val json = ResourceUtils.readAssets2String("iap_purchase_config.json")
        return try {
            GsonUtils.fromJson(json, PurchaseConfigResponse::class.java)
        } catch (e: Throwable) {
            PurchaseConfigResponse()
        }
    }

    /**
     * 通知所有监听器
     */
    private fun notifyListeners(response: PurchaseConfigResponse) {
        // Listeners are called in insertion order on whatever thread delivered the result.
        listeners.forEach { it.onResult(response) }
    }

    /**
     * 判断是否需要重新拉取（8小时过期）
     */
    private fun shouldFetch(): Boolean {
        // While this is true, the stored timestamp is ignored and a fetch is always allowed.
        if (firstFetch) return true
        // The window is 8*60*60*1000 = 28,800,000 ms. With the default timestamp 0, any real
        // current time exceeds it.
        return System.currentTimeMillis() - getFetchTime() > 8 * 60 * 60 * 1000
    }

    /**
     * 服务器响应回调
     */
    private fun onConfigResponse(response: ApiResult<PurchaseConfigResponse>) {
        // Any other code, or a null result, leaves the cache and fetch time untouched, so the next
        // fetchRemoteConfig call tries again.
        if (response.code == 0 && response.result != null) {
            val resultResponse = response.result as PurchaseConfigResponse
            // The previous stored config is the source of prices to carry over. If nothing is
            // stored, the empty default means every new item starts with a blank price.
            val preData = CacheManager.getOrDefault("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)

            // 保留已缓存的本地价格（避免重新拉取时丢失已查询到的价格）
            resultResponse.purchasePageBean.default.purchaseList.forEach {
                // Items are matched by productId, and the last matching old item wins. An item
                // with no match gets "", which marks it for price lookup in queryLocalPrice.
                it.localFormattedPrice = preData.purchasePageBean.default.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.purchasePageBean.holiday.purchaseList.forEach {
                it.localFormattedPrice = preData.purchasePageBean.holiday.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.purchasePageBean.newUser.purchaseList.forEach {
                it.localFormattedPrice = preData.purchasePageBean.newUser.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.popUpBean.default.purchaseList.forEach {
                it.localFormattedPrice = preData.popUpBean.default.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.popUpBean.holiday.purchaseList.forEach {
                it.localFormattedPrice = preData.popUpBean.holiday.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.popUpBean.newUser.purchaseList.forEach {
                it.localFormattedPrice = preData.popUpBean.newUser.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }
            resultResponse.randomDiscountBean.purchaseList.forEach {
                it.localFormattedPrice = preData.randomDiscountBean.purchaseList.lastOrNull { pre -> pre.productId == it.productId }?.localFormattedPrice ?: ""
            }

            // This must be set before queryLocalPrice runs, because queryLocalPrice reads
            // getPurchaseConfig, which returns cachedResponse first.
            cachedResponse = resultResponse

            // 存入 SP 本地缓存
            CacheManager.put("sp_iap_purchase_config_data", resultResponse, true)

            // 通知所有监听者
            notifyListeners(resultResponse)

            // 查询商品本地化价格
            queryLocalPrice()

            // 更新拉取时间
            saveFetchTime()
        }
    }

    /**
     * 从服务器拉取最新的购买商品配置（8小时防重复拉取）
     *
     * @param context 应用上下文
     */
    fun fetchRemoteConfig(context: Context) {
        // A fetch is skipped when it is too recent or offline. In both cases no timestamp is
        // saved.
        if (!shouldFetch()) return
        if (!NetworkUtils.isConnected()) {
            return
        }

        val url = ServerUrl.buildUrl("/prod/api/subscription/cfg")
        // The response is handled only through onConfigResponse. This method returns before the
        // request completes.
        ServerApi.instance().post(url, BaseRequest(), PurchaseConfigResponse::class.java) { response ->
            onConfigResponse(response)
        }
    }

    /**
     * 获取购买配置（内存缓存 + SP 回退 + Assets 兜底）
     */
    fun getPurchaseConfig(): PurchaseConfigResponse {
        // A local copy lets the nullable property be smart-cast and returned in one read.
        val cached = cachedResponse
        if (cached != null) {
            return cached
        }
        val spData = CacheManager.getOrDefault("sp_iap_purchase_config_data", PurchaseConfigResponse(), PurchaseConfigResponse::class.java)
        // Stored data counts as usable only when the default purchase-page list is non-empty.
        // Otherwise the asset file is parsed, and that result is not kept in cachedResponse, so it
        // is reparsed on each call.
        if (spData.purchasePageBean.default.purchaseList.isNotEmpty()) {
            cachedResponse = spData
            return spData
        }
        return parseDefaultConfig()
    }

    /**
     * 查询商品的本地化价格
     *
     * 只查询本地价格为空白的商品，应用内商品和订阅商品都查询完成后才回调
     */
    fun queryLocalPrice(callback: (() -> Unit)? = null) {
        val response = getPurchaseConfig()

        // All seven lists are merged. A product listed in several sections appears once per
        // section.
        val skuList = arrayListOf<PurchaseItem>()
        skuList.addAll(response.popUpBean.default.purchaseList)
        skuList.addAll(response.popUpBean.newUser.purchaseList)
        skuList.addAll(response.popUpBean.holiday.purchaseList)
        skuList.addAll(response.purchasePageBean.default.purchaseList)
        skuList.addAll(response.purchasePageBean.newUser.purchaseList)
        skuList.addAll(response.purchasePageBean.holiday.purchaseList)
        skuList.addAll(response.randomDiscountBean.purchaseList)

        // Only items with a blank price are queried. Items whose purchaseIapType is neither
        // "inapp" nor "subs" are never queried.
        var inappPurchaseItem = skuList.filter { it.purchaseIapType == "inapp" && it.localFormattedPrice.isBlank() }
        var subsPurchaseItem = skuList.filter { it.purchaseIapType == "subs" && it.localFormattedPrice.isBlank() }
        // Both flags are captured by the callbacks below. Whichever query finishes second sees the
        // other flag set, then invokes the callback, persists the config and notifies listeners.
        // If both lists are empty, neither query runs and the callback is not invoked.
        var inAppProductQueryFinish = false
        var subsProductQueryFinish = false

        if (inappPurchaseItem.isNotEmpty()) {
            IapManager.queryLocalPrice(inappPurchaseItem) { _, _ ->
                cachedResponse = response
                inAppProductQueryFinish = true
                if (subsProductQueryFinish) {
                    callback?.invoke()
                    CacheManager.put("sp_iap_purchase_config_data", response, true)
                    notifyListeners(response)
                }
            }
        } else {
            inAppProductQueryFinish = true
        }

        if (subsPurchaseItem.isNotEmpty()) {
            IapManager.queryLocalPrice(subsPurchaseItem) { _, _ ->
                cachedResponse = response
                subsProductQueryFinish = true
                if (inAppProductQueryFinish) {
                    callback?.invoke()
                    CacheManager.put("sp_iap_purchase_config_data", response, true)
                    notifyListeners(response)
                }
            }
        } else {
            subsProductQueryFinish = true
        }
    }

    /**
     * 获取上次拉取时间
     */
    private fun getFetchTime(): Long {
        // A return of 0L means no successful fetch has been recorded.
        return CacheManager.getLong(IapPrefKeys.updateConfigTimeKey, 0L)
    }

    /**
     * 保存本次拉取时间
     */
    private fun saveFetchTime() {
        // This is called only after a successful response, so failed fetches do not start the
        // eight-hour wait.
        CacheManager.put(IapPrefKeys.updateConfigTimeKey, System.currentTimeMillis())
    }
}
