package com.easy.scan.wallet.helper

import com.blankj.utilcode.util.GsonUtils
import com.easy.scan.wallet.data.response.NewProductInfoResponseV2

/** Reads the product lookup JSON kept with a history row (ScanProductDetail.productDataV2). */
object NetworkModelMapper {
    /** Malformed or empty JSON gives null. */
    fun parseInfoFromJson(json: String): NewProductInfoResponseV2? =
        runCatching { GsonUtils.fromJson(json, NewProductInfoResponseV2::class.java) }.getOrNull()
}
