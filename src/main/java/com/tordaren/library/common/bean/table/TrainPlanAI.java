package com.tordaren.library.common.bean.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * One card of the AI training list: its title, picture, the recommended strength and when that
 * was last updated. Passed to the detail screen as a Parcelable.
 */
public class TrainPlanAI extends LitePalSupport implements Parcelable {

    private String title;
    private int logoRes;     // picture resource id
    private int strength;    // recommended strength
    private String time;     // update time, "date time"
    private int number;

    public TrainPlanAI() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TrainPlanAI(Parcel in) {
        title = in.readString();
        logoRes = in.readInt();
        strength = in.readInt();
        time = in.readString();
        number = in.readInt();
    }

    public static final Creator<TrainPlanAI> CREATOR = new Creator<TrainPlanAI>() {
        @Override
        public TrainPlanAI createFromParcel(Parcel in) {
            return new TrainPlanAI(in);
        }

        @Override
        public TrainPlanAI[] newArray(int size) {
            return new TrainPlanAI[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(logoRes);
        dest.writeInt(strength);
        dest.writeString(time);
        dest.writeInt(number);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
