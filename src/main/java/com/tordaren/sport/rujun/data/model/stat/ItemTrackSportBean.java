/*
 * Describes one track-based workout: identifiers, start and end strings, duration and type, and a
 * GPS data string. It also holds a location string with latitude and longitude doubles, city,
 * watch model, and event and schedule id strings. Setters and getters move single fields. Unlike
 * ItemSportBean, writeToParcel and the Parcel constructor move all eighteen fields, so a Parcel
 * round trip keeps the whole object; toString prints a subset.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemTrackSportBean implements Parcelable {

    /**
     * The two long ids, id and tid, and the int activityid are each kept and parcelled separately;
     * this class neither relates them nor checks them for uniqueness.
     */
    private long id;
    private String watchId;
    private int activityid;
    private int distance;
    private String startDate;
    private String endDate;
    private int activityDuration;
    private int sportType;
    /**
     * gpsData is one String that this class never parses. It is parcelled in full, so a large
     * track makes the Parcel large too.
     */
    private String gpsData;
    private String location;
    private String activityDate;
    /**
     * latitude and longitude have no range check here. Both start at 0.0, which a reader cannot
     * tell apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String watchModel;
    private long tid;
    private String sportEventId;
    private String sportScheduleIds;
    /**
     * Leaves numeric fields at 0 and Strings null until they are set.
     */
    public ItemTrackSportBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getActivityDuration() {
        return activityDuration;
    }

    public void setActivityDuration(int activityDuration) {
        this.activityDuration = activityDuration;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getGpsData() {
        return gpsData;
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWatchModel() {
        return watchModel;
    }

    public void setWatchModel(String watchModel) {
        this.watchModel = watchModel;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getSportEventId() {
        return sportEventId;
    }

    public void setSportEventId(String sportEventId) {
        this.sportEventId = sportEventId;
    }

    public String getSportScheduleIds() {
        return sportScheduleIds;
    }

    public void setSportScheduleIds(String sportScheduleIds) {
        this.sportScheduleIds = sportScheduleIds;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 0 means no file descriptors are placed in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order: watchModel and tid are written before
     * city. The constructor below mirrors this exact sequence. Moving a write on one side only
     * would make every later read take the wrong value, for instance a long read where a String
     * was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.watchId);
        dest.writeInt(this.activityid);
        dest.writeInt(this.distance);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.activityDuration);
        dest.writeInt(this.sportType);
        dest.writeString(this.gpsData);
        dest.writeString(this.location);
        dest.writeString(this.activityDate);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.watchModel);
        dest.writeLong(this.tid);
        dest.writeString(this.city);
        dest.writeString(this.sportEventId);
        dest.writeString(this.sportScheduleIds);
    }

    /**
     * Reads the eighteen values in the same order and with the same types as writeToParcel: double
     * for latitude and longitude, long for id and tid.
     */
    protected ItemTrackSportBean(Parcel in) {
        this.id = in.readLong();
        this.watchId = in.readString();
        this.activityid = in.readInt();
        this.distance = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.activityDuration = in.readInt();
        this.sportType = in.readInt();
        this.gpsData = in.readString();
        this.location = in.readString();
        this.activityDate = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.watchModel = in.readString();
        this.tid = in.readLong();
        this.city = in.readString();
        this.sportEventId = in.readString();
        this.sportScheduleIds = in.readString();
    }

    /**
     * Prints ten fields and leaves out endDate, latitude, longitude, city, watchModel, tid and the
     * event and schedule ids. Because gpsData is printed whole, a long track gives a long log
     * line.
     */
    @Override
    public String toString() {
        return "ItemTrackSportBean{" +
                "id=" + id +
                ", watchId='" + watchId + '\'' +
                ", activityid=" + activityid +
                ", distance=" + distance +
                ", startDate='" + startDate + '\'' +
                ", sportType=" + sportType +
                ", activityDuration=" + activityDuration +
                ", gpsData='" + gpsData + '\'' +
                ", location='" + location + '\'' +
                ", activityDate='" + activityDate + '\'' +
                '}';
    }

    /**
     * Android finds this field by name when it rebuilds the class from a Parcel; newArray returns
     * size null slots.
     */
    public static final Parcelable.Creator<ItemTrackSportBean> CREATOR = new Parcelable.Creator<ItemTrackSportBean>() {
        @Override
        public ItemTrackSportBean createFromParcel(Parcel source) {
            return new ItemTrackSportBean(source);
        }

        @Override
        public ItemTrackSportBean[] newArray(int size) {
            return new ItemTrackSportBean[size];
        }
    };
}
