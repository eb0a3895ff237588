package com.dranorex.tikchannel.network.request

import h.f.c.x.c

data class FeedbackRequest (
    @c("email")
    val email: String = "",
    @c("content")
    val content: String = ""
)
