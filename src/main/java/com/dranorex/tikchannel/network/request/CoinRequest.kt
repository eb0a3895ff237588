package com.dranorex.tikchannel.network.request

import h.f.c.x.c

data class CoinRequest (
    @c("user_name")
    val userName: String = "",
    @c("type")
    val type: Int = 0,
    @c("coin")
    val coin: Int = 0
)
