/*
 * Gson maps this user profile from JSON; every parameter has a default, so Kotlin adds a no-arg
 * constructor and absent keys keep these values.
 */
package com.dranorex.tikchannel.data

import com.google.gson.annotations.SerializedName

/**
 * Only location and coin are var, so only they can change after parsing.
 */
data class User(
    @SerializedName("follower") val follower: Long = 0L,
    @SerializedName("following") val following: Long = 0L,
    @SerializedName("__v") val V: Int = 0,
    @SerializedName("_id") val Id: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("userName") val userName: String = "",
    @SerializedName("location") var location: String = "",
    @SerializedName("tokenFcm") val tokenFcm: String = "",
    @SerializedName("userId") val userId: String = "",
    @SerializedName("coin") var coin: Long = 0L,
    @SerializedName("likes") val likes: Long = 0L
)
