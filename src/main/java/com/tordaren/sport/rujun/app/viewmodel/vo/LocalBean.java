/*
 * Moves the two cities between screens as a Parcelable. writeToParcel writes the four Strings, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back. gpsCityID has
 * a setter but no getter, so here it only travels inside the parcel.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cities handed to the weather screens: the located (GPS) city and the city the user chose,
 * each with its id ("lng,lat"). An empty choice means the located city is shown.
 */
public class LocalBean implements Parcelable {
    private String gpsCityName;
    private String gpsCityID;
    private String choiceCity;
    private String choiceCityID;

    public LocalBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. All four values are Strings, so
     * swapping two reads would silently swap those values and raise no error.
     */
    protected LocalBean(Parcel in) {
        gpsCityName = in.readString();
        gpsCityID = in.readString();
        choiceCity = in.readString();
        choiceCityID = in.readString();
    }

    /**
     * Android looks up this static field to unparcel the class. newArray only allocates the array,
     * and its slots stay null.
     */
    public static final Creator<LocalBean> CREATOR = new Creator<LocalBean>() {
        @Override
        public LocalBean createFromParcel(Parcel in) {
            return new LocalBean(in);
        }

        @Override
        public LocalBean[] newArray(int size) {
            return new LocalBean[size];
        }
    };

    public String getGpsCityName() {
        return gpsCityName;
    }

    public void setGpsCityName(String gpsCityName) {
        this.gpsCityName = gpsCityName;
    }

    public void setGpsCityID(String gpsCityID) {
        this.gpsCityID = gpsCityID;
    }

    public String getChoiceCity() {
        return choiceCity;
    }

    public void setChoiceCity(String choiceCity) {
        this.choiceCity = choiceCity;
    }

    public String getChoiceCityID() {
        return choiceCityID;
    }

    public void setChoiceCityID(String choiceCityID) {
        this.choiceCityID = choiceCityID;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gpsCityName);
        dest.writeString(gpsCityID);
        dest.writeString(choiceCity);
        dest.writeString(choiceCityID);
    }
}
