/*
 * Holds one group's standings parsed from server JSON and passes them between Android components
 * as a Parcelable. Each group owns a list of Ranking rows, and each row wraps a Team. Parceling
 * writes the group's name and then the list, whose Ranking entries in turn write their Team, so
 * the reading side must follow the same order at each level.
 */
package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The table of one group: its name and its teams in ranking order, as the server sends them.
 */
public class GroupRankings implements Parcelable {
    private String mName;
    private List<Ranking> mRankings;

    public GroupRankings(JSONObject jsonObject) throws JSONException {
        mName = jsonObject.getString("name");
        mRankings = new ArrayList<Ranking>();
        // isNull is true both for a missing key and for JSON null, so either case gives an empty
        // list rather than null; the name above is required.
        if (!jsonObject.isNull("rankings")) {
            JSONArray rankingsArray = jsonObject.getJSONArray("rankings");
            for (int i = 0; i < rankingsArray.length(); i++) {
                // Rows keep the server's order, which is the table order; no sorting happens here.
                mRankings.add(new Ranking(rankingsArray.getJSONObject(i)));
            }
        }
    }

    // Recreates a GroupRankings from a Parcel
    public GroupRankings(Parcel source) {
        mName = source.readString();
        // The class loader lets the list read back its Ranking entries, which writeList stores as
        // parcelables.
        mRankings = source.readArrayList(Ranking.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupRankings> CREATOR =
            new Parcelable.Creator<GroupRankings>() {
                public GroupRankings createFromParcel(Parcel in) {
                    return new GroupRankings(in);
                }

                public GroupRankings[] newArray(int size) {
                    return new GroupRankings[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public List<Ranking> getRankings() {
        return mRankings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        // Must stay after the name to match the reading constructor.
        dest.writeList(mRankings);
    }

    /**
     * One team's line of the table: rank, matches played, goal difference and points, as text.
     */
    public static class Ranking implements Parcelable {
        private String mRank;
        private Team mTeam;
        private String mMatchesTotal;
        private String mGoalDifference;
        private String mPoints;

        public Ranking(JSONObject jsonObject) throws JSONException {
            mRank = jsonObject.getString("rank");
            // The team comes from a nested "team" object; a missing one throws JSONException, like
            // the required string fields.
            mTeam = new Team(jsonObject.getJSONObject("team"));
            mMatchesTotal = jsonObject.getString("matches_total");
            mGoalDifference = jsonObject.getString("goal_difference");
            // All numbers stay as the server's text, so no parsing or range checks happen and
            // callers show them as they are.
            mPoints = jsonObject.getString("points");
        }

        public Ranking(Parcel source) {
            mRank = source.readString();
            // Reads the Team with its class loader, in the slot writeToParcel gives it right after
            // the rank.
            mTeam = source.readParcelable(Team.class.getClassLoader());
            mMatchesTotal = source.readString();
            mGoalDifference = source.readString();
            mPoints = source.readString();
        }

        public static final Parcelable.Creator<Ranking> CREATOR =
                new Parcelable.Creator<Ranking>() {
                    public Ranking createFromParcel(Parcel in) {
                        return new Ranking(in);
                    }

                    public Ranking[] newArray(int size) {
                        return new Ranking[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getGoalDifference() {
            return mGoalDifference;
        }

        public String getMatchesTotal() {
            return mMatchesTotal;
        }

        public String getPoints() {
            return mPoints;
        }

        public String getRank() {
            return mRank;
        }

        public Team getTeam() {
            return mTeam;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mRank);
            // Team must be Parcelable; flags 0 writes it without the return-value flag.
            dest.writeParcelable(mTeam, 0);
            dest.writeString(mMatchesTotal);
            dest.writeString(mGoalDifference);
            dest.writeString(mPoints);
        }
    }
}
