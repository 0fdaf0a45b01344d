/*
 * Stores login phone numbers in a one-table SQLite file, records.db, which SQLiteOpenHelper opens
 * on first use. It can add a number, test whether one exists, and list all numbers with the latest
 * insert first.
 */
package com.torroro.nernjet.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone numbers that logged in on this device, newest first, in a SQLite table.
 */
public class RecordsDao {
    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version leaves the table as it is.
        helper = new SQLiteOpenHelper(context, "records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // name is UNIQUE, so each number is stored at most once.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void addRecords(String record) {
        ContentValues values = new ContentValues();
        values.put("name", record);
        // insert returns -1 rather than throwing when the name already exists. Re-adding a number
        // is therefore ignored and keeps its old _id, and with it its old place in the list.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isHasRecord(String record) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "name = ?",
                new String[]{record}, null, null, null)) {
            // True when at least one row matches; try-with-resources closes the cursor on return
            // and on exception.
            return cursor.moveToFirst();
        }
    }

    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, null, null,
                null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }
}
