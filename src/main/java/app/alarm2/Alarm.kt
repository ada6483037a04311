/*
 * Alarm keeps one row of the "alarms" table and its per-day rows in the "schedules" table in step,
 * through the repository from MyApplication. An instance is built either from field values, as
 * queryAlarms does for each row, or from an id alone, which reads the row at once. Insert, update,
 * delete, enable and disable first write or remove the alarm row, then reload its schedule rows
 * and call schedule, cancel or unschedule on each AlarmScheduler. computeNearestTime turns the
 * scheduled weekdays, the hour and minute, and any pending postponed time into the next firing
 * moment, which formatNearestPeriod and getNearestLabel render as text.
 */
package app.alarm2

import android.content.ContentValues
import android.content.Context
import com.cylerex.ptradio.R
import com.cylerex.skradio.MyApplication
import app.radio.util.RadioUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Alarm fills the DbRecord contract through getTableName, getIdColumn, getId, setId and
 * toContentValues. The column keys written in toContentValues are the same ones read back in
 * loadFromDb and queryAlarms.
 */
class Alarm : DbRecord {

    private var alarmId = 0
    private var name: String? = null
    private var active = false
    private var increasingVolume = false
    private var volume = 0
    private var radioSourceId = 0
    private var hour = 0
    private var minute = 0
    private var postponeMins = 0

    /**
     * Lazily filled by getRadioSource and cleared by setRadioSourceId when the id changes, so the
     * station is built at most once per source id while it loads without error.
     */
    private var radioSource: RadioStation? = null

    constructor(
        alarmId: Int,
        name: String?,
        active: Boolean,
        increasingVolume: Boolean,
        volume: Int,
        radioSourceId: Int,
        hour: Int,
        minute: Int,
        postponeMins: Int
    ) : super() {
        setId(alarmId)
        this.name = name
        this.active = active
        this.increasingVolume = increasingVolume
        this.volume = volume
        setRadioSourceId(radioSourceId)
        this.hour = hour
        this.minute = minute
        this.postponeMins = postponeMins
    }

    /**
     * Loads every field immediately. A missing column makes the !! throw, and a non-numeric value
     * makes toInt throw NumberFormatException.
     */
    constructor(alarmId: Int) : super() {
        setId(alarmId)
        loadFromDb()
    }

    fun getVolume(): Int {
        return volume
    }

    fun isActive(): Boolean {
        return active
    }

