/*
 * User contract that exposes the id, sport number, count and duration, follow, fan and dynamic
 * counts, follow state, level, gender, background and icon images, signature, name and location.
 * Through its super-interfaces it is also checkable, recommendable and hot.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

public interface IUser extends Serializable, ICheckable, IRecommend, IHot {
    /**
     * 用户 ID
     */
    String getUserIdByI();

    /**
     * 运动次数
     */
    long getNumberOfSport();

    long getCountOfSport();

    /**
     * 运动时长
     */
    long getDurationOfSport();

    /**
     * 关注
     */
    long getCountOfFollow();

    /**
     * 粉丝
     */
    long getCountOfFans();

    /**
     * 动态
     */
    long getCountOfDynamic();

    FollowState getFollowState();

    /**
     * 级别：HEAD、COACH、MEMBER
     */
    Level getLevel();

    Gender getGender();

    String getBackground();

    String getIcon();

    /**
     * 签名
     */
    String getSignature();

    String getName();

    ILocation getLocation();
}
