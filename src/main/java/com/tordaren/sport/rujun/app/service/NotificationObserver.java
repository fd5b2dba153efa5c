/*
 * Listens for posted status-bar notifications and forwards selected ones to a connected Bluetooth
 * device as MessagesInfo records through HYBlePrivSDK.syncMsg. onNotificationPosted reads the
 * title, text, sub-text and ticker of each notification, then picks one path by package name:
 * sendWechat, sendQQ (throttled), the call path through checkOnMissCall, or the SMS path through
 * checkBeforsendSms and sendSms. Each of these paths sends only while BleManager reports a
 * connection and the logged-in user's matching push setting equals 1. onCreate resolves the
 * default SMS package into smsPkg. On manufacturers in MANUFACTURER_LIST it also registers
 * phoneReceiver, which feeds ringing numbers into the same checkOnMissCall dedupe state that call
 * notifications use.
 */
package com.tordaren.sport.rujun.app.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.control.LaunchControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationObserver extends NotificationListenerService {
    /**
     * Window in milliseconds after the latest ringing event during which the same caller is not
     * sent again; checkOnMissCall restarts it on every event.
     */
    private static final long TIME_MISS_CALL = 2000;
    /**
     * Throttle window in milliseconds for the SMS path, applied in checkBeforsendSms.
     */
    private static final long TIME_SLOT_SMS = 50;
    /**
     * Throttle window in milliseconds for notifications routed to sendQQ.
     */
    private static final long TIME_SLOT_QQ = 100;
    private static final ArrayList<String> SMS_BLACK_LIST = new ArrayList<>();
    /**
     * Packages treated as SMS sources in addition to the resolved smsPkg.
     */
    private static final ArrayList<String> SMS_WHITE_LIST = new ArrayList<>();
    /**
     * Packages whose notifications are handled as incoming calls, alongside the incall UI package
     * that onNotificationPosted tests by name.
     */
    private static final ArrayList<String> INCALL_WHITE_LIST = new ArrayList<>();
    /**
     * Package of the activity that handles smsto: sends, filled by getSmsPkn in onCreate; while it
     * is null only SMS_WHITE_LIST can match the SMS branch.
     */
    private static String smsPkg = null;
    /**
     * Compared with Build.MANUFACTURER using a case-sensitive contains, so entries must match that
     * string exactly.
     */
    private static final ArrayList<String> MANUFACTURER_LIST = new ArrayList<>();
    /**
     * Caller last forwarded by checkOnMissCall; reset to null by mClearMissCallRunnable.
     */
    private String lastMissCall = null;
    private long lastQQUseTime = 0;
    private long lastSmsUseTime = 0;
    /**
     * Posted on mHandler by checkOnMissCall; it fires TIME_MISS_CALL after the latest ringing
     * event, after which the same caller can be forwarded again.
     */
    private Runnable mClearMissCallRunnable = new Runnable() {

        @Override
        public void run() {
            log("Run clear last miss call !");
            lastMissCall = null;
        }
    };

    /**
     * Registered only by regiesterReceiver. It takes the ringing state from TelephonyManager
     * rather than from the intent, and passes the incoming_number extra on as the caller.
     */
    private BroadcastReceiver phoneReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            log("[Broadcast]" + action);
            if (action.equals("android.intent.action.PHONE_STATE")) {
                log("[Broadcast]PHONE_STATE");
                String phoneNumber = intent.getStringExtra("incoming_number");
                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int state = tManager.getCallState();
                if (TelephonyManager.CALL_STATE_RINGING == state) {
                    log("[Broadcast]响铃=" + phoneNumber);
                    // Nothing is forwarded without a logged-in user, because the later steps read
                    // that user's push settings.
                    if (HYApp.getInstance().getmUser() == null) return;
                    checkOnMissCall(phoneNumber, null);
                }
            }
        }
    };

    static {
        SMS_WHITE_LIST.add("com.android.mms.service");
        INCALL_WHITE_LIST.add("com.cheetah.cmshow");
        INCALL_WHITE_LIST.add("com.android.phone");
        INCALL_WHITE_LIST.add("com.android.dialer");
        INCALL_WHITE_LIST.add("com.samsung.android.incallui");

        // 需要单独注册来电广播的厂商
        MANUFACTURER_LIST.add("vivo");
        MANUFACTURER_LIST.add("YuLong");
        MANUFACTURER_LIST.add("ZUK");
    }


    /**
     * True only between a registration in regiesterReceiver and unRegiesterReceiver, so onDestroy
     * does not unregister a receiver that was never registered.
     */
    private boolean receiverRegisterFlag = false;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        // Without a logged-in user every notification is ignored; the send paths below depend on
        // getmUser() being non-null.
        if (HYApp.getInstance().getmUser() == null) return;
        String pkgName = sbn.getPackageName();
        Bundle bundle = sbn.getNotification().extras;
        CharSequence titleRaw = bundle.getCharSequence(Notification.EXTRA_TITLE);
        String title = (titleRaw == null) ? null : titleRaw.toString();
        log(" title=" + title);
        String extraText = "";
        String extraSubText = "";
        // The text extras are read as Object and turned into strings. A failure is logged and
        // leaves both values as empty strings.
        try {
            Object extraTextRaw = bundle.get(Notification.EXTRA_TEXT);
            extraText = (extraTextRaw == null) ? "" : extraTextRaw.toString();
            Object extraSubTextRaw = bundle.get(Notification.EXTRA_SUB_TEXT);
            extraSubText = (extraSubTextRaw == null) ? "" : extraSubTextRaw.toString();
            log(" extraTxt=" + extraText + "  extraSubTxt=" + extraSubText);
        } catch (Exception e) {
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }
        CharSequence textObject = sbn.getNotification().tickerText;
        String tickerText = "";
        if (textObject != null) {
            tickerText = textObject.toString();
        }
        log("New Notificaiton---pkg:" + pkgName + "\n/title:" + title + "\n/extra Text:" + (TextUtils.isEmpty(extraText) ? "null" : extraText) + "\n/extraSubText:" + extraSubText + "\n/tickerText:" + tickerText);
        // msgContent is never null, which sendWechat relies on when it calls contains on it.
        String msgContent = extraText;
        if (TextUtils.isEmpty(extraText)) {
            msgContent = "";
        }
        // Branches are tested in order and the first package match wins; notifications from any
        // other package are dropped.
        if (pkgName.equals("com.tencent.mm")) {// 微信
            if (TextUtils.isEmpty(tickerText) && TextUtils.isEmpty(title)) return;
            sendWechat(title, tickerText, msgContent);
        } else if (pkgName.equals("com.tencent.mobileqq")) {// 腾讯QQ
            // 消息推送
            if (TextUtils.isEmpty(tickerText) && TextUtils.isEmpty(title)) return;
            // lastQQUseTime is updated even when a notification is dropped, so the window slides.
            // Example: arrivals at 0, 80 and 170 ms send only the first, and one at 300 ms is
            // sent.
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastQQUseTime > TIME_SLOT_QQ) {
                lastQQUseTime = nowTime;
                sendQQ(title, tickerText, msgContent);
            } else {
                lastQQUseTime = nowTime;
            }
        } else if (pkgName.equals("com.android.incallui")
                || INCALL_WHITE_LIST.contains(pkgName)) {
            // A call notification is forwarded only while the phone is ringing; notifications
            // posted in any other call state return here.
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            log("Call state:" + tManager.getCallState());
            if (tManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            } else
                return;

            // The notification title is used as the caller, with the ticker as fallback inside
            // checkOnMissCall.
            checkOnMissCall(title, tickerText);

        } else if ((smsPkg != null && pkgName.equals(smsPkg))
                || SMS_WHITE_LIST.contains(pkgName)) {
            log("getSmsPkg:" + smsPkg);
            checkBeforsendSms(title, tickerText, msgContent);
        }
    }

    /**
     * Forwards one ringing event and suppresses repeats. Every call restarts the TIME_MISS_CALL
     * timer, so a caller already sent is skipped until 2000 ms pass with no ringing events.
     * Example: caller X at 0 ms is sent; X at 1500 ms is skipped and moves the clear to 3500 ms; X
     * at 4000 ms is sent again.
     */
    private void checkOnMissCall(String title, String tickerText) {
        if (TextUtils.isEmpty(title)) {
            title = tickerText;
        }
        mHandler.removeCallbacks(mClearMissCallRunnable);
        mHandler.postDelayed(mClearMissCallRunnable, TIME_MISS_CALL);
        if (lastMissCall == null || !lastMissCall.equals(title)) {// 同一来电不重复推送
            if (!TextUtils.isEmpty(title)) {
                sendMissCall(title);
            } else {
                // An empty caller is replaced by a placeholder string, and that placeholder is
                // remembered, so consecutive unnamed calls are deduplicated too.
                title = getString(R.string.hy_notification_new_incall);
                sendMissCall(title);
            }
            lastMissCall = title;
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onsCreate !");
        log("制造商：" + Build.MANUFACTURER);
        // Both steps run once per service instance; onNotificationPosted's SMS branch depends on
        // smsPkg being set here.
        regiesterReceiver();
        getSmsPkn();//获取短信APK包名
    }

    /**
     * 在部分厂商机型上注册来电状态广播
     */
    private void regiesterReceiver() {
        // The phone-state receiver is registered with the highest priority, and the flag tells
        // unRegiesterReceiver that there is something to undo.
        if (MANUFACTURER_LIST.contains(Build.MANUFACTURER)) {
            log("regiesterReceiver");
            IntentFilter phoneStateFilter = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            phoneStateFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(phoneReceiver, phoneStateFilter);
            receiverRegisterFlag = true;
        }
    }

    private void unRegiesterReceiver() {
        if (MANUFACTURER_LIST.contains(Build.MANUFACTURER) && receiverRegisterFlag) {
            log("unRegiesterReceiver");
            try {
                // The flag is cleared before the call, so a failed unregister still leaves it
                // false and is not attempted again.
                receiverRegisterFlag = false;
                unregisterReceiver(phoneReceiver);
            } catch (Exception e) {
                HYLog.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        unRegiesterReceiver();
        super.onDestroy();
    }

    /**
     * Gate for the SMS path. It requires a connection and the SMS push setting, drops
     * notifications with no text at all and those whose trimmed title equals the
     * hy_ntf_sms_filter1 string, then applies the throttle.
     */
    private void checkBeforsendSms(String title, String tickerText, String msgContent) {
        if (BleManager.getInstance().getConnectedState()) {
            if (HYApp.getInstance().getmUser().getUserMessagePush() == 1) {//在线推送短信
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(tickerText) && TextUtils.isEmpty(msgContent)) {
                    return;
                }
                if (!TextUtils.isEmpty(title) && title.trim().equals(getString(R.string.hy_ntf_sms_filter1))) {
                    return;
                }
                // 50ms 内连续到达的通知只推送第一条
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastSmsUseTime > TIME_SLOT_SMS) {
                    lastSmsUseTime = nowTime;
                    sendSms(title, tickerText, msgContent);
                } else {
                    lastSmsUseTime = nowTime;
                }
            }
        }
    }

    /**
     * Builds a MessagesInfo with type 2. Sender and body depend on which of title and ticker are
     * present. Content containing either hy_ntf_mm_filter string is dropped before the connection
     * check.
     */
    private void sendWechat(String title, String tickerText, String msgContent) {
        if (msgContent.contains(getString(R.string.hy_ntf_mm_filter1))
                || msgContent.contains(getString(R.string.hy_ntf_mm_filter2))) {
            return;
        }
        if (BleManager.getInstance().getConnectedState()) {
            if (HYApp.getInstance().getmUser().getUserWechatPush() == 1) {//在线推送微信
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(tickerText)) {
                    // The ticker is split at every colon and rejoined after the first part, so
                    // colons inside the body survive. Example: "Ann:at 10:30" gives sender "Ann"
                    // and body "at 10:30". A ticker ending in a colon splits into one part and
                    // yields an empty body.
                    if (tickerText.contains(":")) {
                        String[] parts = tickerText.split(":");
                        boolean isWXGrop = parts[0].equals(title);
                        StringBuffer contentBf = new StringBuffer();
                        for (int i = 1; i < parts.length; i++) {
                            contentBf.append(parts[i]);
                            if (i < parts.length - 1) {
                                contentBf.append(":");
                            }
                        }
                        MessagesInfo messagesInfo;
                        if (isWXGrop) {
                            messagesInfo = new MessagesInfo(2, title, null, contentBf.toString());
                        } else {
                            messagesInfo = new MessagesInfo(2, parts[0], null, contentBf.toString());
                        }
                        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                    } else {
                        MessagesInfo messagesInfo = new MessagesInfo(2, title, null, tickerText.toString());
                        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                    }
                } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(tickerText)) {
                    MessagesInfo messagesInfo = new MessagesInfo(2,
                            getString(R.string.hy_ntf_mm), null, tickerText);
                    HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(tickerText)) {
                    // With only a title, a title equal to hy_ntf_mm_filter3 is dropped. A title
                    // equal to hy_ntf_mm takes the extra text as its body when there is any;
                    // otherwise the title itself becomes the body.
                    if (title.trim().equals(getString(R.string.hy_ntf_mm_filter3))) {
                        return;
                    }
                    MessagesInfo messagesInfo;
                    if (!TextUtils.isEmpty(msgContent) && title.trim().equals(getString(R.string.hy_ntf_mm))) {
                        messagesInfo = new MessagesInfo(2,
                                getString(R.string.hy_ntf_mm), null, msgContent);
                    } else {
                        messagesInfo = new MessagesInfo(2,
                                getString(R.string.hy_ntf_mm), null, title);
                    }
                    HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                }
            }
        }
    }

    /**
     * Builds a MessagesInfo with type 3 from title, ticker and extra text under the connection and
     * QQ push checks.
     */
    private void sendQQ(String title, String tickerText, String msgContent) {
        if (BleManager.getInstance().getConnectedState()) {
            if (HYApp.getInstance().getmUser().getUserQQPush() == 1) {//在线推送QQ
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(tickerText)) {
                    if (tickerText.contains(":")) {
                        String[] parts = tickerText.split(":");
                        StringBuffer contentBf = new StringBuffer();
                        for (int i = 1; i < parts.length; i++) {
                            contentBf.append(parts[i]);
                            if (i < parts.length - 1) {
                                contentBf.append(":");
                            }
                        }
                        // When the title equals the literal that is also used as the default
                        // sender further down, the sender is the ticker prefix cut at the first
                        // parenthesis. Example: "Bob(Team):hi" gives sender "Bob" and body "hi".
                        if (title != null && title.equals("QQ")) {
                            String[] senderParts = parts[0].split("[()]+");
                            MessagesInfo messagesInfo;
                            if (senderParts.length > 1) {
                                messagesInfo = new MessagesInfo(3, senderParts[0], null, contentBf.toString());
                            } else {
                                messagesInfo = new MessagesInfo(3, parts[0], null, contentBf.toString());
                            }
                            HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                        } else if (title != null && !title.equals("QQ")) {
                            // Both title and ticker prefix are cut at the first parenthesis.
                            // Example: title "Tom(2)" with ticker "Tom:hey" gives sender "Tom" and
                            // body "hey".
                            String[] titleParts = title.split("[()]+");
                            String[] senderParts = parts[0].split("[()]+");
                            MessagesInfo messagesInfo;
                            if (titleParts[0].equals(senderParts[0])) {
                                messagesInfo = new MessagesInfo(3, titleParts[0], null, contentBf.toString());
                            } else {
                                messagesInfo = new MessagesInfo(3, senderParts[0], null, contentBf.toString());
                            }
                            HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                        }
                    } else {
                        MessagesInfo messagesInfo = new MessagesInfo(3, title, null, tickerText.toString());
                        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                    }
                } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(tickerText)) {
                    MessagesInfo messagesInfo = new MessagesInfo(3,
                            "QQ", null, tickerText.toString());
                    HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(tickerText)) {
                    // The body falls back to an empty string when there is no extra text.
                    String desc = (TextUtils.isEmpty(msgContent)) ? "" : msgContent;
                    MessagesInfo messagesInfo = new MessagesInfo(3, title, null, desc);
                    HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                }
            }
        }
    }

    /**
     * Chooses a sender and a body from title, ticker and extra text, strips a leading sender
     * prefix, and sends a MessagesInfo with type 4. It is reached through checkBeforsendSms, which
     * rejects the case where all three are empty.
     */
    private void sendSms(String title, String tickerText, String msgContent) {
        String infoContent = tickerText;
        String sender = title;
        // With only a title, the body is the extra text, or the hy_notification_new_msg
        // placeholder when there is none. With no title, that placeholder becomes the sender.
        if (!TextUtils.isEmpty(sender) && TextUtils.isEmpty(tickerText)) {
            if (TextUtils.isEmpty(msgContent)) {
                infoContent = getString(R.string.hy_notification_new_msg);
            } else {
                infoContent = msgContent;
            }
        } else if (TextUtils.isEmpty(sender) && !TextUtils.isEmpty(tickerText)) {
            sender = getString(R.string.hy_notification_new_msg);
        } else if (TextUtils.isEmpty(sender) && TextUtils.isEmpty(tickerText) && !TextUtils.isEmpty(msgContent)) {
            sender = getString(R.string.hy_notification_new_msg);
            infoContent = msgContent;
        }
        // 去掉内容中第一个冒号前的发送者部分
        String[] parts = infoContent.split(":");
        StringBuffer bf = new StringBuffer();
        // Stripping is done only when a ticker exists, so a body taken from the extra text keeps
        // its colons. Example: "Ann: see you at 5:00" becomes " see you at 5:00".
        if (parts.length > 1 && !TextUtils.isEmpty(tickerText)) {
            for (int i = 1; i < parts.length; i++) {
                bf.append(parts[i]);
                if (i < parts.length - 1) {
                    bf.append(":");
                }
            }
            infoContent = bf.toString();
        }

        // As a fallback, the sender is the text before the first colon with its spaces removed.
        if (TextUtils.isEmpty(sender)) {
            sender = parts[0].replace(" ", "");
        }

        String digitsPattern = "[0-9]+";
        if (sender.matches(digitsPattern)) {
        }
        // A body identical to the sender is replaced by the placeholder.
        if (sender.equals(infoContent)) {
            infoContent = getString(R.string.hy_notification_new_msg);
        }
        MessagesInfo messagesInfo = new MessagesInfo(4, sender, null, infoContent);
        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
    }

    /**
     * Sends a MessagesInfo with type 1 that carries only the caller, under the connection and
     * phone push checks; an empty title sends nothing.
     */
    private void sendMissCall(String title) {
        if (BleManager.getInstance().getConnectedState()) {
            if (HYApp.getInstance().getmUser().getUserPhonePush() == 1) {//在线推送来电
                if (!TextUtils.isEmpty(title)) {
                    String regEx = "[0-9]+";
                    if (title.matches(regEx)) {
                        MessagesInfo messagesInfo = new MessagesInfo(1, title, null, null);
                        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                    } else {
                        MessagesInfo messagesInfo = new MessagesInfo(1, title, null, null);
                        HYBlePrivSDK.getInstance().syncMsg(messagesInfo);
                    }
                }
            }
        }
    }

    /**
     * Stamps errDesc with the current time as a 14-digit yyyyMMddHHmmss string and posts it
     * through LaunchControl.postForErrorLog with an empty third argument.
     */
    private void uploadExceptionToServer(String errDesc) {
        log("未过滤的注册为短信APK的包名：" + errDesc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String timeStr = sdf.format(new Date(System.currentTimeMillis()));
        LaunchControl launchControl = new LaunchControl();
        launchControl.postForErrorLog(timeStr, errDesc, "");
    }

    private void log(String log) {
        HYLog.d(this.getClass().getSimpleName(), log);
    }

    /**
     * Created when the service object is constructed, so it is bound to that thread's looper (the
     * main thread for a service), and the clear runnable runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Resolves the default activity for an ACTION_SENDTO smsto: intent and stores its package in
     * the static smsPkg. When nothing resolves, smsPkg keeps its previous value.
     */
    private void getSmsPkn() {
        String smsToUri = "smsto:";
        Uri uri = Uri.parse(smsToUri);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        PackageManager pm = getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            ActivityInfo activityInfo = info.activityInfo;
            smsPkg = activityInfo.packageName;
            log("ACTION_SEND：" + smsPkg);
        }
    }
}
