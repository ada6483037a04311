package app.alarm2

import android.content.ContentValues
import app.radio.util.RadioUtils
import com.cylerex.skradio.MyApplication

/**
 * One weekday of an alarm (a row of "schedules"), armed with AlarmManager under its own id.
 * postponedTime is the snoozed firing time in ms, 0 when not snoozed.
 */
class AlarmScheduler : DbRecord {
    /**
     * Also the id the AlarmManager entry is armed and cancelled under.
     */
    private var scheduleId = 0
    private var alarmId = 0
    private var day = 0
    private var postponedTime = 0L

    constructor(scheduleId: Int, alarmId: Int, day: Int, postponedTime: Long) : super() {
        this.scheduleId = scheduleId
        this.alarmId = alarmId
        this.day = day
        this.postponedTime = postponedTime
    }

    /**
     * Loads the stored row. A missing id_alarm or day throws, and a null postponed_time reads as
     * not snoozed.
     */
    constructor(scheduleId: Int) : super() {
        this.scheduleId = scheduleId
        val row = MyApplication.getRepository().load(this)
        alarmId = row["id_alarm"]!!.toInt()
        day = row["day"]!!.toInt()
        postponedTime = row["postponed_time"]?.toLong() ?: 0L
    }

    fun getDay(): Int = day

    fun getPostponedTime(): Long = postponedTime

    fun getAlarm(): Alarm = Alarm(alarmId)

    /** Arms the snoozed time while it lies ahead, else the next weekly time of the alarm. */
    fun schedule() {
        // A snooze already past is not cleared here but passed over. finish() clears it.
        val time = if (postponedTime > System.currentTimeMillis()) postponedTime
        else getAlarm().let { RadioUtils.nextWeeklyTimeMillis(day, it.getHour(), it.getMinute()) }
        RadioUtils.scheduleAlarm(time, scheduleId)
    }

    /** Disarms it and removes the row. */
    fun cancel() {
        unschedule()
        MyApplication.getRepository().delete(this)
    }

    /** The ring is over: a snooze is cleared and, while the alarm stays on, its next week is armed. */
    fun finish() {
        // Cleared and stored before re-arming, so a scheduler rebuilt from this row does not see
        // the old snooze.
        postponedTime = 0L
        MyApplication.getRepository().update(this)
        // An alarm that is off keeps this row but stays disarmed.
        if (getAlarm().isActive()) schedule()
    }

    /** Rings again the given minutes from now. */
    fun postpone(minutes: Int) {
        // Stored before arming, so a scheduler loaded by id from the row also sees the snooze.
        postponedTime = RadioUtils.calendarAfterMinutes(minutes).timeInMillis
        MyApplication.getRepository().update(this)
        schedule()
    }

    /** Disarms it; the row stays for a later enable. */
    fun unschedule() {
        // Only the AlarmManager entry goes. postponed_time in the row stays as it was.
        RadioUtils.cancelAlarm(scheduleId)
    }

    override fun getId(): Int = scheduleId

    override fun setId(id: Int) {
        scheduleId = id
    }

    override fun getTableName(): String = "schedules"

    override fun getIdColumn(): String = "id_schedule"

    /**
     * The id is not among these values. getId() and getIdColumn() carry it.
     */
    override fun toContentValues(): ContentValues = ContentValues().apply {
        put("id_alarm", alarmId)
        put("day", day)
        put("postponed_time", postponedTime)
    }
}
