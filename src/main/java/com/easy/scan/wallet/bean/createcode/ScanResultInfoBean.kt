/*
 * Carries one scan result as an id, a barcode, a result object or raw text, along with its source,
 * title and format; assigning source also updates startSource.
 */
package com.easy.scan.wallet.bean.createcode

import mivoza.Barcode
import subside.ScanResult

class ScanResultInfoBean {
    var resultId = 0

    var barcode: Barcode? = null
    var result: ScanResult? = null
    var source = 0
        set(value) {
            // Sources 50 and 51 leave the originating source unchanged
            if (value != 51 && value != 50)
                startSource = value
            field = value
        }
    var startSource = 0
    /**
     * The default -1 matches none of the From constants.
     */
    var dataFrom = -1
    var raw: String? = null
    var codeTitle:String = "";
    var format = 256
    companion object {
        const val FromResultId = 0
        const val FromBarcode = 1
        const val FromResult = 2
        const val FromRaw = 3
    }
}
