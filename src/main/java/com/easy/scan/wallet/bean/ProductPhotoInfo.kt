/*
 * Photo record with a file path, a URL and a canDelete flag that is false by default.
 */
package com.easy.scan.wallet.bean

data class ProductPhotoInfo (
    var filePath: String = "",
    var url: String = "",
    var canDelete: Boolean = false
)
