package app.alarm2;

import android.content.ContentValues;

/**
 * A row of one table: its id column, its table and the values written for it.
 */
public abstract class DbRecord {

    /**
     * The value of getIdColumn() in this record's row of getTableName().
     */
    public abstract int getId();

    public abstract void setId(int id);

    public abstract String getTableName();

    public abstract String getIdColumn();

    /**
     * The column values written for the row.
     */
    public abstract ContentValues toContentValues();
}
