/*
 * Pairs an int type code with one or two strings so they can be passed between Android components
 * as a Parcelable. Each constructor sets only the fields it takes, and the rest stay 0 or null.
 */
package com.tordaren.library.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeValueBean implements Parcelable {
    private int typeOfFrom;
    private String value;
    private String value2;


    public TypeValueBean(int typeOfFrom, String value) {
        this.typeOfFrom = typeOfFrom;
        this.value = value;
    }

    public TypeValueBean(String value) {
        this.value = value;
    }

    public TypeValueBean(int typeOfFrom, String value, String value2) {
        this.typeOfFrom = typeOfFrom;
        this.value = value;
        this.value2 = value2;
    }

    public TypeValueBean(int typeOfFrom) {

        this.typeOfFrom = typeOfFrom;
    }


    /**
     * Reads the int, then value, then value2, the same order writeToParcel writes them; changing
     * one side requires changing the other.
     */
    protected TypeValueBean(Parcel in) {
        typeOfFrom = in.readInt();
        value = in.readString();
        value2 = in.readString();
    }

    public static final Creator<TypeValueBean> CREATOR = new Creator<TypeValueBean>() {
        @Override
        public TypeValueBean createFromParcel(Parcel in) {
            return new TypeValueBean(in);
        }

        @Override
        public TypeValueBean[] newArray(int size) {
            return new TypeValueBean[size];
        }
    };

    public int getTypeOfFrom() {
        return typeOfFrom;
    }

    public void setTypeOfFrom(int typeOfFrom) {
        this.typeOfFrom = typeOfFrom;
    }

    /**
     * Returns an empty string in place of null, so callers get no null here; getValue2 has no such
     * guard and can return null.
     */
    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeOfFrom);
        dest.writeString(value);
        dest.writeString(value2);
    }
}
