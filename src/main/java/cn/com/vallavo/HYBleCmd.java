/*
 * Defines the integer command ids exchanged with a BLE-connected watch. It also holds the link
 * state shared across the process: a readiness flag, the negotiated MTU, and a byte buffer that
 * rebuilds responses arriving in chunks. The MTU set through setMtuSize drives the read and write
 * payload limits, which subtract a fixed 17-byte overhead. Incoming chunks go through
 * addUartBytes, which starts a new frame on a non-zero first byte and appends chunks that start
 * with zero. getApolloRspBuffer then exposes the collected bytes, resetBytes clears them, and
 * common2String turns a command id into its constant name for logging.
 */
package cn.com.vallavo;

import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

public class HYBleCmd {

    //===============底层发送
    //主动下发
    public static final int CMD_MSG_SYNC_CUR_DATE = 1002;
    /**
     * Ids are grouped by feature, not by value, so the 1000, 2000 and 3000 ranges are interleaved.
     * A new value must be checked against every group, because common2String switches on these
     * constants and two case labels with the same value do not compile.
     */
    public static final int CMD_MSG_SYNC_MSG_NTF = 1004;
    public static final int CMD_MSG_SYNC_WEATHER = 1006;
    public static final int CMD_MSG_SYNC_SPORT_PARAM = 1007;
    public static final int CMD_MSG_REQ_UPLOAD_WATCH_IMAGERES = 2020;//手表图片资源

    public static final int CMD_MSG_REQ_SPORT_INFO = 1005;
    public static final int CMD_MSG_REQ_WATCH_CALCULATE_PARAM = 1015;
    public static final int CMD_MSG_REQ_DEF_SPORT_MODE = 2013;

    //升级
    public static final int CMD_MSG_REQ_UPDATE_START = 1009;
    public static final int CMD_MSG_REQ_UPDATE_END = 2000;

    //升级公共
    public static final int CMD_MSG_REQ_DIAL_VERSION = 1003;
    public static final int CMD_MSG_REQ_APOLLO_VERSION = 1000;

    //同步个人信息
    public static final int CMD_MSG_SYNC_PERSONAL_INFO = 2001;

    public static final int CMD_MSG_REQ_PERSONAL_INFO = 1014;

    //同步天文信息
    public static final int CMD_MSG_REQ_QUERY_ASTRO = 2002;
    public static final int CMD_MSG_SYNC_ASTRO_INFO = 2003;
    public static final int CMD_MSG_REQ_TRACK_ADDRESS = 2004;
    public static final int CMD_MSG_SYNC_ASTRO_INFO_SUCCESS = 2021;


    //数据通道专用请求
    private static final int CMD_MSG_REQ_COSMO = 3000;
    public static final int CMD_REQ_CONN_DATA_UPDATE = 3001;
    public static final int CMD_REQ_CONN_DATA_SET_FAST_SLOW = 3002;
    public static final int CMD_REQ_MTU_REQUEST = 3003;
    public static final int CMD_REQ_ACTIVITY_DATA_READ = 3004;
    public static final int CMD_REQ_ACTIVITY_DATA_READ_SUCCESS = 3005;
    public static final int CMD_REQ_SHARED_TRACK_UPDATE_START = 3006;

    //=========训练计划========
    public static final int CMD_MSG_REQ_TRAINPLAN_UUID = 2005;
    public static final int CMD_MSG_REQ_TRAINPLAN_RESULT_UUID = 2006;
    public static final int CMD_MSG_SYNC_TRAINPLAN_SWITCH = 2007;
    public static final int CMD_MSG_REQ_TRAINPLAN_JOIN = 2008;
    public static final int CMD_MSG_REQ_TRAINPLAN_RESULT = 2009;
    public static final int CMD_MSG_REQ_TRAINPLAN_ERASE = 2010;
    public static final int CMD_MSG_REQ_TRAINPLAN_RESULT_ERASE = 2011;
    public static final int CMD_MSG_SYNC_WRITE_DIAL = 2012;

    public static final int CMD_MSG_REQ_PAUSE_FIND_PHONE = 2014;
    public static final int CMD_MSG_REQ_FIND_WATCH = 2015;


    public static final int CMD_MSG_REQ_LONLAT_START = 2016;
    public static final int CMD_MSG_REQ_LONLAT_STOP = 2017;
    public static final int CMD_MSG_REQ_SENSOR_REPORT = 2018;

    public static final int CMD_MSG_REQ_QUERY_RESOURCE = 2019;
    public static final int CMD_MSG_REQ_SPORTS_PARAM = 1013;


    public static final int CMD_MSG_REQ_NAVIGATION_START = 2022;
    public static final int CMD_MSG_REQ_NAVIGATION_END = 2023;

