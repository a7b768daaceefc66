package com.dorvimex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment on an article as the server lists it. The time is a Unix time in seconds; the score
 * counts good votes up and bad votes down. While a vote on it is being sent, the comment is
 * updating its score.
 */
public class Comment {
    private int mId, mScore;
    private String mAuthor, mBody;
    private long mTime;
    private boolean mUpdatingScore;

    public Comment(JSONObject json) throws JSONException {
        mId = json.getInt("id");
        mAuthor = json.getString("author");
        mBody = json.getString("body");
        mTime = json.getLong("created");
        mScore = json.optInt("score");
    }

    public int getId() {
        return mId;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getBody() {
        return mBody;
    }

    public long getTime() {
        return mTime;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public boolean isUpdatingScore() {
        return mUpdatingScore;
    }

    public void setUpdatingScore(boolean updatingScore) {
        mUpdatingScore = updatingScore;
    }
}
