/*
 * Pairs a code string with a resource id, defaulting to empty and zero; unlike Album, not
 * Serializable.
 */
package com.easy.scan.wallet.bean

data class DemoCodeInfo(var code: String = "", var resId: Int = 0)
