package com.easy.scan.wallet.subscription.server.request

import com.google.gson.annotations.SerializedName

/**
 * The order sent to the server for verification, also kept in storage through Gson until
 * the server has answered. type: 0 subscription, 1 one-time purchase.
 */
class VerifySubRequest(
    productId: String = "",
    purchaseToken: String = "",
    @SerializedName(value = "price")
    val price: String = "",
    orderId: String = "",
    @SerializedName(value = "type")
    val type: Int = 0,
) {
    @SerializedName(value = "product_id")
    val product_id: String = productId

    @SerializedName(value = "iap_token")
    val iap_token: String = purchaseToken

    @SerializedName(value = "order_id")
    val order_id: String = orderId

    @SerializedName(value = "entrance")
    var entrance: String = ""

    @SerializedName(value = "extra_params")
    val extraParams: MutableMap<String, String> = mutableMapOf()
}
