/*
 * A Parcelable describing one item in a sport share view: a title name, a unit, an image URL and a
 * mustShow flag. CREATOR reads the fields in the same order that writeToParcel writes them.
 */
package com.tordaren.sport.rujun.data.model.sport;

import android.os.Parcel;
import android.os.Parcelable;

public class SportShare implements Parcelable {

    /**
     * The string fields start as empty strings. The constructors and the parcel reader still
     * assign whatever they are given, so null can arrive.
     */
    private String titleName = "";
    private String titleUnit = "";
    private String imageUrl = "";
    private int mustShow = 0;               // 是否必须展示

    /**
     * Reads three strings and then the int, in exactly the order writeToParcel writes them. A
     * changed order on either side misassigns the fields.
     */
    public static Parcelable.Creator<SportShare> CREATOR = new Parcelable.Creator<SportShare>() {
        @Override
        public SportShare[] newArray(int size) {
            return new SportShare[size];
        }

        @Override
        public SportShare createFromParcel(Parcel parcel) {
            SportShare return_data = new SportShare();

            return_data.titleName = parcel.readString();
            return_data.titleUnit = parcel.readString();
            return_data.imageUrl = parcel.readString();
            return_data.mustShow = parcel.readInt();

            return return_data;
        }
    };

    /**
     * Sets titleUnit to "" explicitly for shares that have no unit; mustShow keeps its default of
     * 0.
     */
    public SportShare(String titleName, String imageUrl) {
        this.titleName = titleName;
        this.titleUnit = "";
        this.imageUrl = imageUrl;
    }

    /**
     * mustShow keeps its default of 0 here too; only setMustShow or a parcel read changes it.
     */
    public SportShare(String titleName, String titleUnit, String imageUrl) {
        this.titleName = titleName;
        this.titleUnit = titleUnit;
        this.imageUrl = imageUrl;
    }

    public SportShare() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(titleName);
        parcel.writeString(titleUnit);
        parcel.writeString(imageUrl);
        parcel.writeInt(mustShow);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public void setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
    }

    public int getMustShow() {
        return mustShow;
    }

    public void setMustShow(int mustShow) {
        this.mustShow = mustShow;
    }

    @Override
    public String toString() {
        return "SportShare{" +
                "titleName='" + titleName + '\'' +
                ", titleUnit='" + titleUnit + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", mustShow=" + mustShow +
                '}';
    }
}
