/*
 * Stand-in for com.anjlab.android.iab.v3.BillingProcessor (the in-app billing library), written
 * from the app's calls. There is no store and no licence check: the licence key is kept and never
 * checked. Prices come from the store listing /billing/store.json on the class path. A purchase
 * answers unpaid (onBillingError, user cancelled) unless a test has called
 * completePurchasesForTest(true).
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The library's code for a purchase the user cancelled. */
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean completePurchases = false;

    private final Context context;
    private final String licenseKey;
    private final IBillingHandler handler;
    private final Set<String> purchased = new HashSet<>();
    private boolean initialized = false;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.handler = handler;
    }

    /**
     * For tests only: true makes purchase() complete as if paid; false (the default) answers
     * unpaid.
     */
    public static void completePurchasesForTest(boolean complete) {
        completePurchases = complete;
    }

    /**
     * Calls onBillingInitialized at once, where the library first binds to the Play billing
     * service.
     */
    public void initialize() {
        initialized = true;
        handler.onBillingInitialized();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The store listing of productId, or null when the store does not list it. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        JsonObject products = store().getAsJsonObject("products");
        if (!products.has(productId)) {
            return null;
        }
        return new SkuDetails(productId, products.get(productId).getAsString());
    }

    /**
     * No store screen opens here; the library starts Google Play's purchase flow and reports to
     * the handler later.
     */
    public boolean purchase(Activity activity, String productId) {
        if (!completePurchases) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            return false;
        }
        purchased.add(productId);
        PurchaseData data = new PurchaseData(productId, "GPA." + UUID.randomUUID(),
                UUID.randomUUID().toString());
        handler.onProductPurchased(productId, new TransactionDetails(new PurchaseInfo(data)));
        return true;
    }

    /** True only for a product purchased here and not consumed yet. */
    public boolean consumePurchase(String productId) {
        return purchased.remove(productId);
    }

    /**
     * Always false here; the library returns true and handles the result when requestCode is its
     * own purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        initialized = false;
    }

    private static JsonObject store() {
        InputStream in = BillingProcessor.class.getResourceAsStream("/billing/store.json");
        if (in == null) {
            throw new IllegalStateException("billing/store.json is not on the class path");
        }
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }
}
