package com.easy.scan.wallet.helper

import pelsator.BarcodeAnalytics
import com.easy.scan.wallet.help.BarcodeTypeLabels
import mivoza.Barcode

/**
 * 扫码结果上报工具.
 * 过滤格式值为 256 的结果, 并映射条码类型标签.
 */
object BarcodeLogger {

    /**
     * 将扫码结果上报.
     * 若 [barcode] 的格式值为 256 则跳过.
     *
     * @param barcode      扫码结果
     * @param productType  产品类型
     */
    fun record(barcode: Barcode, productType: String) {
        // Results whose format value is 256 are never logged.
        if (barcode.format == 256) return
        val type = BarcodeTypeLabels.label(barcode.format)
        // A null content is logged as an empty string.
        val content = barcode.rawValue.orEmpty()
        BarcodeAnalytics.logBarcode(type, productType, content)
    }
}
