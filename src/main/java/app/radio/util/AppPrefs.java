/*
 * Reads and writes the app's settings in the private SharedPreferences file "PtRadioPrefs" through
 * one shared instance. Each getter and setter pair uses the same key string resource. A value
 * written by a setter is what the matching getter returns; before anything is written, the getter
 * returns its default. Setters use apply, which updates the in-memory values at once and writes to
 * disk in the background.
 */
package app.radio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.MyApplication;


import app.alarm2.RadioStation;

public final class AppPrefs {

   /**
    * The only instance; the constructor is private.
    */
   public static final AppPrefs instance = new AppPrefs();

   public final short getEqualizerPreset(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      // Stored as an int and narrowed back to short; -1 is returned when no preset was saved.
      return (short)prefs.getInt(ctx.getString(R.string.key_equalizer_active_preset), -1);
   }

   public final short getBandLevel(Context ctx, short band) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      // Each band has its own key: the base key text with the band number appended, so band 3
      // reads key + "3". A band never set reads as level 0.
      return (short)prefs.getInt(ctx.getString(R.string.key_equalizer_band_level) + band, 0);
   }

   public final int getLastRadioId() {
      Context ctx = MyApplication.Companion.getAppContext();
      int radioId;
      // Falls back to 0 when the application context is not available, which lets this getter work
      // without a Context argument.
      if (ctx != null) {
         radioId = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE).getInt(ctx.getString(R.string.key_prefs_last_radio_id), 0);
      } else {
         radioId = 0;
      }

      return radioId;
   }

   public final RadioStation getLastRadioStation() {
      // Built from the saved id alone, so with nothing saved it is a station with id 0.
      return new RadioStation(this.getLastRadioId());
   }

   public final String getLastAlarmTime() {
      Context ctx = MyApplication.Companion.getAppContext();
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      // Null when no alarm time was ever saved; otherwise the "HH:MM" text written by
      // setLastAlarmTime.
      return prefs.getString(ctx.getString(R.string.key_last_used_alarm_time), null);
   }

   public final int getLastTimerMinutes(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      return prefs.getInt(ctx.getString(R.string.key_last_used_timer_minutes), 0);
   }

   public final boolean isHqEnabled(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      // HQ counts as on until it is explicitly set to false.
      return prefs.getBoolean(ctx.getString(R.string.key_hq_set), true);
   }

   public final long getTimerTime(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      return prefs.getLong(ctx.getString(R.string.key_timer_time), 0L);
   }

   public final boolean isEqualizerEnabled(Context ctx) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      return prefs.getBoolean(ctx.getString(R.string.key_equalizer_enabled), false);
   }

   public final void setEqualizerPreset(Context context, short preset) {
      SharedPreferences prefs = context.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      // The short widens to int here, matching the getInt read in getEqualizerPreset.
      editor.putInt(context.getString(R.string.key_equalizer_active_preset), preset);
      editor.apply();
   }

   public final void setBandLevel(Context ctx, short band, short level) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      // Uses the same appended key as getBandLevel, so a level set for band 2 is the one read back
      // for band 2.
      editor.putInt(ctx.getString(R.string.key_equalizer_band_level) + band, level);
      editor.apply();
   }

   public final void setEqualizerEnabled(Context ctx, boolean enabled) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);

      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(ctx.getString(R.string.key_equalizer_enabled), enabled);
      editor.apply();
   }

   public final void setLastRadioId(Context ctx, int id) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(ctx.getString(R.string.key_prefs_last_radio_id), id);
      editor.apply();
   }

   public final void setLastAlarmTime(Context ctx, int hour, int minute) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      String key = ctx.getString(R.string.key_last_used_alarm_time);
      // Each part is zero-padded to two digits, so hour 7 and minute 5 are stored as "07:05".
      String time = String.format("%02d:%02d", hour, minute);
      editor.putString(key, time);
      editor.apply();
   }

   public final void setLastTimerMinutes(Context ctx, int minutes) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(ctx.getString(R.string.key_last_used_timer_minutes), minutes);
      editor.apply();
   }

   public final void setHqEnabled(Context ctx, boolean enabled) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(ctx.getString(R.string.key_hq_set), enabled);
      editor.apply();
   }

   public final void setTimerTime(Context ctx, long time) {
      SharedPreferences prefs = ctx.getSharedPreferences("PtRadioPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(ctx.getString(R.string.key_timer_time), time);
      editor.apply();
   }

   private AppPrefs() {
   }

}
