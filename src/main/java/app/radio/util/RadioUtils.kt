/*
 * Stateless helpers shared by the radio app: duration formatting, next-trigger time calculation,
 * connectivity and call-state checks, station lookup, email intents, text matching and SDK checks.
 * Weekday numbers here run from 0 for Monday to 6 for Sunday. toCalendarDay turns them into
 * Calendar constants and getShortWeekday into short names. Alarm scheduling flows from
 * scheduleAlarm through setExactAlarm to scheduleAlarmClock. cancelAlarm rebuilds the same
 * broadcast PendingIntent by request code so the system can match and cancel it. Several methods
 * read the application context from MyApplication rather than taking a Context, so that context
 * must be ready before they run.
 */
package app.radio.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.ChecksSdkIntAtLeast
import app.alarm2.RadioStation
import com.cylerex.ptradio.R
import com.cylerex.skradio.MyApplication
import com.cylerex.skradio.services.AlarmStartReceiver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.Collator
import java.text.DateFormatSymbols
import java.text.Normalizer
import java.util.Calendar
import kotlin.math.min

/**
 * Utility methods used by the app
 */
object RadioUtils {
    /**
     * Splits a millisecond duration into seconds, minutes and hours, each zero-padded to two
     * digits, and omits the hour part when it is zero. For example 3725000 ms becomes 3725 s,
     * giving 5 s, 2 min and 1 h, shown as "01:02:05", while 125000 ms gives "02:05". Hours are
     * taken modulo 24, so whole days are not shown.
     */
    fun formatDuration(duration: Long): String {
        var duration = duration
        duration /= 1000
        val seconds = duration.toInt() % 60
        val minutes = (duration / 60 % 60).toInt()
        val hours = (duration / 3600 % 24).toInt()
        val hoursFormatted = if (hours > 0)
            String.format("%02d", hours) + ":"
        else
            ""
        return hoursFormatted + String.format("%02d", minutes) + ":" +
                String.format("%02d", seconds)
    }

    /**
     * Calendar for the current time plus the given minutes, with seconds cleared.
     */
    fun calendarAfterMinutes(minutes: Int): Calendar {
        // Seconds and milliseconds are cleared before adding, so the result lands on a whole
        // minute; Calendar.add carries over into hours and days as needed.
        val cal = Calendar.getInstance()
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        cal.add(Calendar.MINUTE, minutes)
        return cal
    }

    fun getStringResourceId(ctx: Context, name: String?): Int {
        // Looks up a string resource by its name in the app's own package; Resources.getIdentifier
        // returns 0 when no such resource exists.
        return ctx.resources.getIdentifier(name, "string", ctx.packageName)
    }

    fun getStoreName(context: Context): String {
        return context.getString(R.string.store_name)
    }

