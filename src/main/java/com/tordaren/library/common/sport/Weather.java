/*
 * Holds one weather reading in public mutable fields, printed by toString and exposed through the
 * PersistData contract.
 */
package com.tordaren.library.common.sport;

/**
 * 功能:天气
 */
public class Weather implements PersistData {
    /**
     * The String fields start empty rather than null, so toString and callers see blank text until
     * they are set. Icon starts at 0 and aqi starts at null.
     */
    public String Week = "", City = "";
    public String Temp = "", Data = "";
    public int Icon;
    public String Date = "", Qlty = "";
    public WeatherApi.Aqi aqi;

    @Override
    public String toString() {
        return "Weather{" +
                "Week='" + Week + '\'' +
                ", City='" + City + '\'' +
                ", Temp='" + Temp + '\'' +
                ", Data='" + Data + '\'' +
                ", Icon=" + Icon +
                ", Date='" + Date + '\'' +
                ", Qlty='" + Qlty + '\'' +
                ", aqi=" + aqi +
                '}';
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
