/*
 * Callback that ProductsActivity hands to ProductAdapter. Each Product it receives opens that
 * product's detail dialog through ProductsActivity.showDialogFor.
 */
package com.cylerex.skradio.activities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import model.Product;

import kotlin.jvm.internal.Lambda;

final class ProductClickHandler extends Lambda implements Function1 {
    final ProductsActivity activity;

    ProductClickHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry casts its argument to Product, so any other type throws
        // ClassCastException.
        invoke((Product) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ProductsActivity.showDialogFor(this.activity, it);
    }
}
