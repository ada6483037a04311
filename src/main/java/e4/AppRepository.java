/*
 * Wraps one SQLite database file, which creates five tables on first open and then seeds the
 * default stations. Record-level calls build their where clause from each record's table, id
 * column and id, while query, delete and querySingle take a raw table, clause or SQL. All reads
 * and writes go through db(), which lets the seeding inside onCreate reach the database that is
 * still being created.
 */
package e4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.alarm2.DbRecord;
import app.alarm2.RadioStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's SQLite database: stations, alarms with their schedules, preferences and listening
 * times. Rows come out as maps of column name to text (null for NULL).
 */
public final class AppRepository extends SQLiteOpenHelper {
    private static final String NAME = "radio.db";
    private static final int VERSION = 1;

    /** The database onCreate is given, while it seeds it. */
    private SQLiteDatabase creating;

    public AppRepository(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE radio_sources (id_radio_source INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, url_hq TEXT, url_lq TEXT, website TEXT, favourite INTEGER DEFAULT 0,"
                + " info TEXT, info_type INTEGER DEFAULT 0, info_link TEXT, recommended INTEGER DEFAULT 0,"
                + " recommended_position INTEGER DEFAULT 0, is_own INTEGER DEFAULT 0,"
                + " favourite_order INTEGER DEFAULT 0, uuid TEXT, has_logo INTEGER DEFAULT 0,"
                + " is_ad_free INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE alarms (id_alarm INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " is_active INTEGER, is_increasing_volume INTEGER, volume INTEGER,"
                + " id_radio_source INTEGER, hour INTEGER, minute INTEGER, postpone_mins INTEGER)");
        db.execSQL("CREATE TABLE schedules (id_schedule INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " id_alarm INTEGER, day INTEGER, postponed_time INTEGER)");
        db.execSQL("CREATE TABLE preferences (pref_key TEXT PRIMARY KEY, value TEXT)");
        // Listening time is kept as one row per station and date, since that pair is the key.
        db.execSQL("CREATE TABLE radio_times (radio TEXT, date TEXT, seconds INTEGER,"
                + " PRIMARY KEY (radio, date))");
        // getWritableDatabase cannot be called while onCreate runs, so during the seeding db()
        // hands out this database instead; the finally block clears it even when the seeding
        // throws.
        creating = db;
        try {
            RadioStation.Companion.loadDefaultStations();
        } finally {
            creating = null;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private SQLiteDatabase db() {
        return creating != null ? creating : getWritableDatabase();
    }

    /** Inserts a record without an id, updates one with an id. */
    public void save(DbRecord record) {
        // Any id of 0 or below counts as not stored yet and leads to an insert.
        if (record.getId() > 0) {
            update(record);
        } else {
            insert(record);
        }
    }

    /** The record's row, selected by its id; empty when there is none. */
    public HashMap<String, String> load(DbRecord record) {
        // The id is bound as text, for example id_alarm = "3".
        List<HashMap<String, String>> rows = query(record.getTableName(), record.getIdColumn() + " = ?",
                new String[]{String.valueOf(record.getId())}, null);
        return rows.isEmpty() ? new HashMap<>() : rows.get(0);
    }

    /** Inserts the record and gives it the new row's id. */
    public <T extends DbRecord> T insert(T record) {
        // insertOrThrow throws when an insert fails instead of returning -1; the new row id is
        // narrowed to int.
        record.setId((int) db().insertOrThrow(record.getTableName(), null, record.toContentValues()));
        return record;
    }

    public <T extends DbRecord> List<T> insertAll(List<T> records) {
        SQLiteDatabase db = db();
        // All inserts share one transaction, so either every record is stored or, when one insert
        // throws, none is; each insert reaches this same database through db().
        db.beginTransaction();
        try {
            for (T record : records) {
                insert(record);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return records;
    }

    public void update(DbRecord record) {
        db().update(record.getTableName(), record.toContentValues(), record.getIdColumn() + " = ?",
                new String[]{String.valueOf(record.getId())});
    }

    public void delete(DbRecord record) {
        delete(record.getTableName(), record.getIdColumn() + " = ?", new String[]{String.valueOf(record.getId())});
    }

    /**
     * Returns how many rows were deleted.
     */
    public int delete(String table, String where, String[] args) {
        return db().delete(table, where, args);
    }

    public List<HashMap<String, String>> query(String table, String where, String[] args, String orderBy) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        // A null column list selects every column; the cursor closes even when reading throws.
        try (Cursor cursor = db().query(table, null, where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every value is read as text, so an INTEGER 7 comes back as "7".
                    row.put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first column of the first row the query gives, or null when it gives none. */
    public String querySingle(String sql, String[] args) {
        try (Cursor cursor = db().rawQuery(sql, args)) {
            // Only the first column of the first row is read; any further rows are ignored.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
