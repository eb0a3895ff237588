/*
 * A new instance carries 0 until coin is set, so set it before posting.
 */
package com.dranorex.tikchannel.data

/**
 * Posted on the EventBus with the user's new coin balance.
 */
class EventUpdateCoin {
    var coin: Long = 0
}
