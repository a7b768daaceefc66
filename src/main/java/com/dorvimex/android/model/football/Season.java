package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A football season as its screen shows it: the matches (in the server's order, by date), the
 * group tables and the top scorers. An absent or null list is read as an empty one.
 */
public class Season implements Parcelable {
    private List<Match> mMatches;
    private List<GroupRankings> mGroupRankings;
    private List<TopScorer> mTopScorers;

    /**
     * Throws what Match throws for a match it cannot read, so one bad match fails the season.
     */
    public Season(JSONObject jsonObject) throws JSONException, ParseException {
        mMatches = new ArrayList<Match>();
        if (!jsonObject.isNull("matches")) {
            JSONArray matchesArray = jsonObject.getJSONArray("matches");
            for (int i = 0; i < matchesArray.length(); i++) {
                mMatches.add(new Match(matchesArray.getJSONObject(i)));
            }
        }

        mGroupRankings = new ArrayList<GroupRankings>();
        if (!jsonObject.isNull("groups")) {
            JSONArray groupsArray = jsonObject.getJSONArray("groups");
            for (int i = 0; i < groupsArray.length(); i++) {
                mGroupRankings.add(new GroupRankings(groupsArray.getJSONObject(i)));
            }
        }

        mTopScorers = new ArrayList<TopScorer>();
        if (!jsonObject.isNull("top_scorers")) {
            JSONArray scorersArray = jsonObject.getJSONArray("top_scorers");
            for (int i = 0; i < scorersArray.length(); i++) {
                mTopScorers.add(new TopScorer(scorersArray.getJSONObject(i)));
            }
        }
    }

    // Recreates a Season from a Parcel
    public Season(Parcel source) {
        mMatches = source.readArrayList(Match.class.getClassLoader());
        mGroupRankings = source.readArrayList(GroupRankings.class.getClassLoader());
        mTopScorers = source.readArrayList(TopScorer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Season> CREATOR =
            new Parcelable.Creator<Season>() {
                public Season createFromParcel(Parcel in) {
                    return new Season(in);
                }

                public Season[] newArray(int size) {
                    return new Season[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<GroupRankings> getGroupRankings() {
        return mGroupRankings;
    }

    public List<Match> getMatches() {
        return mMatches;
    }

    public List<TopScorer> getTopScorers() {
        return mTopScorers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mMatches);
        dest.writeList(mGroupRankings);
        dest.writeList(mTopScorers);
    }
}
