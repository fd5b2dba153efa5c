/*
 * Carries a sport type's name and int code between screens through Parcelable. writeToParcel
 * writes name then type, and CREATOR reads them back in that same order; the two must stay in
 * step, or the values come back mismatched or the read fails.
 */
package com.tordaren.sport.rujun.data.model.sport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sport type offered when a record is added by hand; handed back to the add screen as a
 * Parcelable extra.
 */
public class SportType implements Parcelable {
    public static final Creator<SportType> CREATOR = new Creator<SportType>() {
        @Override
        public SportType createFromParcel(Parcel in) {
            // Fields are assigned directly after the no-arg constructor, so no constructor logic
            // runs when a SportType is unparcelled.
            SportType sportType = new SportType();
            sportType.name = in.readString();
            sportType.type = in.readInt();
            return sportType;
        }

        @Override
        public SportType[] newArray(int size) {
            return new SportType[size];
        }
    };

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }
}
