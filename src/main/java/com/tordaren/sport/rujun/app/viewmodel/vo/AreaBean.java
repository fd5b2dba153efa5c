/*
 * Parcelable holder for one area's id, code and name, plus an observable checked flag for
 * selection. Only the id, code and name cross a parcel, and they are written and read back in that
 * same order.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

public class AreaBean implements Parcelable{
    private int areaId;
    private String areaCode;
    private String areaName;

    /**
     * The three-argument constructor sets this to false. The empty constructor, and so any bean
     * rebuilt from a parcel, leaves it holding null.
     */
    public ObservableField<Boolean> IsChecked=new ObservableField<>();
    public AreaBean() {
    }
    public AreaBean(int areaId, String areaCode, String areaName) {
        this.areaId = areaId;
        this.areaCode = areaCode;
        this.areaName = areaName;
        IsChecked.set(false);
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in the same order: the int id, then the code, then the name.
        dest.writeInt(areaId);
        dest.writeString(areaCode);
        dest.writeString(areaName);
    }

    public static Parcelable.Creator<AreaBean> CREATOR = new Parcelable.Creator<AreaBean>() {

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }

        @Override
        public AreaBean createFromParcel(Parcel source) {
            AreaBean areaBean = new AreaBean();
            areaBean.setAreaId(source.readInt());
            areaBean.setAreaCode(source.readString());
            areaBean.setAreaName(source.readString());
            return areaBean;
        }
    };
}
