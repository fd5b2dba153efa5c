/*
 * Records a sport type, a long use time and a start date string, and flattens them into an Android
 * Parcel and back in a fixed int, long, string order.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class SportUseTime implements Parcelable {
    private int sportType;
    private long useTime;
    private String startDate;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sportType);
        // useTime must be read back with readLong and startDate with readString in this same
        // position; writeString accepts a null startDate, and readString returns null for it.
        dest.writeLong(this.useTime);
        dest.writeString(this.startDate);
    }

    public SportUseTime() {
    }

    protected SportUseTime(Parcel in) {
        this.sportType = in.readInt();
        this.useTime = in.readLong();
        this.startDate = in.readString();
    }

    /**
     * Static field Android looks up by name to rebuild instances; each createFromParcel call
     * consumes the three values in write order.
     */
    public static final Parcelable.Creator<SportUseTime> CREATOR = new Parcelable.Creator<SportUseTime>() {
        @Override
        public SportUseTime createFromParcel(Parcel source) {
            return new SportUseTime(source);
        }

        @Override
        public SportUseTime[] newArray(int size) {
            return new SportUseTime[size];
        }
    };
}
