/*
 * Holds process-wide state shared by the app's device-connection, firmware-update, weather and
 * sync code as public static fields, plus a few helpers around them. The watch version strings and
 * MODEL are reset as one group by clearWatchVersion, which also clears isFirstConnectSync. The DFU
 * step and type values go through synchronized static accessors that share the class lock, while
 * the other fields are read and written with no locking. The watch model name and the log switch
 * persist through SPfUtils, but the watch phone lives only in memory.
 */
package com.tordaren.library.common.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.event.EventLogSwitch;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;

import org.greenrobot.eventbus.EventBus;

public class HYGblData {
    public static final String LOG_TAG_CON = "DK_CONNECT";
    public static final String LOG_TAG = "DK_BLEFLASH";

    /**
     * The watch phone is kept only in this static field, despite the SPreferences method names; it
     * starts empty and is lost when the process ends.
     */
    private static String cat1Phone = "";
    public static final int LAST_END_ALL_SUCCESS = 0;//同步数据全部成功
    public static final int LAST_END_AT_SPORT = 1;//同步运动的时候，断开
    public static final int LAST_END_AT_WEATHER = 2;//同步天气的时候，断开
    public static final int LAST_END_AT_TLE = 3;//同步tle的时候，断开

    public static final int WATCH_STATE_NORMAL = 0;//正常状态
    public static final int WATCH_STATE_UPDATE = 1;//DFU升级状态

    public static final int FROM_GUIDE = 46364;//添加设备来自导航页
    public static final int FROM_MINE = 74478;//我的设备来自我的设置页


    public static String localProvince = "";//省份
    public static String localCity = "";//被拷贝的城市
    public static String localCityID = "";//被拷贝的城市ID

    public static String mCurCity="";//当前列表中显示的城市
    public static String mCurCityID="";//当前列表中显示的城市ID

    public static GpsPoint localLatlng;//经纬度
    public static Location location;
    public static float accuracy;//定位精度，单位：米
    public static int mStepLengthIndoorRun;//室内跑步一步长度
    public static int mHeartAlarm;//心率报警门限值

    public static String lastSyncDate = "";//最后一次同步的日期
    public static int mLastAutoSyncFlag = 1;//是否中断前一次自动同步
    public static boolean loadSport = false;
    public static final boolean HF_SWIM_TEST = false;//开启高频游限制
    public static boolean CONFIG_DEBUG = true;
    public static boolean gpsPermissionIsShow = false;//app在首页时显示了定位权限需要打开的提示框
    public static boolean gpsIsShow = false;
    public static int gpsPermissionTipLimited = 3;
    public static int apollo_protocal_version = -1;
    /**
     * These stay null until assigned. clearWatchVersion nulls every one of them, along with the
     * APOLLO group and MODEL.
     */
    public static String BLE_BOOTLOADER, BLE_APPLICATION, BLE_SOFTDEVICE, BLE_PCB;
    public static String apollo_app_version;
    public static String APOLLO_BOOTLOADER, APOLLO_APPLICATION, APOLLO_UPDATE, APOLLO_PCB;
    public static boolean mShouldAutoSync = true;//实时同步数据时不处理同步
    public static boolean mConnectionForUpdateOnly = false;


    public static boolean HOTDOOR = false;//是否是演示版本
    public static boolean DEVELOPER = false;//是否是开发版本
    public static String MODEL;//手环型号
    /**
     * Only the synchronized get/setDfuStepFlag accessors take the class lock; reading or writing
     * this public field directly bypasses it.
     */
    public static int mDfuStepFlag = 0;//0表示未升级，1表示正在升级
    public static int mDfuType = 0;//0表示固件升级，1表示资源升级
    public static boolean mSupportWatchSetttingSportParamsFlag = false;//设置手表运动参数的flag = true 支持
    public static boolean mSupportWatchSettingNavigationFlag = false;
    public static boolean mSupportWatchSettingGpsUpgradeFlag = false;//用于判断是否支持升级GPS
    public static boolean mWithoutOp = false;
    public static String mUserActId;//准备通知的用户ID

