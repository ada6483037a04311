/*
 * Unlike Play Billing, this stub runs every callback synchronously inside the call, and its
 * connection never fails. Any queried id comes back as a product, and purchases live in a static
 * list shared by all clients until reset.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import billingapi.AcknowledgeParams;
import billingapi.BillingStateListener;
import billingapi.ProductDetailsListener;
import billingapi.PurchasesQueryParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's client, which no registry serves. It answers as a store would for
 * a user who has paid nothing: every queried product exists with a price, nothing is owned, and
 * a purchase flow ends cancelled. Only a test's own call (approveNextPurchase) lets the next
 * purchase go through.
 */
public final class BillingClient {
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean approveNext;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next purchase flow succeeds. */
    public static void approveNextPurchase() {
        approveNext = true;
    }

    /** For tests only: forget what was bought. */
    public static void reset() {
        owned.clear();
        approveNext = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingStateListener stateListener) {
        ready = true;
        stateListener.onSetupFinished(new BillingResult(BillingResult.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResult.OK), details);
    }

    public void queryPurchasesAsync(PurchasesQueryParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), new ArrayList<>(owned));
    }

    /**
     * Play returns OK once its purchase screen is shown and reports the outcome later; this stub
     * shows no screen and returns the outcome itself.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!approveNext) {
            BillingResult cancelled = new BillingResult(BillingResult.USER_CANCELED);
            listener.onPurchasesUpdated(cancelled, null);
            return cancelled;
        }
        approveNext = false;
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.products) {
            Purchase purchase = new Purchase(item.details.getProductId());
            owned.add(purchase);
            bought.add(purchase);
        }
        BillingResult ok = new BillingResult(BillingResult.OK);
        listener.onPurchasesUpdated(ok, bought);
        return ok;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
