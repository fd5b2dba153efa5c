/*
 * Weekly entry contract: background resource id, id, time text and an is-new flag.
 */
package com.tordaren.sport.rujun.community.beans;

public interface ITeamWeekly {
    int getBgResId();

    long id();

    String getTime();

    /**
     * 是否是新的
     */
    boolean isNewWeekly();
}
