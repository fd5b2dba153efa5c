/*
 * Holds the text for one chart entry: sport name, time and consecutive days, a title and unit,
 * three value/description pairs, an int type and a watch name. It is Parcelable, which lets
 * LineBean carry it with writeParcelable, and writeToParcel and the Parcel constructor use the
 * same 13-field order. LandNativeViewBean.setDataFromNative reads its unit and its first two
 * pairs.
 */
package com.tordaren.sport.rujun.data.model.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Description: 本地RecylerView的数据bean
 */
public class NativeViewBean implements Parcelable {
    /**
     * 运动名字
     */
    private String sportName;
    /**
     * 运动时间
     */
    private String sportTime;
    /**
     * 运动连续天数
     */
    private int sportDays;
    /**
     * 折线图描述
     */
    private String title;
    /**
     * 中间单位 (km)
     */
    private String unit;
    /**
     * 对应数据1
     */
    private String value1;
    /**
     * 对应数据1描述
     */
    private String des1;
    /**
     * 对应数据2
     */
    private String value2;
    /**
     * 对应数据2描述
     */
    private String des2;
    /**
     * 对应数据3
     */
    private String value3;
    /**
     * 对应数据3描述
     */
    private String des3;

    private int type;//判断分享图片的样式

    private String watchName;// 手表名称

    /**
     * 折线图子标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 折线图子标题的单位
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Null or empty input is stored as "", so for example setUnit(null) gives "" while
     * setUnit("km") gives "km". unit is therefore null only while this setter has not been called,
     * either on this instance or on the one it was parcelled from.
     */
    public void setUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            this.unit = "";
        } else {
            this.unit = unit;
        }
    }

    /**
     * 对应数据1
     */
    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    /**
     * 对应数据1描述
     */
    public String getDes1() {
        return des1;
    }

    public void setDes1(String des1) {
        this.des1 = des1;
    }

    /**
     * 对应数据2
     */
    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    /**
     * 对应数据2描述
     */
    public String getDes2() {
        return des2;
    }

    public void setDes2(String des2) {
        this.des2 = des2;
    }

    /**
     * 对应数据3
     */
    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    /**
     * 对应数据3描述
     */
    public String getDes3() {
        return des3;
    }

    public void setDes3(String des3) {
        this.des3 = des3;
    }

    /**
     * 运动名字
     */
    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    /**
     * 运动时间
     */
    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    /**
     * 运动连续天数
     */
    public int getSportDays() {
        return sportDays;
    }

    public void setSportDays(int sportDays) {
        this.sportDays = sportDays;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWatchName() {
        return watchName;
    }

    public void setWatchName(String watchName) {
        this.watchName = watchName;
    }

    /**
     * Only strings and ints are written, so there are no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: sportName, sportTime, sportDays, title, unit, value1, des1,
     * value2, des2, value3, des3, type, watchName. The Parcel constructor must read in the same
     * sequence, and swapping an int with a string on only one side misreads every later value.
     * Null strings are written and restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sportName);
        dest.writeString(this.sportTime);
        dest.writeInt(this.sportDays);
        dest.writeString(this.title);
        dest.writeString(this.unit);
        dest.writeString(this.value1);
        dest.writeString(this.des1);
        dest.writeString(this.value2);
        dest.writeString(this.des2);
        dest.writeString(this.value3);
        dest.writeString(this.des3);
        dest.writeInt(this.type);
        dest.writeString(this.watchName);
    }

    /**
     * Creates an empty bean with every string null and both ints 0. It is needed because the
     * Parcel constructor is protected.
     */
    public NativeViewBean() {
    }

    /**
     * Reads the thirteen fields back in the same order that writeToParcel writes them. It bypasses
     * setUnit, so a null unit stays null here instead of becoming "".
     */
    protected NativeViewBean(Parcel in) {
        this.sportName = in.readString();
        this.sportTime = in.readString();
        this.sportDays = in.readInt();
        this.title = in.readString();
        this.unit = in.readString();
        this.value1 = in.readString();
        this.des1 = in.readString();
        this.value2 = in.readString();
        this.des2 = in.readString();
        this.value3 = in.readString();
        this.des3 = in.readString();
        this.type = in.readInt();
        this.watchName = in.readString();
    }

    /**
     * Called by Parcel.readParcelable when a LineBean is unparcelled, and by any other reader of
     * this type. newArray only allocates an array of nulls.
     */
    public static final Creator<NativeViewBean> CREATOR = new Creator<NativeViewBean>() {
        @Override
        public NativeViewBean createFromParcel(Parcel source) {
            return new NativeViewBean(source);
        }

        @Override
        public NativeViewBean[] newArray(int size) {
            return new NativeViewBean[size];
        }
    };
}
