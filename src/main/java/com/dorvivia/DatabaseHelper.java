/*
 * Opens the SQLite file recentcity.db at schema version 1 and creates the recentcity table the
 * first time the file is opened; id is filled automatically, so inserts need only name and date.
 */
package com.dorvivia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 最近访问的城市：表 recentcity(id, name, date)，Activity1 按 date 倒序取前三个，第 1 列为城市名。
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "recentcity.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists recentcity(id integer primary key autoincrement, name varchar(40), date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
