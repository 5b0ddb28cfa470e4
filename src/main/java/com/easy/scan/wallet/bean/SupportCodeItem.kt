/*
 * Mutable holder of a name plus two Int fields, code and checkIcon, defaulting to empty and zero.
 */
package com.easy.scan.wallet.bean

data class SupportCodeItem(
    var name:String="",var code:Int=0,var checkIcon:Int=0
)
