package com.tordaren.library.common.sport;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;

import java.util.List;

/**
 * Contract for sport, target and device-option settings. The server fetches and getDevOpt return
 * void, so no result can be read from the call itself.
 */
public interface SettingDataSource extends DataSource {

    /**
     * Gets the sport setting
     *
     * @param settype
     * @return SettingActivity
     */
    SettingActivity getSportSetting(int settype);

    /**
     * ge all sport settings
     *
     * @return sports setttings
     */
    List<SettingActivity> getAllSportSettings();

    /**
     * get sport settings from server
     */
    void getSportSettingsFromServer();

    /**
     * save sport setting
     *
     * @param setting
     */
    void saveSportSetting(SettingActivity setting);

    /**
     * gets the saved sport setting target.
     *
     * @return SettingTarget
     */
    SettingTarget getSettingTargetNormal();

    /**
     * get remote targets from server
     */
    void getRemoteTargets();

    /**
     * 保存一组锻炼目标
     *
     * @param target
     */
    void saveTarget(SettingTarget target);

    /**
     * get dev friendly optimise setting
     */
    void getDevOpt();

    /**
     * set dev opt
     */
    void setDevOpt(boolean enable);
}
