/*
 * Holds a team's id, name and optional image URL, read from the server's JSON or rebuilt from a
 * Parcel. The Parcel constructor reads the three strings in the order writeToParcel writes them.
 */
package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A team of a match or a ranking: its id (matched against the team_id of events), name and flag
 * image.
 */
public class Team implements Parcelable {
    private String mId;
    private String mName;
    private String mImageUrl;

    public Team(JSONObject jsonObject) throws JSONException {
        // getString turns a numeric id into its text, so an id sent as 12 is stored as "12". A
        // missing or null id throws JSONException.
        mId = jsonObject.getString("id");
        mName = jsonObject.getString("name");
        // A missing or null image_url is kept as null, and writeString and readString carry that
        // null through a Parcel.
        mImageUrl = jsonObject.isNull("image_url")
                ? null : jsonObject.getString("image_url");
    }

    // Recreates a Team from a Parcel
    public Team(Parcel source) {
        mId = source.readString();
        mName = source.readString();
        mImageUrl = source.readString();
    }

    public static final Parcelable.Creator<Team> CREATOR =
            new Parcelable.Creator<Team>() {
                public Team createFromParcel(Parcel in) {
                    return new Team(in);
                }

                public Team[] newArray(int size) {
                    return new Team[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mImageUrl);
    }
}
