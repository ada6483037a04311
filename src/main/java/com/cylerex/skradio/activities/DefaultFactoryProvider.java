/*
 * Supplies the hosting activity's default ViewModel factory as a no-argument Kotlin function.
 * ProductsActivity passes it to ViewModelLazy, which calls it when the view model is first needed.
 */
package com.cylerex.skradio.activities;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Throws instead of returning null if the activity gives no default factory.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