    public static final int CMD_MSG_REQ_NAVIGATION_MESSAGE = 2024;

    public static final int CMD_MSG_REQ_DFU_BLE = 1010;
    public static final int CMD_MSG_REQ_DFU_BLE_FINISH = 1011;
    public static final int CMD_MSG_REQ_DFU_APOLLO = 1012;


    public static final int CMD_MSG_REQ_TRAINING_READY = 2025;
    public static final int CMD_MSG_REQ_TRAINING_END = 2026;

    public static final int CMD_MSG_SYNC_GPS_UPGRADE_START = 2027;
    public static final int CMD_MSG_SYNC_GPS_UPGRADE_SUCCESS = 2028;

    /**
     * The 9000-range values sit apart from the protocol ranges and still have names in
     * common2String.
     */
    public static final int CMD_MSG_DATA_TEST = 9000;
    public static final int CMD_MSG_ENABLE_NOTIFICATIONS = 9001;

    /**
     * Static, so every caller in the process shares it; it starts false and changes only through
     * setBusiCommandReady.
     */
    private static boolean mBusiCommandReady = false;
    /**
     * Starts at the protocol default and is replaced by setMtuSize; getReadLengthMax and
     * getWriteLengthMax always derive from the current value.
     */
    private static int mMtuSize = HYProtoCfg.MTU_DEFAULT_SIZE;
    /**
     * Collects the bytes of one response frame across calls to addUartBytes; it is emptied
     * whenever a chunk opens a new frame or resetBytes is called.
     */
    private static List<Byte> mApolloRspBuffer = new ArrayList<Byte>();


    /**
     * Logs on every call, so callers polling the MTU add a log line each time.
     */
    public static int getMtuSize() {
        HYLog.i("DK_BLE_BUSI", "BleCommand -> getMtuSize mMtuSize:" + mMtuSize);
        return mMtuSize;
    }

    /**
     * Stores the value as given with no range check, so both payload limits follow it directly.
     */
    public static void setMtuSize(int MtuSize) {
        mMtuSize = MtuSize;
        HYLog.i("DK_BLE_BUSI", "BleCommand -> setMtuSize mMtuSize:" + mMtuSize);
    }

    /**
     * Subtracts one byte and four 4-byte fields from the MTU, 17 bytes in all; an MTU of 100 gives
     * 83. No lower bound is applied, so an MTU below 17 yields a negative length.
     */
    public static int getReadLengthMax() {
        int readMax = mMtuSize - 1 - 4 - 4 - 4 - 4;
        HYLog.i("DK_BLE_BUSI", "BleCommand -> getReadLengthMax readMax:" + readMax);
        return readMax;
    }

    /**
     * Uses the same 17-byte overhead as getReadLengthMax, so the two limits are equal for any MTU.
     */
    public static int getWriteLengthMax() {
        int writeMax = mMtuSize - 1 - 4 - 4 - 4 - 4;
        HYLog.i("DK_BLE_BUSI", "BleCommand -> getWriteLengthMax writeMax:" + writeMax);
        return writeMax;
    }

    public static boolean getBusiCommandReady() {
        HYLog.i("DK_BLE_BUSI", "BleCommand -> getBusiCommandReady :" + mBusiCommandReady);
        return mBusiCommandReady;
    }

    /**
     * Logs the new value before storing it; getBusiCommandReady is the only reader of the flag in
     * this class.
     */
    public static void setBusiCommandReady(boolean connected) {
        HYLog.i("DK_BLE_BUSI", "BleCommand -> setBusiCommandReady :" + connected);
        mBusiCommandReady = connected;
    }