    /**
     * There is a single shared instance: reset() clears it in place, so every holder of this
     * reference sees the cleared values.
     */
    public static DevicePlanInfo devPlanInfo = new DevicePlanInfo();
    public static Track tempTrack;


    /**
     * This stays null until initPkgInfo runs, and it keeps its old value if the package lookup
     * fails.
     */
    public static String pkgVersion;


    /**
     * This is the starting value of mScanErrTryCnt, assigned once when the class loads; nothing in
     * this class restores the counter to it.
     */
    public static final int SCAN_FAILED_TRY_CNTMAX = 2;
    public static int mScanErrTryCnt = SCAN_FAILED_TRY_CNTMAX;//监听到可能是遇到bug的错误码的次数

    public static final boolean GPS_ORIG_TEST = false;//true加载仿制的路径
    public static final boolean GPS_OTA_TEST = false;//true 绕过ota升级时连接限制
    /**
     * Maps a device name to a base protocol value by substring match, testing the models in the
     * order listed and returning on the first hit. A null or empty name gives -1, and a name
     * matching none of them gives 0. Because contains is used, "JW901-A" fails the JW900 test and
     * then matches JW901. JW910 and JW913 return the same value.
     */
    public static int getBleProtocalVersionBase(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        } else if (name.contains("JW900")) {
            return -1;
        } else if (name.contains("JW901")) {
            return 0x01010767;
        } else if (name.contains("JW910")) {
            return 0x0100016D;
        } else if (name.contains("JW600")) {
            return android.R.attr.autofilledHighlight;
        } else if (name.contains("JW601")) {
            return android.R.attr.phoneNumber;
        } else if (name.contains("JW700")) {
            return 0x01000104;
        } else if (name.contains("JW913")) {
            return 0x0100016D;
        }

