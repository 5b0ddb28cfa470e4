/*
 * Mirrors Negative's fields as Int numbers, with -1 and empty strings as defaults.
 */
package com.easy.scan.wallet.data.response

import java.io.Serializable

data class Negatives(
    var id: String? = "",
    var points: Int? = -1,
    var pointsMax: Int? = -1,
    var unit: String? = "",
    var value: Int? = -1
) : Serializable
