/*
 * Play fills the title, description and price from the store listing; here they come from the id,
 * and every product costs "1,99 €".
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing (not served here): a one-time product named after its id. */
public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return productId.replace('_', ' ') + " (PT Radio)";
    }

    public String getDescription() {
        return productId.replace('_', ' ');
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "1,99 €";
        }
    }
}
