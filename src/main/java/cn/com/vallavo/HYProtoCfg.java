/*
 * Holds the SDK's shared Bluetooth settings: a log tag, the default MTU, the command packet size,
 * GATT service and characteristic UUIDs, and a static map from service UUID to the handler object
 * for that service. packageCommand frames an outgoing command into a fixed 256-byte packet that
 * carries a CRC of the payload. The other static methods save and read small pieces of connection
 * state. They all use one private SharedPreferences file named by SHARED_PREFRENCES_NAME, so every
 * key written here shares one namespace. The last connected address is also kept in a static
 * field, so repeated reads can skip the preferences lookup.
 */
package cn.com.vallavo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.vallavo.bean.SendCmdLast;
import cn.com.vallavo.service.BleSeviceApollo;
import cn.com.vallavo.service.BleSeviceBase;
import cn.com.vallavo.service.BleSeviceNrf;
import cn.com.vallavo.service.BleSeviceOta;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.library.common.util.HYLog;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class HYProtoCfg {
    /**
     * log标示
     */
    public static final String LOG_TAG = "DK_BLE_BUSI";
    /**
     * 默认MTU
     */
    public static final int MTU_DEFAULT_SIZE = 183;
    /***
     * 指令包总长度
     */
    public static final int APOLLO_PACKET_TOTAL_SIZE = 256;
    /***
     * 上次连接的设备地址
     */
    public static final String LAST_CONNECT_DEV_ADDRESS = "LAST_CONNECT_DEV_ADDRESS";
    /***
     * 上次连接的设备系列id
     */
    public static final String LAST_CONNECT_DEV_SERIES_ID = "LAST_CONNECT_DEV_SERIES_ID";

    /**
     * SharedPreferences 文件名
     */
    public static final String SHARED_PREFRENCES_NAME = "BLE_SHARED_PREFRENCES_NAME";

    /**
     * The standard Bluetooth Client Characteristic Configuration Descriptor UUID (0x2902); each
     * nested UUID class repeats the same string as DESP_CCC_UUID.
     */
    private static final String UUID_CCCD = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * 支持的服务列表
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<String, BleSeviceBase> SERVICE_MAP;

    static {
        // Keys are the service UUID strings exactly as declared, and OtaUuid.SVC_UUID is
        // lower-cased when defined, so all three keys are lower-case and lookups must pass the
        // lower-case form.
        SERVICE_MAP = new HashMap<>();
        // One Nrf handler is stored in the map and also builds both arguments for the Apollo
        // handler, one from createAdjustConnectionGap(true) and one from
        // createAdjustConnectionGap(false), so those objects come from the instance that serves
        // the Nrf service.
        BleSeviceNrf seviceNrf = new BleSeviceNrf();
        SERVICE_MAP.put(NrfUuid.SVC_UUID, seviceNrf);
        SERVICE_MAP.put(ApolloUuid.SVC_UUID,
                new BleSeviceApollo(seviceNrf.createAdjustConnectionGap(true), seviceNrf.createAdjustConnectionGap(false)));
        SERVICE_MAP.put(OtaUuid.SVC_UUID,
                new BleSeviceOta());
    }

    /**
     * 包装指令包
     *
     * @param cmds  指令
     * @param datas 数据
     * @return 通信的byte
     */
    public static byte[] packageCommand(byte[] cmds, byte[] datas) {
        // The buffer is always 256 bytes and bytes not filled below stay zero; cmds.length + 4 +
        // datas.length must not exceed 256, or an arraycopy throws IndexOutOfBoundsException.
        byte[] packetBytes = new byte[APOLLO_PACKET_TOTAL_SIZE];

        // The CRC covers only the payload, not the command bytes.
        int crcInt = ClassCRC.partialCrc(datas);
        HYLog.i(LOG_TAG, "packageCommand: CRC = " + crcInt);
        byte[] crcByte = new byte[4];
        // The CRC is stored least significant byte first, so 0x12345678 becomes 78 56 34 12.
        crcByte[0] = (byte) (crcInt & 0xff);
        crcByte[1] = (byte) ((crcInt >> 8) & 0xff);
        crcByte[2] = (byte) ((crcInt >> 16) & 0xff);
        crcByte[3] = (byte) ((crcInt >> 24) & 0xff);

        // The command goes at offset 0, the CRC straight after it, then the payload; with a 2-byte
        // command the CRC fills bytes 2-5 and the payload starts at byte 6.
        System.arraycopy(cmds, 0, packetBytes, 0, cmds.length);
        System.arraycopy(crcByte, 0, packetBytes, cmds.length, 4);
        System.arraycopy(datas, 0, packetBytes, cmds.length + 4, datas.length);
        return packetBytes;
    }

    /**
     * 写入到 preferences 中
     *
     * @param context 上下文
     * @param key     名称为mac地址
     * @param desc    名称
     */
    public static void writeLastDeviceName(Context context, String key, String desc) {
        //存入到config中
        HYLog.i(LOG_TAG, "BleManager -> writeLastDeviceName " + "watchName:" + desc);
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously. The key is the caller's value, a MAC address, and it
        // lives in the same file as the fixed keys used further down.
        preferences.edit().putString(key, desc).commit();
    }

    /**
     * 获得最后一次连接的设备
     *
     * @return 返回保存的name
     */
    public static String readLastDeviceName(String mac) {
        // Reads through the context held by HYBleSDK instead of a caller's, so that SDK must
        // already have its application context.
        Context context = HYBleSDK.getInstance().getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was stored for this MAC.
        String watchName = preferences.getString(mac, "");
        HYLog.i(LOG_TAG, "BleManager -> readLastDeviceName " + "watchName:" + watchName);
        return watchName;
    }

    /**
     * In-memory copy of the last connected address; an empty value means it has not been loaded
     * yet.
     */
    private static String mLastDevAddree = "";

    /**
     * 写入最后一次连接成功的设备
     *
     * @param context 上下文
     * @param address 最后一次连接的MAC地址
     */
    public static void writeLastDeviceAddress(Context context, String address) {
        HYLog.i(LOG_TAG, "BleManager -> writeLastDeviceAddress " + "address:" + address);
        // The cache is updated before the preferences write, so a following read returns the new
        // address without touching storage.
        mLastDevAddree = address;
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(LAST_CONNECT_DEV_ADDRESS, address).commit();
    }

    /**
     * 获得最后一次连接的设备
     *
     * @return 返回保存的address
     */
    public static String readLastDeviceAddress() {
        Context context = HYBleSDK.getInstance().getAppContext();
        // Preferences are read only while the cache is empty. The stored default is also empty, so
        // when no address was ever saved every call looks it up again.
        if (TextUtils.isEmpty(mLastDevAddree)) {
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
            mLastDevAddree = preferences.getString(LAST_CONNECT_DEV_ADDRESS, "");
        }
        HYLog.i(LOG_TAG, "BleManager -> readLastDeviceAddress " + "address:" + mLastDevAddree);
        return mLastDevAddree;
    }

    /**
     * Rebuilds the last sensor command from five separate int keys; any key never written gives -1
     * for that field.
     */
    public static SendCmdLast readLastSensorCmd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        SendCmdLast sendCmdLast = new SendCmdLast();
        sendCmdLast.cmd = preferences.getInt("SENSOR_LAST_CMD", -1);
        sendCmdLast.dataType = preferences.getInt("SENSOR_LAST_DATETYPE", -1);
        sendCmdLast.sw = preferences.getInt("SENSOR_LAST_SW", -1);
        sendCmdLast.typePosition = preferences.getInt("SENSOR_LAST_TYPEPOS", -1);
        sendCmdLast.dataPosition = preferences.getInt("SENSOR_LAST_DATAPOS", -1);
        HYLog.i(LOG_TAG, "BleManager -> readLastSensorCmd cmd:" + sendCmdLast.cmd + ",dataType:" + sendCmdLast.dataType
                + ",sw:" + sendCmdLast.sw + ",typePosition:" + sendCmdLast.typePosition + ",dataPosition:" + sendCmdLast.dataPosition);
        return sendCmdLast;
    }

    public static void writeLastSensorCmd(Context context, int cmd, int dataType, int sw, int typePosition, int dataPosition) {
        HYLog.i(LOG_TAG, "BleManager -> writeLastSensorCmd cmd:" + cmd + ",dataType:" + dataType
                + ",sw:" + sw + ",typePos:" + typePosition + ",dataPos:" + dataPosition);
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        // Each field is committed in its own edit, in the order cmd, dataType, sw, typePosition,
        // dataPosition; the key strings must stay identical to the ones readLastSensorCmd reads.
        preferences.edit().putInt("SENSOR_LAST_CMD", cmd).commit();
        preferences.edit().putInt("SENSOR_LAST_DATETYPE", dataType).commit();
        preferences.edit().putInt("SENSOR_LAST_SW", sw).commit();
        preferences.edit().putInt("SENSOR_LAST_TYPEPOS", typePosition).commit();
        preferences.edit().putInt("SENSOR_LAST_DATAPOS", dataPosition).commit();
    }

    /**
     * 写入到 preferences 中
     *
     * @param context 上下文
     * @param type    定位回传的模式
     */
    public static void writeAstroGnssType(Context context, int type) {
        //存入到config中
        HYLog.i(LOG_TAG, "BleManager -> writeAstroGnssType " + "type:" + type);
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        // Stored under the fixed key AstroGnssType, which readAstroGnssType reads back.
        preferences.edit().putInt("AstroGnssType", type).commit();
    }

    /**
     * 获取打点定位模式
     *
     * @return 定位回传模式
     */
    public static int readAstroGnssType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
        // Returns -1 when no type has been stored.
        int gnssType = preferences.getInt("AstroGnssType", -1);
        HYLog.i(LOG_TAG, "BleManager -> readAstroGnssType " + "gnssType:" + gnssType);
        return gnssType;
    }


    /**
     * UUIDs for the Nrf service, whose SVC_UUID is one of the keys in SERVICE_MAP; the descriptor
     * is the standard 0x2902 one used to switch characteristic notifications on.
     */
    public static class NrfUuid {
        /**
         * 当前服务的uuid
         */
        public static final String SVC_UUID = "68680001-0000-5049-484e-4b3201000000";
        /**
         * 发送数据
         */
        public static final String CHAR_CONFIG_UUID = "68680002-0000-5049-484e-4b3201000000";
        /**
         * 通知数据
         */
        public static final String CHAR_CONTROL_UUID = "68680003-0000-5049-484e-4b3201000000";
        /**
         * 描述UUID
         */
        public static final String DESP_CCC_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    }

    /**
     * These match the Nrf UUIDs except in the last segment, so that suffix alone tells the two
     * services apart.
     */
    public static class ApolloUuid {
        /**
         * 当前服务的uuid
         */
        public static final String SVC_UUID = "68680001-0000-5049-484e-4b3202000000";
        /**
         * 发送数据
         */
        public static final String CHAR_UART_UUID = "68680002-0000-5049-484e-4b3202000000";
        /**
         * 传感器UUID,仅支持通知功能，不支持发送
         */
        public static final String CHAR_SENSOR_UUID = "68680004-0000-5049-484e-4b3202000000";
        /**
         * Flash操作的UUID
         */
        public static final String CHAR_FLASH_UUID = "68680003-0000-5049-484e-4b3202000000";
        /**
         * 描述UUID
         */
        public static final String DESP_CCC_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    }

    /**
     * The OTA UUIDs are written in upper case and lower-cased when the class initialises, so
     * comparisons must use the lower-case form.
     */
    public static class OtaUuid {
        /**
         * 当前服务的uuid
         */
        public static final String SVC_UUID = "00002760-08C2-11E1-9073-0E8AC72E1001".toLowerCase();
        /**
         * 发送数据
         */
        public static final String CHAR_OTA_UUID_WRITE = "00002760-08C2-11E1-9073-0E8AC72E0001".toLowerCase();
        /**
         * 通知数据
         */
        public static final String CHAR_OTA_UUID_NOTIFY = "00002760-08C2-11E1-9073-0E8AC72E0002".toLowerCase();
        /**
         * 描述UUID
         */
        public static final String DESP_CCC_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    }

}
