/*
 * Exposes the articles and favorites tables through a content provider. table() maps each incoming
 * URI to its table and throws for any other URI, and every operation runs through it. Each write
 * then notifies the same URI, so cursors returned by query, which watch that URI, are told to
 * reload.
 */
package com.dorvimex.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the two tables of DorvimexDatabase under the URIs of DorvimexContract. Queries are told
 * of changes to their URI; writers notify it.
 */
public class DorvimexProvider extends ContentProvider {
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Codes 1 and 2 are what table() switches on, so the two must stay in step.
        sUriMatcher.addURI(DorvimexContract.CONTENT_AUTHORITY, DorvimexDatabase.Tables.ARTICLES, 1);
        sUriMatcher.addURI(DorvimexContract.CONTENT_AUTHORITY, DorvimexDatabase.Tables.FAVORITES, 2);
    }

    private DorvimexDatabase mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DorvimexDatabase(getContext());
        return true;
    }

    private static String table(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case 1:
                return DorvimexDatabase.Tables.ARTICLES;
            case 2:
                return DorvimexDatabase.Tables.FAVORITES;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without a sort order, rows come back by _id, which is the order they were inserted.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
                sortOrder != null ? sortOrder : "_id ASC");
        // Registers the cursor for changes to this URI, so the notifyChange calls in the write
        // methods reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Each table gets its own directory MIME type, for example
        // vnd.android.cursor.dir/vnd.dorvimex.articles. An unknown URI throws.
        return "vnd.android.cursor.dir/vnd.dorvimex." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the table URI with the new row id appended, for example .../articles/42 for row
        // 42.
        return uri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // All rows go in one transaction. An exception thrown before setTransactionSuccessful,
        // such as one from an unknown URI, rolls back every row inserted so far.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                db.insert(table(uri), null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification covers the whole batch. The count returned is the number of rows
        // offered, so an empty array returns 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
