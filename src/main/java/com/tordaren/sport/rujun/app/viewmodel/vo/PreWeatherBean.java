/*
 * Holds one day's weather as display strings for a forecast row, plus an icon Drawable resolved
 * from a resource id and a row height that follows the showBottom flag. setShowBottom ties three
 * fields together: it sets the flag, adds the app's hy_common_today string to weekday, and
 * switches rlHight between 160 and 40. Parceling carries only the strings written in writeToParcel
 * and the flag. An unparceled copy therefore has city, the H/L/Top temperature ranges and the icon
 * null, and rlHight at 40.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class PreWeatherBean implements Parcelable {

    private String city;
    private String weekday;
    private String sunset;
    private String rangeTemperature;
    private String rangeTemperatureH;
    private String rangeTemperatureL;
    private String rangeTemperatureTop;
    private String windsc;
    private String sunrise;
    private String day;
    private String dayweather;
    private String refreshTime;//刷新时间
    private Drawable drawableResId;

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    private String pm25;
    /**
     * Start values match the false branch of setShowBottom: not shown, height 40.
     */
    private boolean showBottom = false;
    private int rlHight = 40;


    public boolean isShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        // Appends to whatever weekday holds at call time, so setWeekday must run first; each call
        // with true adds the suffix again, e.g. "Mon" becomes "Mon(" + hy_common_today + ")".
        weekday = showBottom ? weekday + "(" + HYApp.getContext().getString(R.string.hy_common_today) + ")" : weekday;

        // These two heights are the only values this class itself assigns to rlHight.
        if (showBottom) {
            setRlHight(160);
        } else {
            setRlHight(40);
        }
    }

    public int getRlHight() {
        return rlHight;
    }

    public void setRlHight(int rlHight) {
        this.rlHight = rlHight;
    }

    public PreWeatherBean() {
        new RelativeLayout(HYApp.getContext());
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getRangeTemperature() {
        return rangeTemperature;
    }

    public void setRangeTemperature(String rangeTemperature) {
        this.rangeTemperature = rangeTemperature;
    }

    public String getRangeTemperatureH() {
        return rangeTemperatureH;
    }

    public void setRangeTemperatureH(String rangeTemperatureH) {
        this.rangeTemperatureH = rangeTemperatureH;
    }

    public String getRangeTemperatureL() {
        return rangeTemperatureL;
    }

    public void setRangeTemperatureL(String rangeTemperatureL) {
        this.rangeTemperatureL = rangeTemperatureL;
    }

    public String getRangeTemperatureTop() {
        return rangeTemperatureTop;
    }

    public void setRangeTemperatureTop(String rangeTemperatureTop) {
        this.rangeTemperatureTop = rangeTemperatureTop;
    }

    public String getWindsc() {
        return windsc;
    }

    public void setWindsc(String windsc) {
        this.windsc = windsc;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayweather() {
        return dayweather;
    }

    public void setDayweather(String dayweather) {
        this.dayweather = dayweather;
    }

    public Drawable getDrawableResId() {
        return drawableResId;
    }

    /**
     * Takes a resource id but stores the resolved Drawable from the application context, so
     * getDrawableResId returns a Drawable, not the id; an id with no resource makes getDrawable
     * throw Resources.NotFoundException.
     */
    public void setDrawableResId(int drawableResId) {
        this.drawableResId = HYApp.getContext().getResources().getDrawable(drawableResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values in a fixed order that the Parcel constructor mirrors; adding a field means
        // adding it at the same position on both sides.
        dest.writeString(this.weekday);
        dest.writeString(this.sunset);
        dest.writeString(this.rangeTemperature);
        dest.writeString(this.windsc);
        dest.writeString(this.sunrise);
        dest.writeString(this.day);
        dest.writeString(this.dayweather);
        dest.writeString(this.pm25);
        // The boolean travels as one byte, 1 for true and 0 for false, and is read back as any
        // non-zero value.
        dest.writeByte(this.showBottom ? (byte) 1 : (byte) 0);
        dest.writeString(this.refreshTime);
    }

    protected PreWeatherBean(Parcel in) {
        this.weekday = in.readString();
        this.sunset = in.readString();
        this.rangeTemperature = in.readString();
        this.windsc = in.readString();
        this.sunrise = in.readString();
        this.day = in.readString();
        this.dayweather = in.readString();
        this.pm25 = in.readString();
        // Assigned directly rather than through setShowBottom, so weekday is not suffixed a second
        // time and rlHight keeps its default of 40.
        this.showBottom = in.readByte() != 0;
        this.refreshTime = in.readString();
    }

    public static final Creator<PreWeatherBean> CREATOR = new Creator<PreWeatherBean>() {
        @Override
        public PreWeatherBean createFromParcel(Parcel source) {
            return new PreWeatherBean(source);
        }

        @Override
        public PreWeatherBean[] newArray(int size) {
            return new PreWeatherBean[size];
        }
    };

    @Override
    public String toString() {
        // drawableResId prints the Drawable object's own toString, not a resource id.
        return "PreWeatherBean{" +
                "weekday='" + weekday + '\'' +
                ", sunset='" + sunset + '\'' +
                ", rangeTemperature='" + rangeTemperature + '\'' +
                ", windsc='" + windsc + '\'' +
                ", sunrise='" + sunrise + '\'' +
                ", day='" + day + '\'' +
                ", dayweather='" + dayweather + '\'' +
                ", drawableResId=" + drawableResId +
                ", pm25='" + pm25 + '\'' +
                ", showBottom=" + showBottom +
                ", refreshTime=" + refreshTime +
                '}';
    }

    /**
     * refreshTime is the last value in the parcel, after the showBottom byte.
     */
    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
