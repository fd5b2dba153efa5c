/*
 * Observable title data for a released track: name, travel type, duration, start and end times,
 * creator, likes, description, and four View visibility values. The constructor sets the
 * visibility defaults. writeToParcel writes every field's current value, and CREATOR rebuilds
 * through the same constructor before overwriting, so parceled values replace the defaults.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class TrackReleaseTitleBean implements Parcelable {
    /**
     * 标题
     */
    public ObservableField<String> Name = new ObservableField<>();

    /**
     * 出行方式
     */
    public ObservableField<String> Type = new ObservableField<>();
    /**
     * 时间间隔 Duration
     */
    public ObservableField<String> Time = new ObservableField<>();
    /**
     * Start and end times travel in the parcel after favorDisplay, not next to Time.
     */
    public ObservableField<String> StartTime = new ObservableField<>();
    public ObservableField<String> EndTime = new ObservableField<>();

    /**
     * 创建者
     */
    public ObservableField<String> Nick = new ObservableField<>();
    /**
     * 点赞
     */
    public ObservableField<String> praise = new ObservableField<>();
    /**
     * 轨迹描述
     */
    public ObservableField<String> Description = new ObservableField<>();
    /**
     * 点赞是否可见
     */
    public ObservableInt praiseDisplay = new ObservableInt();

    /**
     * 收藏是否可见
     */
    public ObservableInt favorDisplay = new ObservableInt();
    /**
     * 时长是否可见
     */
    public ObservableInt timeDisplay = new ObservableInt();
    /**
     * 轨迹开始时间是否可见
     */
    public ObservableInt startTimeDisplay = new ObservableInt();

    /**
     * Only the duration starts VISIBLE; likes, favourite and start time start GONE until set.
     */
    public TrackReleaseTitleBean() {
        praiseDisplay.set(View.GONE);
        favorDisplay.set(View.GONE);
        timeDisplay.set(View.VISIBLE);
        startTimeDisplay.set(View.GONE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order differs from declaration order: StartTime and EndTime come after
        // favorDisplay, and timeDisplay and startTimeDisplay come last; createFromParcel must
        // follow this exact sequence.
        dest.writeString(this.Name.get());
        dest.writeString(this.Type.get());
        dest.writeString(this.Time.get());
        dest.writeString(this.Nick.get());
        dest.writeString(this.praise.get());
        dest.writeString(this.Description.get());
        dest.writeInt(this.praiseDisplay.get());
        dest.writeInt(this.favorDisplay.get());
        dest.writeString(this.StartTime.get());
        dest.writeString(this.EndTime.get());
        dest.writeInt(this.timeDisplay.get());
        dest.writeInt(this.startTimeDisplay.get());
    }

    public static Parcelable.Creator<TrackReleaseTitleBean> CREATOR = new Parcelable.Creator<TrackReleaseTitleBean>() {
        @Override
        public TrackReleaseTitleBean[] newArray(int size) {
            return new TrackReleaseTitleBean[size];
        }

        @Override
        public TrackReleaseTitleBean createFromParcel(Parcel source) {
            // The constructor's visibility defaults are applied first and then overwritten by the
            // parceled ints.
            TrackReleaseTitleBean trackReleaseTitle = new TrackReleaseTitleBean();
            trackReleaseTitle.Name.set(source.readString());
            trackReleaseTitle.Type.set(source.readString());
            trackReleaseTitle.Time.set(source.readString());
            trackReleaseTitle.Nick.set(source.readString());
            trackReleaseTitle.praise.set(source.readString());
            trackReleaseTitle.Description.set(source.readString());
            trackReleaseTitle.praiseDisplay.set(source.readInt());
            trackReleaseTitle.favorDisplay.set(source.readInt());
            trackReleaseTitle.StartTime.set(source.readString());
            trackReleaseTitle.EndTime.set(source.readString());
            trackReleaseTitle.timeDisplay.set(source.readInt());
            trackReleaseTitle.startTimeDisplay.set(source.readInt());
            return trackReleaseTitle;
        }
    };
}