    fun isIncreasingVolume(): Boolean {
        return increasingVolume
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    protected fun loadFromDb() {
        val data = MyApplication.getRepository().load(this)
        name = data["name"]
        // Flags are stored as 0 or 1, so any stored value other than 1 reads as false.
        active = 1 == data["is_active"]!!.toInt()
        increasingVolume = 1 == data["is_increasing_volume"]!!.toInt()
        volume = data["volume"]!!.toInt()
        setRadioSourceId(data["id_radio_source"]!!.toInt())
        hour = data["hour"]!!.toInt()
        minute = data["minute"]!!.toInt()
        postponeMins = data["postpone_mins"]!!.toInt()
    }

    fun setHour(hour: Int) {
        this.hour = hour
    }

    // Drops the cached station when the source changes
    fun setRadioSourceId(radioSourceId: Int) {
        // The cache is dropped only when the id really changes, so setting the same id again keeps
        // the loaded station.
        if (this.radioSourceId != radioSourceId && getRadioSource() != null) {
            radioSource = null
        }
        this.radioSourceId = radioSourceId
    }

    fun setIncreasingVolume(increasingVolume: Boolean) {
        this.increasingVolume = increasingVolume
    }

    fun setMinute(minute: Int) {
        this.minute = minute
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setPostponeMins(postponeMins: Int) {
        this.postponeMins = postponeMins
    }

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    /**
     * Order matters here: the row is saved first, then the old schedules are cancelled, then the
     * new days are written, and they are scheduled only if the alarm is active. A null array
     * writes no schedule rows.
     */
    fun updateWithSchedules(scheduledDays: Array<Int>?): Alarm {
        MyApplication.getRepository().update(this)

        cancelAll()
        // cancel() also deletes each old row, so only the new days remain.
        saveSchedules(scheduledDays)

        if (active) {
            scheduleAll()
        }
        return this // Return the updated alarm
    }

    override fun getId(): Int {
        return alarmId
    }

    override fun getTableName(): String {
        return "alarms"
    }

    override fun getIdColumn(): String {
        return "id_alarm"
    }

    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("name", name)
        values.put("is_active", if (active) 1 else 0)
        values.put("is_increasing_volume", if (increasingVolume) 1 else 0)
        values.put("volume", volume)
        values.put("id_radio_source", radioSourceId)
        values.put("hour", hour)
        values.put("minute", minute)
        values.put("postpone_mins", postponeMins)
        return values
    }

    override fun setId(id: Int) {
        alarmId = id
    }

    /**
     * The schedule rows are written after the alarm row and take their alarm id from getId().
     */
    fun insertWithSchedules(scheduledDays: Array<Int>?): Alarm {
        MyApplication.getRepository().insert(this)
        saveSchedules(scheduledDays)

        if (active) {
            scheduleAll()
        }
        return this
    }

    /**
     * Schedules are cancelled before the row is deleted, while loadSchedules can still find them
     * by this alarm's id.
     */
    fun deleteWithSchedules() {
        cancelAll()
        MyApplication.getRepository().delete(this)
    }

    /**
     * Does nothing if the alarm is already inactive, so repeated calls neither rewrite the row nor
     * touch the schedules again.
     */
    fun disable() {
        if (active) {
            active = false
            MyApplication.getRepository().update(this)
            unscheduleAll()
        }
    }

    /**
     * The mirror of disable: acts only on an inactive alarm, saving the flag before scheduling
     * each day.
     */
    fun enable() {
        if (!active) {
            active = true
            MyApplication.getRepository().update(this)
            scheduleAll()
        }
    }

    fun scheduleAll() {
        for (sched in loadSchedules()) {
            sched.schedule()
        }
    }

    /**
     * The days come back in whatever order the repository query returns, since loadSchedules
     * passes no ordering.
     */
    fun getScheduleDays(): Array<Int> {
        val days = ArrayList<Int>()
        for (sched in loadSchedules()) {
            days.add(sched.getDay())
        }
        return days.toTypedArray()
    }

    fun getDaysLabel(): String {
        return RadioUtils.describeDays(getScheduleDays())
    }

    fun getHour(): Int {
        return hour
    }

    fun getMinute(): Int {
        return minute
    }

    fun getName(): String? {
        return name
    }

    override fun toString(): String {
        // Throws NullPointerException for an alarm whose name is null.
        return name!!
    }

    fun formatNearestPeriod(ctx: Context): String? {
        val nearest = computeNearestTime() ?: return null

        val now = Calendar.getInstance()
        // Integer division truncates throughout. For a target 93900 seconds away, minutes is 1565,
        // hours is 26 and days is 1, so m is 5 and h is 2, which selects the days format.
        val seconds = (nearest.getTimeInMillis() - now.getTimeInMillis()) / 1000

        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        val m = (minutes % 60).toInt()
        val h = (hours % 24).toInt()

        val result: String
        if (days > 0) {
            val d = days.toInt()
            val pluralDays = ctx.resources.getQuantityString(R.plurals.days, d, d)
            val pluralHours = ctx.resources.getQuantityString(R.plurals.hours, h, h)
            val pluralMins = ctx.resources.getQuantityString(R.plurals.minutes, m, m)
            result = ctx.getString(R.string.nearest_alarm_period_days, pluralDays, pluralHours, pluralMins)
        } else if (hours > 0) {
            val pluralHours = ctx.resources.getQuantityString(R.plurals.hours, h, h)
            val pluralMins = ctx.resources.getQuantityString(R.plurals.minutes, m, m)
            result = ctx.getString(R.string.nearest_alarm_period_hours, pluralHours, pluralMins)
        } else {
            val pluralMins = ctx.resources.getQuantityString(R.plurals.minutes, m, m)
            result = ctx.getString(R.string.nearest_alarm_period_minutes, pluralMins)
        }

        return result
    }

    fun getPostponeMins(): Int {
        return postponeMins
    }

    /**
     * Any exception from the RadioStation constructor is swallowed, leaving null. The next call
     * then tries again.
     */
    fun getRadioSource(): RadioStation? {
        if (radioSource == null) {
            try {
                radioSource = RadioStation(radioSourceId)
            } catch (e: Exception) {
            }

        }
        return radioSource
    }

    fun getTimeString(): String {
        // Zero-padded 24-hour text, for example hour 7 and minute 5 give "07:05".
        return String.format("%02d:%02d", hour, minute)
    }

    /**
     * Reads only the schedule rows whose id_alarm equals this alarm's id.
     */
    private fun loadSchedules(): List<AlarmScheduler> {
        val rows = MyApplication.getRepository().query(
                "schedules",
                "${getIdColumn()} = ?",
                arrayOf(getId().toString()),
                null
        )

        val schedules = ArrayList<AlarmScheduler>()
        for (row in rows) {
            val id = row["id_schedule"]!!.toInt()
            val idAlarm = row[getIdColumn()]!!.toInt()
            val day = row["day"]!!.toInt()
            // A null postponed_time becomes 0, which computeNearestTime treats as no postponement.
            val postponedTime = if (row["postponed_time"] != null)
                row["postponed_time"]!!.toLong()
            else
                0L

            schedules.add(AlarmScheduler(id, idAlarm, day, postponedTime))
        }
        return schedules
    }

    /**
     * New schedules carry id 0 and no postponed time. With a null array, insertAll receives an
     * empty list.
     */
    private fun saveSchedules(days: Array<Int>?) {
        val schedules = ArrayList<AlarmScheduler>()
        days?.forEach { day ->
            schedules.add(AlarmScheduler(0, getId(), day, 0))
        }
        MyApplication.getRepository().insertAll(schedules)
    }

    private fun cancelAll() {
        for (sched in loadSchedules()) {
            sched.cancel()
        }
    }

    private fun unscheduleAll() {
        for (sched in loadSchedules()) {
            sched.unschedule()
        }
    }

    /**
     * Returns null when the alarm has no schedule rows. Otherwise it takes the earliest of each
     * day's next occurrence and any postponed time that is still ahead.
     */
    private fun computeNearestTime(): Calendar? {
        val now = Calendar.getInstance()
        var nearestTime: Calendar? = null

        for (sched in loadSchedules()) {
            val candidate = Calendar.getInstance()
            // Setting DAY_OF_WEEK moves the date within the current calendar week. So on Wednesday
            // at 10:00, a Monday 07:00 schedule first lands on the Monday already past.
            candidate.set(Calendar.DAY_OF_WEEK, RadioUtils.toCalendarDay(sched.getDay()))
            candidate.set(Calendar.HOUR_OF_DAY, hour)
            candidate.set(Calendar.MINUTE, minute)
            candidate.set(Calendar.SECOND, 0)
            candidate.set(Calendar.MILLISECOND, 0)
            // A time equal to now also counts as gone and moves a week ahead, so the result is
            // always strictly in the future.
            if (candidate.compareTo(now) <= 0) {
                candidate.add(Calendar.DATE, 7)
            }

            // Using <= means a later schedule with the same time replaces an equal earlier one,
            // which gives the same moment.
            if (nearestTime == null || candidate.compareTo(nearestTime) <= 0) {
                nearestTime = candidate.clone() as Calendar
            }

            if (sched.getPostponedTime() > 0) {
                val postponed = Calendar.getInstance()
                postponed.setTimeInMillis(sched.getPostponedTime())

                // Postponed times already in the past are ignored. A pending one wins whenever it
                // is no later than the nearest time found so far, and nearestTime is never null at
                // this point.
                if (now.compareTo(postponed) <= 0) {
                    if (postponed.compareTo(nearestTime) <= 0) {
                        nearestTime = postponed.clone() as Calendar
                    }
                }
            }

        }

        return nearestTime
    }

    companion object Companion {
        fun getAllAlarms(): List<Alarm> {
            return queryAlarms(null, null)
        }

        fun getActiveAlarms(): List<Alarm> {
            return queryAlarms("is_active = ?", arrayOf("1"))
        }

        /**
         * Rows are ordered by hour, minute and then name, so lists come in clock order. A null
         * where clause returns every alarm.
         */
        private fun queryAlarms(whereClause: String?, whereArgs: Array<String>?): List<Alarm> {
            val rows = MyApplication.getRepository().query(
                    "alarms",
                    whereClause,
                    whereArgs,
                    "hour, minute, name")

            val alarms = ArrayList<Alarm>()
            for (row in rows) {
                alarms.add(Alarm(
                        row["id_alarm"]!!.toInt(),
                        row["name"],
                        1 == row["is_active"]!!.toInt(),
                        1 == row["is_increasing_volume"]!!.toInt(),
                        row["volume"]!!.toInt(),
                        row["id_radio_source"]!!.toInt(),
                        row["hour"]!!.toInt(),
                        row["minute"]!!.toInt(),
                        row["postpone_mins"]!!.toInt()
                ))
            }
            return alarms
        }

        /**
         * Only active alarms count. Each one runs its own schedules query, so the cost grows with
         * the number of active alarms.
         */
        private fun findNearest(): Calendar? {
            var nearest: Calendar? = null
            for (alarm in getActiveAlarms()) {
                val alarmTime = alarm.computeNearestTime()
                if (alarmTime != null) {
                    if (nearest == null || alarmTime.compareTo(nearest) <= 0) {
                        nearest = alarmTime
                    }
                }
            }

            return nearest
        }

        /**
         * Returns an empty string when no active alarm has a schedule. Otherwise it gives a short
         * weekday and a 24-hour time, for example "Mon, 07:30", formatted in the default locale.
         */
        fun getNearestLabel(): String {
            var label = ""
            val time = findNearest()
            if (time != null) {
                val fmt = SimpleDateFormat("E, HH:mm")
                label = fmt.format(time.time)
            }
            return label
        }
    }
}
