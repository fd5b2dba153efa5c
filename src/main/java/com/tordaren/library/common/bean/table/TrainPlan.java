/*
 * Describes one kind of training plan as a LitePal table row and lets it travel in an Android
 * Parcel. The Parcel constructor and writeToParcel work as a pair: they read and write tid as an
 * int and then the seven strings in one fixed order. Any field that is added must go into both at
 * the same position.
 */
package com.tordaren.library.common.bean.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  训练计划类型说明（如跑步、减脂增肌）
 */
public class TrainPlan extends LitePalSupport implements Parcelable {
    private int tid;        // 计划ID
    private String name;    // 计划名称
    private String logo;    // 计划图标
    private String title;   // 计划标题
    private String descr;   // 计划描述
    /**
     * Status is text, so callers must compare it with "1" or "0" as strings; an int comparison
     * will never match, and neither will a null status.
     */
    private String status;  // 状态：1-启用，0-停用
    private String ctime;   // 创建时间
    private String mtime;   // 修改时间

    /**
     * LitePal creates instances through a public no-argument constructor when it loads rows.
     * Declaring the Parcel constructor removes Java's default one, so this one must stay.
     */
    public TrainPlan() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TrainPlan(Parcel in) {
        // A Parcel carries no field names. Reading one field out of order shifts every later
        // value; for example, name would receive logo's text.
        tid = in.readInt();
        name = in.readString();
        logo = in.readString();
        title = in.readString();
        descr = in.readString();
        status = in.readString();
        ctime = in.readString();
        mtime = in.readString();
    }

    /**
     * Android finds the factory through this public static field named CREATOR, so its name and
     * modifiers cannot change.
     */
    public static final Creator<TrainPlan> CREATOR = new Creator<TrainPlan>() {
        @Override
        public TrainPlan createFromParcel(Parcel in) {
            return new TrainPlan(in);
        }

        @Override
        public TrainPlan[] newArray(int size) {
            return new TrainPlan[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(title);
        dest.writeString(descr);
        dest.writeString(status);
        dest.writeString(ctime);
        dest.writeString(mtime);
    }

    @Override
    public String toString() {
        // Prints every field for logs; a null string shows as null inside the quotes.
        return "TrainPlan{" +
                "tid=" + tid +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", descr='" + descr + '\'' +
                ", status='" + status + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                '}';
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }
}
