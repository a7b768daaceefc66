package com.dorvimex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Train times: the stations to travel between, and the rides found between two of them on a day.
 */
public class Train {

    /**
     * A station under one of its names. Its French and Arabic entries share the same id.
     */
    public static class Station implements Parcelable {
        private String mId;
        private String mName;

        public Station(String id, String name) {
            mId = id;
            mName = name;
        }

        // Recreates a Station from a Parcel, in the order writeToParcel writes it.
        public Station(Parcel source) {
            mId = source.readString();
            mName = source.readString();
        }

        public static final Parcelable.Creator<Station> CREATOR =
                new Parcelable.Creator<Station>() {
                    public Station createFromParcel(Parcel in) {
                        return new Station(in);
                    }

                    public Station[] newArray(int size) {
                        return new Station[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        /**
         * The name: what the suggestion list shows, filters on and fills into the field.
         */
        @Override
        public String toString() {
            return mName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeString(mName);
        }
    }

    /**
     * A change of train on a ride: the station, the arrival of the first train and the departure
     * of the next one (times "HH:mm", each with its train type), and the wait in minutes.
     */
    public static class Change {
        private String mStationName;
        private String mArrivalTime, mArrivalTrainType;
        private String mDepartureTime, mDepartureTrainType;
        private int mDuration;

        public Change(JSONObject jsonObject) throws JSONException {
            mStationName = jsonObject.getString("station");
            mArrivalTime = jsonObject.getString("arrival");
            mArrivalTrainType = jsonObject.getString("arrival_train_type");
            mDepartureTime = jsonObject.getString("departure");
            mDepartureTrainType = jsonObject.getString("departure_train_type");
            mDuration = jsonObject.getInt("duration");
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public String getArrivalTrainType() {
            return mArrivalTrainType;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public String getDepartureTrainType() {
            return mDepartureTrainType;
        }

        public int getDuration() {
            return mDuration;
        }

        public String getStationName() {
            return mStationName;
        }
    }

    /**
     * One ride from the departure station to the arrival station: its times ("HH:mm"), its length
     * in minutes, the type of the train it starts with and its changes, none for a direct train.
     */
    public static class Ride {
        private String mDepartureTime, mArrivalTime;
        private int mDuration;
        private String mTrainType;
        private ArrayList<Change> mChanges = new ArrayList<>();

        public Ride(JSONObject jsonObject) throws JSONException {
            mDepartureTime = jsonObject.getString("departure");
            mArrivalTime = jsonObject.getString("arrival");
            mDuration = jsonObject.getInt("duration");
            mTrainType = jsonObject.getString("train_type");
            JSONArray changesJson = jsonObject.getJSONArray("changes");
            for (int i = 0; i < changesJson.length(); i++) {
                mChanges.add(new Change(changesJson.getJSONObject(i)));
            }
        }

        public String getArrivalTime() {
            return mArrivalTime;
        }

        public ArrayList<Change> getChanges() {
            return mChanges;
        }

        public String getDepartureTime() {
            return mDepartureTime;
        }

        public int getDuration() {
            return mDuration;
        }

        public String getTrainType() {
            return mTrainType;
        }
    }

    /**
     * The answer to a rides search, in the server's order (by departure time).
     */
    public static class Rides {
        private ArrayList<Ride> mRides = new ArrayList<>();

        public Rides(JSONObject jsonObject) throws JSONException {
            JSONArray ridesJson = jsonObject.getJSONArray("rides");
            for (int i = 0; i < ridesJson.length(); i++) {
                mRides.add(new Ride(ridesJson.getJSONObject(i)));
            }
        }

        public ArrayList<Ride> getRides() {
            return mRides;
        }
    }
}
