/*
 * Holds one satellite of a match and its channels, built from the server's JSON or rebuilt from a
 * Parcel when it is passed between Android components. The JSON constructors of Satellite and the
 * nested Channel read a required name and optional fields. writeToParcel and the Parcel
 * constructors must write and read the same fields in the same order. getChannelsCount walks the
 * channel list to split it into locked and open channels.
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
 * A satellite that carries a match, with the channels that show it there.
 */
public class Satellite implements Parcelable {
    private String mName;
    private List<Channel> mChannels;

    public Satellite(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if name is absent or null, so a satellite without a name
        // fails the whole parse.
        mName = jsonObject.getString("name");
        mChannels = new ArrayList<Channel>();
        // isNull is true for an absent key as well as for JSON null, so both cases leave mChannels
        // empty rather than null.
        if (!jsonObject.isNull("channels")) {
            JSONArray channelsArray = jsonObject.getJSONArray("channels");
            for (int i = 0; i < channelsArray.length(); i++) {
                mChannels.add(new Channel(channelsArray.getJSONObject(i)));
            }
        }
    }

    // Recreates a Satellite from a Parcel
    public Satellite(Parcel source) {
        mName = source.readString();
        // writeList stores each Channel through its own Parcelable code, so reading back needs
        // Channel's class loader to find Channel.CREATOR. The order, name then list, must match
        // writeToParcel.
        mChannels = source.readArrayList(Channel.class.getClassLoader());
    }

    public static final Parcelable.Creator<Satellite> CREATOR =
            new Parcelable.Creator<Satellite>() {
                public Satellite createFromParcel(Parcel in) {
                    return new Satellite(in);
                }

                public Satellite[] newArray(int size) {
                    return new Satellite[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Channel> getChannels() {
        // Returns the list itself, not a copy, so changes a caller makes to it also change what
        // getChannelsCount counts.
        return mChannels;
    }

    /**
     * How many of the channels are locked (true) or open (false).
     */
    public int getChannelsCount(boolean locked) {
        int count = 0;
        // Example: channels that are locked, open and locked give 2 for true and 1 for false. An
        // empty list gives 0 for both.
        for (Channel channel : mChannels) {
            if (channel.isLocked() == locked) {
                count++;
            }
        }
        return count;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeList(mChannels);
    }

    /**
     * A channel of the satellite: its name, logo, and whether it is locked (paid) or open.
     */
    public static class Channel implements Parcelable {
        private String mName;
        private String mImageUrl;
        private boolean mLocked;

        public Channel(JSONObject jsonObject) throws JSONException {
            mName = jsonObject.getString("name");
            mImageUrl = jsonObject.isNull("image_url")
                    ? null : jsonObject.getString("image_url");
            // optBoolean gives false when locked is absent, null or not a boolean, so an unmarked
            // channel counts as open.
            mLocked = jsonObject.optBoolean("locked", false);
        }

        public Channel(Parcel source) {
            mName = source.readString();
            mImageUrl = source.readString();
            // The boolean travels as an int, 1 for locked and 0 for open, matching writeToParcel.
            mLocked = (source.readInt() == 1);
        }

        public static final Parcelable.Creator<Channel> CREATOR =
                new Parcelable.Creator<Channel>() {
                    public Channel createFromParcel(Parcel in) {
                        return new Channel(in);
                    }

                    public Channel[] newArray(int size) {
                        return new Channel[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        public boolean isLocked() {
            return mLocked;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mImageUrl);
            dest.writeInt(mLocked ? 1 : 0);
        }
    }
}
