/*
 * Carries a sport record's note text and picture list between screens through Parcelable.
 * writeToParcel writes content then pictures, and the Parcel constructor reads them in that same
 * order; the order must be kept on both sides, or the two values come back swapped.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The published note of a sport record (text and comma-separated picture urls), handed to the
 * publish screen to pre-fill it.
 */
public class SportDetailResultBean implements Parcelable {
    private String content;
    private String pictures;

    /**
     * The empty constructor lets the bean be created and filled through setters, apart from
     * unparcelling.
     */
    public SportDetailResultBean() {
    }

    protected SportDetailResultBean(Parcel in) {
        content = in.readString();
        // pictures stays a single String; splitting it on commas is left to whoever reads it.
        pictures = in.readString();
    }

    public static final Creator<SportDetailResultBean> CREATOR = new Creator<SportDetailResultBean>() {
        @Override
        public SportDetailResultBean createFromParcel(Parcel in) {
            return new SportDetailResultBean(in);
        }

        @Override
        public SportDetailResultBean[] newArray(int size) {
            return new SportDetailResultBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(pictures);
    }
}
