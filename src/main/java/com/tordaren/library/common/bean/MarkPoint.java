/*
 * Named map mark on a GpsPoint, with a list of image strings, an int fartherPosition, a distance
 * and a closeTime text, all passed through Parcels. equals and hashCode use only the coordinates
 * and fartherPosition. hashComparekey also folds in the name and every image, giving a stricter
 * comparison key.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;
import java.util.ArrayList;

/**
 * 功能：标记点
 */
public class MarkPoint implements Parcelable {
    private GpsPoint mLatLng;
    private String mName;
    /**
     * Starts empty and is never reassigned here, so the add and read calls always have a list to
     * work on.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private int fartherPosition;
    private int distance;
    private String closeTime = "";


    public MarkPoint() {
    }

    public MarkPoint(double lat, double lng) {
        mLatLng = new GpsPoint(lat, lng);
    }

    public MarkPoint(GpsPoint gsp) {
        mLatLng = gsp;
    }

    public GpsPoint getLatLng() {
        return mLatLng;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Returns the internal list itself, so any change by the caller changes this mark.
     */
    public ArrayList<String> getImages() {
        return mImages;
    }

    public void addImage(String uriImage) {
        mImages.add(uriImage);
    }

    /**
     * Appends all entries in order. Duplicates are kept, and a null argument throws.
     */
    public void addImages(ArrayList<String> lst) {
        mImages.addAll(lst);
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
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
     * Writes the point, name, fartherPosition, distance, closeTime, then images. createFromParcel
     * must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLatLng, flags);
        dest.writeString(mName);
        dest.writeInt(fartherPosition);
        dest.writeInt(distance);
        dest.writeString(closeTime);
        dest.writeList(mImages);
    }

    public static Parcelable.Creator<MarkPoint> CREATOR = new Parcelable.Creator<MarkPoint>() {

        @Override
        public MarkPoint[] newArray(int size) {
            return new MarkPoint[size];
        }

        @Override
        public MarkPoint createFromParcel(Parcel source) {
            MarkPoint mark = new MarkPoint();
            mark.mLatLng = source.readParcelable(GpsPoint.class.getClassLoader());
            mark.mName = source.readString();
            mark.fartherPosition = source.readInt();
            mark.distance = source.readInt();
            mark.closeTime = source.readString();
            // Appends into the existing empty list of the fresh MarkPoint instead of assigning a
            // new list.
            source.readList(mark.mImages, URI.class.getClassLoader());
            return mark;
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MarkPoint) {
            MarkPoint ov = (MarkPoint) obj;
            return ov.getLatLng().getLat() == getLatLng().getLat() &&
                    ov.getLatLng().getLng() == getLatLng().getLng() &&
                    ov.getFartherPosition() == getFartherPosition();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mLatLng.hashCode();
        result = 31 * result + fartherPosition;
        return result;
    }

    /**
     * Needs mLatLng and mName to be set. For example, point hash 100, fartherPosition 3, name hash
     * 7 and two images with hashes 11 and 12 give "100_3_7_11_12". With no images, the key ends
     * after the name hash.
     */
    public String hashComparekey() {
        String re = mLatLng.hashCode() + "_" + fartherPosition + "_" + mName.hashCode();
        if (mImages != null) {
            if (mImages.size() > 0) {
                for (int i = 0, lens = mImages.size(); i < lens; i++) {
                    re += "_" + mImages.get(i).hashCode();
                }
            }
        }
        return re;
    }
}
