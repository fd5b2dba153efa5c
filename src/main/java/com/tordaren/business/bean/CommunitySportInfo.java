/*
 * Extends SportApi.SportNewDTO with one SettingHeartRate field and its accessors, so a sport
 * record and a heart-rate settings object travel as one object.
 */
package com.tordaren.business.bean;

import com.tordaren.business.api.SportApi;
import com.tordaren.library.common.bean.table.SettingHeartRate;

public class CommunitySportInfo extends SportApi.SportNewDTO {

    private SettingHeartRate settingHeartrate;

    public SettingHeartRate getSettingHeartrate() {
        return settingHeartrate;
    }

    public void setSettingHeartrate(SettingHeartRate settingHeartrate) {
        this.settingHeartrate = settingHeartrate;
    }


}
