/*
 * Holds one community user's profile and activity figures as a LitePal record and exposes them
 * through IUser. Most IUser methods return a stored field directly, while gender, member level and
 * follow state are derived from integer codes. Reading the avatar through getUserAvatar or getIcon
 * also copies this record's avatar into the current user object kept by CommunityManager, but only
 * when the user ids match. Equality and hashing depend only on userId, so two records for the same
 * user are interchangeable in sets and maps whatever their other fields hold.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.Gender;
import com.tordaren.sport.rujun.community.beans.ILocation;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Level;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class UserCommunity extends LitePalSupport implements IUser {

    private long fansNum;
    private long followNum;
    private String userName;
    private int userSex;
    private String userId;
    /**
     * Written by both setTotalDistanceAll and setTotalDistance, and returned by getCountOfSport as
     * well as its own getter.
     */
    private long totalDistanceAll;
    private int memberType;
    private long totalTime;
    private String userSignature;
    private long trendsNum;
    private String memberId;
    private long totalDistanceWeek;
    private int followUserNewTrendsNum;
    private long totalSportNum;
    private int followType;
    private String userBackground;
    private String userAvatar;
    private long teamId;
    private boolean checked;
    /**
     * checked and index hold list state set by callers through IUser; no other method here reads
     * them.
     */
    private int index;
    private long totalDistanceMonth;
    private long totalDistanceDay;

    public long getTotalDistanceAll() {
        return totalDistanceAll;
    }

    public void setTotalDistanceAll(long totalDistanceAll) {
        this.totalDistanceAll = totalDistanceAll;
    }

    public long getTotalDistanceDay() {
        return totalDistanceDay;
    }

    public void setTotalDistanceDay(long totalDistanceDay) {
        this.totalDistanceDay = totalDistanceDay;
    }

    public long getTotalDistanceWeek() {
        return totalDistanceWeek;
    }

    public void setTotalDistanceWeek(long totalDistanceWeek) {
        this.totalDistanceWeek = totalDistanceWeek;
    }

    public long getTotalDistanceMonth() {
        return totalDistanceMonth;
    }

    public void setTotalDistanceMonth(long totalDistanceMonth) {
        this.totalDistanceMonth = totalDistanceMonth;
    }

    public int getFollowUserNewTrendsNum() {
        return followUserNewTrendsNum;
    }

    public void setFollowUserNewTrendsNum(int followUserNewTrendsNum) {
        this.followUserNewTrendsNum = followUserNewTrendsNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    /**
     * Alias of setTotalDistanceAll, since there is no separate totalDistance field.
     */
    public void setTotalDistance(long totalDistance) {
        this.totalDistanceAll = totalDistance;
    }

    public long getTotalSportNum() {
        return totalSportNum;
    }

    public void setTotalSportNum(long totalSportNum) {
        this.totalSportNum = totalSportNum;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTrendsNum() {
        return trendsNum;
    }

    public void setTrendsNum(long trendsNum) {
        this.trendsNum = trendsNum;
    }

    /**
     * Reading has a side effect through updateSimpleUser. getIcon returns the same value by the
     * same path.
     */
    public String getUserAvatar() {
        updateSimpleUser();
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserIdByI() {
        return userId;
    }

    @Override
    public String getIcon() {
        updateSimpleUser();
        return userAvatar;
    }

    // Keeps the cached current user's avatar in sync with this record
    private void updateSimpleUser() {
        // The cached user is changed only when userId is the current user's id and that object is
        // a UserCommunity, so any other IUser implementation is left as it is. A null avatar here
        // is copied over as null. When the cached user is this same object, the set changes
        // nothing.
        if (CommunityManager.isCurrentUser(userId)) {
            IUser user = CommunityManager.getCurrentUser();
            if (user instanceof UserCommunity) {
                UserCommunity userCommunity = (UserCommunity) user;
                userCommunity.setUserAvatar(userAvatar);
            }
        }
    }

    @Override
    public String getBackground() {
        return userBackground;
    }

    @Override
    public String getName() {
        return userName;
    }

    /**
     * Returns the all-time distance, the same value as getTotalDistanceAll, not a count of
     * sessions; getNumberOfSport returns totalSportNum.
     */
    @Override
    public long getCountOfSport() {
        return totalDistanceAll;
    }

    @Override
    public long getCountOfFans() {
        return fansNum;
    }

    /**
     * Converts the followType code through FollowState.findByLevel, and what an unknown code
     * yields depends on that method.
     */
    @Override
    public FollowState getFollowState() {
        return FollowState.findByLevel(followType);
    }

    @Override
    public long getCountOfDynamic() {
        return trendsNum;
    }

    @Override
    public long getCountOfFollow() {
        return followNum;
    }

    @Override
    public long getDurationOfSport() {
        return totalTime;
    }

    @Override
    public long getNumberOfSport() {
        return totalSportNum;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Always null, so callers of getLocation must handle a missing location.
     */
    @Override
    public ILocation getLocation() {
        return null;
    }

    /**
     * Only code 1 maps to MAN. Code 0, which an unset field holds, code 2 and any other value all
     * give WOMAN.
     */
    @Override
    public Gender getGender() {
        return userSex == 1 ? Gender.MAN : Gender.WOMAN;
    }

    @Override
    public String getSignature() {
        return userSignature;
    }

    /**
     * 2 gives HEAD and 1 gives COACH. Any other value, such as 0 in an unset field, gives MEMBER.
     */
    @Override
    public Level getLevel() {
        if (2 == memberType) {
            return Level.HEAD;
        } else if (1 == memberType) {
            return Level.COACH;
        }
        return Level.MEMBER;
    }

    /**
     * The hash depends only on userId, which keeps it consistent with equals; a null userId hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    /**
     * The classes must match exactly, so a subclass instance never equals a UserCommunity. Two
     * records that both have a null userId compare equal through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserCommunity that = (UserCommunity) o;
        return Objects.equals(userId, that.userId);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Returns the same fixed view-type value for every user row.
     */
    @Override
    public int getItemType() {
        return 12;
    }
}
