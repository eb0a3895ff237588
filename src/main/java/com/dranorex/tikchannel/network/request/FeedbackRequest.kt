/*
 * Feedback request body holding the sender's email and the message text, both empty by default.
 */
package com.dranorex.tikchannel.network.request

import com.google.gson.annotations.SerializedName

data class FeedbackRequest (
    @SerializedName("email")
    val email: String = "",
    @SerializedName("content")
    val content: String = ""
)
