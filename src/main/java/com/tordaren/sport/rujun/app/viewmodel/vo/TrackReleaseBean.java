/*
 * Carries one published track between the server's reply and the screens that list and show it,
 * with no logic of its own: each setter stores its value as given and each getter returns it.
 * Primitive fields read 0 and object fields read null until set, so code that reads a bean must
 * allow for null strings, a null activity and null lists.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import com.tordaren.sport.rujun.data.api.TrackManageApi;

import java.util.List;

/**
 * A published track as the server lists it: its id, owner, name, sport type, distance (cm),
 * time and place, thumbnail, marker count, the user's praise and collection state, and the watch
 * record(s) and placemarks it was made from. cid is its id inside a favourites folder.
 */
public class TrackReleaseBean {
    /**
     * Identifies the track itself; cid is a separate number, and neither is derived from the other
     * here.
     */
    private int tid;
    private int cid;
    private String userId;
    private String userName;
    private String name;
    /**
     * Stored as a plain int; no range or set of allowed values is checked here.
     */
    private int setType;
    private int distance;
    private int actTime;
    private String trackTime;
    private String ctime;
    private String city;
    private String locateAddr;
    private double longitude;
    private double latitude;
    private String thumbnail;
    /**
     * A count kept apart from trackPlacemarks; nothing here keeps it equal to that list's size, so
     * a screen that shows both can see them differ.
     */
    private int placemark;
    /**
     * praise and isPraise are set independently, so changing isPraise does not adjust the praise
     * count; a caller that toggles one must update the other itself.
     */
    private int praise;
    private int isPraise;
    /**
     * An int rather than a boolean; no values are defined or checked here.
     */
    private int isCollection;
    /**
     * trackActivity, trackActivityTriathlonItems and trackActivityTriathlonChange are independent
     * fields; nothing here requires that only one of them is filled.
     */
    private SportOnlineBean trackActivity;
    private List<SportOnlineBean> trackActivityTriathlonItems;
    private TriathlonOnlineBean trackActivityTriathlonChange;
    private List<TrackManageApi.TrackReleaseMarker> trackPlacemarks;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocateAddr() {
        return locateAddr;
    }

    public void setLocateAddr(String locateAddr) {
        this.locateAddr = locateAddr;
    }

    /**
     * Longitude and latitude stay 0.0 when unset, which is the same as a real point at that
     * coordinate, so this class alone cannot tell a missing location from that point.
     */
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getPlacemark() {
        return placemark;
    }

    public void setPlacemark(int placemark) {
        this.placemark = placemark;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public SportOnlineBean getTrackActivity() {
        return trackActivity;
    }

    public void setTrackActivity(SportOnlineBean trackActivity) {
        this.trackActivity = trackActivity;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<SportOnlineBean> getTrackActivityTriathlonItems() {
        return trackActivityTriathlonItems;
    }

    public void setTrackActivityTriathlonItems(List<SportOnlineBean> trackActivityTriathlonItems) {
        this.trackActivityTriathlonItems = trackActivityTriathlonItems;
    }

    public TriathlonOnlineBean getTrackActivityTriathlonChange() {
        return trackActivityTriathlonChange;
    }

    public void setTrackActivityTriathlonChange(TriathlonOnlineBean trackActivityTriathlonChange) {
        this.trackActivityTriathlonChange = trackActivityTriathlonChange;
    }

    public List<TrackManageApi.TrackReleaseMarker> getTrackPlacemarks() {
        return trackPlacemarks;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show through
     * getTrackPlacemarks.
     */
    public void setTrackPlacemarks(List<TrackManageApi.TrackReleaseMarker> trackPlacemarks) {
        this.trackPlacemarks = trackPlacemarks;
    }
}
