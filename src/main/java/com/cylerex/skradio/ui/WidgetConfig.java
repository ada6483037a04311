/*
 * Builds the configuration for the standard home-screen widget the first time HomeWidgetProvider's
 * lazy value is read.
 */
package com.cylerex.skradio.ui;

import com.cylerex.ptradio.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.alarm2.Preference;
import app.radio.widget.RadioWidgetProvider;

final class WidgetConfig extends Lambda<RadioWidgetProvider> implements Function0<RadioWidgetProvider> {
    public static final WidgetConfig INSTANCE = new WidgetConfig();

    WidgetConfig() {
        super(0);
    }

    @Override
    public final RadioWidgetProvider invoke() {
        String widgetClassName = HomeWidgetProvider.class.getName();
        Intrinsics.checkNotNullExpressionValue(widgetClassName, "HomeWidgetProvider::class.java.name");
        boolean fullWidget = true;
        // Follows the same rule as the big widget: only a stored value of 1 enables the full
        // widget, and a non-integer value makes parseInt throw.
        if (Integer.parseInt(new Preference("key_inapp_full_widget").getValue()) != 1) {
            fullWidget = false;
        }
        // Passes false where BigWidgetConfig passes true, and uses the regular widget_home layout.
        return new RadioWidgetProvider(widgetClassName, false, R.layout.widget_home, fullWidget);
    }
}
