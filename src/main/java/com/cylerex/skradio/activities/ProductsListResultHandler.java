package com.cylerex.skradio.activities;

import ba.p_2;

import java.util.List;

import ma.l_2;

import na.m_2;

/**
 * Applies a purchase result only when it is a list of purchased ids. Any other result is ignored.
 */
final class ProductsListResultHandler extends m_2 implements l_2 {
    final ProductsActivity activity;

    ProductsListResultHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object a(Object obj) {
        invoke(obj);
        return p_2.a;
    }

    public final void invoke(Object obj) {
        if (obj instanceof List) {
            ProductsActivity.applyPurchasesFor(this.activity, (List) obj);
        }
    }
}