    fun getStoreFreeLocation(context: Context): String {
        return context.getString(R.string.store_free_location)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // True only when an active network exists and reports itself connected; a null active
        // network counts as offline.
        return networkInfo != null && networkInfo.isConnected
    }

    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Checks the Wi-Fi network specifically, whichever network is currently active.
        val wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return wifiInfo != null && wifiInfo.isConnected
    }

    /**
     * The call state is not checked from Android 12 (API 31) on.
     */
    fun isInCall(context: Context): Boolean {
        // From API 31 on, the method returns false without touching TelephonyManager; below that,
        // any state other than idle, such as ringing or off-hook, counts as being in a call.
        if (isSdkAtLeast(Build.VERSION_CODES.S))
            return false
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.callState != TelephonyManager.CALL_STATE_IDLE
    }

    /**
     * Registers an exact RTC wakeup alarm, using the variant that may fire while idle from API 23
     * on, and then registers the same PendingIntent as an alarm clock. The pendingIntent must be
     * non-null, because the !! before scheduleAlarmClock throws on null.
     */
    private fun setExactAlarm(triggerAtMillis: Long, pendingIntent: PendingIntent?) {
        val context = MyApplication.getAppContext()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (isSdkAtLeast(Build.VERSION_CODES.M)) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        }
        scheduleAlarmClock(alarmManager, triggerAtMillis, pendingIntent!!)
    }

    private fun scheduleAlarmClock(alarmManager: AlarmManager, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        // The same PendingIntent serves as the alarm clock's show intent as well as the operation
        // that fires.
        val info = AlarmManager.AlarmClockInfo(triggerAtMillis, pendingIntent)
        alarmManager.setAlarmClock(info, pendingIntent)
    }

    fun findRadioById(radioId: Int, radios: List<RadioStation>): RadioStation? {
        // Returns the first station whose id matches, or null when none does.
        return radios.firstOrNull { it.id == radioId }
    }

    fun indexOfRadio(radios: List<RadioStation>, radio: RadioStation): Int {
        // Matches by name rather than by id or identity, so of two stations sharing a name the
        // first is found; returns -1 when absent.
        return radios.indexOfFirst { it.name == radio.name }
    }

    fun describeDays(days: Array<Int>?): String {
        val context = MyApplication.getAppContext()
        // The label is chosen in a fixed order. Null or empty gives "never" and seven entries give
        // "daily". Then the weekend and working-day patterns are tried, and only after that are
        // the days listed by name.
        return when {
            days.isNullOrEmpty() -> context.getString(R.string.never)
            days.size == 7 -> context.getString(R.string.daily)
            else -> {
                // Sorting happens on this copy, so the caller's array keeps its order; for example
                // [2, 0] sorts to [0, 2] and joins as the short names of Monday and Wednesday
                // separated by ", ".
                val dayList = days.toMutableList()
                when {
                    isWeekend(dayList) -> context.getString(R.string.weekend)
                    isWorkingDays(dayList) -> context.getString(R.string.working_days)
                    else -> dayList.apply { sort() }.joinToString { getShortWeekday(it) }
                }
            }
        }
    }

    private fun isWorkingDays(days: List<Int>): Boolean {
        // Five days that include neither 5 (Saturday) nor 6 (Sunday) are treated as Monday through
        // Friday.
        return days.size == 5 && !days.contains(5) && !days.contains(6)
    }

    private fun isWeekend(days: List<Int>): Boolean {
        // True only for exactly the two days 5 and 6, Saturday and Sunday.
        return days.size == 2 && days.contains(5) && days.contains(6)
    }

    fun nextDailyTimeMillis(hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        val dailyTime = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time equal to or before now moves to tomorrow, so the result lies after the
            // current moment; at 08:30, asking for 07:00 gives tomorrow at 07:00, and asking for
            // 09:00 gives today at 09:00.
            if (compareTo(now) <= 0) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        return dailyTime.timeInMillis
    }

    fun nextWeeklyTimeMillis(dayOfWeek: Int, hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        val weeklyTime = (now.clone() as Calendar).apply {
            set(Calendar.DAY_OF_WEEK, toCalendarDay(dayOfWeek))
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

            // Setting DAY_OF_WEEK stays inside the current calendar week and may land in the past,
            // in which case a week is added; on a Wednesday, asking for Monday first gives this
            // week's Monday, which is earlier, so the result becomes next Monday.
            if (compareTo(now) <= 0) {
                add(Calendar.DAY_OF_MONTH, 7)
            }
        }

        return weeklyTime.timeInMillis
    }

    fun toCalendarDay(day: Int): Int {
        // Maps day 0 (Monday) to Calendar.MONDAY, which is 2, up to day 5 mapping to SATURDAY (7),
        // while day 6 wraps to SUNDAY (1).
        return (day + 2) % 7
    }

    fun getShortWeekday(day: Int): String {
        // shortWeekdays is indexed by the Calendar day constants 1 to 7 with Sunday at 1, so (day
        // + 1) % 7 + 1 gives 2 for day 0 and 1 for day 6; the name is then cut to at most two
        // characters.
        val weekdayName = DateFormatSymbols().shortWeekdays[(day + 1) % 7 + 1]
        return weekdayName.substring(0, min(weekdayName.length, 2))
    }

    fun sendDeveloperEmail(context: Context, subject: String, body: String, title: String?) {
        startEmailChooser(context, subject, body, title, context.getString(R.string.developer_email))
    }

    fun sendMarketingEmail(context: Context, subject: String, body: String, title: String?) {
        startEmailChooser(context, subject, body, title, context.getString(R.string.marketing_email))
    }

    private fun createEmailIntent(subject: String, body: String, email: String) =
        Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            data = Uri.Builder().scheme("mailto").build()
            // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in
            // one.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

    private fun startEmailChooser(context: Context, subject: String, body: String, title: String?, email: String) {
        val emailIntent = createEmailIntent(subject, body, email)
        // When no installed app can handle the mailto intent, nothing is started and the call
        // returns silently.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(emailIntent, title))
        }
    }

    fun getLogoUrl(radio: RadioStation): String {
        // The logo address depends only on the station's uuid, with a .png suffix.
        return "https://base.radio-app.example/storage/images/radio-logos/" + radio.uuid + ".png"
    }

    /**
     * 0x04000000 PendingIntent.FLAG_IMMUTABLE from API 23.
     */
    @SuppressLint("InlinedApi")
    fun withImmutableFlag(flags: Int): Int {
        // FLAG_IMMUTABLE is added only on API 23 and later; the lint suppression covers naming
        // that constant when building for older levels.
        return if (isSdkAtLeast(Build.VERSION_CODES.M))
            PendingIntent.FLAG_IMMUTABLE or flags
        else
            flags
    }

    fun scheduleAlarm(nextTime: Long, id: Int) {
        val context = MyApplication.getAppContext()
        val intent = Intent(context, AlarmStartReceiver::class.java)
        intent.putExtra("id_schedule", id)
        // The schedule id serves as both the request code and the extra, so each id owns a
        // separate PendingIntent, and FLAG_UPDATE_CURRENT replaces the extra when the same id is
        // scheduled again.
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        setExactAlarm(nextTime, pendingIntent)
    }

    fun cancelAlarm(id: Int) {
        val context = MyApplication.getAppContext()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmStartReceiver::class.java)
        // Uses the same component and request code as scheduleAlarm. Extras play no part in
        // PendingIntent matching, so this intent matches the scheduled one even without the id
        // extra.
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        alarmManager.cancel(pendingIntent)
    }

    fun removeNonFavouriteRadios(radios: MutableList<RadioStation>): Boolean {
        // Mutates the given list in place and returns true if at least one station was removed.
        return radios.removeAll { !it.isFavourite }
    }

    fun stripDiacritics(string: String?): String {
        // NFD splits accented letters into a base letter plus combining marks, which the first
        // regex deletes; the second deletes whitespace and the listed punctuation, so "Rádio
        // Nova-1" becomes "RadioNova1".
        return Normalizer.normalize(string, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
            .replace("[\\s\\-.,()!':]".toRegex(), "") // remove special characters
    }

    fun containsWithStrength(source: String, target: String, strength: Int): Boolean {
        // A target longer than the source cannot fit into any window.
        if (target.length > source.length) return false

        val collator = Collator.getInstance()
        collator.strength = strength

        // Slides a window of the target's length across the source, so lengths 5 and 3 check
        // offsets 0, 1 and 2. The collator strength decides which differences, such as accents or
        // case, still count as equal.
        for (i in 0 until source.length - target.length + 1) {
            if (collator.compare(source.substring(i, i + target.length), target) == 0) {
                return true
            }
        }
        return false
    }

    @ChecksSdkIntAtLeast(parameter = 0)
    fun isSdkAtLeast(sdkNumber: Int): Boolean {
        // The annotation tells lint that the first parameter is the API level being checked, so
        // code guarded by this call needs no further version check.
        return Build.VERSION.SDK_INT >= sdkNumber
    }

    fun isSdkBelow(sdkNumber: Int): Boolean {
        return Build.VERSION.SDK_INT < sdkNumber
    }

    fun isGooglePlayAvailable(ctx: Context): Boolean {
        // Only SUCCESS counts; any other status, including ones the user could resolve, gives
        // false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS
    }
}
