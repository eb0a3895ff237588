/*
 * Purchase request body; with no annotations, Gson uses the property names as JSON keys.
 */
package com.dranorex.tikchannel.network.request

data class PurchaseRequest(var userName: String, var orderId: String, var tokenPurchase: String, var pkId: String)
