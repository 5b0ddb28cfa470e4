/*
 * Mutable data class of three Int fields and an isExpand flag that starts false.
 */
package com.easy.scan.wallet.bean

data class FaqInfo(
    var imageView: Int,
    var question: Int,
    var answer: Int,
    var isExpand: Boolean = false
)
