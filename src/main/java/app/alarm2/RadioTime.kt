package app.alarm2

import com.cylerex.skradio.MyApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Listening time of one station in one month (yyMM), kept in "radio_times" until the server has
 * taken it.
 */
class RadioTime(
    @Expose @SerializedName("radio") val radio: String,
    @Expose @SerializedName("date") val date: String,
    @Expose @SerializedName("time") val seconds: Int
) {
    companion object {
        /**
         * Cached rows. Every write below calls refresh(), so the cache follows the table.
         */
        private var pending: List<RadioTime>? = null

        fun recordListeningTime(radio: String, date: String, seconds: Int) {
            // The upsert needs a unique constraint on (radio, date). Repeat calls add up, so 60
            // and 30 seconds store 90.
            MyApplication.getRepository().writableDatabase.execSQL(
                "INSERT INTO radio_times (radio, date, seconds) VALUES (?, ?, ?)"
                        + " ON CONFLICT (radio, date) DO UPDATE SET seconds = seconds + excluded.seconds",
                arrayOf<Any>(radio, date, seconds))
            refresh()
        }

        fun hasPendingListeningTime(): Boolean = pendingTimes().isNotEmpty()

        /**
         * The table is read only when nothing is cached yet.
         */
        fun pendingTimes(): List<RadioTime> = pending ?: refresh()

        /** The server has the pending times: they are taken off, time added since stays. */
        fun syncTimes() {
            val repository = MyApplication.getRepository()
            // Sent seconds are subtracted rather than deleted, so time recorded meanwhile stays.
            // For example, 120 sent with 30 added since leaves 30.
            for (time in pendingTimes()) {
                repository.writableDatabase.execSQL("UPDATE radio_times SET seconds = seconds - ? WHERE radio = ? AND date = ?",
                    arrayOf<Any>(time.seconds, time.radio, time.date))
            }
            // Rows sent in full reach 0 and go. The rest keep their remainder.
            repository.delete("radio_times", "seconds <= 0", null)
            refresh()
        }

        /** Reads the stored times again. */
        fun refresh(): List<RadioTime> {
            // Ordered by month, then by station.
            val rows = MyApplication.getRepository().query("radio_times", null, null, "date, radio")
            return rows.map { RadioTime(it["radio"]!!, it["date"]!!, it["seconds"]!!.toInt()) }.also { pending = it }
        }
    }
}
