/*
 * Gson model of one ingredient category at a given level, with an optional parent reference and
 * separate stored, Chinese and display names.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only parent is nullable; level defaults to 0 and the three name fields to empty strings.
 */
data class IngredientCategoryResponse (
    /**
     * 等級
     */
    @SerializedName("level")
    var level: Int = 0,
    /**
     * 分類名稱
     */
    @SerializedName("category_name")
    var categoryName: String = "",
    /**
     * 分類名稱中文
     */
    @SerializedName("category_name_cn")
    var categoryNameCN: String = "",
    /**
     * 父類
     */
    @SerializedName("parent")
    var parent: String? = null,
    /**
     * 顯示分類名稱
     */
    @SerializedName("category_name_display")
    var categoryNameDisplay: String = "",
): Serializable
