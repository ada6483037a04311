/*
 * Forwards the large widget's broadcasts and update calls to a RadioWidgetProvider built by
 * BigWidgetConfig. The delegate is created lazily, so the preference it reads is fetched at most
 * once per provider instance.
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

public final class HomeWidgetBigProvider extends AppWidgetProvider {
    private final Lazy<RadioWidgetProvider> config = LazyKt.lazy(BigWidgetConfig.INSTANCE);

    private final RadioWidgetProvider getConfig() {
        return config.getValue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Super runs first so that AppWidgetProvider can dispatch standard widget actions, such as
        // update, which calls onUpdate below, before the delegate sees the same intent.
        super.onReceive(context, intent);
        getConfig().onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Hands the widget ids to the delegate's updateWidgetsFromPlayer; nothing is drawn here
        // directly.
        getConfig().updateWidgetsFromPlayer(context, appWidgetManager, appWidgetIds);
    }
}
