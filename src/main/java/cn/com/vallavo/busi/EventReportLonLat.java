/*
 * Carries a reported longitude, latitude, heat value and error code, each set in the single
 * constructor.
 */
package cn.com.vallavo.busi;

public class EventReportLonLat {


    public int errCode;
    public float lon;
    public float lat;
    public int heat;


    public EventReportLonLat(int errCode, float lon, float lat, int heat) {
        this.errCode = errCode;
        this.lon = lon;
        this.lat = lat;
        this.heat = heat;
    }
}
