package com.easy.scan.wallet.subscription.server.response

import com.google.gson.annotations.SerializedName

/**
 * The server's VIP state, also the data of a verified order.
 */
data class VipStatusResponse(
    @SerializedName(value = "is_vip")
    val isVip: Boolean = false,
)
