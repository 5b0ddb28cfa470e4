/*
 * Pairs a display title and a key string with a ZXing barcode format.
 */
package com.easy.scan.wallet.bean.createcode

import com.google.zxing.BarcodeFormat

data class GenerateBarCodeBean(
    var title: String = "",
    var type: BarcodeFormat,
    var keyForType: String = ""
)
