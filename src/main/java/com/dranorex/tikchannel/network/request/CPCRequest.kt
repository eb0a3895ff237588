package com.dranorex.tikchannel.network.request

import h.f.c.x.c

data class CPCRequest (
    @c("idCamp")
    val idCamp: String = ""
)
