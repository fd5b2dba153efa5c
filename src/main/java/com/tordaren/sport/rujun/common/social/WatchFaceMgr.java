/*
 * Decides whether the watch-face feature can be used right now, judged only by whether the shared
 * BleManager reports a connected device. The variant that takes a Context also tells the user why
 * when it answers false, while isSupportWatchFace answers silently.
 */
package com.tordaren.sport.rujun.common.social;

import android.content.Context;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;

public class WatchFaceMgr {
    private static final String TAG = WatchFaceMgr.class.getSimpleName();



    /**
     * 是否支持自定义表盘
     */
    public static boolean isSupportWatchFaceWithNotice(Context mContext){

        // With no connection, the user sees a short negative toast and the method returns false at
        // once, so nothing after this check runs.
        if (!BleManager.getInstance().getConnectedState()) {
            ToastUtil.showNegativeToast(mContext, R.string.hy_bluetooth_disconnect);
            return false;
        }

        // Logs the app version kept in HYGblData, only as diagnostic output; it does not affect
        // the result.
        HYLog.e(TAG, "isSupportWatchFace GlobalData.apollo_app_version = " + HYGblData.apollo_app_version);

        if (!BleManager.getInstance().getConnectedState()) {
            AlertDialogUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.hy_not_connect));
            return false;
        }

        return true;
    }

    /**
     * Same connection test with no toast or dialog, for callers that only need the yes/no answer.
     */
    public static boolean isSupportWatchFace(){

        if (!BleManager.getInstance().getConnectedState()) {
            return false;
        }

        return true;
    }
}
