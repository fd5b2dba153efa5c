/*
 * Holds one heart-rate reading with its date string and its weekday and month-day ints. It
 * flattens into an Android Parcel and back so it can pass between components.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores the values as given, with no check that weekday or monthday agree with the date string.
 */
public class BasicHRData implements Parcelable {
    private String date;
    private float heartrate;
    private int weekday;
    private int monthday;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(float heartrate) {
        this.heartrate = heartrate;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public int getMonthday() {
        return monthday;
    }

    public void setMonthday(int monthday) {
        this.monthday = monthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields in a fixed order: date, heartrate, weekday, monthday. The Parcel
     * constructor must read them in that same order, since a Parcel holds no field names and any
     * mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeFloat(this.heartrate);
        dest.writeInt(this.weekday);
        dest.writeInt(this.monthday);
    }

    public BasicHRData() {
    }

    protected BasicHRData(Parcel in) {
        this.date = in.readString();
        this.heartrate = in.readFloat();
        this.weekday = in.readInt();
        this.monthday = in.readInt();
    }

    /**
     * Android finds this field by its name to rebuild instances from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<BasicHRData> CREATOR = new Parcelable.Creator<BasicHRData>() {
        @Override
        public BasicHRData createFromParcel(Parcel source) {
            return new BasicHRData(source);
        }

        @Override
        public BasicHRData[] newArray(int size) {
            return new BasicHRData[size];
        }
    };
}
