/*
 * Holds one news article and moves it between the server's JSON, rows of the local database,
 * parcels and Gson's list of related articles. The JSON constructor fills every field except the
 * favourite flag, the cursor constructor reads only the columns a list needs, and toContentValues
 * writes all fields back as one row. The favourite flag lives only on the object: it starts false
 * from JSON and true from a database row, and updateIsFavorite or setIsFavorite change it later.
 */
package com.dorvimex.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.provider.DorvimexContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An article as the server sends it. The time is a Unix time in seconds; "related" is kept as
 * its JSON text, the form the database stores.
 */
public class Article implements Parcelable {
    private int mId, mCategoryId, mCommentsCount;
    private String mTitle, mImageUrl, mCategoryName, mUrl, mMobileUrl, mAuthor, mBody, mRelated;
    private long mTime;
    private boolean mShowComment, mShowAd, mIsFavorite;

    /**
     * id, title, category_id and created are required and throw JSONException when missing; every
     * other key falls back to a default.
     */
    public Article(JSONObject json) throws JSONException {
        mId = json.getInt("id");
        mTitle = json.getString("title");
        mImageUrl = json.optString("image", null);
        mCategoryId = json.getInt("category_id");
        mCategoryName = json.optString("category_name");
        mUrl = json.optString("url");
        // With no mobile_url the mobile page is the plain url, which is itself "" when url is
        // missing too.
        mMobileUrl = json.optString("mobile_url", mUrl);
        mCommentsCount = json.optInt("comments_count");
        mTime = json.getLong("created");
        mAuthor = json.optString("author");
        mBody = json.optString("body");
        // Kept as the array's JSON text, "[]" when absent, so an article built from JSON never
        // holds a null related value.
        mRelated = json.has("related") ? json.getJSONArray("related").toString() : "[]";
        // Comments and ads are shown unless the server sends false.
        mShowComment = json.optBoolean("show_comment", true);
        mShowAd = json.optBoolean("show_ad", true);
    }

    /**
     * An article from a row of the articles or favorites table.
     */
    public Article(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the query's projection lacks
        // any of these columns.
        mId = cursor.getInt(cursor.getColumnIndexOrThrow("article_id"));
        mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        mImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image"));
        mCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"));
        mCategoryName = cursor.getString(cursor.getColumnIndexOrThrow("category_name"));
        mUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        mCommentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("comments_count"));
        mTime = cursor.getLong(cursor.getColumnIndexOrThrow("created"));
        // Every article built from a row counts as a favourite; mobile URL, author, body and
        // related stay null and both show flags stay false, because those columns are not read
        // here.
        mIsFavorite = true;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field
     * means changing both methods.
     */
    protected Article(Parcel in) {
        mId = in.readInt();
        mCategoryId = in.readInt();
        mCommentsCount = in.readInt();
        mTitle = in.readString();
        mImageUrl = in.readString();
        mCategoryName = in.readString();
        mUrl = in.readString();
        mMobileUrl = in.readString();
        mAuthor = in.readString();
        mBody = in.readString();
        mRelated = in.readString();
        mTime = in.readLong();
        // Booleans travel as one byte each, nonzero meaning true.
        mShowComment = in.readByte() != 0;
        mShowAd = in.readByte() != 0;
        mIsFavorite = in.readByte() != 0;
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mCategoryId);
        dest.writeInt(mCommentsCount);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeString(mCategoryName);
        dest.writeString(mUrl);
        dest.writeString(mMobileUrl);
        dest.writeString(mAuthor);
        dest.writeString(mBody);
        dest.writeString(mRelated);
        dest.writeLong(mTime);
        dest.writeByte((byte) (mShowComment ? 1 : 0));
        dest.writeByte((byte) (mShowAd ? 1 : 0));
        dest.writeByte((byte) (mIsFavorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The row of the articles table that holds this article.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("article_id", mId);
        values.put("title", mTitle);
        values.put("image", mImageUrl);
        values.put("category_id", mCategoryId);
        values.put("category_name", mCategoryName);
        values.put("url", mUrl);
        // comments_count and the two show flags are put as text ("1" or "0"), while is_favorite
        // goes in as an integer.
        values.put("comments_count", String.valueOf(mCommentsCount));
        values.put("created", mTime);
        values.put("body", mBody);
        values.put("author", mAuthor);
        values.put("mobile_url", mMobileUrl);
        values.put("related", mRelated);
        values.put("show_comment", mShowComment ? "1" : "0");
        values.put("show_ad", mShowAd ? "1" : "0");
        values.put("is_favorite", mIsFavorite ? 1 : 0);
        return values;
    }

    /**
     * The mobile page of an article's share URL: the config's mobile share base in place of its
     * share base. Null for a null URL.
     */
    public static String mobileUrlParse(String shareUrl) {
        if (shareUrl == null) return null;
        Config config = DorvimexApp.getConfig();
        // Only a URL that starts with the share base is rewritten: with share base "S/" and mobile
        // base "M/", "S/42" becomes "M/42"; any other URL comes back unchanged.
        if (shareUrl.startsWith(config.getShareBaseUrl())) {
            return config.getMobileShareBaseUrl() + shareUrl.substring(config.getShareBaseUrl().length());
        }
        return shareUrl;
    }

    /**
     * Reads from the favorites table whether this article is saved.
     */
    public void updateIsFavorite(Context context) {
        // Runs a content-resolver query on the calling thread; try-with-resources closes the
        // cursor and also accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(DorvimexContract.Favorites.CONTENT_URI, new String[]{"_id"},
                "article_id = ?", new String[]{String.valueOf(mId)}, null)) {
            // A null cursor or no matching row means the article is not a favourite.
            mIsFavorite = cursor != null && cursor.getCount() > 0;
        }
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMobileUrl() {
        return mMobileUrl;
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    public long getTime() {
        return mTime;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getBody() {
        return mBody;
    }

    public ArrayList<GSONRelatedArticle> getRelatedArticles() {
        // Parses the stored text on every call and returns a new list, so changes made to that
        // list are not kept in the article.
        return new Gson().fromJson(mRelated, new TypeToken<ArrayList<GSONRelatedArticle>>() {}.getType());
    }

    public boolean showComment() {
        return mShowComment;
    }

    public boolean showAd() {
        return mShowAd;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }
}
