/*
 * Carries one integer operation code through a Parcel. The code is stored exactly as given, with
 * no range check.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查找手环/手表
 */

public class ReqFindWatch implements Parcelable {

    /**
     * Public and mutable, so the code can change after construction.
     */
    public int opCode;

    public ReqFindWatch(int code) {
        this.opCode = code;
    }


    /**
     * Reads back the single int that writeToParcel writes.
     */
    protected ReqFindWatch(Parcel in) {
        opCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
    }

    public static final Creator<ReqFindWatch> CREATOR = new Creator<ReqFindWatch>() {
        @Override
        public ReqFindWatch createFromParcel(Parcel in) {
            return new ReqFindWatch(in);
        }

        @Override
        public ReqFindWatch[] newArray(int size) {
            return new ReqFindWatch[size];
        }
    };
}
