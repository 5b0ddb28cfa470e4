/*
 * Gson-mapped record of one day's price, with the currency symbol and unit stored separately.
 */
package com.easy.scan.wallet.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four fields default to empty strings, which gives a no-argument constructor; price is kept
 * as text, not as a number.
 */
data class HistoryPrice(
    /**
     * 日期
     */
    @SerializedName("date")
    var date: String = "",
    /**
     * 当日价格
     */
    @SerializedName("price")
    var price: String = "",
    /**
     * 货币符号，如$
     */
    @SerializedName("symbol")
    var symbol: String = "",
    /**
     * 货币单位，如GBP
     */
    @SerializedName("unit")
    var unit: String = ""
): Serializable
