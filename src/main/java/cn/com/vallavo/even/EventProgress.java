/*
 * Stores an immutable progress record of a type, a stage and a Date, alongside four STATE_
 * constants (0, 1, 3 and 4) that skip 2.
 */
package cn.com.vallavo.even;

import java.util.Date;

public class EventProgress {


    public static final int STATE_START = 0;
    public static final int STATE_END = 1; // 升级完成
    public static final int STATE_TIME_OUT_CODE = 3; //接收命令超时
    public static final int STATE_TIME_OUT_500 = 4; //接收文件retry超过次数

    public final int mStage;
    public final Date mDate;
    public final int mType;


    /**
     * The Date is stored by reference, so mutating the passed Date later also changes mDate.
     */
    public EventProgress(int type, int stage, Date date) {
        this.mType = type;
        this.mStage = stage;
        this.mDate = date;
    }

    public int getType() {
        return mType;
    }

    public int getStage() {
        return mStage;
    }


    public Date getmDate() {
        return mDate;
    }
}
