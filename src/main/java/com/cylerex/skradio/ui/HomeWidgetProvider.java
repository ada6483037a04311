/*
 * Forwards the standard home-screen widget's broadcasts and update calls to a RadioWidgetProvider
 * built by WidgetConfig, mirroring HomeWidgetBigProvider with the regular layout.
 */
package com.cylerex.skradio.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import app.radio.widget.RadioWidgetProvider;

public final class HomeWidgetProvider extends AppWidgetProvider {
    /**
     * Built on the first getConfig call, not at construction, so the preference read in
     * WidgetConfig happens only when a broadcast or update arrives.
     */
    private final Lazy<RadioWidgetProvider> config = LazyKt.lazy(WidgetConfig.INSTANCE);

    private final RadioWidgetProvider getConfig() {
        return config.getValue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Calling super before the delegate lets AppWidgetProvider route update, delete and
        // similar actions to their callbacks first; the delegate then receives every intent,
        // including those.
        super.onReceive(context, intent);
        getConfig().onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        getConfig().updateWidgetsFromPlayer(context, appWidgetManager, appWidgetIds);
    }
}
