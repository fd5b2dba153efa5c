/*
 * Holds a latitude and longitude that are normalised on construction, plus an index and a pause
 * flag, and can be passed through a Parcel. Coordinates from the constructors go through
 * parsePoint. The Parcel Creator restores the stored values directly, without normalising them
 * again. equals and hashCode use only the two coordinates, not index or pausePoint.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.util.AMapUtil;

/**
 * 功能：gps点
 */
public class GpsPoint implements Parcelable {

    private int index = 0;//当前点的位置
    private double mLat;
    private double mLng;
    public boolean pausePoint = false;

    public GpsPoint() {
    }

    public GpsPoint(double lat, double lng) {
        parsePoint(lat, lng);
    }

    /**
     * Copies the coordinates and index, but always sets pausePoint to false, whatever the source
     * holds.
     */
    public GpsPoint(GpsPoint mGpsPoint) {
        parsePoint(mGpsPoint.getLat(), mGpsPoint.getLng());
        this.index = mGpsPoint.getIndex();
        this.pausePoint = false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A longitude inside [-180, 180) is kept. Otherwise it wraps: 190 becomes (10 % 360 + 360) %
     * 360 - 180 = -170, and -190 becomes 170. Both results then pass through AMapUtil.parseDouble.
     */
    private void parsePoint(double lat, double lng) {
        if ((-180.0 <= lng) && (lng < 180.0)) {
            mLng = AMapUtil.parseDouble(lng);
        } else {
            mLng = AMapUtil.parseDouble((((lng - 180.0) % 360.0 + 360.0) % 360.0 - 180.0));
        }
        // An out-of-range latitude only prints a stack trace, and construction continues. The next
        // line clamps it, so 95 becomes 90 and -100 becomes -90.
        if (lat < -90.0 || lat > 90.0) {
            try {
                throw new Exception("非法坐标值");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLat = AMapUtil.parseDouble(Math.max(-90.0, Math.min(90.0, lat)));
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public boolean isPausePoint() {
        return pausePoint;
    }

    public void setPausePoint(boolean pausePoint) {
        this.pausePoint = pausePoint;
    }

    @Override
    public String toString() {
        return "GpsPoint{" +
                "mLat=" + mLat +
                ", mLng=" + mLng +
                ", index=" + index +
                ", pausePoint=" + pausePoint +
                '}';
    }

    public String toReadableText() {
        return "" + String.format("%.6f°E,%.6f°N", mLng, mLat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes lat, lng and index, then pausePoint as 1 or 0. createFromParcel reads them back in
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLat);
        dest.writeDouble(mLng);
        dest.writeInt(index);
        dest.writeInt(isPausePoint() ? 1 : 0);
    }

    public static Parcelable.Creator<GpsPoint> CREATOR = new Parcelable.Creator<GpsPoint>() {

        @Override
        public GpsPoint[] newArray(int size) {
            return new GpsPoint[size];
        }

        @Override
        public GpsPoint createFromParcel(Parcel source) {
            GpsPoint node = new GpsPoint();
            node.mLat = source.readDouble();
            node.mLng = source.readDouble();
            node.index = source.readInt();
            node.pausePoint = (source.readInt() == 1);
            return node;
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GpsPoint) {
            GpsPoint ov = (GpsPoint) obj;
            return ov.getLat() == mLat && ov.getLng() == mLng;
        }
        return false;
    }

    /**
     * Scales each coordinate by 1E6 and truncates toward zero, so 31.2345678 gives 31234567. Equal
     * coordinates always give the same hash.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (int) (mLat * 1E6);
        result = 31 * result + (int) (mLng * 1E6);
        return result;
    }
}
