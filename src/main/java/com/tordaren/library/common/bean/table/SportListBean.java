package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * One sport in the back end's sport list, with the summary fields the lists show.
 * Field names are the JSON keys of the reply.
 */
public class SportListBean extends LitePalSupport {

    private int sportId;
    private int sportType;
    private String startTime;  // yyyy-MM-dd HH:mm:ss
    private String endTime;
    private int actTime;  // duration, seconds
    private int distance;  // meters
    private String city;
    private int subjective_evaluation;  // the user's own rating of the sport

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSubjective_evaluation() {
        return subjective_evaluation;
    }

    public void setSubjective_evaluation(int subjective_evaluation) {
        this.subjective_evaluation = subjective_evaluation;
    }
}
