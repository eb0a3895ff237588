/*
 * Stand-in for com.anjlab.android.iab.v3.TransactionDetails (the in-app billing library), written
 * from the app's calls: purchaseInfo.purchaseData.orderId / purchaseToken.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
