/*
 * Holds a sport record's header values (ids, dates, times, sport type) in data-binding observables
 * and makes them Parcelable. writeToParcel flattens each observable's current value in a fixed
 * order. CREATOR builds a new instance and then sets each observable in that same order, so
 * bindings attached to the new instance see the restored values.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;

public class SportBaseBean implements Parcelable {
    /**
     * Each observable is created once per instance and never replaced in this class; callers
     * change the wrapped value, which keeps existing bindings attached.
     */
    private ObservableInt id = new ObservableInt();
    private ObservableField<String> userId = new ObservableField<>();
    private ObservableField<String> watchId = new ObservableField<>();
    private ObservableField<String> beginDate = new ObservableField<>();
    private ObservableInt sportId = new ObservableInt();
    private ObservableField<String> beginTime = new ObservableField<>();
    private ObservableField<String> endTime = new ObservableField<>();
    private ObservableField<String> synDate = new ObservableField<>();
    private ObservableInt sportType = new ObservableInt();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, three strings, int, three strings, int; createFromParcel reads the same
        // sequence, and any change must be made on both sides.
        dest.writeInt(this.id.get());
        dest.writeString(this.userId.get());
        dest.writeString(this.watchId.get());
        dest.writeString(this.beginDate.get());
        dest.writeInt(this.sportId.get());
        dest.writeString(this.beginTime.get());
        dest.writeString(this.endTime.get());
        dest.writeString(this.synDate.get());
        dest.writeInt(this.sportType.get());
    }

    public static Creator<SportBaseBean> CREATOR = new Creator<SportBaseBean>() {
        @Override
        public SportBaseBean[] newArray(int size) {
            return new SportBaseBean[size];
        }

        @Override
        public SportBaseBean createFromParcel(Parcel source) {
            // Built with the implicit constructor, so every observable exists before its value is
            // set from the parcel.
            SportBaseBean _obj = new SportBaseBean();
            _obj.id.set(source.readInt());
            _obj.userId.set(source.readString());
            _obj.watchId.set(source.readString());
            _obj.beginDate.set(source.readString());
            _obj.sportId.set(source.readInt());
            _obj.beginTime.set(source.readString());
            _obj.endTime.set(source.readString());
            _obj.synDate.set(source.readString());
            _obj.sportType.set(source.readInt());
            return _obj;
        }
    };


}
