/*
 * Builds and posts the app's single ongoing notification under one fixed channel and id, so each
 * new post replaces the one before. initManager must run first. It stores the context, creates a
 * silent high-importance channel on Android O and later, and registers a NotificationReceiver.
 * getForegroundNotify and notifyOther share one builder chain, and when pending intents are
 * enabled, tapping opens the app's current top activity or else MainActivity. onDestory
 * unregisters the receiver, deletes the channel and cancels all notifications.
 */
package com.tordaren.sport.rujun.app.model.notifacation;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;

import java.util.List;

public class NotificationHelper {
    private String                    TAG                    = NotificationHelper.class.getSimpleName();
    private static NotificationHelper instance;
    private Context                   mContext;
    private NotificationManager       notificationManager;
    private NotificationChannel       foregroundChannel;
    /**
     * While true, notifyOther posts nothing; notifyPauseAlarm sets it back to false.
     */
    private boolean                   isNotifyAlarm;
    /**
     * The last built notification. Null means none has been built yet, which decides the
     * full-screen intent's high-priority flag.
     */
    private Notification              notification;
    private String                    appName;
    private NotificationReceiver      mProvider;
    /**
     * False by default; until setPendingIntent(true) is called, the notification has no tap or
     * full-screen intent.
     */
    private boolean                   hasPendingIntent       = false;
    private RemoteViews               remoteViews;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A precondition for the rest of the class, since the other methods use mContext or
     * notificationManager without setting them.
     */
    public void initManager(Context context) {
        mContext = context;
        appName = mContext.getString(R.string.app_name);
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            foregroundChannel = new NotificationChannel(NotifyAction.NOTIFICATION_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH);
            foregroundChannel.setDescription(appName);
            // 关闭呼吸灯
            foregroundChannel.enableLights(false);
            // 设置不震动
            foregroundChannel.enableVibration(false);
            foregroundChannel.setVibrationPattern(new long[] { 0 });
            // 不设置提示声
            foregroundChannel.setSound(null, null);
            // 允许绕过免打扰
            foregroundChannel.setBypassDnd(true);
            // 设置锁屏显示权限
            foregroundChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // On O and later the channel's settings, not the builder's, control lights, sound and
            // vibration, which is why they are switched off here.
            notificationManager.createNotificationChannel(foregroundChannel);
        }

        mProvider = new NotificationReceiver(mContext);
        mProvider.registerReceiver();

    }

    public void setPendingIntent(boolean has) {
        hasPendingIntent = has;
    }

    /**
     * An empty title means no content title is set. Storing the result in notification makes later
     * builds pass false as the full-screen intent's high-priority flag.
     */
    public Notification getForegroundNotify() {
        NotificationCompat.Builder builder = getNotifyBuilder("");
        notification = builder.build();
        return notification;
    }

    private NotificationCompat.Builder getNotifyBuilder(String curText) {
        return getNotifyBuilder(curText, 0);
    }

    /**
     * Both shorter overloads leave out the large icon and use the content text from resources.
     */
    private NotificationCompat.Builder getNotifyBuilder(String curText, int imgId) {
        if (mContext == null) {
            return null;
        }
        return getNotifyBuilder(curText, imgId, mContext.getString(R.string.notification_content_text));
    }

    /**
     * Empty strings skip the title or text instead of setting blank ones. The notification is
     * ongoing, so it cannot be swiped away. Sound and vibration are cleared to match the silent
     * channel on versions where channels do not apply.
     */
    private NotificationCompat.Builder getNotifyBuilder(String curText, int imgId, String contentText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext.getApplicationContext(), NotifyAction.NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        if (imgId != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), imgId));
        } else {
            builder.setLargeIcon(null);
        }
        if (!TextUtils.isEmpty(curText)) {
            builder.setContentTitle(curText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            builder.setContentText(contentText);
        }

        builder.setWhen(System.currentTimeMillis());
        // ongoing——true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        builder.setDefaults(8);
        builder.setVibrate(new long[] { 0 });
        builder.setSound(null);
        // PRIORITY_MIN = -2
        // PRIORITY_LOW = -1
        // PRIORITY_DEFAULT = 0
        // PRIORITY_HIGH = 1
        // PRIORITY_MAX = 2
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Example: the first build with pending intents on finds notification null and requests a
        // high-priority full-screen intent; every later build passes false.
        if (hasPendingIntent) {
            builder.setContentIntent(getPendingIntent());
            // 首次通知使用全屏意图
            if (notification == null) {
                builder.setFullScreenIntent(getPendingIntent(), true);
            } else {
                builder.setFullScreenIntent(getPendingIntent(), false);
            }
        }
        return builder;
    }

    /**
     * Targets the top activity of the first running task that belongs to this package, reusing an
     * existing instance through SINGLE_TOP. If no such task is found, or its class cannot be
     * loaded, it falls back to MainActivity in a new task.
     */
    private PendingIntent getPendingIntent() {
        ActivityManager m = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = m.getRunningTasks(100);
        Intent resultIntent = null;
        Class classes = MainActivity.class;

        // 优先回到本应用当前栈顶的界面
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(mContext.getPackageName())) {
                try {
                    resultIntent = new Intent(mContext, Class.forName(runningTaskInfo.topActivity.getClassName()));
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The loop stops at the first matching task even when its class fails to load,
                // leaving resultIntent null for the fallback below.
                break;
            }
        }
        if (resultIntent == null) {
            resultIntent = new Intent();
            resultIntent.setClass(mContext.getApplicationContext(), classes);
            resultIntent.setAction("android.intent.action.MAIN");
            //设置启动模式
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
        // with its extras replaced instead of a new one being created.
        return PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Reposts the default notification under the same id, replacing what is shown, and re-enables
     * notifyOther.
     */
    public void notifyPauseAlarm() {
        notificationManager.notify(NotifyAction.FOREGROUND_NOTIFICATION_ID, getForegroundNotify());
        isNotifyAlarm = false;
    }

    /**
     * Uses the text as the title. Failures while building or posting are caught and only printed.
     */
    public void notifyOther(String s) {
        if (isNotifyAlarm) {
            return;
        }

        try {
            NotificationCompat.Builder builder = getNotifyBuilder(s);
            notification = builder.build();
            notificationManager.notify(NotifyAction.FOREGROUND_NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelNotify() {
        notificationManager.cancel(NotifyAction.FOREGROUND_NOTIFICATION_ID);
    }

    /**
     * Deletes the channel on O and later, so initManager must run again to recreate it before
     * anything is posted.
     */
    private void cancelAll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(NotifyAction.NOTIFICATION_CHANNEL_ID);
        }
        notificationManager.cancelAll();
    }

    public void onDestory() {
        if (mProvider != null) {
            mProvider.unregisterReceiver();
        }
        cancelAll();
    }

}
