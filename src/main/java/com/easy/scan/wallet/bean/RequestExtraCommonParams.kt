/*
 * Carries a locale string that Gson reads and writes under the JSON key "locale", defaulting to
 * empty.
 */
package com.easy.scan.wallet.bean

import com.google.gson.annotations.SerializedName

data class RequestExtraCommonParams(@SerializedName("locale") var locale:String="")