        return 0;
    }

    /**
     * After this runs, every version string and MODEL reads as null, so code reading them next
     * must handle null. The support flags and the DFU fields are left unchanged.
     */
    public static void clearWatchVersion() {
        HYLog.i(HYGblData.LOG_TAG_CON, "clearWatchVersion");
        isFirstConnectSync = false;
        BLE_BOOTLOADER = null;
        BLE_APPLICATION = null;
        BLE_SOFTDEVICE = null;
        BLE_PCB = null;

        apollo_app_version = null;
        APOLLO_BOOTLOADER = null;
        APOLLO_APPLICATION = null;
        APOLLO_UPDATE = null;
        APOLLO_PCB = null;

        MODEL = null;
    }

    /**
     * Static synchronized methods lock the HYGblData class object, the same lock as the other
     * three DFU accessors, so a write on one thread is seen by a later read on another.
     */
    public static synchronized void setDfuStepFlag(int stepFlag) {
        mDfuStepFlag = stepFlag;
    }

    public static synchronized int getDfuStepFlag() {
        return mDfuStepFlag;
    }

    public static synchronized void setDfuType(int dfuType) {
        mDfuType = dfuType;
    }

    public static synchronized int getDfuType() {
        return mDfuType;
    }

    /**
     * Each getter and setter of the support flags logs the value under LOG_TAG_CON, so polling
     * adds one log line per call.
     */
    public static boolean isSupportWatchSettingSportParams() {
        HYLog.i(LOG_TAG_CON, "isSupportWatchSettingSportParams :" + mSupportWatchSetttingSportParamsFlag);
        return mSupportWatchSetttingSportParamsFlag;
    }

    public static void setSupportWatchSettingSportParams(boolean flag) {
        HYLog.i(LOG_TAG_CON, "setSupportWatchSettingSportParams :" + flag);
        mSupportWatchSetttingSportParamsFlag = flag;
    }

    public static boolean isSupportWatchSettingNavigation() {
        HYLog.i(LOG_TAG_CON, "isSupportWatchSettingNavigation :" + mSupportWatchSettingNavigationFlag);
        return mSupportWatchSettingNavigationFlag;
    }

    public static void setSupportWatchSettingNavigation(boolean flag) {
        HYLog.i(LOG_TAG_CON, "setSupportWatchSettingNavigation :" + flag);
        mSupportWatchSettingNavigationFlag = flag;
    }

    public static boolean isSupportWatchSettingGpsUpgrade() {
        HYLog.i(LOG_TAG_CON, "isSupportWatchSettingGpsUpgrade :" + mSupportWatchSettingGpsUpgradeFlag);
        return mSupportWatchSettingGpsUpgradeFlag;
    }

    public static void setSupportWatchSettingGpsUpgrade(boolean flag) {
        HYLog.i(LOG_TAG_CON, "setSupportWatchSettingGpsUpgrade :" + flag);
        mSupportWatchSettingGpsUpgradeFlag = flag;
    }

    /**
     * A null or empty name is ignored, so an earlier stored name survives; clearing goes through
     * removeWatchModeName2SPreferences instead.
     */
    public static void updateWatchModeName2SPreferences(String watchModeName) {
        HYLog.i(LOG_TAG_CON, "updateWatchModeName2SPreferences watchModeName:" + watchModeName);
        if (TextUtils.isEmpty(watchModeName)) return;
        SPfUtils.getInstance().setValue("last_watch_mode_name", watchModeName);
    }

    public static String getWatchModeNameBySPreferences() {
        // An empty string comes back when the key was never stored or has been removed.
        String watchModeName = (String) SPfUtils.getInstance().getValue("last_watch_mode_name", "");
        HYLog.i(LOG_TAG_CON, "getWatchModeNameBySPreferences watchModeName:" + watchModeName);
        return watchModeName;
    }

    public static void removeWatchModeName2SPreferences() {
        HYLog.i(LOG_TAG_CON, "removeWatchModeName2SPreferences");
        SPfUtils.getInstance().remove("last_watch_mode_name");
    }

    /**
     * Unlike the model-name setter, null or empty input is stored as given, and nothing is written
     * to preferences.
     */
    public static void updateWatchPhone2SPreferences(String phone) {
        HYLog.i(LOG_TAG_CON, "updateWatchPhone2SPreferences phone:" + phone);
        cat1Phone = phone;
    }

    public static String getWatchPhoneBySPreferences() {
        return cat1Phone;
    }

    public static void removeWatchPhone2SPreferences() {
        HYLog.i(LOG_TAG_CON, "removeWatchPhone2SPreferences");
        cat1Phone = "";
    }

    /**
     * Reads the app's versionName into pkgVersion. On NameNotFoundException the error is logged
     * and pkgVersion is left as it was, and C.setBaseUrl() still runs in both cases.
     */
    public static void initPkgInfo() {
        PackageManager packageManager = CommonApp.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(CommonApp.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
            pkgVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HYLog.e("initPkgInfo", e.getMessage());
        }
        C.setBaseUrl();
    }


    public static boolean getLogSwitch(Context context) {
        return (boolean) SPfUtils.getInstance()
                .getValue("HY_LOG_SWITCH", false);
    }

    /**
     * Stores the flag, then posts an EventLogSwitch carrying the same value on the default
     * EventBus.
     */
    public static void setLogSwitch(Context context, boolean open) {
        SPfUtils.getInstance().setValue("HY_LOG_SWITCH", open);
        EventBus.getDefault().post(new EventLogSwitch(open));
    }

    public static boolean isFirstConnectSync = false;

    /**
     * A mutable holder for plan fields, shared through the devPlanInfo static. reset() restores
     * the same empty-string and zero defaults that the field initializers give.
     */
    public static class DevicePlanInfo {
        public String md5 = "";
        public String userId = "";
        public String beginDate = "";
        public String endDate = "";
        public int remind = 0;
        public String remindTime = "";
        public void reset() {
            md5 = "";
            userId = "";
            beginDate = "";
            endDate = "";
            remind = 0;
            remindTime = "";
        }
    }

}
