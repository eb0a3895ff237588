/*
 * Stand-in for com.anjlab.android.iab.v3.SkuDetails (the in-app billing library), written from
 * the app's calls: a product's listed price text.
 */
package com.anjlab.android.iab.v3;

/**
 * The library's class also holds title, description and currency.
 */
public class SkuDetails {
    public final String productId;
    public final String priceText;

    public SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }
}
