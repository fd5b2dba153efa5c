/*
 * Carries six values for a horizontal bar chart (sport type, sport property, user id, date type,
 * and a start and end date) and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order. CREATOR
 * rebuilds instances through that constructor, and toString prints all six as key:value pairs.
 */
package com.tordaren.sport.rujun.data.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 水平条柱部数据
 */
public class HorChartDisBean implements Parcelable {
    private int sportType;
    private int sportProperty;
    private String userId;
    private int dateType;
    private String startDate;
    private String endDate;


    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public int getSportProperty() {
        return sportProperty;
    }

    public void setSportProperty(int sportProperty) {
        this.sportProperty = sportProperty;
    }

    /**
     * Creates an empty bean: both strings and the user id are null and the ints are 0 until their
     * setters are called.
     */
    public HorChartDisBean() {
    }

    /**
     * The order here is the wire format: sportType, sportProperty, userId, dateType, startDate,
     * endDate. The Parcel constructor reads them back in exactly this sequence, so reordering only
     * one side shifts every later value. Null strings are allowed, because writeString keeps null
     * and readString restores it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sportType);
        dest.writeInt(this.sportProperty);
        dest.writeString(this.userId);
        dest.writeInt(this.dateType);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    /**
     * Mirrors writeToParcel field for field. It is protected, so outside code gets instances from
     * CREATOR or from the public constructor.
     */
    protected HorChartDisBean(Parcel in) {
        this.sportType = in.readInt();
        this.sportProperty = in.readInt();
        this.userId = in.readString();
        this.dateType = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Creator<HorChartDisBean> CREATOR = new Creator<HorChartDisBean>() {
        @Override
        public HorChartDisBean createFromParcel(Parcel source) {
            return new HorChartDisBean(source);
        }

        @Override
        public HorChartDisBean[] newArray(int size) {
            return new HorChartDisBean[size];
        }
    };

    /**
     * Builds one comma-separated line such as
     * "sportType:1,sportProperty:0,userId:null,dateType:2,...". Null strings print as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("sportType:").append(sportType)
                .append(",").append("sportProperty:").append(sportProperty)
                .append(",").append("userId:").append(userId)
                .append(",").append("dateType:").append(dateType)
                .append(",").append("startDate:").append(startDate)
                .append(",").append("endDate:").append(endDate);
        return sb.toString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