    /**
     * Feeds one received chunk into the frame buffer and returns the buffer size after the call,
     * or 0 when the chunk is dropped.
     */
    public static int addUartBytes(byte[] bytes) {
        // A null or empty chunk leaves the buffer untouched and reports 0 rather than the current
        // size.
        if (bytes == null || bytes.length == 0)
            return 0;
        // Logs only the first byte, or the first two bytes followed by an ellipsis, in hex, so
        // indexing bytes[0] is only reached for a non-empty chunk.
        HYLog.i("DK_BLE_BUSI", "BleCommand -> addUartBytes size=" + bytes.length + "，数据：(0x)" +
                (bytes.length < 2 ? String.format("%02X", bytes[0]) :
                        ((String.format("%02X", bytes[0]) + "-" + String.format("%02X", bytes[1])) + "...")));
        // Recreates the list if it is null, so the reset and the appends below always have a list
        // to work on.
        if (mApolloRspBuffer == null)
            mApolloRspBuffer = new ArrayList<Byte>();
        // A chunk starting with zero is treated as a continuation; with nothing buffered there is
        // no frame to continue, so it is discarded and 0 is returned.
        if (mApolloRspBuffer.size() == 0 && bytes[0] == 0) {
            HYLog.w("DK_BLE_BUSI", "BleCommand -> addUartBytes 首次接收数据，00-00...-00-00不处理");
            return 0;
        }
        // A non-zero first byte marks the start of a new frame, so any partial frame still
        // buffered is dropped before the chunk is stored.
        if (bytes[0] != 0) {
            // Leftover bytes mean the earlier frame was never consumed or reset, and the warning
            // records the first bytes of the chunk replacing it.
            if (mApolloRspBuffer.size() != 0) {
                HYLog.w("DK_BLE_BUSI", "BleCommand -> addUartBytes 重复接收数据，过滤：(0x)" +        //有些时候会出现部分发过来的数据后跟00-00说明重发上一帧
                        (bytes.length < 2 ? String.format("%02X", bytes[0]) :
                                ((String.format("%02X", bytes[0]) + "-" + String.format("%02X", bytes[1])) + "...")));
            }
            resetBytes();
        }
        // Trace: a 20-byte chunk starting 0x5A returns 20; a following 20-byte chunk starting 0x00
        // is appended and returns 40; another chunk starting 0x5A clears the buffer and returns 20
        // again.
        for (byte b : bytes) {
            mApolloRspBuffer.add(b);
        }
        HYLog.i("DK_BLE_BUSI", "BleCommand -> addUartBytes mApolloRspBuffer size=" + mApolloRspBuffer.size());
        return mApolloRspBuffer.size();
    }

    /**
     * Called by addUartBytes at each frame start, and by callers once they have consumed a
     * complete frame, so the next zero-led chunk is not appended to old data.
     */
    public static void resetBytes() {
        HYLog.i("DK_BLE_BUSI", "BleCommand ->resetBytes ");
        mApolloRspBuffer.clear();
    }

    /**
     * Returns the live list rather than a copy, so a caller holding it sees later appends and
     * loses its contents on the next reset.
     */
    public static List<Byte> getApolloRspBuffer() {
        HYLog.i("DK_BLE_BUSI", "BleCommand ->getApolloRspBuffer ");
        return mApolloRspBuffer;
    }

