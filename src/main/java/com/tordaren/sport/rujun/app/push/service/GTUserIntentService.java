/*
 * Receives the push SDK's callbacks in its intent service. Transmitted payloads and the client id
 * are forwarded as PushDataEvent through HermesEventBus, which lets other processes receive them.
 * Every other callback only logs.
 */
package com.tordaren.sport.rujun.app.push.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.app.push.PushDataEvent;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 个推消息接收器
 */
public class GTUserIntentService extends GTIntentService {

    public static final String TAG = "GTUserIntentService";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        HYLog.d(TAG, "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message returns before any feedback is sent, so only non-null messages are
        // acknowledged.
        if (msg == null) {
            return;
        }
        HYLog.d(TAG, "onReceiveMessageData -> " + "msg = " + msg.getMessageId() + "-" + msg.getTaskId() + "-" + msg.getPayloadId());
        byte[] payload = msg.getPayload();
        String task = msg.getTaskId();
        String msgId = msg.getMessageId();
        // 发送回执消息
        PushManager.getInstance().sendFeedbackMessage(context, task, msgId, 90888);

        // The feedback receipt above is sent before this check, so a message whose payload is null
        // is still acknowledged but is not forwarded.
        if (payload == null) {
            HYLog.d(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            HYLog.d(TAG, "receiver payload = " + data);
            // Failures while posting are caught and logged, so they do not propagate back into the
            // SDK callback.
            try {
                HermesEventBus.getDefault().post(new PushDataEvent(PushDataEvent.TYPE_PUSH_DATA, data));
            } catch (Exception e) {
                HYLog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        HYLog.d(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The client id is posted as TYPE_CID without a try block, unlike the payload path.
        HermesEventBus.getDefault().post(new PushDataEvent(PushDataEvent.TYPE_CID, clientid));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        HYLog.d(TAG, "onReceiveOnlineState -> " + "online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // A null command result is ignored before logging.
        if (cmdMessage == null) {
            return;
        }
        HYLog.d(TAG, "onReceiveCommandResult -> " + "cmdMessage = " + cmdMessage.getAction() + "--" + cmdMessage.getAppid() + "--" + cmdMessage.getClientId());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        if (msg == null) {
            return;
        }
        HYLog.d(TAG, "onNotificationMessageArrived -> " + "msg = " + msg.getMessageId() + "-" + msg.getTaskId() + "-" + msg.getTitle() + "-" + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        if (msg == null) {
            return;
        }
        HYLog.d(TAG, "onNotificationMessageClicked -> " + "msg = " + msg.getMessageId() + "-" + msg.getTaskId() + "-" + msg.getTitle() + "-" + msg.getContent());
    }
}
