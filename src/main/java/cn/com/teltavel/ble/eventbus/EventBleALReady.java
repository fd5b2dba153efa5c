/*
 * Event carrying one status code, where 0 (ERRCODE_SUCCESS) means ready and the other constants
 * name the reasons it is not.
 */
package cn.com.teltavel.ble.eventbus;

import com.tordaren.library.common.event.EventBase;

public class EventBleALReady extends EventBase {
    public static final int ERRCODE_SUCCESS = 0;
    public static final int ERRCODE_NOT_SUPPORT_BT = 1;	// 设备不支持蓝牙
    public static final int ERRCODE_NOT_SUPPORT_BLE = 2;	// 设备不支持BLE
    public static final int ERRCODE_BT_DISABLED = 3;		// 蓝牙开启状态下，需要用户打开蓝牙
    public static final int ERRCODE_CONNECTION_BOUND = 4;

    private int mErrCode = 0;

    public EventBleALReady(int code) {
        this.mErrCode = code;
    }

    public int getErrCode() {
        return mErrCode;
    }

    @Override
    public String toString() {
        // Example: code 3 prints the class's full name followed by ": state Code:3".
        return getClass().getName() + ": state Code:" + mErrCode;
    }
}
