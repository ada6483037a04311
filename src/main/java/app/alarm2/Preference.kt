package app.alarm2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.cylerex.skradio.MyApplication

/**
 * One row of the "preferences" table. A key never saved reads "0", the default its callers parse.
 */
class Preference(private val key: String, val value: String) {

    /**
     * No row means querySingle gives null, so the value is "0" and isEnabled() is false.
     */
    constructor(key: String) : this(key,
        MyApplication.getRepository().querySingle("SELECT value FROM preferences WHERE pref_key = ?", arrayOf(key)) ?: "0")

    fun save(): Preference {
        val values = ContentValues()
        values.put("pref_key", key)
        values.put("value", value)
        // REPLACE only acts on a unique or primary-key clash, so pref_key must be one for a save
        // to overwrite.
        MyApplication.getRepository().writableDatabase
            .insertWithOnConflict("preferences", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        return this
    }

    companion object {
        /** A switch or a purchase: on when its row holds "1". */
        fun isEnabled(key: String): Boolean = Preference(key).value == "1"
    }
}
