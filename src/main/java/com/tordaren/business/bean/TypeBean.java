/*
 * Wraps one int telling an opened screen which flow started it. It is written to and read back
 * from a Parcel, so it can travel as a parcelable extra.
 */
package com.tordaren.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tells the opened screen which flow started it, through Navigator's parcelable extra.
 */
public class TypeBean implements Parcelable {
    private int typeOfFrom;

    public TypeBean(int typeOfFrom) {
        this.typeOfFrom = typeOfFrom;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so a new field must go in the same
     * place in both.
     */
    protected TypeBean(Parcel in) {
        typeOfFrom = in.readInt();
    }

    public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel in) {
            return new TypeBean(in);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };

    public int getTypeOfFrom() {
        return typeOfFrom;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeOfFrom);
    }
}
