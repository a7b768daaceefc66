/*
 * Creates and versions the app's SQLite database with two tables that share one column list. The
 * articles table adds an is_favorite flag that defaults to 0, and the favorites table adds a saved
 * column.
 */
package com.dorvimex.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Both tables begin with the same nine columns, which the list adapters read
 * by index.
 */
public class DorvimexDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dorvimex.db";
    private static final int DATABASE_VERSION = 1;

    public interface Tables {
        String ARTICLES = "articles";
        String FAVORITES = "favorites";
    }

    /**
     * Appended to both CREATE TABLE statements, so a column added here appears in both tables,
     * though only on a fresh creation or after DATABASE_VERSION rises. The AUTOINCREMENT _id
     * follows insertion order.
     */
    private static final String COMMON_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id INTEGER NOT NULL, "
            + "title TEXT, image TEXT, category_id INTEGER, category_name TEXT, url TEXT, comments_count TEXT, created INTEGER, "
            + "body TEXT, author TEXT, mobile_url TEXT, related TEXT, show_comment TEXT, show_ad TEXT";

    public DorvimexDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.ARTICLES + " (" + COMMON_COLUMNS + ", is_favorite INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + Tables.FAVORITES + " (" + COMMON_COLUMNS + ", saved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, saved favorites included, and recreates them
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.ARTICLES);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.FAVORITES);
        onCreate(db);
    }
}
