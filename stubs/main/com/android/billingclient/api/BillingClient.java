package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play Billing's BillingClient, which is not served here. It connects at once, sells
 * one product, "pixels_premium", and answers unpaid: the user owns nothing and every purchase flow
 * ends cancelled. Only a test's own call to {@link #registerTestPurchase} gives the user a
 * purchase; the app never calls it. Answers come on the main thread.
 */
public final class BillingClient {
    /** The one product the stand-in store sells. */
    private static final String PREMIUM_PRODUCT = "pixels_premium";

    // The purchases tests registered, per application, so each test's fresh application owns
    // nothing.
    private static final Map<Context, List<Purchase>> TEST_PURCHASES = new WeakHashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Stand-in only: gives the application's user a purchase; for a test's own call only. */
    public static synchronized void registerTestPurchase(Context context, Purchase purchase) {
        Context app = context.getApplicationContext();
        List<Purchase> purchases = TEST_PURCHASES.get(app);
        if (purchases == null) {
            purchases = new ArrayList<>();
            TEST_PURCHASES.put(app, purchases);
        }
        purchases.add(purchase);
    }

    private static synchronized List<Purchase> testPurchases(Context app) {
        List<Purchase> purchases = TEST_PURCHASES.get(app);
        return purchases == null ? Collections.emptyList() : new ArrayList<>(purchases);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    /** Finds the requested products the store sells: "pixels_premium" only. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (PREMIUM_PRODUCT.equals(product.productId)
                    && ProductType.INAPP.equals(product.productType)) {
                found.add(new ProductDetails(product.productId, product.productType));
            }
        }
        mainHandler.post(() ->
                responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /** Lists the one-time purchases the user owns: only those a test registered. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned =
                ProductType.INAPP.equals(params.productType) ? testPurchases(context) : new ArrayList<>();
        mainHandler.post(() ->
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    /**
     * Runs the purchase flow: it ends with the test purchase holding the product when a test
     * registered one, and as cancelled by the user otherwise.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : testPurchases(context)) {
            for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
                String productId = item.productDetails.getProductId();
                if (purchase.getProducts().contains(productId) && !bought.contains(purchase)) {
                    bought.add(purchase);
                }
            }
        }
        mainHandler.post(() -> {
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought);
            }
        });
        return result(BillingResponseCode.OK);
    }

    /** Acknowledges a purchase the user owns; any other token is not owned. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : testPurchases(context)) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                code = BillingResponseCode.OK;
            }
        }
        int responseCode = code;
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(responseCode)));
    }

    /** Consumes a purchase the user owns, which the user then no longer owns; any other token is not owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            List<Purchase> purchases = TEST_PURCHASES.get(context);
            if (purchases != null) {
                for (Purchase purchase : new ArrayList<>(purchases)) {
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchases.remove(purchase);
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        int responseCode = code;
        mainHandler.post(() -> responseListener.onConsumeResponse(result(responseCode), params.getPurchaseToken()));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
