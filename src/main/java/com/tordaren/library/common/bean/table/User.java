/*
 * Stores the user's profile, body measurements, training thresholds, push switches and session
 * data as one LitePal table row. @Column gives height, weight, target weight and syncState their
 * column defaults, and gives syncState a non-null constraint. Almost all methods are plain
 * accessors. The exceptions shape what callers see: getUserName shortens long names for display
 * while getStoredUserName keeps the full value, getUserBirthday never returns null, and
 * getDifferFromRegister turns a date string and userCreateTime into a day number of at least 1.
 */
package com.tordaren.library.common.bean.table;

import android.text.TextUtils;

import com.tordaren.library.common.util.TimeUtil;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 用户表
 */
public class User extends LitePalSupport {
    // 用户ID
    private String userId;
    // 用户昵称
    private String userName;
    // 用户头像
    private String userAvatar;
    // 用户性别
    private int userSex;
    // 用户年龄
    private int userAge;
    // 用户生日
    private String userBirthday;
    // 用户邮箱
    private String userEmail;
    // 用户身高
    @Column(defaultValue = "0")
    private int userHeight;
    // 用户体重
    @Column(defaultValue = "0")
    private int userWeight;
    // 目标体重
    @Column(defaultValue = "0")
    private int userTargetWeight;
    // 用户跨步
    private int userStep;
    // 最大摄氧量(VO2max)
    private int userVo2max;
    // 乳酸心率(Lactate heartbeat)
    private int userLtHeartrate;
    // 乳酸速度(Lactate speed)
    private int userLtSpeed;
    // 手机推送
    private int userPhonePush;
    // 短信推送
    private int userMessagePush;
    // Wechat推送
    private int userWechatPush;
    // qq推送
    private int userQQPush;
    // 用户来源
    private int userPlatForm;
    // session
    private String userSession;
    // session过期时间
    private String userSessionExpireTime;
    // 用户创建时间
    private String userCreateTime;
    // 用户更新时间
    private String userUpdateTime;
    // 是否为新用户
    private String newUser;
    // 用户背景图
    private String userBackground;

    /*
        用以表示当前用户操作是否需要同步，0：不需要同步，1：需要同步
     */
    @Column(defaultValue = "1", nullable = false)
    private int syncState;

    //用户地区
    private String userArea;

    //用户简介
    private String userSignature;

    @Override
    public String toString() {
        return "User{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userSex=" + userSex +
                ", userAge=" + userAge +
                ", userBirthday='" + userBirthday + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", userHeight=" + userHeight +
                ", userWeight=" + userWeight +
                ", userTargetWeight=" + userTargetWeight +
                ", userStep=" + userStep +
                ", userVo2max=" + userVo2max +
                ", userLtHeartrate=" + userLtHeartrate +
                ", userLtSpeed=" + userLtSpeed +
                ", userPhonePush=" + userPhonePush +
                ", userMessagePush=" + userMessagePush +
                ", userWechatPush=" + userWechatPush +
                ", userQQPush=" + userQQPush +
                ", userPlatForm=" + userPlatForm +
                ", userSession='" + userSession + '\'' +
                ", userSessionExpireTime='" + userSessionExpireTime + '\'' +
                ", userCreateTime='" + userCreateTime + '\'' +
                ", userUpdateTime='" + userUpdateTime + '\'' +
                ", newUser='" + newUser + '\'' +
                ", userBackground='" + userBackground + '\'' +
                ", syncState=" + syncState +
                ", userArea='" + userArea + '\'' +
                ", userSignature='" + userSignature + '\'' +
                '}';
    }

    public int getUserLtHeartrate() {
        return userLtHeartrate;
    }

    public void setUserLtHeartrate(int userLtHeartrate) {
        this.userLtHeartrate = userLtHeartrate;
    }

    public int getUserLtSpeed() {
        return userLtSpeed;
    }

    public void setUserLtSpeed(int userLtSpeed) {
        this.userLtSpeed = userLtSpeed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Names over 10 chars become their first 9 chars plus "…", so the result is 10 chars long;
        // for example, "ABCDEFGHIJKL" (12) gives "ABCDEFGHI…". A name of exactly 10 chars, a null
        // name or an empty one is returned unchanged. Writing this shortened value back would lose
        // the cut characters.
        if (!TextUtils.isEmpty(userName) && userName.length() > 10) {
            return userName.substring(0, 9) + "…";
        }
        return userName;
    }

