package com.cylerex.skradio.activities;

import ba.p_2;

import ma.l_2;

import model.Product;

import na.m_2;

/**
 * Adapter click callback that opens the purchase dialog for the clicked product.
 */
final class ProductClickHandler extends m_2 implements l_2 {
    final ProductsActivity activity;

    ProductClickHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override
    public Object a(Object obj) {
        invoke((Product) obj);
        return p_2.a;
    }

    public final void invoke(Product it) {
        na.l_2.f(it, "it");
        ProductsActivity.showDialogFor(this.activity, it);
    }
}
