/*
 * Holds left and right chart-type values for chart display, optionally with a sport type.
 */
package com.tordaren.sport.rujun.app.event;

public class EventCustomChartTypeShow {


    public int sportType;
    public int chartShowLeft;
    public int chartShowRight;
    public int expand;

    /**
     * Leaves sportType at 0; neither constructor sets expand, so it stays 0 unless assigned
     * directly.
     */
    public EventCustomChartTypeShow(int chartShowLeft, int chartShowRight) {
        this.chartShowLeft = chartShowLeft;
        this.chartShowRight = chartShowRight;
    }

    public EventCustomChartTypeShow(int sportType,int chartShowLeft, int chartShowRight) {
        this.sportType = sportType;
        this.chartShowLeft = chartShowLeft;
        this.chartShowRight = chartShowRight;
    }
}
