/*
 * Builds the configuration for the large home-screen widget the first time its provider's lazy
 * value is read.
 */
package com.cylerex.skradio.ui;

import com.cylerex.ptradio.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.alarm2.Preference;
import app.radio.widget.RadioWidgetProvider;

final class BigWidgetConfig extends Lambda<RadioWidgetProvider> implements Function0<RadioWidgetProvider> {
    /**
     * A single shared instance, so every HomeWidgetBigProvider passes the same factory to
     * LazyKt.lazy.
     */
    public static final BigWidgetConfig INSTANCE = new BigWidgetConfig();

    BigWidgetConfig() {
        super(0);
    }

    @Override
    public final RadioWidgetProvider invoke() {
        String widgetClassName = HomeWidgetBigProvider.class.getName();
        Intrinsics.checkNotNullExpressionValue(widgetClassName, "HomeWidgetBigProvider::class.java.name");
        boolean fullWidget = true;
        // The preference value is parsed as an integer and only 1 turns on the full widget. For
        // example, "1" gives true, "0" or "2" give false, and non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(new Preference("key_inapp_full_widget").getValue()) != 1) {
            fullWidget = false;
        }
        // Differs from WidgetConfig only in the class name, the true flag and the big layout.
        return new RadioWidgetProvider(widgetClassName, true, R.layout.widget_home_big, fullWidget);
    }
}
