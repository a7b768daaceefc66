/*
 * Holds one row of a top-scorers table, parsed from the server's JSON and passed through a Parcel.
 * The seven fields are written and read back in one fixed order, which both the Parcel constructor
 * and writeToParcel must keep. Adding a field means adding it at the same place in both.
 */
package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a season's top scorers: the player (his id names his photo), his team, and his
 * goals and assists as the server writes them.
 */
public class TopScorer implements Parcelable {
    private String mId;
    private int mRank;
    private String mName;
    private String mTeamName;
    private String mTeamImageUrl;
    private String mGoals;
    private String mAssists;

    public TopScorer(JSONObject jsonObject) throws JSONException {
        mId = jsonObject.getString("id");
        // getInt accepts a number or numeric text, so 3 and "3" both give rank 3. Other text
        // throws JSONException.
        mRank = jsonObject.getInt("rank");
        mName = jsonObject.getString("name");
        mTeamName = jsonObject.getString("team_name");
        mTeamImageUrl = jsonObject.isNull("team_image_url")
                ? null : jsonObject.getString("team_image_url");
        // Goals are required and kept as text, so a value sent as 7 is stored as "7" and no
        // arithmetic is done on it here.
        mGoals = jsonObject.getString("goals");
        // Assists, like the team image, are optional and may stay null, and the getters return
        // that null as is.
        mAssists = jsonObject.isNull("assists")
                ? null : jsonObject.getString("assists");
    }

    // Recreates a TopScorer from a Parcel, in the order writeToParcel writes it
    public TopScorer(Parcel source) {
        mId = source.readString();
        // The rank sits second in the stream, read as an int between the id and name strings.
        mRank = source.readInt();
        mName = source.readString();
        mTeamName = source.readString();
        mTeamImageUrl = source.readString();
        mGoals = source.readString();
        mAssists = source.readString();
    }

    public static final Parcelable.Creator<TopScorer> CREATOR =
            new Parcelable.Creator<TopScorer>() {
                public TopScorer createFromParcel(Parcel in) {
                    return new TopScorer(in);
                }

                public TopScorer[] newArray(int size) {
                    return new TopScorer[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAssists() {
        return mAssists;
    }

    public String getGoals() {
        return mGoals;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getRank() {
        return mRank;
    }

    public String getTeamImageUrl() {
        return mTeamImageUrl;
    }

    public String getTeamName() {
        return mTeamName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeInt(mRank);
        dest.writeString(mName);
        dest.writeString(mTeamName);
        dest.writeString(mTeamImageUrl);
        dest.writeString(mGoals);
        dest.writeString(mAssists);
    }
}
