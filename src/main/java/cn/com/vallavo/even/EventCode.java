/*
 * Stores an immutable record of a type, a code, a stage and a Date, all final and set once. The
 * class also defines two sets of integer constants for callers to compare against: STATE_ values 0
 * to 8 and CODE_ values 0 to 22.
 */
package cn.com.vallavo.even;

import java.util.Date;

public class EventCode {

    /**
     * Status values run 0 through 8 without gaps; a new one must take a distinct number.
     */
    public static final int STATE_SENDED = 0;
    public static final int STATE_FAIL = 1;
    public static final int STATE_TIME_OUT = 2;
    public static final int STATE_TIME_OUT_500 = 3; // 超时 500
    public static final int STATE_DEFAULT = 4; // 初始状态
    public static final int STATE_SUCC = 5; //升级成功
    public static final int STATE_CHECK_FAIL = 6; //校验不成功
    public static final int STATE_FLASH_FAIL = 7; //读取flash失败

    public static final int STATE_NEWEST_EPHEMERIS = 8; //最新星历文件

    public final int mCode;
    public final int mStage;
    public final Date mDate;
    public final int mType;

    /**
     * Step identifiers are numbered 0 to 22 consecutively and overlap the STATE_ numbers, so a
     * bare value does not tell which set it belongs to.
     */
    public static final int CODE_PREPARE = 0;
    public static final int CODE_START = 1;
    public static final int CODE_CHECKSUM = 2;
    public static final int CODE_VER = 3;
    public static final int CODE_DATA = 4;
    public static final int CODE_COMPLETE = 5;
    public static final int CODE_ENABLE = 6;
    public static final int CODE_REBOOT = 7;
    public static final int CODE_IMAGESIZE = 8;

    public static final int CODE_BEGIN_INIT = 9;

    public static final int CODE_WRITE_INIT = 10;
    public static final int CODE_END_INIT = 11;
    public static final int CODE_PACKET_SIZE = 12;
    public static final int CODE_BEGIN_IMAGE = 13;
    public static final int CODE_VALIDATE = 14;
    public static final int CODE_RESET = 15;

    public static final int CODE_LAST_NUM = 16;
    public static final int CODE_WAIT_DATA_FINISH = 17;
    public static final int CODE_WAIT_ALL_FINISH = 18;
    public static final int CODE_FLASH_ADDR= 19;
    public static final int CODE_FLASH_ERASE= 20;
    public static final int CODE_FLASH_READ= 21;
    public static final int CODE_ACTIVITY_ADDRESS_REQUEST= 22;

    /**
     * Takes type before code and stage. The Date reference is stored as passed, so later changes
     * to that Date object show through mDate.
     */
    public EventCode(int type, int code, int stage, Date date) {
        this.mType = type;
        this.mCode = code;
        this.mStage = stage;
        this.mDate = date;
    }

    public int getType() {
        return mType;
    }

    public int getStage() {
        return mStage;
    }

    /**
     * The getter name keeps the field's m prefix, unlike getType and getStage.
     */
    public int getmCode() {
        return mCode;
    }

    public Date getmDate() {
        return mDate;
    }
}
