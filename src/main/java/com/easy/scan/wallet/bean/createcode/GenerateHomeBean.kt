/*
 * Holds one entry's integer title and image, description, new-tag flag and format text.
 */
package com.easy.scan.wallet.bean.createcode

data class GenerateHomeBean(
    var title: Int = 0,
    var img: Int = 0,
    var desc:String = "",
    var newTag:Boolean = false,
    var format:String = ""
)
