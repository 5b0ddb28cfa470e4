/*
 * Bundles one titled entry's allergens, tags, positive and negative components, and product info
 * into a Serializable value.
 */
package com.easy.scan.wallet.data.response

import com.easy.scan.wallet.bean.FoodComponentItem
import java.io.Serializable

/**
 * When built with no arguments, every list is null, so readers must null-check each one.
 */
data class Item(
    var title: String? = "",
    var type: Int = -1,
    var allergenItem: List<String>? = null,
    var foodTagItem: List<String>? = null,
    var positives: List<FoodComponentItem>? = null,
    var negatives: List<FoodComponentItem>? = null,
    var productInfo: List<ProductInfo>? = null
) : Serializable
