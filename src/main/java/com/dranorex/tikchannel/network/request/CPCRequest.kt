/*
 * Gson request body that carries a single campaign id under the key idCamp.
 */
package com.dranorex.tikchannel.network.request

import com.google.gson.annotations.SerializedName

data class CPCRequest (
    @SerializedName("idCamp")
    val idCamp: String = ""
)
