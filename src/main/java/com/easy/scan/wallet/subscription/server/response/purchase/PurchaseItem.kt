package com.easy.scan.wallet.subscription.server.response.purchase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One plan of the paywall. The two local fields are filled from the store's product details
 * (IapManager.queryLocalPrice) and kept with the cached config.
 */
data class PurchaseItem(
    @SerializedName(value = "product_id")
    val productId: String = "",
    // "subs" or "inapp"
    @SerializedName(value = "iap_type")
    val purchaseIapType: String = "",
    @SerializedName(value = "title")
    val clientProductTitle: String = "",
    @SerializedName(value = "description")
    val promoteDescription: String = "",
    // Shown as "$ <price>" until the store's formatted price is known.
    @SerializedName(value = "price")
    val price: String = "",
    @SerializedName(value = "button_title")
    val buttonTitle: String = "",
    @SerializedName(value = "local_formatted_price")
    var localFormattedPrice: String = "",
    @SerializedName(value = "google_product_name")
    var googleProductName: String = "",
) : Serializable