    /** The name as stored, whole: the form to save or send. */
    public String getStoredUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getUserBirthday() {
        // A null birthday comes back as "", so callers can use String methods on it without a null
        // check; the field itself stays null.
        return userBirthday == null ? "" : userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;

    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String email) {
        this.userEmail = email;
    }

    /**
     * Reads 0 until set, matching the column default of "0"; the same holds for weight and target
     * weight.
     */
    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
    }

    public int getUserStep() {
        return userStep;
    }

    public void setUserStep(int userStep) {
        this.userStep = userStep;
    }

    public int getUserPhonePush() {
        return userPhonePush;
    }

    public void setUserPhonePush(int userPhonePush) {
        this.userPhonePush = userPhonePush;
    }

    public int getUserMessagePush() {
        return userMessagePush;
    }

    public void setUserMessagePush(int userMessagePush) {
        this.userMessagePush = userMessagePush;
    }

    public int getUserWechatPush() {
        return userWechatPush;
    }

    public void setUserWechatPush(int userWechatPush) {
        this.userWechatPush = userWechatPush;
    }

    public int getUserQQPush() {
        return userQQPush;
    }

    public void setUserQQPush(int userQQPush) {
        this.userQQPush = userQQPush;
    }

    public int getUserPlatForm() {
        return userPlatForm;
    }

    public void setUserPlatForm(int userPlatForm) {
        this.userPlatForm = userPlatForm;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public String getUserSession() {
        return userSession;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public String getUserSessionExpireTime() {
        return userSessionExpireTime;
    }

    public void setUserSessionExpireTime(String userSessionExpireTime) {
        // Stored as a String; nothing in this class compares it with the current time.
        this.userSessionExpireTime = userSessionExpireTime;
    }

    public String getUserUpdateTime() {
        return userUpdateTime;
    }

    public void setUserUpdateTime(String userUpdateTime) {
        this.userUpdateTime = userUpdateTime;
    }

    public String getNewUser() {
        return newUser;
    }

    public void setNewUser(String isNewUser) {
        this.newUser = isNewUser;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    /**
     * A freshly constructed User holds 0 here, since Java ints start at 0. The column default of 1
     * belongs to the table definition, so set the value explicitly when a change must be marked
     * for syncing.
     */
    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public int getUserTargetWeight() {
        return userTargetWeight;
    }

    public void setUserTargetWeight(int userTargetWeight) {
        this.userTargetWeight = userTargetWeight;
    }

    public int getUserVo2max() {
        return userVo2max;
    }

    public void setUserVo2max(int userVo2max) {
        this.userVo2max = userVo2max;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    /**
     * Returns a day number counted from registration: the curDate day index minus the creation day
     * index, plus 2, never below 1. Each time from TimeUtil.getTime is divided by 86,400,000
     * (1000*60*60*24, which fits in an int) and truncated to whole days. For example, a creation
     * day index of 19000 and a curDate day index of 19005 give 5 + 2 = 7, and the creation day
     * itself gives 2.
     */
    public int getDifferFromRegister(String curDate) {
        // A null or empty curDate, or one shorter than 10 chars, skips the calculation and yields
        // 1.
        if (!TextUtils.isEmpty(curDate) && curDate.length() >= 10) {
            // Only the first 10 chars are parsed with TimeUtil.FORMAT06, so any time part after
            // the date is dropped.
            curDate = curDate.substring(0, 10);
            // The outer cast covers the whole difference, and the + 2 is added after it.
            // userCreateTime is parsed with the one-argument TimeUtil.getTime, not with FORMAT06.
            int date = (int) (TimeUtil.getTime(curDate, TimeUtil.FORMAT06) / (1000 * 60 * 60 * 24) -
                    (int) (TimeUtil.getTime(this.getUserCreateTime()) / (1000 * 60 * 60 * 24))) + 2;
            // A creation date two or more days after curDate makes the sum 0 or less, and it is
            // raised to 1.
            return date < 1 ? 1 : date;
        }
        return 1;
    }
}
