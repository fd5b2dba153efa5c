/*
 * Holds a file path, an address and an online flag, and turns the file's raw bytes into a message
 * body. makePDUString loads the whole file through FileTools.loadFile and returns a copy of its
 * contents. If the load gives null or no bytes, it returns an empty array instead.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.FileTools;

public class GpsUpgradeInfo implements Parcelable, IMessageBody {
    private String tleFilePath;
    /**
     * address and isOnline are only set and read through the constructors and accessors;
     * makePDUString sends the file bytes alone.
     */
    private int    address;

    private boolean isOnline;

    public GpsUpgradeInfo() {
    }

    public GpsUpgradeInfo(String tleFilePath) {
        this.tleFilePath = tleFilePath;
    }

    public GpsUpgradeInfo(String tleFilePath, int address, boolean isOnline) {
        this.tleFilePath = tleFilePath;
        this.address = address;
        this.isOnline = isOnline;
    }

    public GpsUpgradeInfo(GpsUpgradeInfo other) {
        copyFrom(other);
    }

    public GpsUpgradeInfo(Parcel in) {
    }

    protected void copyFrom(GpsUpgradeInfo other) {
    }

    @Override
    public byte[] makePDUString() {
        // The path is used as stored, so it must be set through a constructor or setTleFilePath
        // before this call.
        byte[] data = FileTools.loadFile(tleFilePath);
        int    size = 0;

        if (data != null && data.length > 0) {
            size = data.length;
        }

        // size stays 0 when the load gave null or an empty array, so callers get a zero-length
        // array and never null.
        byte[] returnData = new byte[size];

        if (size > 0) {
            // The bytes go into a new array, so the returned array is not the one loadFile gave
            // back.
            System.arraycopy(data, 0, returnData, 0, size);
        }

        return returnData;
    }

    @Override
    public String makeLogString() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<GpsUpgradeInfo> CREATOR = new Creator<GpsUpgradeInfo>() {
        @Override
        public GpsUpgradeInfo createFromParcel(Parcel in) {
            return new GpsUpgradeInfo(in);
        }

        @Override
        public GpsUpgradeInfo[] newArray(int size) {
            return new GpsUpgradeInfo[size];
        }
    };

    public String getTleFilePath() {
        return tleFilePath;
    }

    public void setTleFilePath(String tleFilePath) {
        this.tleFilePath = tleFilePath;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
