package com.dorvimex.android.model;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A job offer of the jobs feed, as the API sends it in a page of "jobs" or as the "job" of one
 * offer. Times (published_at, deadline) are Unix seconds; a deadline of 0 means none. The phone,
 * the e-mail and the files are the offer's contact details, each of them optional.
 */
public class Job {
    private int mId;
    private String mTitle;
    private long mPublishedAt;
    private String mType;
    private String mOrganisationName, mOrganisationLogo;
    private int mPostsCount;
    private String mStatus;
    private long mDeadline;
    private String mPhone, mEmail;
    private List<File> mFiles;

    /**
     * A document of the offer (announcement, application form): a title and the address it is
     * downloaded from.
     */
    public static class File {
        private String mTitle, mUrl;

        public File(JSONObject jsonObject) throws JSONException {
            mTitle = jsonObject.getString("title");
            mUrl = jsonObject.getString("url");
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * id, title, published_at, type and status are required and throw JSONException when missing.
     */
    public Job(JSONObject jsonObject) throws JSONException {
        mId = jsonObject.getInt("id");
        mTitle = jsonObject.getString("title");
        mPublishedAt = jsonObject.getLong("published_at");
        mType = jsonObject.getString("type");
        mOrganisationName = jsonObject.optString("organisation_name", "");
        mOrganisationLogo = jsonObject.isNull("organisation_logo") ? null : jsonObject.getString("organisation_logo");
        mPostsCount = jsonObject.optInt("posts_count", 0);
        mStatus = jsonObject.getString("status");
        mDeadline = jsonObject.optLong("deadline", 0);
        mPhone = jsonObject.isNull("phone") ? null : jsonObject.getString("phone");
        mEmail = jsonObject.isNull("email") ? null : jsonObject.getString("email");

        mFiles = new ArrayList<File>();
        JSONArray files = jsonObject.optJSONArray("files");
        if (files != null) {
            for (int i = 0; i < files.length(); i++) {
                mFiles.add(new File(files.getJSONObject(i)));
            }
        }
    }

    /**
     * The label colour of a job type: public service, private sector or training; any other type
     * is grey.
     */
    public static int getTypeColor(String type) {
        if ("public".equals(type)) {
            return Color.parseColor("#1565C0");
        } else if ("private".equals(type)) {
            return Color.parseColor("#6A1B9A");
        } else if ("training".equals(type)) {
            return Color.parseColor("#00838F");
        }
        return Color.parseColor("#757575");
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public String getType() {
        return mType;
    }

    public String getOrganisationName() {
        return mOrganisationName;
    }

    public String getOrganisationLogo() {
        return mOrganisationLogo;
    }

    public int getPostsCount() {
        return mPostsCount;
    }

    public String getStatus() {
        return mStatus;
    }

    public long getDeadline() {
        return mDeadline;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public List<File> getFiles() {
        return mFiles;
    }
}
