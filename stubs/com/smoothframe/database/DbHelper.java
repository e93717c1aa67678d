// Stand-in for the smoothframe app framework (not served by any registry): one SQLite database of the app.
package com.smoothframe.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs sql only when no table called name exists yet. */
    public void createTable(String name, String sql) {
        SQLiteDatabase db = getSqLiteDatabase();
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' and name=?", new String[]{name}) == 0) {
            db.execSQL(sql);
        }
    }

    /** An open writable database; a caller may close it after use, the next call opens it again. */
    public SQLiteDatabase getSqLiteDatabase() {
        return getWritableDatabase();
    }
}
