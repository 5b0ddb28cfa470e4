/*
 * Serializable scored entry whose numeric fields default to -1 and strings to empty.
 */
package com.easy.scan.wallet.data.response

import java.io.Serializable

data class Positives(
    var id: String? = "",
    var points: Int?  = -1,
    var pointsMax: Int? = -1,
    var unit: String? = "",
    var value: Int? = -1
):Serializable
