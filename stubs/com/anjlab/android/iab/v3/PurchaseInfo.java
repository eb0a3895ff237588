/*
 * Stand-in for com.anjlab.android.iab.v3.PurchaseInfo (the in-app billing library), written from
 * the app's calls.
 */
package com.anjlab.android.iab.v3;

/**
 * The library's class also keeps responseData and signature.
 */
public class PurchaseInfo {
    public final PurchaseData purchaseData;

    public PurchaseInfo(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }
}
