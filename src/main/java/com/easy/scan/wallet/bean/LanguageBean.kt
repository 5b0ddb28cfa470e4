/*
 * Mutable data class of three strings, all defaulting to empty.
 */
package com.easy.scan.wallet.bean

data class LanguageBean(
    var title1: String = "",
    var title2: String = "",
    var language: String = ""
)
