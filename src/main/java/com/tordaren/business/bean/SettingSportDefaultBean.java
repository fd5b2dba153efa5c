/*
 * Builds default sport reminder settings. A lazily created single instance hands out a new
 * SettingActivity on each call, tagged with the current user id, sync state 0 and the sport type
 * as text. A switch on the type code then fills in, as strings, the reminder values that type
 * uses. Codes the switch does not list get only the base fields.
 */
package com.tordaren.business.bean;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingActivity;

public class SettingSportDefaultBean {

    private static SettingSportDefaultBean mInstance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; it holds no
     * other state.
     */
    public static SettingSportDefaultBean getInstance() {
        if (mInstance == null) {
            mInstance = new SettingSportDefaultBean();
        }
        return mInstance;
    }

    public SettingActivity getDefaultSettingSport(int setType) {
        SettingActivity settingActivity = new SettingActivity(true);
        settingActivity.setUserId(CommonApp.getInstance().getmUserId());
        settingActivity.setSyncState(0);
        // The int code is stored as text, so 11 becomes "11".
        settingActivity.setSetType(setType + "");

        switch (setType) {
            case 0:
                settingActivity.setCalorisReminderValue("100");
                settingActivity.setAutoLapsValue("1000");
                break;
            // Codes 1 and 11 share one branch, and 12, 13 and 14 set the same three values in
            // their own branches. For 11 the result is pace "360", distance "1000" and auto laps
            // "1000".
            case 1:
            case 11:
                settingActivity.setPaceReminderValue("360");
                settingActivity.setDistanceReminderValue("1000");
                settingActivity.setAutoLapsValue("1000");
                break;
            // Only type 2 sets a wheel diameter, only type 3 a height reminder, and only type 4 a
            // laps reminder and pool distance.
            case 2:
                settingActivity.setPaceReminderValue("150");
                settingActivity.setDistanceReminderValue("20000");
                settingActivity.setAutoLapsValue("5000");
                settingActivity.setWheelDiameter("275");
                break;
            case 3:
                settingActivity.setHeightReminderValue("2500");
                settingActivity.setDistanceReminderValue("1000");
                settingActivity.setAutoLapsValue("1000");
                break;
            case 4:
                settingActivity.setLapsReminderValue("10");
                settingActivity.setTimeReminderValue("1800");
                settingActivity.setAutoLapsValue("1000");
                settingActivity.setPoolDistance("50");
                break;
            case 12:
                settingActivity.setPaceReminderValue("360");
                settingActivity.setDistanceReminderValue("1000");
                settingActivity.setAutoLapsValue("1000");
                break;
            case 8:
                settingActivity.setCalorisReminderValue("100");
                settingActivity.setTimeReminderValue("1800");
                settingActivity.setAutoLapsValue("1000");
                break;
            case 13:
                settingActivity.setPaceReminderValue("360");
                settingActivity.setDistanceReminderValue("1000");
                settingActivity.setAutoLapsValue("1000");
                break;
            case 14:
                settingActivity.setPaceReminderValue("360");
                settingActivity.setDistanceReminderValue("1000");
                settingActivity.setAutoLapsValue("1000");
                break;
            // Any other code leaves every reminder value as the SettingActivity constructor set
            // it.
            default:
                break;
        }

        return settingActivity;
    }

}
