/*
 * Loads one feed page with OkHttp on a background thread and writes it into the articles table
 * through the content provider. Each article is marked as a favorite when its id is among the
 * saved favorites. All rows are built before anything is deleted, and for the first page the old
 * rows are then cleared before the bulk insert. Success and failure both reach the callback
 * through a Handler on the main looper, so the callback can touch views.
 */
package com.dorvimex.android.request;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.provider.DorvimexContract;
import com.dorvimex.android.util.HttpUtil;

import org.json.JSONArray;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches one page of the feed, {feed_base_url}feed?{params} (a JSON array of articles), and
 * stores it in the articles table: the first page replaces the rows, later pages are added. The
 * callback gets the number of articles on the main thread.
 */
public class ArticlesCursorRequest implements Callback {
    private final Context mContext;
    private final boolean mFirstPage;
    private final HttpUtil.HttpCallback<Integer> mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ArticlesCursorRequest(Context context, boolean firstPage, HttpUtil.HttpCallback<Integer> callback) {
        // Keeps only the application context, since the request outlives the call that started it
        // and needs the context only for the content resolver.
        mContext = context.getApplicationContext();
        mFirstPage = firstPage;
        mCallback = callback;
    }

    public static ArticlesCursorRequest newInstance(Context context, String params, boolean firstPage, HttpUtil.HttpCallback<Integer> callback) {
        ArticlesCursorRequest request = new ArticlesCursorRequest(context, firstPage, callback);
        Request httpRequest = new Request.Builder().url(DorvimexApp.getConfig().getFeedBaseUrl() + "feed?" + params).build();
        // The call is enqueued at once, and OkHttp later calls onResponse or onFailure on one of
        // its own threads.
        HttpUtil.getClient().newCall(httpRequest).enqueue(request);
        return request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx status takes the same failure path as a parse error, with the response
            // attached.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            JSONArray json = new JSONArray(response.body().string());
            ContentResolver resolver = mContext.getContentResolver();
            Set<Integer> favorites = new HashSet<>();
            // Reads the saved article ids first, so that is_favorite in the fresh rows reflects
            // the favorites table.
            try (Cursor cursor = resolver.query(DorvimexContract.Favorites.CONTENT_URI, new String[]{"article_id"}, null, null, null)) {
                while (cursor.moveToNext()) favorites.add(cursor.getInt(0));
            }
            ContentValues[] rows = new ContentValues[json.length()];
            // All rows are built before the delete below, so a bad article throws here and leaves
            // the old page in place.
            for (int i = 0; i < rows.length; i++) {
                Article article = new Article(json.getJSONObject(i));
                article.setIsFavorite(favorites.contains(article.getId()));
                rows[i] = article.toContentValues();
            }
            if (mFirstPage) {
                // Only the first page clears the table. Later pages append, and their
                // AUTOINCREMENT ids sort them after the rows already stored.
                resolver.delete(DorvimexContract.Articles.CONTENT_URI, null, null);
            }
            resolver.bulkInsert(DorvimexContract.Articles.CONTENT_URI, rows);
            // The count is the number of articles on this page: a page of 20 articles gives 20,
            // and an empty array gives 0.
            final int count = rows.length;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onSuccess(count);
                }
            });
        } catch (Exception e) {
            fail(response, e);
        } finally {
            response.close();
        }
    }

    /**
     * Network errors arrive here with a null response, while parse, HTTP and database errors carry
     * the response.
     */
    private void fail(final Response response, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onFailure(response, e);
            }
        });
    }
}
