/*
 * Stand-in for com.anjlab.android.iab.v3.PurchaseData (the in-app billing library), written from
 * the app's calls.
 */
package com.anjlab.android.iab.v3;

/**
 * The library's class also has fields such as purchaseTime, purchaseState and developerPayload.
 */
public class PurchaseData {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;

    public PurchaseData(String productId, String orderId, String purchaseToken) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
