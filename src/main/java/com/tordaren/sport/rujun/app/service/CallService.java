/*
 * Listens for phone call state changes and keeps the last state seen. When a call starts ringing
 * after a different state, it resolves a display name from the contacts, falling back to the
 * number or a generic incoming-call string. It forwards that name as a MessagesInfo of type 1
 * through HYBlePrivSDK, but only while BleManager reports a connection and the current user's
 * phone-push setting equals 1.
 */
package com.tordaren.sport.rujun.app.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

/**
 * 来电动作监听
 */
public class CallService extends PhoneStateListener {
    public static final String TAG = "CallService";

    private Context mContext;
    /**
     * Starts idle, so the first ringing callback counts as a new call.
     */
    private int CALL_STATE = TelephonyManager.CALL_STATE_IDLE;

    public CallService(Context context) {
        this.mContext = context;
    }

    /**
     * 监听电话状态
     *
     * @param incomingNumber 来电号码
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        log("onCallStateChanged: state = " + state + "  incomingNumber = " + incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                CALL_STATE = state;
                log("onCallStateChanged: call state idle...");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                CALL_STATE = state;
                log("onCallStateChanged: call state offhook...");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                log("onCallStateChanged: call state ringing...");
                // Only a change into ringing is forwarded. IDLE→RINGING sends, a repeated
                // RINGING→RINGING callback only logs, and OFFHOOK→RINGING (a second call during a
                // call) also sends.
                if (state != CALL_STATE) {
                    sendCallState(incomingNumber);
                } else {
                    log("CALL_STATE is TelephonyManager.CALL_STATE_RINGING");
                }
                CALL_STATE = state;
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    /**
     * 根据电话号码获取联系人信息
     * @param context
     *            上下文对象
     * @param phoneNum
     *            电话
     * @return 联系人
     */
    private String getContactName(Context context, String phoneNum) {
        String contactName = "";
        // A null or empty number, for example from a hidden caller, skips the lookup and yields
        // "".
        if(phoneNum == null || TextUtils.isEmpty(phoneNum)) {
            return contactName;
        } else {
            try {
                // Uri.encode escapes characters such as '+' or '#' so the number fits as a single
                // path segment of the PhoneLookup filter URI.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum));
                Cursor cursor = context.getContentResolver().query(uri, new String[]{
                        ContactsContract.PhoneLookup.DISPLAY_NAME
                }, null, null, null);

                if (cursor != null) {
                    // Only the first matching contact's display name is used. No match leaves "".
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                // Any lookup failure, such as missing contacts permission, is logged and leaves
                // the name empty, so the caller falls back to the number.
                HYLog.e(getClass().getSimpleName(), ex.getMessage());
            }
        }
        log("getContactName: contactName = " + contactName);
        return contactName;
    }

    private void log(String s) {
        HYLog.d(TAG, s);
    }

    private void sendCallState(String incomingNumber) {
        String name = getContactName(mContext, incomingNumber);
        // Fallback order: contact name, then the raw number, then the generic new-incoming-call
        // string.
        if(name == null || TextUtils.isEmpty(name)) {
            if(incomingNumber != null && !TextUtils.isEmpty(incomingNumber)) {
                name = incomingNumber;
            } else {
                name = mContext.getString(R.string.hy_notification_new_incall);
            }
        }
        //判断是否连接
        if (BleManager.getInstance().getConnectedState()
                && HYApp.getInstance().getmUser().getUserPhonePush() == 1 && !TextUtils.isEmpty(name)) {
            // Type 1 carries only the name. The other MessagesInfo fields are left null.
            HYBlePrivSDK.getInstance().syncMsg(new MessagesInfo(1, name, null, null));
        }
    }
}
