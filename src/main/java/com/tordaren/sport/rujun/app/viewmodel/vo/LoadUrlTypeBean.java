/*
 * Carries a visibility value, a title and a URL as a Parcelable value, so it can be put into an
 * Intent or Bundle and rebuilt on the other side by CREATOR.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class LoadUrlTypeBean implements Parcelable {
    /**
     * Defaults are View.GONE and empty strings, so a bean from the no-argument constructor starts
     * hidden with blank text.
     */
    private int visibility = View.GONE;

    private String title = "";
    private String url = "";

    public LoadUrlTypeBean() {
    }

    public LoadUrlTypeBean(int visibility, String title, String url) {
        this.visibility = visibility;
        this.title = title;
        this.url = url;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, then title, then url; changing one
     * side alone would shift every later value.
     */
    protected LoadUrlTypeBean(Parcel in) {
        visibility = in.readInt();
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<LoadUrlTypeBean> CREATOR = new Creator<LoadUrlTypeBean>() {
        @Override
        public LoadUrlTypeBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order is kept in one place.
            return new LoadUrlTypeBean(in);
        }

        @Override
        public LoadUrlTypeBean[] newArray(int size) {
            return new LoadUrlTypeBean[size];
        }
    };

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(visibility);
        dest.writeString(title);
        dest.writeString(url);
    }
}
