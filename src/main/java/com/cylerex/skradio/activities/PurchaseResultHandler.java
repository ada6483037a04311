package com.cylerex.skradio.activities;

import ba.p_2;

import ma.l_2;

import na.m_2;

/**
 * After a successful connection result, reloads the products and opens the requested item again. A
 * false result does nothing.
 */
final class PurchaseResultHandler extends m_2 implements l_2 {
    final ProductsActivity activity;

    PurchaseResultHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object a(Object obj) {
        // Assumes the result is a Boolean; any other type throws ClassCastException.
        invoke(((Boolean) obj).booleanValue());
        return p_2.a;
    }

    public final void invoke(boolean success) {
        if (success) {
            ProductsActivity.reloadProductsFor(this.activity, true);
        }
    }
}
