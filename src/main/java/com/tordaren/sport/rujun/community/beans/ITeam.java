/*
 * Read-only team contract that combines identity (id and number), display data, member count and
 * join state. It also exposes the viewer's level, location, signature, description, notice,
 * verification text and total distance, time and calories, and is checkable and recommendable.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

public interface ITeam extends Serializable, IRecommend, ICheckable {
    String getIcon();

    String getName();

    /**
     * 返回人数
     */
    long count();

    boolean isAdded();

    /**
     * 级别：HEAD、COACH、MEMBER
     */
    Level getLevel();

    ILocation getLocation();

    /**
     * 签名
     */
    String getSignature();

    /**
     * 团队 ID
     */
    long getTeamIdByI();

    /**
     * 团队里程
     */
    long team2teamKm();

    /**
     * 团队时长
     */
    long team2teamMin();

    /**
     * 团队卡路里
     */
    long team2teamKcal();

    /**
     * 团队编号
     */
    String getNum();

    String getDescription();

    String getNotice();

    String getVerification();

}
