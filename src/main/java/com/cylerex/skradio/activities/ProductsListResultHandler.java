/*
 * Handles the outcome that BillingGateway.handlePurchaseResult reports for a billing-launcher
 * result. A list is treated as purchased item ids, which ProductsActivity saves and then
 * refreshes; any other value is ignored.
 */
package com.cylerex.skradio.activities;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ProductsListResultHandler extends Lambda implements Function1 {
    final ProductsActivity activity;

    ProductsListResultHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        onResult(obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Object obj) {
        if (obj instanceof List) {
            ProductsActivity.applyPurchasesFor(this.activity, (List) obj);
        }
    }
}
