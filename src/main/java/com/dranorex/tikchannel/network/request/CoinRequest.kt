/*
 * Gson request body that pairs a user name with a type code and a coin amount.
 */
package com.dranorex.tikchannel.network.request

import com.google.gson.annotations.SerializedName

data class CoinRequest (
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("coin")
    val coin: Int = 0
)
