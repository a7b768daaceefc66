/*
 * Holds one match event, such as a card, goal, substitution or line-up entry, built from a JSON
 * object, from a Parcel, or as a bare whistle marker that carries only a label. The JSON
 * constructor maps the short "code" string onto Type, copies the ids, name and timing as strings,
 * and recursively builds an optional nested sub-event. The Parcel constructor reads the same
 * fields back in exactly the order writeToParcel writes them. Match builds its lineup and timeline
 * lists from these and adds whistle markers through the name-only constructor.
 */
package com.dorvimex.android.model.football;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements Parcelable {
    private Type mType;
    private String mTeamId;
    private String mPersonId;
    private String mPersonName;
    private String mShirtNumber;
    private String mMinute;
    private String mMinuteExtra;
    /**
     * Optional nested event parsed from "sub_event" with this same class, so chains can nest to
     * any depth; null when the key is missing or JSON null.
     */
    private Event mSubEvent;

    /**
     * Builds a WHISTLE marker whose only content is the label in mPersonName; team, person id,
     * shirt number and minutes stay null, so getMinute and getMinuteString return null for it.
     */
    public Event(String name) {
        mType = Type.WHISTLE;
        mPersonName = name;
    }

    public Event(JSONObject jsonObject) throws JSONException {

        // getString throws JSONException when "code" is missing, but an unrecognised code does not
        // fail: it falls through every comparison and leaves mType null.
        String code = jsonObject.getString("code");

        // Type
        mType =
                code.equals("AS")
                        ? Type.ASSIST
                        : code.equals("L")
                        ? Type.LINE_UP
                        : code.equals("OG")
                        ? Type.OWN_GOAL
                        : code.equals("PG")
                        ? Type.PENALTY_GOAL
                        : code.equals("PS")
                        ? Type.PENALTY_SAVED
                        : code.equals("PSG")
                        ? Type.PENALTY_SHOOTOUT_GOAL
                        : code.equals("PSM")
                        ? Type.PENALTY_SHOOTOUT_MISSED
                        : code.equals("RC")
                        ? Type.RED_CARD
                        : code.equals("SI")
                        ? Type.SUBSTITUTE_IN
                        : code.equals("SO")
                        ? Type.SUBSTITUTE_OUT
                        : code.equals("SUB")
                        ? Type.SUBSTITUTE
                        : code.equals("Y2C")
                        ? Type.YELLOW_RED_CARD
                        : code.equals("YC")
                        ? Type.YELLOW_CARD
                        : code.equals("G")
                        ? Type.GOAL
                        : code.equals("PM") ? Type.PENALTY_MISSED : null;

        // team_id, person_id and person_name are required and throw when absent, while the three
        // fields below are optional and become null when the key is missing or JSON null.
        mTeamId = jsonObject.getString("team_id");
        mPersonId = jsonObject.getString("person_id");
        mPersonName = jsonObject.getString("person_name");
        mShirtNumber = jsonObject.isNull("shirt_number")
                ? null : jsonObject.getString("shirt_number");
        mMinute = jsonObject.isNull("minute")
                ? null : jsonObject.getString("minute");
        mMinuteExtra = jsonObject.isNull("minute_extra")
                ? null : jsonObject.getString("minute_extra");
        // The nested object goes through this same constructor, so it must carry its own code,
        // team_id, person_id and person_name or the whole parse fails.
        mSubEvent = !jsonObject.isNull("sub_event")
                ? new Event(jsonObject.getJSONObject("sub_event")) : null;
    }

    // Recreates an Event from a Parcel
    public Event(Parcel source) {
        // Reads must keep the same order and types as writeToParcel, otherwise every later field
        // comes from the wrong position in the Parcel.
        mType = (Type) source.readSerializable();
        mTeamId = source.readString();
        mPersonId = source.readString();
        mPersonName = source.readString();
        mShirtNumber = source.readString();
        mMinute = source.readString();
        mMinuteExtra = source.readString();
        // Returns null when writeToParcel wrote a null sub-event, and otherwise recurses through
        // CREATOR.
        mSubEvent =
                source.readParcelable(Event.class.getClassLoader());
    }

    public static final Parcelable.Creator<Event> CREATOR =
            new Parcelable.Creator<Event>() {
                public Event createFromParcel(Parcel in) {
                    return new Event(in);
                }

                public Event[] newArray(int size) {
                    return new Event[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMinute() {
        return mMinute;
    }

    /**
     * Adds an apostrophe to the minute and appends extra minutes when present: minute "90" with
     * extra "3" gives "90' + 3'", minute "12" alone gives "12'", and a null minute gives null even
     * when extra minutes exist.
     */
    public String getMinuteString() {
        return mMinute != null
                ? mMinute + "'" +
                (mMinuteExtra != null ? " + " + mMinuteExtra + "'" : "")
                : null;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public String getShirtNumber() {
        return mShirtNumber;
    }

    public Event getSubEvent() {
        return mSubEvent;
    }

    public String getTeamId() {
        return mTeamId;
    }

    public Type getType() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type goes through writeSerializable so a null type survives the round trip; the order of
        // these writes defines the layout the Parcel constructor reads.
        dest.writeSerializable(mType);
        dest.writeString(mTeamId);
        dest.writeString(mPersonId);
        dest.writeString(mPersonName);
        dest.writeString(mShirtNumber);
        dest.writeString(mMinute);
        dest.writeString(mMinuteExtra);
        dest.writeParcelable(mSubEvent, 0);
    }

    public enum Type {
        ASSIST,
        LINE_UP,
        OWN_GOAL,
        PENALTY_GOAL,
        PENALTY_SAVED,
        PENALTY_SHOOTOUT_GOAL,
        PENALTY_SHOOTOUT_MISSED,
        RED_CARD,
        SUBSTITUTE_IN,
        SUBSTITUTE_OUT,
        SUBSTITUTE,
        YELLOW_RED_CARD,
        YELLOW_CARD,
        GOAL,
        PENALTY_MISSED,
        WHISTLE
    }
}
