/*
 * Team record that implements ITeam by mapping each interface method onto a stored field, and
 * carries further team data with plain getters and setters. Identity is the int teamId alone:
 * equals, hashCode, getTeamIdByI and getNum all derive from it. Yes/no values such as isJoin and
 * isTeamJoin are kept as strings, and only an exact "Y" counts as true. The team2team methods
 * share the totalDistanceDay, totalTime and totalCalorie fields with the getTotal/setTotal pairs.
 * As a LitePalSupport subclass, it can be saved through LitePal.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import android.text.TextUtils;

import com.tordaren.sport.rujun.community.beans.ICheckable;
import com.tordaren.sport.rujun.community.beans.ILocation;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.QuickItemType;

import java.util.List;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class BaseTeamInfo extends LitePalSupport implements ITeam, ICheckable {
    private String creatorId;
    /**
     * Role code read by getLevel: 2 maps to HEAD and 1 to COACH. Any other value, including the
     * default 0, maps to MEMBER.
     */
    private int currentMemberType;
    private String headImageAddress;
    /**
     * Kept as a raw string; unlike isJoin it has no boolean helper here, so callers must compare
     * the value themselves.
     */
    private String isMember;
    /**
     * The team's only identity. equals and hashCode compare just this field, so two objects with
     * the same id but different names are equal.
     */
    private int teamId;
    private String teamName;
    /**
     * count() returns this stored number widened to long; it is not derived from members.size(),
     * so the two can differ.
     */
    private int userCount;
    private List<UserCommunity> members;
    private UserCommunity userInfo;

    /**
     * Reads the same field as team2teamKcal, and setTeam2teamKcal writes it too; whichever setter
     * ran last decides both reads.
     */
    public long getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(long totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    /**
     * Reads the same field as team2teamMin, and setTeam2teamMin writes it too.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Reads the same field as team2teamKm, and setTeam2teamKm writes it too.
     */
    public long getTotalDistanceDay() {
        return totalDistanceDay;
    }

    public void setTotalDistanceDay(long totalDistanceDay) {
        this.totalDistanceDay = totalDistanceDay;
    }

    private long totalCalorie;
    private long totalTime;
    private long totalDistanceDay;


    /**
     * The notice time is kept as text, with no parsing or format check.
     */
    public String getTeamNoticeTime() {
        return teamNoticeTime;
    }

    public void setTeamNoticeTime(String teamNoticeTime) {
        this.teamNoticeTime = teamNoticeTime;
    }

    public UserCommunity getTeamNoticeUser() {
        return teamNoticeUser;
    }

    public void setTeamNoticeUser(UserCommunity teamNoticeUser) {
        this.teamNoticeUser = teamNoticeUser;
    }

    private String teamNoticeTime;
    private UserCommunity teamNoticeUser;

    public String getIsJoin() {
        return isJoin;
    }

    /**
     * Raw join flag with package access. isJoin() and isAdded() both read it, and treat only an
     * exact "Y" as joined; "y", "N" and null all read as not joined.
     */
    String isJoin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

    /**
     * The week bounds are plain strings; nothing parses them or checks that the start comes before
     * the end.
     */
    private String supportWeekStart;
    private String supportWeekEnd;

    public int getCurrentMemberType() {
        return currentMemberType;
    }

    public void setCurrentMemberType(int currentMemberType) {
        this.currentMemberType = currentMemberType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getHeadImageAddress() {
        return headImageAddress;
    }

    public void setHeadImageAddress(String headImageAddress) {
        this.headImageAddress = headImageAddress;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    //id
    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    //    名称
    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<UserCommunity> getMembers() {
        return members;
    }

    public void setMembers(List<UserCommunity> members) {
        this.members = members;
    }

    public UserCommunity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserCommunity userInfo) {
        this.userInfo = userInfo;
    }

    //所在城市
    String addressCity;
    //所在省份
    String addressProvince;
    /*
     * 是否有签到动作
     * Y/N
     * */
    String clockFlg;
    //|	用户收藏数
    long collectCount;
    //complaintCount	|long	|用户举报数
    long complaintCount;
    //createDate	|datetime	|用户创建时间
    String createDate;
    //introduction	|string	|介绍
    String introduction;
    //inviteCode	|string	|邀请码
    String inviteCode;

    /**
     * Separate from isJoin; isTeamJoin() reads only this flag, using the same exact-"Y" rule.
     */
    String isTeamJoin;

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    /**
     * TextUtils.equals accepts null, so an unset flag returns false instead of throwing.
     */
    public boolean isJoin() {
        return TextUtils.equals("Y", isJoin);
    }

    //personalSignature	|String	|用户个性签名（备注是一样的）
    String personalSignature;

    //    是否是今日推荐
    private boolean isHot;
    //   是否是 推荐专区
    private boolean isRecommend;
    //   是否是 同城  专区
    private boolean isSameCity;

    //teamNotice	|String	|用户发布的公告
    String teamNotice;
    //teamStatus	|String	|用户状态
    String teamStatus;
    //title	|String	|团队头衔
    String title;

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getClockFlg() {
        return clockFlg;
    }

    public void setClockFlg(String clockFlg) {
        this.clockFlg = clockFlg;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public long getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(long complaintCount) {
        this.complaintCount = complaintCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIsTeamJoin() {
        return isTeamJoin;
    }

    public boolean isTeamJoin() {
        return TextUtils.equals("Y", isTeamJoin);
    }

    public void setIsTeamJoin(String isTeamJoin) {
        this.isTeamJoin = isTeamJoin;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getTeamNotice() {
        return teamNotice;
    }

    public void setTeamNotice(String teamNotice) {
        this.teamNotice = teamNotice;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ITeam's distance, time and calorie totals come straight from totalDistanceDay, totalTime and
     * totalCalorie. No unit conversion happens here, so each value comes back exactly as it was
     * set.
     */
    @Override
    public long team2teamKm() {
        return totalDistanceDay;
    }

    @Override
    public long team2teamMin() {
        return totalTime;
    }

    @Override
    public long team2teamKcal() {
        return totalCalorie;
    }

    /**
     * These setters alias setTotalDistanceDay, setTotalTime and setTotalCalorie and write the same
     * fields.
     */
    public void setTeam2teamKm(long team2teamKm) {
        this.totalDistanceDay = team2teamKm;
    }

    public void setTeam2teamMin(long team2teamMin) {
        this.totalTime = team2teamMin;
    }

    public void setTeam2teamKcal(long team2teamKcal) {
        this.totalCalorie = team2teamKcal;
    }

    /**
     * Widens the int teamId to long; for example, 42 becomes 42L.
     */
    @Override
    public long getTeamIdByI() {
        return teamId;
    }


    @Override
    public String getIcon() {
        return headImageAddress;
    }

    @Override
    public String getName() {
        return teamName;
    }

    /**
     * Returns userCount widened to long, taken as stored rather than counted from members.
     */
    @Override
    public long count() {
        return userCount;
    }

    /**
     * Performs the same test on the same field as isJoin(), so the two methods always agree.
     */
    @Override
    public boolean isAdded() {
        return TextUtils.equals("Y", isJoin);
    }

    /**
     * Example: currentMemberType 2 gives HEAD, 1 gives COACH, and 0, 3 or -1 all fall through to
     * MEMBER.
     */
    @Override
    public Level getLevel() {
        if (2 == currentMemberType) {
            return Level.HEAD;
        } else if (1 == currentMemberType) {
            return Level.COACH;
        } else {
            return Level.MEMBER;
        }
    }


    /**
     * Each call returns a new anonymous ILocation. It reads addressCity and addressProvince when
     * asked rather than when created, so setter calls made later show through an instance already
     * handed out.
     */
    @Override
    public ILocation getLocation() {
        return new ILocation() {
            @Override
            public String getCity() {
                return addressCity;
            }

            @Override
            public String getProvince() {
                return addressProvince;
            }
        };
    }

    @Override
    public String getSignature() {
        return personalSignature;
    }

    /**
     * Returns the decimal text of teamId; for example, 1024 gives "1024". No separate team number
     * is stored.
     */
    @Override
    public String getNum() {
        return String.valueOf(teamId);
    }

    /**
     * getDescription, getNotice and getVerification return introduction, teamNotice and inviteCode
     * exactly as stored.
     */
    @Override
    public String getDescription() {
        return introduction;
    }

    @Override
    public String getNotice() {
        return teamNotice;
    }

    @Override
    public String getVerification() {
        return inviteCode;
    }

    /**
     * Lists only identity and membership fields; the totals, address, flags and notice fields are
     * left out. members and userInfo print through their own toString.
     */
    @Override
    public String toString() {
        return "BaseTeamInfo{" +
                "creatorId='" + creatorId + '\'' +
                ", headImageAddress='" + headImageAddress + '\'' +
                ", isMember='" + isMember + '\'' +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                ", userCount=" + userCount +
                ", members=" + members +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The getClass() check means a subclass instance never equals a BaseTeamInfo, even with the
     * same teamId. checked and every other field are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseTeamInfo that = (BaseTeamInfo) o;
        return that.teamId == teamId;
    }

    /**
     * Objects.hash on teamId alone keeps hashing consistent with equals; for example, teamId 5
     * gives 31 + 5 = 36.
     */
    @Override
    public int hashCode() {
        return Objects.hash(teamId);
    }

    /**
     * Selection state for ICheckable. It takes no part in equals or hashCode, so toggling it
     * leaves a team's slot in a HashSet unchanged.
     */
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isSameCity() {
        return isSameCity;
    }

    public void setSameCity(boolean sameCity) {
        isSameCity = sameCity;
    }

    public String getSupportWeekStart() {
        return supportWeekStart;
    }

    public void setSupportWeekStart(String supportWeekStart) {
        this.supportWeekStart = supportWeekStart;
    }

    public String getSupportWeekEnd() {
        return supportWeekEnd;
    }

    public void setSupportWeekEnd(String supportWeekEnd) {
        this.supportWeekEnd = supportWeekEnd;
    }

    /**
     * Returns ITEM_TYPE_TEAM (14), so code that switches on item type treats this object as a team
     * entry.
     */
    @Override
    public int getItemType() {
        return QuickItemType.ITEM_TYPE_TEAM;
    }

}
