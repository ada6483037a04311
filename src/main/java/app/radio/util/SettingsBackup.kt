/*
 * Converts the app's settings, custom stations and favourites into a flat key-value map and
 * applies such a map back. On export most settings are written as integers parsed from Preference
 * values, and the quality flag as a Boolean. On import the quality flag must be a Boolean and
 * every other number a Double, so a map whose numbers arrive as Int would throw
 * ClassCastException. Station lists are exported only when non-empty and are matched back by name
 * on import.
 */
package app.radio.util

import android.content.Context
import app.alarm2.Preference
import app.alarm2.RadioStation
import com.cylerex.skradio.MyApplication

object SettingsBackup {
    fun exportSettings(ctx: Context): Map<String, Any?> = buildMap {
        put("quality", AppPrefs.instance.isHqEnabled(ctx))
        put("timerMinutes", AppPrefs.instance.getLastTimerMinutes(ctx))
        put("themeId", Preference("key_theme_id").value.toInt())
        put("autoplay", Preference("key_is_autoplay_enabled").value.toInt())
        put("wifiOnly", Preference("key_is_wifi_only_enabled").value.toInt())
        put("audioFocusAction", Preference("key_audio_focus_action").value.toInt())
        put("bufferSize", Preference("key_buffer_size").value.toInt())
        put("timerVolumeDecreasing", Preference("key_is_timer_volume_decreasing").value.toInt())
        // Custom stations are kept only as a name and the high-quality URL; the !! makes the
        // export throw for any custom station missing either.
        val ownRadios = RadioStation.Companion.ownStations.map {
            mapOf("name" to it.name!!, "url" to it.highQualityUrl!!)
        }
        if (ownRadios.isNotEmpty()) put("ownRadios", ownRadios)
        val favouriteRadios = RadioStation.Companion.favourites.map { it.name!! }
        if (favouriteRadios.isNotEmpty()) put("favouriteRadios", favouriteRadios)
    }

    fun importSettings(ctx: Context, items: Map<String, Any?>) {
        if (items.isEmpty()) return

        for (entry in items) {
            // Keys not listed here are ignored. Flag keys store "1" only when the value converts
            // to 1, and "0" for anything else.
            when (entry.key) {
                "quality" -> AppPrefs.instance.setHqEnabled(ctx, entry.value as Boolean)
                "wifiOnly" -> Preference("key_is_wifi_only_enabled",
                    if ((entry.value as Double).toInt() == 1) "1" else "0").save()
                "timerMinutes" -> AppPrefs.instance.setLastTimerMinutes(ctx, (entry.value as Double).toInt())
                "audioFocusAction" -> Preference("key_audio_focus_action", (entry.value as Double).toInt().toString()).save()
                "autoplay" -> Preference("key_is_autoplay_enabled",
                    if ((entry.value as Double).toInt() == 1) "1" else "0").save()
                "themeId" -> ThemeManager.instance.setThemeId((entry.value as Double).toInt())
                "bufferSize" -> Preference("key_buffer_size", (entry.value as Double).toInt().toString()).save()
                "timerVolumeDecreasing" -> Preference("key_is_timer_volume_decreasing",
                    if ((entry.value as Double).toInt() == 1) "1" else "0").save()
                "ownRadios" -> {
                    val ownRadios = RadioStation.Companion.ownStations
                    for (radio in entry.value as ArrayList<Map<String, String>>) {
                        // An existing custom station with the same name has both of its URLs
                        // replaced by the single exported URL and is updated. Otherwise a new
                        // station is inserted with that URL for both qualities.
                        val existing = ownRadios.firstOrNull { it.name == radio["name"] }
                        if (existing != null) {
                            existing.highQualityUrl = radio["url"]
                            existing.lowQualityUrl = radio["url"]
                            MyApplication.getRepository().update(existing)
                        } else {
                            val station = RadioStation(radio["name"], radio["url"], radio["url"], "", true)
                            MyApplication.getRepository().insert(station)
                        }
                    }
                }
                "favouriteRadios" -> {
                    val allRadios = RadioStation.Companion.allStations
                    for (radioName in entry.value as ArrayList<*>) {
                        // Only stations that are not yet favourites are searched, and only the
                        // first one with that name is marked; names with no match are skipped.
                        val radio = allRadios.firstOrNull { !it.isFavourite && it.name == radioName }
                        radio?.isFavourite = true
                    }
                }
            }
        }
    }
}
