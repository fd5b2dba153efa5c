/*
 * Plain data holder for the fields that a community post shares with its subclasses: content text,
 * media URLs and sizes, location, sport figures and a team id. Every member is a getter or setter
 * with no checks, so nulls and empty strings pass straight through. DynamicRequest and
 * DynamicResponse extend it, and DynamicResponse is where these raw strings get interpreted.
 * Extending LitePalSupport lets LitePal persist the fields as table columns.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import org.litepal.crud.LitePalSupport;

public class DynamicBase extends LitePalSupport {
    private int sportDays;
    private String sportTime;

    public int getSportDays() {
        return sportDays;
    }

    public void setSportDays(int sportDays) {
        this.sportDays = sportDays;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    /**
     * One string that may hold several URLs joined by "@"; DynamicResponse.getMaterialList splits
     * it on that character.
     */
    private String urls;
    private String addressCity;
    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressPlace() {
        return addressPlace;
    }

    public void setAddressPlace(String addressPlace) {
        this.addressPlace = addressPlace;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentMediaType() {
        return contentMediaType;
    }

    public void setContentMediaType(String contentMediaType) {
        this.contentMediaType = contentMediaType;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMediaSizes() {
        return mediaSizes;
    }

    public void setMediaSizes(String mediaSizes) {
        this.mediaSizes = mediaSizes;
    }

    public String getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(String sportDistance) {
        this.sportDistance = sportDistance;
    }

    public String getSportRecodId() {
        return sportRecodId;
    }

    public void setSportRecodId(String sportRecodId) {
        this.sportRecodId = sportRecodId;
    }

    public long getSportTimeTotal() {
        return sportTimeTotal;
    }

    public void setSportTimeTotal(long sportTimeTotal) {
        this.sportTimeTotal = sportTimeTotal;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    private String addressPlace;
    private String addressProvince;
    private String content;
    /**
     * Kept as text; DynamicResponse.getMaterialType matches it against the decimal form of each
     * MaterialType.type() and falls back to OTHER.
     */
    private String contentMediaType;
    private int dynamicType;
    private String lat;
    private String lon;
    /**
     * Parsed by Tools.convertSize into one width and height, which DynamicResponse applies to
     * every media item.
     */
    private String mediaSizes;
    /**
     * Stored as text, but DynamicResponse.getSportItem parses it as a whole long, so a decimal or
     * empty value leaves the distance unset there.
     */
    private String sportDistance;
    private String sportRecodId;
    /**
     * A long here, but it is narrowed to int when copied into the sport item.
     */
    private long sportTimeTotal;
    private int sportType;
    /**
     * A boxed Long, so it can be null, unlike the primitive fields, which default to 0.
     */
    private Long teamId;
}
