/*
 * Stores a quantity for each product id in one SQLite table, through a single process-wide helper
 * that init creates. saveNumber writes or overwrites a product's row, delete removes it, and
 * getGoodsCount adds up every stored quantity. getInstance returns null until init has run, so
 * callers such as ShoppingCartBiz check for null before each use.
 */
package com.dalrebex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地记录购物车里各商品的数量(商品 id -> 数量)，由 ShoppingCartBiz 在加减、删除商品时更新。
 * 购物车页打开时调用 init。
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "shopcart.db";
    private static final String TABLE = "cart_goods";
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an Activity; once the
            // helper exists, later init calls are ignored, even with another context.
            instance = new DBHelper(context.getApplicationContext());
        }
    }

    /**
     * 未 init 时为 null。
     */
    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // product_id is the primary key, which is what lets replace in saveNumber overwrite a
        // product's earlier row instead of adding a second one.
        db.execSQL("create table " + TABLE + "(product_id text primary key, number integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveNumber(String productId, int number) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("number", number);
        // Because of the primary key, saving ("p1", 3) and then ("p1", 5) leaves one row for p1
        // with number 5.
        getWritableDatabase().replace(TABLE, null, values);
    }

    public void delete(String productId) {
        getWritableDatabase().delete(TABLE, "product_id = ?", new String[]{productId});
    }

    /**
     * 所有商品数量之和。
     */
    public int getGoodsCount() {
        Cursor cursor = getReadableDatabase().rawQuery("select sum(number) from " + TABLE, null);
        try {
            // The sum query always yields one row, so the 0 fallback applies only to an empty
            // cursor; the finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
