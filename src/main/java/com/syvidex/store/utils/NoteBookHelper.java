/*
 * Writes and reads phone numbers in the notebook table of a database opened as writable when the
 * object is built. insert adds one row per call. queryData reads every row's phone value in cursor
 * order and closes the cursor afterwards.
 */
package com.syvidex.store.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoteBookHelper {
    private final String FIELD_PHONE = "phone";
    private final String TABLE_NAME = "notebook";

    private SQLiteDatabase db;

    public NoteBookHelper(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    public void insert(String phone) {
        ContentValues values = new ContentValues();
        values.put(FIELD_PHONE, phone);
        db.insert(TABLE_NAME, null, values);
    }

    public List<String> queryData(){
        List<String> list = new ArrayList<>();
        // Selects all columns, but only the phone column is read.
        Cursor c = db.rawQuery("select * from " + TABLE_NAME, null);
        while (c.moveToNext()) {
            String phone = c.getString(c.getColumnIndex(FIELD_PHONE));
            list.add(phone);
        }
        c.close();
        return list;
    }
}
