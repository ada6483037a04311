/*
 * Handles the boolean that BillingGateway.checkLoginResult reports for a purchase-launcher result.
 * On true it reloads product details with openFirstItem set, so the requested item's dialog can
 * open; on false it does nothing.
 */
package com.cylerex.skradio.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PurchaseResultHandler extends Lambda implements Function1 {
    final ProductsActivity activity;

    PurchaseResultHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Casting to Boolean throws if the gateway passes any other type.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success) {
        if (success) {
            ProductsActivity.reloadProductsFor(this.activity, true);
        }
    }
}
