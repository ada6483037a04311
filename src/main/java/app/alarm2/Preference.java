package app.alarm2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.cylerex.skradio.MyApplication;

/**
 * One row of the "preferences" table. A key never saved reads "0", the default its callers parse.
 */
public final class Preference {
    public static final Companion Companion = new Companion();

    private final String key;
    private final String value;

    public Preference(String key) {
        this.key = key;
        String stored = MyApplication.Companion.getRepository()
                .querySingle("SELECT value FROM preferences WHERE pref_key = ?", new String[]{key});
        this.value = stored != null ? stored : "0";
    }

    public Preference(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public Preference save() {
        ContentValues values = new ContentValues();
        values.put("pref_key", key);
        values.put("value", value);
        MyApplication.Companion.getRepository().getWritableDatabase()
                .insertWithOnConflict("preferences", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        /** A switch or a purchase: on when its row holds "1". */
        public boolean isEnabled(String key) {
            return "1".equals(new Preference(key).getValue());
        }
    }
}
