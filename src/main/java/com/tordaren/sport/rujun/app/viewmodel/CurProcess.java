/*
 * Carries three strings, date, process and cruState, as a Parcelable so they can pass between
 * Android components.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CurProcess implements Parcelable {
    public String date = "";
    public String process = "";
    public String cruState = "";

    @Override
    public String toString() {
        return "CurProcess{" +
                "date='" + date + '\'' +
                ", process='" + process + '\'' +
                ", cruState='" + cruState + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel; changing one side alone
        // would swap fields.
        dest.writeString(date);
        dest.writeString(process);
        dest.writeString(cruState);
    }

    public static Parcelable.Creator<CurProcess> CREATOR = new Creator<CurProcess>() {

        @Override
        public CurProcess[] newArray(int size) {
            return new CurProcess[size];
        }

        @Override
        public CurProcess createFromParcel(Parcel source) {
            // The empty-string defaults are overwritten by the values read back in the same order
            // they were written.
            CurProcess process = new CurProcess();

            process.date = source.readString();
            process.process = source.readString();
            process.cruState = source.readString();
            return process;
        }
    };


}
