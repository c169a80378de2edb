/*
 * Keeps workout entries (date, workout, exercise count, minutes, calories) in one SQLite table and
 * hands cursors over it to callers. onCreate builds the table on first open, insertData adds a
 * row, and the three query methods return all rows, all rows newest first, or only the newest row.
 * The caller owns each returned cursor and closes it.
 */
package com.brilafen.sevenminworkout;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "contacts.db";
    public static final String TABLE_NAME = "contacts_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "DATE";
    public static final String COL_3 = "WORKOUT";
    public static final String COL_4 = "EXERCISES";
    public static final String COL_5 = "MINUTES";
    public static final String COL_6 = "CALORIES";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table if not exists " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT,DATE TEXT,WORKOUT TEXT,EXERCISES INTEGER,MINUTES INTEGER,CALORIES INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump discards every stored row, since the table is dropped before onCreate
        // recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    public boolean insertData(String date, String workout, Integer exercises, Integer minutes, Integer calories) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, date);
        contentValues.put(COL_3, workout);
        contentValues.put(COL_4, exercises);
        contentValues.put(COL_5, minutes);
        contentValues.put(COL_6, calories);
        long result = db.insert(TABLE_NAME, null, contentValues);
        // SQLiteDatabase.insert reports failure as -1 rather than throwing, so this returns false
        // in that case.
        return result != -1; //if data is inserted incorrectly it will return -1
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME, null);

    }

    public Cursor getTrackData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // ID is aliased to _id because Android's CursorAdapter needs a column of that name;
        // ordering by ID DESC puts the most recently inserted row first, since AUTOINCREMENT keeps
        // ids increasing.
        return db.rawQuery("SELECT ID as _id,date,workout,exercises,minutes,calories FROM contacts_table ORDER BY " + COL_1 + " DESC", null);

    }

    public Cursor getLastRecord() {
        SQLiteDatabase db = this.getReadableDatabase();
        // On an empty table the cursor has no rows, so callers check moveToFirst() before reading.
        return db.rawQuery("select * from " + TABLE_NAME + " order by " + COL_1 + " desc limit 1 ", null);
    }

}
