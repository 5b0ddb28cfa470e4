/*
 * Maps three purchase-page combo sections, keyed holiday, new_user and default, from JSON; each
 * field starts as an empty ComboInfo.
 */
package com.easy.scan.wallet.subscription.server.response.purchase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PurchasePageBean(
    @SerializedName(value = "holiday")
    val holiday: ComboInfo = ComboInfo(),
    @SerializedName(value = "new_user")
    val newUser: ComboInfo = ComboInfo(),
    @SerializedName(value = "default")
    val default: ComboInfo = ComboInfo(),
) : Serializable
