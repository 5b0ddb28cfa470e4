package com.easy.scan.wallet.subscription.server.response.purchase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The paywall config (from the server, a cached copy, or the asset iap_purchase_config.json).
 * Missing keys keep empty defaults.
 */
data class PurchaseConfigResponse(
    @SerializedName(value = "purchase_page")
    val purchasePageBean: PurchasePageBean = PurchasePageBean(),
    @SerializedName(value = "pop_up")
    val popUpBean: PurchasePageBean = PurchasePageBean(),
    @SerializedName(value = "random_discount")
    val randomDiscountBean: ComboInfo = ComboInfo(),
) : Serializable
