/*
 * Video post parsed from JSON by Gson and made Parcelable by the parcelize plugin, so it can be
 * passed in Intents or Bundles.
 */
package com.dranorex.tikchannel.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Post(
    @SerializedName("cover") val cover: String = "",
    @SerializedName("playCount") val playCount: Int = 0,
    @SerializedName("author") val author: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("webVideoUrl") val webVideoUrl: String = ""
) : Parcelable
