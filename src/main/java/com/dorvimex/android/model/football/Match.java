/*
 * Holds one football match parsed from a JSON object or restored from a Parcel: teams, scores per
 * phase, live minute and period, the UTC kick-off instant, lineups, an event timeline, satellites
 * and optional group rankings. The JSON constructor maps status and period codes to enums and
 * splits lineup entries between the two teams by team id. For live or finished matches it inserts
 * whistle markers into the timeline, then reverses the list so the newest entry comes first. Date
 * and time display strings come from the instant in the device time zone and are not parcelled, so
 * both constructors compute them.
 */
package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Match implements Parcelable {

    private String mId;
    private String mSeasonId;
    private String mSeasonName;
    private String mRoundName;
    /**
     * Kick-off instant; when the feed has no time it is midnight UTC of the match date and
     * mHasTime is false.
     */
    private Date mDateTime;
    private boolean mHasTime;
    private Team mTeamA;
    private Team mTeamB;
    /**
     * Raw winner marker compared against "draw", "team_A" and "team_B" by isDraw, isTeamAWinner
     * and isTeamBWinner.
     */
    private String mWinner;
    private Status mStatus;
    private String mAFinalScore;
    private String mBFinalScore;
    private String mAHalfTimeScore;
    private String mBHalfTimeScore;
    private String mAExtraTimeScore;
    private String mBExtraTimeScore;
    private String mAPenaltyShotScore;
    private String mBPenaltyShotScore;
    private String mLiveMinute;
    private String mLiveMinuteExtra;
    /**
     * Null for any match_period code not listed in the JSON constructor.
     */
    private Period mMatchPeriod;
    private List<Event> mTeamALineup;
    private List<Event> mTeamBLineup;
    private List<Event> mTeamALineupBench;
    private List<Event> mTeamBLineupBench;
    /**
     * Timeline in reverse feed order, newest first, which may include WHISTLE markers for live and
     * finished matches.
     */
    private List<Event> mEvents;
    private List<Satellite> mSatellites;
    private GroupRankings mGroupRankings;
    /**
     * HH:mm in the device time zone, set only when mHasTime is true and null otherwise.
     */
    private String mTime;
    /**
     * yyyy-MM-dd of mDateTime in the device time zone, which can differ from date_utc.
     */
    private String mDate;

    public Match(JSONObject jsonObject) throws JSONException, ParseException {

        // id, season_name, round_name, team_a, team_b, winner, match_period, date_utc and status
        // are read with get methods and throw JSONException when missing; scores, live minutes and
        // season_id fall back to null.
        mId = jsonObject.getString("id");
        mSeasonId = jsonObject.isNull("season_id")
                ? null : jsonObject.getString("season_id");
        mSeasonName = jsonObject.getString("season_name");
        mRoundName = jsonObject.getString("round_name");

        // Teams
        mTeamA = new Team(jsonObject.getJSONObject("team_a"));
        mTeamB = new Team(jsonObject.getJSONObject("team_b"));
        mWinner = jsonObject.getString("winner");

        // Scores
        mAFinalScore = jsonObject.isNull("full_time_score_a")
                ? null : jsonObject.getString("full_time_score_a");
        mBFinalScore = jsonObject.isNull("full_time_score_b")
                ? null : jsonObject.getString("full_time_score_b");

        mAHalfTimeScore = jsonObject.isNull("half_time_score_a")
                ? null : jsonObject.getString("half_time_score_a");
        mBHalfTimeScore = jsonObject.isNull("half_time_score_b")
                ? null : jsonObject.getString("half_time_score_b");

        mAExtraTimeScore = jsonObject.isNull("extra_time_score_a")
                ? null : jsonObject.getString("extra_time_score_a");
        mBExtraTimeScore = jsonObject.isNull("extra_time_score_b")
                ? null : jsonObject.getString("extra_time_score_b");

        mAPenaltyShotScore = jsonObject.isNull("penalty_shot_score_a")
                ? null : jsonObject.getString("penalty_shot_score_a");
        mBPenaltyShotScore = jsonObject.isNull("penalty_shot_score_b")
                ? null : jsonObject.getString("penalty_shot_score_b");

        mLiveMinute = jsonObject.isNull("minute")
                ? null : jsonObject.getString("minute");
        mLiveMinuteExtra = jsonObject.isNull("minute_extra")
                ? null : jsonObject.getString("minute_extra");
        // An unknown or empty code leaves mMatchPeriod null instead of throwing.
        String matchPeriod = jsonObject.getString("match_period");
        mMatchPeriod =
                matchPeriod.equals("1H")
                        ? Period.FIRST_HALF
                        : matchPeriod.equals("2H")
                        ? Period.SECOND_HALF
                        : matchPeriod.equals("HT")
                        ? Period.HALF_TIME
                        : matchPeriod.equals("E1")
                        ? Period.EXTRA_TIME_FIRST_HALF
                        : matchPeriod.equals("E2")
                        ? Period.EXTRA_TIME_SECOND_HALF
                        : matchPeriod.equals("EH")
                        ? Period.EXTRA_TIME_BREAK
                        : matchPeriod.equals("PS")
                        ? Period.PENALTY_SHOOTOUT
                        : matchPeriod.equals("FT") ? Period.FULL_TIME : null;

        // Date and time of the match are given in UTC
        SimpleDateFormat format =
                new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Parsing in UTC makes mDateTime the correct instant whatever the device zone; a malformed
        // date_utc or time_utc throws ParseException.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // A missing, null or empty time_utc falls back to midnight UTC of date_utc and clears
        // mHasTime, so the match keeps a date without a displayable time.
        if (!jsonObject.isNull("time_utc") && !jsonObject.getString("time_utc").equals("")) {
            mDateTime =
                    format.parse(
                            jsonObject.getString("date_utc") +
                                    " " +
                                    jsonObject.getString("time_utc"));
            mHasTime = true;
        } else {
            mDateTime = format.parse(jsonObject.getString("date_utc") + " 00:00:00");
            mHasTime = false;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Formatting in the device zone can move the date: 23:30 UTC seen at UTC+2 becomes 01:30,
        // so mDate is the next day and mTime is 01:30.
        dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        mDate = dateFormat.format(mDateTime);

        if (mHasTime) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            // timeFormat keeps the default zone, which is the same device zone that dateFormat
            // uses above.
            mTime = timeFormat.format(mDateTime);
        }

        // Match status
        String matchStatus = jsonObject.getString("status");
        // Any status text not listed maps to null, which also skips the whistle markers below.
        mStatus =
                matchStatus.equals("Playing")
                        ? Status.PLAYING
                        : matchStatus.equals("Fixture")
                        ? Status.FIXTURE
                        : matchStatus.equals("Postponed")
                        ? Status.POSTPONED
                        : matchStatus.equals("Suspended")
                        ? Status.SUSPENDED
                        : matchStatus.equals("Played")
                        ? Status.PLAYED
                        : matchStatus.equals("Cancelled") ? Status.CANCELLED : null;

        // Team lineups
        mTeamALineup = new ArrayList<Event>();
        mTeamBLineup = new ArrayList<Event>();
        // An entry whose team_id does not equal team A's id goes to team B, including an id that
        // matches neither team.
        if (!jsonObject.isNull("lineups")) {

            JSONArray eventsArray = jsonObject.getJSONArray("lineups");
            for (int i = 0; i < eventsArray.length(); i++) {
                Event event = new Event(eventsArray.getJSONObject(i));
                if (event.getTeamId().equals(mTeamA.getId())) {
                    mTeamALineup.add(event);
                } else {
                    mTeamBLineup.add(event);
                }
            }
        }
        mTeamALineupBench = new ArrayList<Event>();
        mTeamBLineupBench = new ArrayList<Event>();
        if (!jsonObject.isNull("lineups_bench")) {

            JSONArray eventsArray = jsonObject.getJSONArray("lineups_bench");
            for (int i = 0; i < eventsArray.length(); i++) {
                Event event = new Event(eventsArray.getJSONObject(i));
                if (event.getTeamId().equals(mTeamA.getId())) {
                    mTeamALineupBench.add(event);
                } else {
                    mTeamBLineupBench.add(event);
                }
            }
        }

        // Events
        mEvents = new ArrayList<Event>();
        if (!jsonObject.isNull("events")) {

            JSONArray eventsArray = jsonObject.getJSONArray("events");
            for (int i = 0; i < eventsArray.length(); i++) {
                mEvents.add(new Event(eventsArray.getJSONObject(i)));
            }
        }

        // Add whistle markers for kick-off, end of the first half and full time
        if (mStatus == Status.PLAYING || mStatus == Status.PLAYED) {
            Event start = new Event("بداية المباراة");
            Event firstHalf = new Event("الشوط الاول");
            Event fullTime = new Event("نهاية المباراة");

            // Inserts the first-half marker before the first event past minute 45 and stops after
            // one insertion. The check compares neighbours, so it relies on events arriving in
            // ascending minute order. For minutes 10, 30, 50, 70 the match is at i=2 (30 <= 45 and
            // 50 > 45), giving 10, 30, marker, 50, 70. When the very first event is already past
            // 45, the marker goes to index 0.
            for (int i = 0; i < mEvents.size(); i++) {
                if (i == 0 && Integer.parseInt(mEvents.get(i).getMinute()) > 45) {
                    mEvents.add(0, firstHalf);
                    break;
                } else if (i > 0 &&
                        Integer.parseInt(mEvents.get(i - 1).getMinute()) <= 45 &&
                        Integer.parseInt(mEvents.get(i).getMinute()) > 45) {
                    mEvents.add(i, firstHalf);
                    break;
                }
            }

            // The kick-off marker is added after the search, so it cannot affect the minute
            // comparisons, which call Integer.parseInt on each event's minute.
            mEvents.add(0, start);

            // contains compares by identity because Event does not override equals, so it only
            // finds the marker inserted above. When no event passed minute 45 and the period is
            // not FIRST_HALF, the marker is appended at the end instead.
            if (mMatchPeriod != Period.FIRST_HALF && !mEvents.contains(firstHalf)) {
                mEvents.add(mEvents.size(), firstHalf);
            }
            // The full-time marker is added only for finished matches, as the last entry before
            // reversal.
            if (mStatus == Status.PLAYED) {
                mEvents.add(mEvents.size(), fullTime);
            }
        }
        // Reversal makes the timeline newest-first. Continuing the example, a played match ends as
        // full time, 70, 50, first-half marker, 30, 10, kick-off. Matches with other statuses are
        // reversed too, without markers.
        Collections.reverse(mEvents);

        // Satellites
        mSatellites = new ArrayList<Satellite>();
        if (!jsonObject.isNull("satellites")) {

            JSONArray satellitesArray = jsonObject.getJSONArray("satellites");
            for (int i = 0; i < satellitesArray.length(); i++) {
                mSatellites.add(new Satellite(satellitesArray.getJSONObject(i)));
            }
        }

        // Group rankings
        if (!jsonObject.isNull("group")) {
            mGroupRankings = new GroupRankings(jsonObject.getJSONObject("group"));
        }
    }

    // Recreates a Match from a Parcel
    public Match(Parcel source) {
        mId = source.readString();
        mSeasonId = source.readString();
        mSeasonName = source.readString();
        mRoundName = source.readString();
        // Only the instant is parcelled; mDate and mTime are computed again at the end of this
        // constructor.
        mDateTime = new Date(source.readLong());
        // The boolean travels as 1 or 0 because writeToParcel stores it with writeInt.
        mHasTime = (source.readInt() == 1);
        mTeamA = source.readParcelable(Team.class.getClassLoader());
        mTeamB = source.readParcelable(Team.class.getClassLoader());
        mWinner = source.readString();
        mStatus = (Status) source.readSerializable();
        mAFinalScore = source.readString();
        mBFinalScore = source.readString();
        mAHalfTimeScore = source.readString();
        mBHalfTimeScore = source.readString();
        mAExtraTimeScore = source.readString();
        mBExtraTimeScore = source.readString();
        mAPenaltyShotScore = source.readString();
        mBPenaltyShotScore = source.readString();
        mLiveMinute = source.readString();
        mLiveMinuteExtra = source.readString();
        mMatchPeriod = (Period) source.readSerializable();
        // Each list is restored through its element class's CREATOR with the given class loader,
        // in the same order writeToParcel writes the lists.
        mTeamALineup = source.readArrayList(
                Event.class.getClassLoader());
        mTeamBLineup = source.readArrayList(
                Event.class.getClassLoader());
        mTeamALineupBench = source.readArrayList(
                Event.class.getClassLoader());
        mTeamBLineupBench = source.readArrayList(
                Event.class.getClassLoader());
        mEvents = source.readArrayList(
                Event.class.getClassLoader());
        mSatellites = source.readArrayList(
                Satellite.class.getClassLoader());
        mGroupRankings =
                source.readParcelable(GroupRankings.class.getClassLoader());
        // Computing these strings here, rather than reading them, makes them follow the time zone
        // of the process that unparcels the match.
        if (mHasTime) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            mTime = timeFormat.format(mDateTime);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        mDate = dateFormat.format(mDateTime);
    }

    public static final Parcelable.Creator<Match> CREATOR =
            new Parcelable.Creator<Match>() {
                public Match createFromParcel(Parcel in) {
                    return new Match(in);
                }

                public Match[] newArray(int size) {
                    return new Match[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAFinalScore() {
        return mAFinalScore;
    }

    public String getAPenaltyShotScore() {
        return mAPenaltyShotScore;
    }

    public String getAScore() {
        // Prefers the extra-time score when the feed has one, otherwise the full-time score, which
        // may itself be null.
        return mAExtraTimeScore != null
                ? mAExtraTimeScore : mAFinalScore;
    }

    public String getBFinalScore() {
        return mBFinalScore;
    }

    public String getBPenaltyShotScore() {
        return mBPenaltyShotScore;
    }

    public String getBScore() {
        return mBExtraTimeScore != null
                ? mBExtraTimeScore : mBFinalScore;
    }

    /**
     * Returns the same instant as getDateTime, including the midnight UTC fallback when mHasTime
     * is false.
     */
    public Date getDate() {
        return mDateTime;
    }

    public Date getDateTime() {
        return mDateTime;
    }

    public List<Event> getEvents() {
        return mEvents;
    }

    /**
     * Joins both full-time scores with a colon, so scores "2" and "1" give "2 : 1".
     */
    public String getFinalScore() {
        return mAFinalScore + " : " + mBFinalScore;
    }

    public GroupRankings getGroupRankings() {
        return mGroupRankings;
    }

    public String getId() {
        return mId;
    }

    /**
     * Picks a live label in priority order: fixed labels for half time, the extra-time break and
     * the shootout; then the minute with optional extra time, as in "45' + 2'"; then a generic
     * label while status is PLAYING without a minute; otherwise null.
     */
    public String getLiveTime() {
        return mMatchPeriod == Period.HALF_TIME ? "ش 1"
                : mMatchPeriod == Period.EXTRA_TIME_BREAK ? "ش إ 1"
                : mMatchPeriod == Period.PENALTY_SHOOTOUT ? "ض ج"
                : mLiveMinute != null ? mLiveMinute + "'" +
                (mLiveMinuteExtra != null ? " + " + mLiveMinuteExtra + "'" : "")
                : mStatus == Status.PLAYING ? "جارية حاليا"
                : null;
    }

    public String getMatchDate() {
        return mDate;
    }

    public Period getMatchPeriod() {
        return mMatchPeriod;
    }

    public String getMatchTime() {
        return mTime;
    }

    public String getRoundName() {
        return mRoundName;
    }

    public List<Satellite> getSatellites() {
        return mSatellites;
    }

    public String getSeasonId() {
        return mSeasonId;
    }

    public String getSeasonName() {
        return mSeasonName;
    }

    public Status getStatus() {
        return mStatus;
    }

    public Team getTeamA() {
        return mTeamA;
    }

    public List<Event> getTeamALineup() {
        return mTeamALineup;
    }

    public List<Event> getTeamALineupBench() {
        return mTeamALineupBench;
    }

    public Team getTeamB() {
        return mTeamB;
    }

    public List<Event> getTeamBLineup() {
        return mTeamBLineup;
    }

    public List<Event> getTeamBLineupBench() {
        return mTeamBLineupBench;
    }

    public boolean isDraw() {
        // Any winner value other than "draw", "team_A" and "team_B" makes isDraw, isTeamAWinner
        // and isTeamBWinner all false.
        return mWinner.equals("draw");
    }

    public boolean isHasTime() {
        return mHasTime;
    }

    public boolean isTeamAWinner() {
        return mWinner.equals("team_A");
    }

    public boolean isTeamBWinner() {
        return mWinner.equals("team_B");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mSeasonId);
        dest.writeString(mSeasonName);
        dest.writeString(mRoundName);
        // Both constructors always set mDateTime, and it is written as epoch milliseconds.
        dest.writeLong(mDateTime.getTime());
        dest.writeInt(mHasTime ? 1 : 0);
        dest.writeParcelable(mTeamA, 0);
        dest.writeParcelable(mTeamB, 0);
        dest.writeString(mWinner);
        // Status and period go through writeSerializable so a null value for either survives the
        // round trip.
        dest.writeSerializable(mStatus);
        dest.writeString(mAFinalScore);
        dest.writeString(mBFinalScore);
        dest.writeString(mAHalfTimeScore);
        dest.writeString(mBHalfTimeScore);
        dest.writeString(mAExtraTimeScore);
        dest.writeString(mBExtraTimeScore);
        dest.writeString(mAPenaltyShotScore);
        dest.writeString(mBPenaltyShotScore);
        dest.writeString(mLiveMinute);
        dest.writeString(mLiveMinuteExtra);
        dest.writeSerializable(mMatchPeriod);
        dest.writeList(mTeamALineup);
        dest.writeList(mTeamBLineup);
        dest.writeList(mTeamALineupBench);
        dest.writeList(mTeamBLineupBench);
        dest.writeList(mEvents);
        dest.writeList(mSatellites);
        dest.writeParcelable(mGroupRankings, 0);
    }

    public enum Period {
        FIRST_HALF,
        SECOND_HALF,
        HALF_TIME,
        EXTRA_TIME_FIRST_HALF,
        EXTRA_TIME_SECOND_HALF,
        EXTRA_TIME_BREAK,
        PENALTY_SHOOTOUT,
        FULL_TIME,
    }

    public enum Status {
        PLAYING,
        FIXTURE,
        POSTPONED,
        SUSPENDED,
        PLAYED,
        CANCELLED
    }
}
