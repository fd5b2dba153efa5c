/*
 * Parcelable pairing of a GpsPoint with an int fartherPosition and an int distance. equals and
 * hashCode use only the point's coordinates and fartherPosition, so two instances that differ only
 * in distance are equal.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailPoint implements Parcelable {

    private GpsPoint mLatLng;
    private int fartherPosition;
    private int distance;

    /**
     * Leaves mLatLng null. equals and hashCode dereference it, so the point must be filled in
     * before either is called, as createFromParcel does.
     */
    public DetailPoint() {
    }

    public DetailPoint(int fartherPosition, double lat, double lng) {
        this.fartherPosition = fartherPosition;
        mLatLng = new GpsPoint(lat, lng);
    }

    /**
     * Stores the given GpsPoint by reference, without copying it.
     */
    public DetailPoint(int fartherPosition, GpsPoint gsp) {
        this.fartherPosition = fartherPosition;
        mLatLng = gsp;
    }

    public GpsPoint getLatLng() {
        return mLatLng;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFartherPosition() {
        return fartherPosition;
    }

    public void setFartherPosition(int fartherPosition) {
        this.fartherPosition = fartherPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the point, then fartherPosition, then distance. createFromParcel reads them back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLatLng, flags);
        dest.writeInt(fartherPosition);
        dest.writeInt(distance);
    }

    public static Parcelable.Creator<DetailPoint> CREATOR = new Parcelable.Creator<DetailPoint>() {

        @Override
        public DetailPoint[] newArray(int size) {
            return new DetailPoint[size];
        }

        @Override
        public DetailPoint createFromParcel(Parcel source) {
            DetailPoint mark = new DetailPoint();
            mark.mLatLng = source.readParcelable(GpsPoint.class.getClassLoader());
            mark.fartherPosition = source.readInt();
            mark.distance = source.readInt();
            return mark;
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DetailPoint){
            DetailPoint ov = (DetailPoint)obj;
            return ov.getLatLng().getLat()==getLatLng().getLat()&&
                    ov.getLatLng().getLng()==getLatLng().getLng()&&
                    ov.getFartherPosition()==getFartherPosition();
        }
        return false;
    }

    /**
     * For point hash h and fartherPosition p, the result is 31 * (31 * 17 + h) + p, which equals
     * 16337 + 31h + p. Equal instances share h and p, so their hashes match.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mLatLng.hashCode();
        result = 31 * result + fartherPosition;
        return result;
    }
}
