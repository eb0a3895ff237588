package com.dranorex.tikchannel.network.request

import h.f.c.x.c

data class SaveRequest (
    @c("userOwner")
    var userOwner: String = "",
    @c("idCampaign")
    var idCampaign: String = ""
)
