/*
 * Play's state 1 also means purchased, but here the state never changes and the token is built
 * from the product id.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing (not served here): one bought product, state 1 = purchased. */
public final class Purchase {
    private final String productId;
    boolean acknowledged;

    Purchase(String productId) {
        this.productId = productId;
    }

    public int getPurchaseState() {
        return 1;
    }

    public List<String> getProducts() {
        return List.of(productId);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return "token-" + productId;
    }
}
