/*
 * Builds and pushes RemoteViews for home-screen radio widgets, finding the widget ids by the
 * receiver class name passed to the constructor. onReceive acts only on an APPWIDGET_UPDATE intent
 * that carries extras, and takes one of three paths: a bare control layout after a purchase, the
 * last saved station when no media metadata is present, or the supplied title, artist and playback
 * state. Each path builds a fresh RemoteViews per widget id and replaces that widget's whole view.
 * simpleLayout decides whether the buttons send media-button actions or open the products screen,
 * and showInfo decides whether the status line is touched at all.
 */
package app.radio.widget;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SplashActivity;

import app.alarm2.RadioStation;
import app.radio.util.AppPrefs;
import app.radio.util.MediaPlayerUtils;
import app.radio.util.RadioUtils;

public final class RadioWidgetProvider {
  public static final Companion Companion = new Companion();
  private final int layoutId;
  /**
   * Written by loadLastStation and read right after it in updateWidgetsFromPlayer. It is null when
   * nothing is saved or the read failed.
   */
  private RadioStation lastStation;
  private final String receiverName;
  private final boolean showInfo;
  private final boolean simpleLayout;

  public RadioWidgetProvider(String receiverName, boolean showInfo, int layoutId, boolean simpleLayout) {
    this.receiverName = receiverName;
    this.showInfo = showInfo;
    this.layoutId = layoutId;
    this.simpleLayout = simpleLayout;
  }

