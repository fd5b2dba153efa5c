/*
 * Holds the outcome of reading sport parameters: a success flag, two integer settings and one
 * SportSettingData item per sport mode. Every field is public and mutable, so a reader fills them
 * one by one after construction.
 */
package cn.com.vallavo.bean.sport;

import com.tordaren.library.common.sport.SportSettingData;

public class EventRspReadSportParams {

    public boolean optResult;
    public SportSettingData.RidingItem mSurfing;
    public SportSettingData.CrossCountryRunItem mCrossCRun;
    public SportSettingData.MarathonItem mRockClimbing;
    public SportSettingData.MarathonItem mFitness;
    public SportSettingData.RidingItem mSkiing;
    public SportSettingData.RidingItem mSnowboarding;
    public int irunStrideValue;
    public int hrAlarmValue;
    public SportSettingData.WalkItem mWalk;
    public SportSettingData.RunItem mTeamData;
    public SportSettingData.OutdoorSwimmingItem mOutdoorSW;
    public SportSettingData.IndoorSwimmingItem mIndoorSW;
    public SportSettingData.DailyItem mDaily;
    public SportSettingData.MountainItem mMountain;
    public SportSettingData.TriathlonItem mTriathlon;
    public SportSettingData.HikingItem mHiking;
    public SportSettingData.RidingItem mRid;
    public SportSettingData.RunItem mRun;
    public SportSettingData.RunItem mAiData;
    public SportSettingData.MarathonItem mMarathon; //马拉松
    public SportSettingData.IndoorRunItem mIndoorRun;


    /**
     * Leaves optResult false and every item field null, so consumers must null-check each item
     * before use.
     */
    public EventRspReadSportParams() {

    }


    /**
     * Sets only the success flag; all item fields stay null until assigned.
     */
    public EventRspReadSportParams(boolean optResult) {
        this.optResult = optResult;
    }
}
