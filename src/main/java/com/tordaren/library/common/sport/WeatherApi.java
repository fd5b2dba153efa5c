package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

/**
 * Beans of the weather service: the request, the reply (WeatherData: City and Weather) and the
 * day forecasts and air quality that the reply carries as JSON text.
 */
public class WeatherApi {

    /**
     * Request of the weather of one city.
     */
    public static class WeatherReqBeanNew extends BodyBean {

        private String location;  // area id of the city
        private String lang;  // zh or en

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }

    /**
     * The city a WeatherData is for.
     */
    public static class City {

        private String areaid;
        private String citycn;  // name in Chinese
        private String cityen;  // name in English
        private String gdcityname;  // name as the map service gives it

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getCitycn() {
            return citycn;
        }

        public void setCitycn(String citycn) {
            this.citycn = citycn;
        }

        public String getCityen() {
            return cityen;
        }

        public void setCityen(String cityen) {
            this.cityen = cityen;
        }

        public String getGdcityname() {
            return gdcityname;
        }

        public void setGdcityname(String gdcityname) {
            this.gdcityname = gdcityname;
        }
    }

    /**
     * Weather of a city as the back end sends it; the days and the air quality come as JSON text.
     */
    public static class Weather {

        private String namecn;  // city name
        private String udateLoc;  // update time, yyyy-MM-dd HH:mm:ss
        private String dailyWeather;  // JSON list of DailyWeather
        private String aqi;  // JSON of an Aqi

        public String getNamecn() {
            return namecn;
        }

        public void setNamecn(String namecn) {
            this.namecn = namecn;
        }

        public String getUdateLoc() {
            return udateLoc;
        }

        public void setUdateLoc(String udateLoc) {
            this.udateLoc = udateLoc;
        }

        public String getDailyWeather() {
            return dailyWeather;
        }

        public void setDailyWeather(String dailyWeather) {
            this.dailyWeather = dailyWeather;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }
    }

    /**
     * Weather of a city together with the city; kept as JSON in the app's files.
     */
    public static class WeatherData {

        private City city;
        private Weather weather;

        public City getCity() {
            return city;
        }

        public void setCity(City city) {
            this.city = city;
        }

        public Weather getWeather() {
            return weather;
        }

        public void setWeather(Weather weather) {
            this.weather = weather;
        }
    }

    /**
     * Air quality of the day.
     */
    public static class Aqi {

        private int pm25;
        private String qlty;  // air quality in words

        public int getPm25() {
            return pm25;
        }

        public void setPm25(int pm25) {
            this.pm25 = pm25;
        }

        public String getQlty() {
            return qlty;
        }

        public void setQlty(String qlty) {
            this.qlty = qlty;
        }
    }

    /**
     * Forecast of one day. Parcelable, as the weather sent to the watch carries an array of them.
     */
    public static class DailyWeather implements Parcelable {

        private String day;  // yyyy-MM-dd
        private String weekday;
        private String dayweather;  // weather in words
        private int daycode;  // weather code 0..53
        private int maxtmp;  // °C
        private int mintmp;  // °C
        private String windsc;  // wind scale, e.g. 3-4
        private String winddir;  // wind direction
        private int pres;  // air pressure
        private String sunrise;  // HH:mm
        private String sunset;  // HH:mm

        public DailyWeather() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected DailyWeather(Parcel in) {
            day = in.readString();
            weekday = in.readString();
            dayweather = in.readString();
            daycode = in.readInt();
            maxtmp = in.readInt();
            mintmp = in.readInt();
            windsc = in.readString();
            winddir = in.readString();
            pres = in.readInt();
            sunrise = in.readString();
            sunset = in.readString();
        }

        public static final Creator<DailyWeather> CREATOR = new Creator<DailyWeather>() {
            @Override
            public DailyWeather createFromParcel(Parcel in) {
                return new DailyWeather(in);
            }

            @Override
            public DailyWeather[] newArray(int size) {
                return new DailyWeather[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(day);
            dest.writeString(weekday);
            dest.writeString(dayweather);
            dest.writeInt(daycode);
            dest.writeInt(maxtmp);
            dest.writeInt(mintmp);
            dest.writeString(windsc);
            dest.writeString(winddir);
            dest.writeInt(pres);
            dest.writeString(sunrise);
            dest.writeString(sunset);
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getDayweather() {
            return dayweather;
        }

        public void setDayweather(String dayweather) {
            this.dayweather = dayweather;
        }

        public int getDaycode() {
            return daycode;
        }

        public void setDaycode(int daycode) {
            this.daycode = daycode;
        }

        public int getMaxtmp() {
            return maxtmp;
        }

        public void setMaxtmp(int maxtmp) {
            this.maxtmp = maxtmp;
        }

        public int getMintmp() {
            return mintmp;
        }

        public void setMintmp(int mintmp) {
            this.mintmp = mintmp;
        }

        public String getWindsc() {
            return windsc;
        }

        public void setWindsc(String windsc) {
            this.windsc = windsc;
        }

        public String getWinddir() {
            return winddir;
        }

        public void setWinddir(String winddir) {
            this.winddir = winddir;
        }

        public int getPres() {
            return pres;
        }

        public void setPres(int pres) {
            this.pres = pres;
        }

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }
    }
}
