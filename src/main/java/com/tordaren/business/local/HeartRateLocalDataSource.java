/*
 * Stores and reads the heart-rate zone setting of the current app user as a SettingHeartRate row,
 * converting it to and from an int array. saveRange inserts a row when the user has none yet and
 * otherwise updates every row of that user; loadRange returns null when nothing is stored.
 */
package com.tordaren.business.local;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingHeartRate;

import java.util.List;

import org.litepal.LitePal;

public class HeartRateLocalDataSource {

    /**
     * @param range 心率区间
     */
    public static boolean saveRange(int[] range) {
        SettingHeartRate settingHeartRate = new SettingHeartRate(range);
        settingHeartRate.setUserId(CommonApp.getInstance().getmUserId());
        settingHeartRate.setSetType(7);
        // The existence check and the write both use the current user id, so the choice between
        // insert and update follows that user's rows.
        if (getByUserId(CommonApp.getInstance().getmUserId()) == null) {
            return settingHeartRate.save();
        } else {
            // Returns true only when at least one row was changed.
            return LitePal.updateAll(SettingHeartRate.class, settingHeartRate.asContentValues(), "userId = ?", CommonApp.getInstance().getmUserId()) > 0;
        }
    }

    public static int[] loadRange() {
        SettingHeartRate settingHeartRate = getByUserId(CommonApp.getInstance().getmUserId());
        return settingHeartRate != null ? settingHeartRate.asIntArray() : null;
    }

    public static SettingHeartRate getByUserId(String userId) {
        // Only the first matching row is used; none gives null.
        List<SettingHeartRate> settingHeartRateList = LitePal.where("userid = ?", userId).find(SettingHeartRate.class);
        if (settingHeartRateList != null && settingHeartRateList.size() > 0) {
            return settingHeartRateList.get(0);
        }
        return null;
    }
}
