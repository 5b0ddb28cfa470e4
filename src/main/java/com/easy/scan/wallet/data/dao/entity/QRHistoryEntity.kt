/*
 * Holds one record as a Serializable data class whose fields all have defaults, so it can be built
 * with no arguments.
 */
package com.easy.scan.wallet.data.dao.entity

import java.io.Serializable

data class QRHistoryEntity(
    var id: Long = 0,
    var valueType: Int = 0,
    var snapshotPath: String = "",
    var rawValue: String = "",
    var loadProductDate: Long = 0,
    var format: Int = 0,
    var createDate: Long = 0,
    var coverName: String = "",
    var coverImage: String = "",
    var mode: Int = 0,
    var batchScanIds: String = "",
    var desc: String = "",
    var extraJson: String = "",
    @Transient
    var infoBean: Any? = null,
    var colorInfoId: Int = 0,
) : Serializable
