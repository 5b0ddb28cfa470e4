/*
 * Holds a name and a mutable list of image strings, both defaulting to empty, and is
 * Java-Serializable.
 */
package com.easy.scan.wallet.bean

import java.io.Serializable

data class Album(
    var name: String = "",
    var images: MutableList<String> = arrayListOf()
) : Serializable
