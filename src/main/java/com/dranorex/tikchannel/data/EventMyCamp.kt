package com.dranorex.tikchannel.data

/**
 * Posted on the EventBus when the user's campaigns changed, so My campaigns reloads.
 */
class EventMyCamp
