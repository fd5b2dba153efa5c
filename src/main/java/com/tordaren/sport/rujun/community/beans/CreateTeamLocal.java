/*
 * Holds the fields of a team being created so one object can be passed between the creation steps
 * as a Parcelable. Each field is a plain string set by its setter and may stay null until then;
 * isDone tells whether the draft is complete. Parceling writes the six strings and reads them back
 * in one fixed order.
 */
package com.tordaren.sport.rujun.community.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Draft of a new team kept across the two creation steps: cover, name, region, signature and
 * introduction. It is done when all of them are filled in.
 */
public class CreateTeamLocal implements Parcelable {
    private String coverPath;
    private String teamName;
    private String province;
    private String city;
    private String signature;
    private String simpleIntroduction;

    public CreateTeamLocal() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; changing either order
     * alone would put each value into the wrong field.
     */
    protected CreateTeamLocal(Parcel in) {
        coverPath = in.readString();
        teamName = in.readString();
        province = in.readString();
        city = in.readString();
        signature = in.readString();
        simpleIntroduction = in.readString();
    }

    /**
     * Lets the platform rebuild drafts from a Parcel through the protected constructor and make
     * arrays of them.
     */
    public static final Creator<CreateTeamLocal> CREATOR = new Creator<CreateTeamLocal>() {
        @Override
        public CreateTeamLocal createFromParcel(Parcel in) {
            return new CreateTeamLocal(in);
        }

        @Override
        public CreateTeamLocal[] newArray(int size) {
            return new CreateTeamLocal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverPath);
        dest.writeString(teamName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(signature);
        dest.writeString(simpleIntroduction);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean teamNameIsEmpty() {
        return TextUtils.isEmpty(teamName);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSimpleIntroduction() {
        return simpleIntroduction;
    }

    public void setSimpleIntroduction(String simpleIntroduction) {
        this.simpleIntroduction = simpleIntroduction;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a field never set fails the check; the region
     * is tested through city alone, and province is not tested. A draft with every field but the
     * cover set is not done.
     */
    public boolean isDone() {
        return !TextUtils.isEmpty(coverPath)
                && !teamNameIsEmpty()
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(signature)
                && !TextUtils.isEmpty(simpleIntroduction);
    }
}
