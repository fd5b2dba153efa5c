/*
 * Carries four integer daily totals behind plain getters and setters, and flattens them into an
 * Android Parcel and back so the object can be passed between components.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class SportTotalBean implements Parcelable {

    private int daytotalCal;
    private int daytotalDis;
    private int daytotalAerobic;
    private int daytotalAnaerobic;

    public int getDaytotalCal() {
        return daytotalCal;
    }

    public void setDaytotalCal(int daytotalCal) {
        this.daytotalCal = daytotalCal;
    }

    public int getDaytotalDis() {
        return daytotalDis;
    }

    public void setDaytotalDis(int daytotalDis) {
        this.daytotalDis = daytotalDis;
    }

    public int getDaytotalAerobic() {
        return daytotalAerobic;
    }

    public void setDaytotalAerobic(int daytotalAerobic) {
        this.daytotalAerobic = daytotalAerobic;
    }

    public int getDaytotalAnaerobic() {
        return daytotalAnaerobic;
    }

    public void setDaytotalAnaerobic(int daytotalAnaerobic) {
        this.daytotalAnaerobic = daytotalAnaerobic;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, the only special content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor below; since all four
        // fields are ints, swapping two lines on either side raises no error but silently
        // exchanges values.
        dest.writeInt(this.daytotalCal);
        dest.writeInt(this.daytotalDis);
        dest.writeInt(this.daytotalAerobic);
        dest.writeInt(this.daytotalAnaerobic);
    }

    /**
     * Leaves every total at 0 until a setter is called.
     */
    public SportTotalBean() {
    }

    protected SportTotalBean(Parcel in) {
        this.daytotalCal = in.readInt();
        this.daytotalDis = in.readInt();
        this.daytotalAerobic = in.readInt();
        this.daytotalAnaerobic = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<SportTotalBean> CREATOR = new Parcelable.Creator<SportTotalBean>() {
        @Override
        public SportTotalBean createFromParcel(Parcel source) {
            return new SportTotalBean(source);
        }

        @Override
        public SportTotalBean[] newArray(int size) {
            return new SportTotalBean[size];
        }
    };
}
