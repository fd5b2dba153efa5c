/*
 * Keeps the current user's sport settings in three LitePal tables, for activity, target and device
 * settings, each row identified by user id and set type. Getters filter on the user id taken from
 * CommonApp. The Normal variants read set type 7 and fall back to an unsaved default object when
 * that row is missing. Update methods mark a row unsynced with syncState 0 and upsert it. The
 * modify methods set it to synced with 1, and the findSync methods return the rows still at 0.
 */
package com.tordaren.library.common.sport;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingDevice;
import com.tordaren.library.common.bean.table.SettingTarget;

import java.util.List;

import org.litepal.LitePal;

public class SettingLocalDataSource {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static SettingLocalDataSource INSTANCE = null;

    /**
     * SettingAcitivity UserId设置分离条件
     */
    private static String WHERE = "userId = ? " + "and setType = ? ";

    private SettingLocalDataSource() {
    }

    public static SettingLocalDataSource getInstance() {
        if (INSTANCE == null) INSTANCE = new SettingLocalDataSource();
        return INSTANCE;
    }

    public SettingTarget getSettingTarget(int setType) {
        SettingTarget ret = null;
        // Takes the first row for this user and set type, or null when none exists; the int set
        // type is passed as a string argument.
        List<SettingTarget> lst = LitePal.where(WHERE,
                CommonApp.getInstance().getmUserId(),
                "" + setType)
                .find(SettingTarget.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        return ret;
    }


    /**
     * 获取设置的默认目标值
     * @return
     */
    public SettingTarget getSettingTargetNormal() {
        SettingTarget ret = null;
        // Reads set type 7; if the user has no such row, a default target of 3000 calories,
        // distance 5 and 6000 steps is built but not saved.
        List<SettingTarget> lst = LitePal.where(WHERE,
                CommonApp.getInstance().getmUserId(),
                "7")
                .find(SettingTarget.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        else {
            ret = new SettingTarget();
            ret.setUserId(CommonApp.getInstance().getmUserId());
            ret.setSetType(7);
            ret.setCalorisTarget(3000);
            ret.setDistanceTarget(5);
            ret.setStepTarget(6000);
        }
        return ret;
    }

    /**
     * 获取所有设置的目标
     * @return
     */
    public List<SettingTarget> getSettingTargets() {
        List<SettingTarget> ret;
        // Returns every target row of the current user across all set types, or null instead of an
        // empty list when there are none.
        List<SettingTarget> lst = LitePal.where("userId = ? ", CommonApp.getInstance().getmUserId())
                .find(SettingTarget.class);
        if (lst != null && lst.size() > 0) ret = lst;
        else ret = null;
        return ret;
    }

    public SettingDevice getSettingDevice(int setType) {
        SettingDevice ret = null;
        // Same lookup as getSettingTarget, run on the device table.
        List<SettingDevice> lst = LitePal.where(WHERE,
                CommonApp.getInstance().getmUserId(),
                "" + setType)
                .find(SettingDevice.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        return ret;
    }

    /**
     * 获取普通类型的设备设置，不存在时返回默认值
     * @return
     */
    public SettingDevice getSettingDeviceNormal() {
        SettingDevice ret;
        // With no set type 7 device row, returns an unsaved default whose compass, environmental,
        // heart rate, location and pedometer settings are all 1.
        List<SettingDevice> lst = LitePal.where(WHERE, CommonApp.getInstance().getmUserId(), "7").find(SettingDevice.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        else {
            ret = new SettingDevice();
            ret.setUserId(CommonApp.getInstance().getmUserId());
            ret.setSetType(7);
            ret.setCompassSet(1);
            ret.setEnvironmentalSet(1);
            ret.setHeartRateSet(1);
            ret.setLocationSet(1);
            ret.setPedometerSet(1);
        }
        return ret;
    }

    public List<SettingDevice> getSettingDevices() {
        List<SettingDevice> ret;
        List<SettingDevice> lst = LitePal.where("userId = ? ",
                CommonApp.getInstance().getmUserId())
                .find(SettingDevice.class);
        if (lst != null && lst.size() > 0) ret = lst;
        else ret = null;
        return ret;
    }

    /**
     * 获取SettingActivity内某条活动记录
     * @param setType
     * @return
     */
    public SettingActivity getSettingActivity(int setType) {
        SettingActivity ret = null;
        List<SettingActivity> lst = LitePal.where(WHERE,
                CommonApp.getInstance().getmUserId(),
                "" + setType)
                .find(SettingActivity.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        return ret;
    }

    /**
     * 获取SettingActivity内的所有还动列表
     * @return
     */
    public List<SettingActivity> getSettingActivitys() {
        List<SettingActivity> ret = null;
        // All activity setting rows of the current user, or null when there are none.
        List<SettingActivity> lst = LitePal.where("userId = ? ",
                CommonApp.getInstance().getmUserId())
                .find(SettingActivity.class);
        if (lst != null && lst.size() > 0) ret = lst;
        return ret;
    }

    /**
     * 获取SettingActivity内普通类型的活动记录，不存在时返回默认值
     * @return
     */
    public SettingActivity getSettingActivityNormal() {
        SettingActivity ret = null;
        // Without a stored row, builds an unsaved default whose set type is given as the string
        // "7" and whose pace, heart rate alarm, distance and auto lap settings are all 1.
        List<SettingActivity> lst = LitePal.where(WHERE,
                CommonApp.getInstance().getmUserId(), "7")
                .find(SettingActivity.class);
        if (lst != null && lst.size() > 0) ret = lst.get(0);
        else {
            ret = new SettingActivity();
            ret.setUserId(CommonApp.getInstance().getmUserId());
            ret.setSetType("7");
            ret.setPaceReminder(1);
            ret.setHeartRateAlarm(1);
            ret.setDistanceReminder(1);
            ret.setAutoLaps(1);
        }
        return ret;
    }

    /**
     * 清空SettingActivity（删除活动记录）
     */
    public void delSettingActivitys() {
        // Deletes every activity setting row with no user filter, so the rows of all users are
        // removed.
        LitePal.deleteAll(SettingActivity.class);
    }

    /**
     * 清除所有的目标设置
     */
    public void delSettingTargets() {
        // Likewise removes the target rows of every user.
        LitePal.deleteAll(SettingTarget.class);
    }

    /**
     * 清除所有的设备设置
     */
    public void delSettingDevices() {
        // Likewise removes the device rows of every user.
        LitePal.deleteAll(SettingDevice.class);
    }

    /**
     * 保存SettingActivity设置到数据库，并标记为未同步
     * @param target
     */
    public void updateSettingActivity(SettingActivity target) {
        // Sync state is reset to 0 before saving, so any edit makes the row count as unsynced; the
        // upsert replaces the row with the same user id and set type, or inserts one.
        target.setSyncState(0);
        target.saveOrUpdate(WHERE, target.getUserId(), target.getSetType() + "");
    }

    /**
     * 保存SettingActivity同步状态
     * @param userid
     * @param settype
     */
    public void modifySettingSyncStateSynced(String userid, String settype) {
        // Only the first row matching user and set type is marked synced with 1; nothing happens
        // when no row matches.
        List<SettingActivity> lst = LitePal.where(WHERE, userid, settype + "").find(SettingActivity.class);
        if (lst != null && lst.size() > 0) {
            SettingActivity tmp = lst.get(0);
            tmp.setSyncState(1);
            tmp.saveOrUpdate(WHERE, tmp.getUserId(), tmp.getSetType() + "");
        }
    }

    /**
     * 保存SettingTarget 设置到数据库
     * @param target
     */
    public boolean updateSettingTarget(SettingTarget target) {
        // Returns the saveOrUpdate result, so callers can tell whether the target was stored.
        target.setSyncState(0);
        return target.saveOrUpdate(WHERE, target.getUserId(), target.getSetType() + "");
    }

    /**
     * 保存SettingTarget同步状态
     * @param userid
     * @param settype
     */
    public void modifyTargetSyncState(String userid, int settype) {
        // Marks the first matching target synced with 1 and upserts it by the passed user id and
        // set type.
        List<SettingTarget> lst = LitePal.where(WHERE, userid, settype + "").find(SettingTarget.class);
        if (lst != null && lst.size() > 0) {
            SettingTarget tmp = lst.get(0);
            tmp.setSyncState(1);
            tmp.saveOrUpdate(WHERE, userid, settype + "");
        }
    }

    /**
     * 设置设备配置到数据库
     * @param device
     */
    public void updateSettingDevice(SettingDevice device) {
        // Same pattern as targets: mark unsynced with 0, then upsert by user id and set type.
        device.setSyncState(0);
        device.saveOrUpdate(WHERE, device.getUserId(), device.getSetType() + "");
    }

    /**
     * 设置设备配置同步状态到数据库
     * @param userId
     * @param setType
     */
    public void modifyDeviceSyncStateSynced(String userId, int setType) {
        List<SettingDevice> lst = LitePal.where(WHERE, userId, setType + "").find(SettingDevice.class);
        if (lst != null && lst.size() > 0) {
            SettingDevice tmp = lst.get(0);
            tmp.setSyncState(1);
            tmp.saveOrUpdate(WHERE, userId, setType + "");
        }
    }

    public List<SettingTarget> findSyncTarget(String userId) {
        // Returns all target rows of the user still at 0, which are rows saved by
        // updateSettingTarget and not yet marked by modifyTargetSyncState.
        return LitePal.where("userId = ? " + "and syncState = ?", userId, "0").find(SettingTarget.class);
    }

    public List<SettingDevice> findSyncDevice(String userId) {
        // Device counterpart: rows saved by updateSettingDevice and not yet passed through
        // modifyDeviceSyncStateSynced.
        return LitePal.where("userId = ? " + "and syncState = ?", userId, "0").find(SettingDevice.class);
    }
}
