/*
 * Gson model of a barcode lookup result that groups optional per-source sections around the
 * scanned code. Because it is Serializable, every nested type it holds must also be Serializable.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The barcode fields default to empty when their key is absent, but a JSON null still sets them to
 * null.
 */
data class NewProductInfoResponseV2(
    @SerializedName("barcode")
    var barcode: String? = "",
    @SerializedName("barcode_type")
    var barcodeType: String? = "",
    @SerializedName("other_product")
    var otherProduct: OtherProductV2? = null,
    @SerializedName("google_book")
    var googleBook: GoogleBookRespV2? = null,
    @SerializedName("price_check")
    var priceCheck: List<PriceCheckRespV2>? = null,
    @SerializedName("open_food")
    var openFood: OpenFoodResponse? = null,
    @SerializedName("price_history")
    var priceHistory: List<HistoryPrice>? = null,
) : Serializable
