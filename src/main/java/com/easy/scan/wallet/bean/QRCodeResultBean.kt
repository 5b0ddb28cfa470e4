/*
 * Mutable code-result record holding raw text, integer type and format codes, snapshot and cover
 * fields, and Long timestamps, all zero or empty by default.
 */
package com.easy.scan.wallet.bean

data class QRCodeResultBean (
    var valueType: Int = 0,
    var snapshotPath: String = "",
    var rawValue: String = "",
    var loadProductDate: Long = 0L,//加载商品信息时间
    var format: Int = 0,
    var createDate: Long = 0L,
    var coverName: String = "",
    var coverImage: String = ""
)
