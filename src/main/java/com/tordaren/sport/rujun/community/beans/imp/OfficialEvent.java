package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IHot;

import java.io.Serializable;

/**
 * An activity published by the community itself, shown as a card among the hot dynamics (item
 * type 13, which shares the dynamic card's layout) and shared like a team activity.
 */
public class OfficialEvent implements IHot, Serializable {
    private long teamActiveId;
    private String activeName;
    private String activeDesc;
    private String activeImgAddress;
    private String urlBackground_size;
    private String officialName;
    private String officialAvatar;
    private int index;

    public long getTeamActiveId() {
        return teamActiveId;
    }

    public String getTopic() {
        return activeName;
    }

    public String getCover() {
        return activeImgAddress;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public String getActiveImgAddress() {
        return activeImgAddress;
    }

    /**
     * "width,height" of the cover, as Tools.convertSize reads it.
     */
    public String getUrlBackground_size() {
        return urlBackground_size;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getOfficialAvatar() {
        return officialAvatar;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
