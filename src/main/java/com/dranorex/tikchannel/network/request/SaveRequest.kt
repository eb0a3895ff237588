/*
 * Request body that links a campaign id to its owning user; both fields stay mutable after
 * construction.
 */
package com.dranorex.tikchannel.network.request

import com.google.gson.annotations.SerializedName

data class SaveRequest (
    @SerializedName("userOwner")
    var userOwner: String = "",
    @SerializedName("idCampaign")
    var idCampaign: String = ""
)
