/*
 * Serializable holder of a resource id, a title and a mode string, defaulting to zero or empty.
 */
package com.easy.scan.wallet.bean

import java.io.Serializable

data class CountModeBean(var resId: Int = 0, var title: String = "", var mode: String = "") :
    Serializable
