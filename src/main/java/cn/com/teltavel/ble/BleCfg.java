/*
 * Maps Bluetooth scan names and stored model codes to the watch model labels shown in the UI, and
 * builds the name a device is searched under. getWatchModeName prefers the model saved in shared
 * preferences, which goes through the fixed table in getWatchModeNameForReal. If none is saved, it
 * falls back to parsing the scan name with getShowWatchModeName. getWatchModeNameToDeviceName goes
 * the other way and appends the last four address characters to a model name.
 */
package cn.com.teltavel.ble;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;

public class BleCfg {

    /**
     * Tag used by the log calls in BleManager.
     */
    public static final String LOG_TAG = "DK_BLE";
    /**
     * Intent action that BleManager.bindService uses to find BleService; that intent is also
     * limited to the app's own package.
     */
    public static final String BLE_SERVICE_ACTION = "cn.com.teltavel.ble.action.BleService";
    public static final String WATCH_MODE_HY100 = "HY100";
    public static final String WATCH_MODE_HY101 = "HY101";
    public static final String WATCH_MODE_COSMO6 = "COSMO6";

    public static final String WATCH_MODE_TA806 = "TA806";
    public static final String WATCH_MODE_REALI6 = "REALI6";
    public static final String WATCH_MODE_COSMO7 = "COSMO7";
    public static final String WATCH_MODE_INRACER7 = "INRACER7";
    public static final String WATCH_MODE_XHWATCH = "XHWATCH";


    /**设备显示名称*/
    public static final String[] WATCH_MODE_LIST = {WATCH_MODE_HY100,WATCH_MODE_TA806,WATCH_MODE_REALI6,
            WATCH_MODE_COSMO6,WATCH_MODE_COSMO7,WATCH_MODE_INRACER7,WATCH_MODE_XHWATCH};

    public static String getWatchNameForAddress(String address){
        return HYProtoCfg.readLastDeviceName(address);
    }
    /**
     * Both arguments must be non-null, and the address must keep at least four characters once
     * colons are removed, or substring throws. Example: "REALI6 EX" with "AA:BB:CC:DD:EE:FF" gives
     * "REALI6_EEFF".
     */
    public static String getWatchModeNameToDeviceName( String name,String address){
        /**REALI6 EX 防止数据库中保存有 REALI6 EX 导致无法搜索*/
        if(name.contains(" EX")){
            name = name.replace(" EX","");
        }
        String addr = address.replace(":","");
        int index = addr.length()-4;
        String watchName = name+"_"+addr.substring(index);
        HYLog.i("BleCfg","根据真实设备类型转换设备名称watchName:"+watchName);
        return watchName;
    }
    /**获取真实设备型号*/
    public static String getRealWatchModeName(){
        String mWatchName = HYGblData.getWatchModeNameBySPreferences();
        HYLog.i("BleCfg","真实设备类型mWatchName:"+mWatchName);
        return mWatchName;
    }

    /**
     * 根据搜索的设备名称转换为显示的手表型号
     *根据规则 截取前后缀判断
     * */
    public static String getShowWatchModeName(String watchName){
        if(TextUtils.isEmpty(watchName)||TextUtils.equals("UNKNOW",watchName)){
            return "UNKNOW";
        }
        /**手表 REALI6 : REALI6-1111 比较特殊单独判断*/
        if(watchName.contains(WATCH_MODE_REALI6)){
            return "REALI6 EX";
        }
        if(watchName.contains(WATCH_MODE_HY100)||watchName.contains(WATCH_MODE_HY101)){
            return WATCH_MODE_COSMO6;
        }
        for(String name:WATCH_MODE_LIST){
            if(watchName.contains(name)){
                return name;
            }
        }
        return "UNKNOW";
    }

    /***====================================手表型号设备型号-->转换 兼容老版本和过滤===============================================================*/
    /**
     * 根据搜索的设备名称转换为真实的手表型号
     * */
    public static String getWatchModeName(String watchName){
        String mWatchName = HYGblData.getWatchModeNameBySPreferences();
        HYLog.i("BleCfg","watchName:"+watchName+" --> 真实设备类型mWatchName:"+mWatchName);
        return getWatchModeNameForReal(mWatchName,watchName);
    }
    /**
     * 根据搜索的设备名称转换为显示的真实手表型号
     * */
    public static String getWatchModeNameForReal(String realWatchName){
        return getWatchModeNameForReal(realWatchName,null);
    }
    /**
     * Codes outside the table pass through unchanged: "COSMO7" stays "COSMO7", while "TA816"
     * becomes "TA806-P".
     */
    private static String getWatchModeNameForReal(String realWatchName,String watchName){
        String mWatchName = null;
        if (!TextUtils.isEmpty(realWatchName)) {
            if (WATCH_MODE_HY100.equals(realWatchName) || WATCH_MODE_HY101.equals(realWatchName)) {
                mWatchName = WATCH_MODE_COSMO6;
            } else if (WATCH_MODE_TA806.equals(realWatchName)) {
                mWatchName = "TA806-S";
            } else if ("TA816".equals(realWatchName)) {
                mWatchName = "TA806-P";
            } else if ("TA826".equals(realWatchName)) {
                mWatchName = "TA806-D";
            } else if ("HY200".equals(realWatchName)) {
                mWatchName = "REALI6 EX";
            } else if ("HY102".equals(realWatchName)) {
                mWatchName = "XHWATCH";
            } else {/**默认值*/
                mWatchName = realWatchName;
            }
            HYLog.i("BleCfg","转换的设备类型 watchName:"+mWatchName);

        } else {
            mWatchName = getShowWatchModeName(watchName);
            HYLog.i("BleCfg","搜索展示的设备类型 watchName:"+mWatchName);
        }
        return mWatchName;
    }




}