  /**
   * In the non-simple layout bindPlayStopButton does nothing, so the play button keeps the
   * inflated icon and gets no click intent. Previous and next open the products screen.
   */
  private final void updateDefaultWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int widgetId : appWidgetIds) {
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.layoutId);
      bindPlayStopButton(context, remoteViews);
      bindPreviousButton(context, remoteViews);
      bindNextButton(context, remoteViews);
      appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
  }

  private final void setPlayIcon(Context ctx, RemoteViews rv) {
    rv.setImageViewResource(R.id.b_play_radio, R.drawable.widget_play_icon);
    // Sends ACTION_PLAY, matching the play icon shown while playback is not running.
    rv.setOnClickPendingIntent(R.id.b_play_radio, MediaPlayerUtils.instance.buildMediaButtonPendingIntent(ctx, PlaybackStateCompat.ACTION_PLAY));
  }

  private final void setStopIcon(Context ctx, RemoteViews rv) {
    rv.setImageViewResource(R.id.b_play_radio, R.drawable.widget_stop_icon);
    // Sends ACTION_PAUSE rather than a stop action, even though the stop icon is shown.
    rv.setOnClickPendingIntent(R.id.b_play_radio, MediaPlayerUtils.instance.buildMediaButtonPendingIntent(ctx, PlaybackStateCompat.ACTION_PAUSE));
  }

  // Opens the products screen with the widget item preselected.
  private final PendingIntent createProductsIntent(Context context) {
    TaskStackBuilder create = TaskStackBuilder.create(context);
    Intent intent = new Intent(context, ProductsActivity.class);
    intent.putExtra(context.getString(R.string.key_first_inapp_item), "full_widget");
    create.addNextIntentWithParentStack(intent);
    // Repeated calls reuse request code 0 and refresh the extras.
    PendingIntent pendingIntent = create.getPendingIntent(0, RadioUtils.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    return pendingIntent;
  }

  /**
   * Targets the splash activity in this package explicitly with MAIN/LAUNCHER, so tapping the
   * station name or status opens the app. Request code 0 with FLAG_UPDATE_CURRENT makes every call
   * share one PendingIntent.
   */
  private final PendingIntent createLaunchIntent(Context context) {
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
    PendingIntent activity = PendingIntent.getActivity(context, 0, intent, RadioUtils.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    return activity;
  }

  /**
   * With showInfo false the status view is left as inflated. Otherwise null or empty text hides
   * it, which is what the "" from updateWidgetsFromPlayer does.
   */
  private final void updateStatusInfo(Context context, RemoteViews rv, String status) {
    if (this.showInfo) {
      if (!TextUtils.isEmpty(status)) {
        rv.setTextViewText(R.id.tv_status_info, status);
        rv.setOnClickPendingIntent(R.id.tv_status_info, createLaunchIntent(context));
        rv.setViewVisibility(R.id.tv_status_info, View.VISIBLE);
        return;
      }
      rv.setViewVisibility(R.id.tv_status_info, View.GONE);
    }
  }

  /**
   * Simple layouts step to the previous station through a media-button action. Other layouts send
   * the tap to the products screen instead.
   */
  private final void bindPreviousButton(Context context, RemoteViews rv) {
    if (this.simpleLayout) {
      rv.setOnClickPendingIntent(R.id.b_prev_radio, MediaPlayerUtils.instance.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
    } else {
      rv.setOnClickPendingIntent(R.id.b_prev_radio, createProductsIntent(context));
    }
  }

  /**
   * STATE_NONE falls back to the combined play/stop binding, and STATE_PLAYING shows stop. In the
   * simple layout, any other value shows play.
   */
  private final void bindPlayButton(Context context, RemoteViews rv, int state) {
    // Read only in the non-simple branch, where every path assigns it before use.
    int iconRes = 0;
    if (this.simpleLayout) {
      if (state == PlaybackStateCompat.STATE_NONE) {
        bindPlayStopButton(context, rv);
      } else if (PlaybackStateCompat.STATE_PLAYING == state) {
        setStopIcon(context, rv);
      } else {
        setPlayIcon(context, rv);
      }
    } else {
      // Icon only reflects the state; the click leads to the products screen.
      if (PlaybackStateCompat.STATE_PLAYING == state) {
        iconRes = R.drawable.widget_stop_icon;
      } else {
        // For example, STATE_PAUSED (2) gives the play icon, while STATE_NONE (0) gives the
        // combined play/stop icon.
        iconRes = state == PlaybackStateCompat.STATE_NONE ? R.drawable.widget_playstop : R.drawable.widget_play_icon;
      }
      rv.setImageViewResource(R.id.b_play_radio, iconRes);
      rv.setOnClickPendingIntent(R.id.b_play_radio, createProductsIntent(context));
    }
  }

  /**
   * Does nothing outside the simple layout. In the simple layout a single button toggles playback
   * through ACTION_PLAY_PAUSE.
   */
  private final void bindPlayStopButton(Context context, RemoteViews rv) {
    if (this.simpleLayout) {
      rv.setImageViewResource(R.id.b_play_radio, R.drawable.widget_playstop);
      rv.setOnClickPendingIntent(R.id.b_play_radio, MediaPlayerUtils.instance.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE));
    }
  }

  /**
   * Null or empty names show "-", which is what widgets get when no last station could be loaded.
   */
  private final void bindRadioName(Context context, RemoteViews rv, String name) {
    if (TextUtils.isEmpty(name)) {
      name = "-";
    }
    rv.setTextViewText(R.id.tv_radio_name, name);
    rv.setOnClickPendingIntent(R.id.tv_radio_name, createLaunchIntent(context));
  }

  /**
   * Any exception from reading preferences is swallowed and treated as no saved station.
   */
  private final void loadLastStation() {
    RadioStation radioStation;
    try {
      radioStation = AppPrefs.instance.getLastRadioStation();
    } catch (Exception unused) {
      radioStation = null;
    }
    this.lastStation = radioStation;
  }

  private final void bindNextButton(Context context, RemoteViews rv) {
    if (this.simpleLayout) {
      rv.setOnClickPendingIntent(R.id.b_next_radio, MediaPlayerUtils.instance.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
    } else {
      rv.setOnClickPendingIntent(R.id.b_next_radio, createProductsIntent(context));
    }
  }

  private final void updateMediaWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String title, String status, int state) {
    applyMediaState(context, appWidgetManager, appWidgetIds, title, status, state);
  }

  /**
   * Binds every widget the same way, with the title in the name view and the status on the info
   * line. In onReceive's media path, this makes the artist the status text.
   */
  private final void applyMediaState(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, String title, String status, int state) {
    for (int widgetId : appWidgetIds) {
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), this.layoutId);
      bindRadioName(context, remoteViews, title);
      updateStatusInfo(context, remoteViews, status);
      bindPlayButton(context, remoteViews, state);
      bindPreviousButton(context, remoteViews);
      bindNextButton(context, remoteViews);
      appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
  }

  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Other actions, and update intents without extras, are ignored entirely.
    if (action != null && action.equals("android.appwidget.action.APPWIDGET_UPDATE") && intent.getExtras() != null) {
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      // Only widgets registered under receiverName in this package are updated. An empty array
      // turns every update loop into a no-op.
      int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), this.receiverName));
      Bundle extras = intent.getExtras();
      // widgetPurchased takes precedence over any media extras sent in the same intent.
      if (extras != null && extras.getBoolean("widgetPurchased", false)) {
        updateDefaultWidgets(context, appWidgetManager, appWidgetIds);
      } else if (extras == null || (extras.getString("mediaTitle") == null && extras.getString("mediaArtist") == null)) {
        updateWidgetsFromPlayer(context, appWidgetManager, appWidgetIds);
      } else {
        // A missing state extra reads as 0, which is STATE_NONE. For example, mediaTitle "X" with
        // no artist and state 3 (STATE_PLAYING) shows X, hides the status line when showInfo is
        // set, and shows the stop icon.
        updateMediaWidgets(context, appWidgetManager, appWidgetIds, extras.getString("mediaTitle"), extras.getString("mediaArtist"), extras.getInt("state"));
      }
    }
  }

  /**
   * Shows the last saved station name with an empty status and STATE_NONE, which hides the status
   * line and binds play/stop.
   */
  public final void updateWidgetsFromPlayer(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    loadLastStation();
    RadioStation radioStation = this.lastStation;
    applyMediaState(context, appWidgetManager, appWidgetIds, radioStation != null ? radioStation.getName() : null, "", PlaybackStateCompat.STATE_NONE);
  }

  /**
   * Has no members besides its private constructor, and is reached only through the static
   * Companion field.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
