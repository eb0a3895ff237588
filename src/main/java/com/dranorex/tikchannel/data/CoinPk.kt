/*
 * Coin package entry parsed by Gson; money, a var, can be set after parsing.
 */
package com.dranorex.tikchannel.data

import com.google.gson.annotations.SerializedName

data class CoinPk(
    @SerializedName("quantity") val quantity: Int = 0,
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("content") val content: String = "",
    var money: String = ""
)
