package com.dranorex.tikchannel.data

import com.google.gson.annotations.SerializedName

/**
 * Reply to video/getMeta. Only the like count is read.
 */
data class VideoModel(
    @SerializedName("like_count") val like_count: Int = 0
)