    /**
     * Maps a command id to its constant name for log output; each case returns at once, so the
     * order of the cases does not matter.
     */
    public static String common2String(int commond) {
        switch (commond) {
            case HYBleCmd.CMD_MSG_DATA_TEST:
                return "CMD_MSG_DATA_TEST";
            case HYBleCmd.CMD_MSG_ENABLE_NOTIFICATIONS:
                return "CMD_MSG_ENABLE_NOTIFICATIONS";
            case HYBleCmd.CMD_MSG_SYNC_CUR_DATE:
                return "CMD_MSG_SYNC_CUR_DATE";
            case HYBleCmd.CMD_MSG_SYNC_MSG_NTF:
                return "CMD_MSG_SYNC_MSG_NTF";
            case HYBleCmd.CMD_MSG_SYNC_WEATHER:
                return "CMD_MSG_SYNC_WEATHER";
            case HYBleCmd.CMD_MSG_SYNC_SPORT_PARAM:
                return "CMD_MSG_SYNC_SPORT_PARAM";
            case HYBleCmd.CMD_MSG_REQ_SPORT_INFO:
                return "CMD_MSG_REQ_SPORT_INFO";
            case HYBleCmd.CMD_MSG_REQ_WATCH_CALCULATE_PARAM:
                return "CMD_MSG_REQ_WATCH_CALCULATE_PARAM";
            case HYBleCmd.CMD_MSG_REQ_DEF_SPORT_MODE:
                return "CMD_MSG_REQ_DEF_SPORT_MODE";
            case HYBleCmd.CMD_MSG_REQ_UPDATE_END:
                return "CMD_MSG_REQ_UPDATE_END";
            case HYBleCmd.CMD_MSG_REQ_DIAL_VERSION:
                return "CMD_MSG_REQ_DIAL_VERSION";
            case HYBleCmd.CMD_MSG_REQ_APOLLO_VERSION:
                return "CMD_MSG_REQ_APOLLO_VERSION";
            case HYBleCmd.CMD_MSG_SYNC_PERSONAL_INFO:
                return "CMD_MSG_SYNC_PERSONAL_INFO";
            case HYBleCmd.CMD_MSG_REQ_PERSONAL_INFO:
                return "CMD_MSG_REQ_PERSONAL_INFO";
            case HYBleCmd.CMD_MSG_REQ_QUERY_ASTRO:
                return "CMD_MSG_REQ_QUERY_ASTRO";
            case HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO:
                return "CMD_MSG_SYNC_ASTRO_INFO";
            case HYBleCmd.CMD_MSG_REQ_TRACK_ADDRESS:
                return "CMD_MSG_REQ_TRACK_ADDRESS";
            case HYBleCmd.CMD_REQ_CONN_DATA_UPDATE:
                return "CMD_REQ_CONN_DATA_UPDATE";
            case HYBleCmd.CMD_REQ_CONN_DATA_SET_FAST_SLOW:
                return "CMD_REQ_CONN_DATA_SET_FAST_SLOW";
            case HYBleCmd.CMD_REQ_MTU_REQUEST:
                return "CMD_REQ_MTU_REQUEST";
            case HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ:
                return "CMD_REQ_ACTIVITY_DATA_READ";
            case HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ_SUCCESS:
                return "CMD_REQ_ACTIVITY_DATA_READ_SUCCESS";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_UUID:
                return "CMD_MSG_REQ_TRAINPLAN_UUID";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_UUID:
                return "CMD_MSG_REQ_TRAINPLAN_RESULT_UUID";
            case HYBleCmd.CMD_MSG_SYNC_TRAINPLAN_SWITCH:
                return "CMD_MSG_SYNC_TRAINPLAN_SWITCH";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_JOIN:
                return "CMD_MSG_REQ_TRAINPLAN_JOIN";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT:
                return "CMD_MSG_REQ_TRAINPLAN_RESULT";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_ERASE:
                return "CMD_MSG_REQ_TRAINPLAN_ERASE";
            case HYBleCmd.CMD_MSG_SYNC_WRITE_DIAL:
                return "CMD_MSG_SYNC_WRITE_DIAL";
            case HYBleCmd.CMD_MSG_REQ_PAUSE_FIND_PHONE:
                return "CMD_MSG_REQ_PAUSE_FIND_PHONE";
            case HYBleCmd.CMD_MSG_REQ_FIND_WATCH:
                return "CMD_MSG_REQ_FIND_WATCH";
            case HYBleCmd.CMD_MSG_REQ_LONLAT_START:
                return "CMD_MSG_REQ_LONLAT_START";
            case HYBleCmd.CMD_MSG_REQ_LONLAT_STOP:
                return "CMD_MSG_REQ_LONLAT_STOP";
            case HYBleCmd.CMD_MSG_REQ_SENSOR_REPORT:
                return "CMD_MSG_REQ_SENSOR_REPORT";
            case HYBleCmd.CMD_MSG_REQ_QUERY_RESOURCE:
                return "CMD_MSG_REQ_QUERY_RESOURCE";
            case HYBleCmd.CMD_MSG_REQ_UPLOAD_WATCH_IMAGERES:
                return "CMD_MSG_REQ_UPLOAD_WATCH_IMAGERES";
            case HYBleCmd.CMD_MSG_REQ_SPORTS_PARAM:
                return "CMD_MSG_REQ_SPORTS_PARAM";
            case HYBleCmd.CMD_MSG_REQ_NAVIGATION_START:
                return "CMD_MSG_REQ_NAVIGATION_START";
            case HYBleCmd.CMD_MSG_REQ_NAVIGATION_END:
                return "CMD_MSG_REQ_NAVIGATION_END";
            case HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_ERASE:
                return "CMD_MSG_REQ_TRAINPLAN_RESULT_ERASE";
            case HYBleCmd.CMD_MSG_REQ_DFU_BLE:
                return "CMD_MSG_REQ_DFU_BLE";
            case HYBleCmd.CMD_MSG_REQ_DFU_BLE_FINISH:
                return "CMD_MSG_REQ_DFU_BLE_FINISH";
            case HYBleCmd.CMD_MSG_REQ_DFU_APOLLO:
                return "CMD_MSG_REQ_DFU_APOLLO";
            case HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO_SUCCESS:
                return "CMD_MSG_SYNC_ASTRO_INFO_SUCCESS";
            case HYBleCmd.CMD_REQ_SHARED_TRACK_UPDATE_START:
                return "CMD_REQ_SHARED_TRACK_UPDATE_START";
            case HYBleCmd.CMD_MSG_REQ_NAVIGATION_MESSAGE:
                return "CMD_MSG_REQ_NAVIGATION_MESSAGE";
            case HYBleCmd.CMD_MSG_REQ_TRAINING_READY:
                return "CMD_MSG_REQ_TRAINING_READY";
            case HYBleCmd.CMD_MSG_REQ_TRAINING_END:
                return "CMD_MSG_REQ_TRAINING_END";
            case CMD_MSG_SYNC_GPS_UPGRADE_START:
                return "CMD_MSG_SYNC_GPS_UPGRADE_START";
            case CMD_MSG_SYNC_GPS_UPGRADE_SUCCESS:
                return "CMD_MSG_SYNC_GPS_UPGRADE_SUCCESS";

            // Any id without a case label yields this fallback text.
            default:
                return "UNKONW";
        }
    }
}
