/*
 * Parcelable record that pairs an address id with a start and a stop address for one kind of
 * activity data, as its class comment says. The fixed ids tag which data kind a record refers to.
 * writeToParcel and the Parcel constructor must move the three ints in the same order: addressId,
 * startAddr, stopAddr.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：活动数据开始结束数据地址
 */

public class DataStartStopAddress implements Parcelable {

    /**
     * The ids run from 1800 to 1812. Distance, calorie and speed are 1805, 1806 and 1807, so their
     * declaration order does not follow the numbers.
     */
    public static final int ADDR_ID_DEFAULT = 1800;
    public static final int ADDR_ID_STEP = 1801;    //步数
    public static final int ADDR_ID_HEART = 1802;   //心率
    public static final int ADDR_ID_PRESS = 1803;   //压力
    public static final int ADDR_ID_GPS = 1804;     //GPS
    public static final int ADDR_ID_SPEED = 1807;   //速度
    public static final int ADDR_ID_CAL = 1806;//卡路里数据
    public static final int ADDR_ID_DIST = 1805;//里程数据
    public static final int ADDR_ID_DIS_POINT = 1808;//标记点
    public static final int ADDR_ID_CIRCLE_TIME = 1809;//圈速明细
    public static final int ADDR_ID_VER_SIZE = 1810;
    public static final int ADDR_ID_TOUCH = 1811;
    public static final int ADDR_ID_PAUSE = 1812;//暂停时间

    /**
     * Reads in the order writeToParcel writes. Reordering either side would silently swap the
     * values.
     */
    protected DataStartStopAddress(Parcel in) {
        addressId = in.readInt();
        startAddr = in.readInt();
        stopAddr = in.readInt();
    }

    public static final Creator<DataStartStopAddress> CREATOR = new Creator<DataStartStopAddress>() {
        @Override
        public DataStartStopAddress createFromParcel(Parcel in) {
            return new DataStartStopAddress(in);
        }

        @Override
        public DataStartStopAddress[] newArray(int size) {
            return new DataStartStopAddress[size];
        }
    };

    /**
     * The accessor name ends in ID while the field is addressId.
     */
    public int getAddressID() {
        return addressId;
    }

    public void setAddressID(int addressID) {
        this.addressId = addressID;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(int startAddr) {
        this.startAddr = startAddr;
    }

    public int getStopAddr() {
        return stopAddr;
    }

    public void setStopAddr(int stopAddr) {
        this.stopAddr = stopAddr;
    }

    /**
     * A no-arg instance has all three ints at 0 until the setters run.
     */
    public DataStartStopAddress() {
    }

    private int addressId;
    private int startAddr;
    private int stopAddr;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeInt(startAddr);
        dest.writeInt(stopAddr);
    }
}
