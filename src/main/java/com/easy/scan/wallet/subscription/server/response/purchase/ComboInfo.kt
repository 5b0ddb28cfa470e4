package com.easy.scan.wallet.subscription.server.response.purchase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The plans offered together in one paywall variant.
 */
data class ComboInfo(
    @SerializedName(value = "purchase_list")
    val purchaseList: List<PurchaseItem> = listOf(),
) : Serializable
