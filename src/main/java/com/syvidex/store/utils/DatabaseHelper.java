/*
 * Opens the SQLite database "notebook" at version 1. On first creation it makes a single table of
 * phone strings, with phone as the primary key.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static final String NAME = "notebook";
  private static final int VERSION = 1;

  public DatabaseHelper(Context context) {
    super(context, NAME, null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // The primary key makes a second insert of the same phone fail.
    String sql = "create table notebook(phone char(16) primary key)";
    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
