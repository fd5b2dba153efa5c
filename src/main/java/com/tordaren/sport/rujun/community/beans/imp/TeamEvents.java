/*
 * Holds one team activity record as plain fields and presents it through ITeamEvents. The
 * interface methods mostly return a field directly, and some derive a value: getCover passes
 * activeImgAddress through Tools.segmentedImageAddress, getJoinList copies members, and getState
 * combines activeStatus with isEnrollStatus. Identity is the teamActiveId alone, so equals and
 * hashCode let collections treat two instances with the same id as one activity. RecommendActivity
 * extends this class and inherits that identity.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TeamEvents implements ITeamEvents {
    private String activeAddress;//	活动地址
    private String activeDesc;//	活动描述
    private String activeEndTime;//	Y	活动结束时间
    private String activeFromTime;//	Y	活动开始时间
    private String activeImgAddress;//	Y	活动图片地址
    private String activeName;//	Y	活动名称
    /**
     * getState only checks for the value 2; 0 and 1 both fall through to the enrollment check.
     */
    private int activeStatus;//	Y	活动状态(0:开启状态,1:关闭状态2:已过期)
    private String createDate;//	创建日期
    private String isEnrollStatus;//	Y	是否报名(Y:是N:否)
    private String isTop;//	Y	是否置顶 Y-置顶 N-不置顶
    private String lat;//	纬度
    private String lon;//	经度
    /**
     * May be null; getJoinList turns null into an empty list.
     */
    private List<UserCommunity> members;//  成员头像或id的list
    private int membersCount;//	参与数
    private int personNum;//	限制人数
    private String subject;// 话题
    private long teamActiveId;//	Y	球队活动的记录id
    private long teamId;// 球队id
    private String teamName; // 球队name
    private String urlBackground;//	背景图片地址

    /**
     * Stored and returned as is; no method here reads it.
     */
    private String urlBackground_size;
    private String userId;
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getActiveAddress() {
        return activeAddress;
    }

    public void setActiveAddress(String activeAddress) {
        this.activeAddress = activeAddress;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public String getActiveFromTime() {
        return activeFromTime;
    }

    public void setActiveFromTime(String activeFromTime) {
        this.activeFromTime = activeFromTime;
    }

    public String getActiveImgAddress() {
        return activeImgAddress;
    }

    public void setActiveImgAddress(String activeImgAddress) {
        this.activeImgAddress = activeImgAddress;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsEnrollStatus() {
        return isEnrollStatus;
    }

    public void setIsEnrollStatus(String isEnrollStatus) {
        this.isEnrollStatus = isEnrollStatus;
    }

    public List<UserCommunity> getMembers() {
        return members;
    }

    public void setMembers(List<UserCommunity> members) {
        this.members = members;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getTeamActiveId() {
        return teamActiveId;
    }

    public void setTeamActiveId(long teamActiveId) {
        this.teamActiveId = teamActiveId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getUrlBackground() {
        return urlBackground;
    }

    public void setUrlBackground(String urlBackground) {
        this.urlBackground = urlBackground;
    }

    public String getUrlBackground_size() {
        return urlBackground_size;
    }

    public void setUrlBackground_size(String urlBackground_size) {
        this.urlBackground_size = urlBackground_size;
    }
    /************ITeamEvents**************/

    @Override
    public long getIdByI() {
        // Returns the activity id, not teamId.
        return teamActiveId;
    }

    @Override
    public String getCover() {
        // Built from activeImgAddress, not from urlBackground.
        return Tools.segmentedImageAddress(activeImgAddress,"@");
    }

    @Override
    public String getTopic() {
        return subject;
    }

    @Override
    public String getLocationSrt() {
        return activeAddress;
    }

    @Override
    public String getStartTimeStr() {
        return activeFromTime;
    }

    @Override
    public String getStopTimeStr() {
        return activeEndTime;
    }

    @Override
    public String getTeamName() {
        return teamName;

    }

    @Override
    public String getEventContent() {
        return activeDesc;
    }

    @Override
    public ArrayList<IUser> getJoinList() {
        // Returns a new list on every call, so callers can change it without affecting members.
        // Copying the UserCommunity elements into ArrayList<IUser> compiles because each one is an
        // IUser.
        if (members == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(members);
        }

    }

    @Override
    public int getJoinCount() {
        // Returns the stored count, which is not derived from the size of members and can differ
        // from it.
        return membersCount;
    }

    @Override
    public State getState() {
        // Status 2 is checked first, so an expired activity shows EVENT_END even if isEnrollStatus
        // is "Y". Otherwise only the exact string "Y" gives APPLY_ALREADY; "N", null, or status 1
        // with "N" all give APPLY_NOT.
        if (2 == activeStatus) {
            return State.EVENT_END;
        } else if ("Y".equals(isEnrollStatus)) {
            return State.APPLY_ALREADY;
        }
        return State.APPLY_NOT;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only teamActiveId, so equal objects always share a hash code.
        return Long.valueOf(teamActiveId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact same class, so a RecommendActivity never equals a plain TeamEvents,
        // even with the same teamActiveId.
        if (obj == null || getClass() != obj.getClass())
            return false;

        TeamEvents another = (TeamEvents) obj;
        return teamActiveId == another.teamActiveId;
    }
}
