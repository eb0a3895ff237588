/*
 * Pairs a like count with its coin amount; both fields are mutable.
 */
package com.dranorex.tikchannel.data

data class UpPostPackage(
    var countLike: Int,
    var coin: Int
)
