/*
 * Carries an int, a string and a name between Android components as a Parcelable. The
 * three-argument constructor sets every field, and the two shorter ones fill the missing value
 * with a fixed default. The parcel constructor restores the fields in the same order that
 * writeToParcel writes them.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanExtraInfo implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a Parcel through the protected constructor,
     * and to size typed arrays.
     */
    public static final Creator<PlanExtraInfo> CREATOR = new Creator<PlanExtraInfo>() {
        @Override
        public PlanExtraInfo createFromParcel(Parcel in) {
            return new PlanExtraInfo(in);
        }

        @Override
        public PlanExtraInfo[] newArray(int size) {
            return new PlanExtraInfo[size];
        }
    };
    private int intExtra;
    private String strExtra;
    private String name;

    public PlanExtraInfo(int intExtra, String name) {
        // The string value defaults to an empty string when only an int is given.
        this(intExtra, "", name);
    }

    public PlanExtraInfo(String strExtra, String name) {
        // The int value defaults to -1000 when only a string is given.
        this(-1000, strExtra, name);
    }

    public PlanExtraInfo(int intExtra, String strExtra, String name) {
        this.intExtra=intExtra;
        this.strExtra=strExtra;
        this.name=name;
    }

    protected PlanExtraInfo(Parcel in) {
        // Reads must follow the int, string, string order used in writeToParcel; changing one side
        // without the other shifts every later field.
        intExtra = in.readInt();
        strExtra = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intExtra);
        dest.writeString(strExtra);
        dest.writeString(name);
    }

    public String getStrExtra() {
        return strExtra;
    }

    public void setStrExtra(String strExtra) {
        this.strExtra = strExtra;
    }

    public int getIntExtra() {
        return intExtra;
    }

    public void setIntExtra(int intExtra) {
        this.intExtra = intExtra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
