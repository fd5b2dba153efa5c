/*
 * Carries two int fields, ble and bootloader, and a String mcu as a mutable value with getters,
 * setters and Parcelable support. The Parcel constructor and writeToParcel both use the order ble,
 * bootloader, mcu, and CREATOR delegates to that constructor.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchVersion implements Parcelable {

    private int ble;
    private int bootloader;
    private String mcu;

    /**
     * Leaves both ints at 0 and mcu null, for callers that fill the fields through the setters.
     */
    public WatchVersion() {
    }

    public WatchVersion(int ble, int bootloader, String mcu) {
        this.ble = ble;
        this.bootloader = bootloader;
        this.mcu = mcu;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and mcu comes back null if null was
     * written.
     */
    public WatchVersion(Parcel in) {
        this.ble = in.readInt();
        this.bootloader = in.readInt();
        this.mcu = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read by WatchVersion(Parcel)
        dest.writeInt(ble);
        dest.writeInt(bootloader);
        dest.writeString(mcu);
    }

    public static final Creator<WatchVersion> CREATOR = new Creator<WatchVersion>() {
        @Override
        public WatchVersion createFromParcel(Parcel in) {
            return new WatchVersion(in);
        }

        @Override
        public WatchVersion[] newArray(int size) {
            return new WatchVersion[size];
        }
    };

    public int getBle() {
        return ble;
    }

    public void setBle(int ble) {
        this.ble = ble;
    }

    public int getBootloader() {
        return bootloader;
    }

    public void setBootloader(int bootloader) {
        this.bootloader = bootloader;
    }

    public String getMcu() {
        return mcu;
    }

    public void setMcu(String mcu) {
        this.mcu = mcu;
    }
}
