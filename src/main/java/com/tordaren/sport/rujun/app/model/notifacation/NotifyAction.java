/*
 * Shared ids: the channel NotificationHelper creates and the id it posts its notification under.
 */
package com.tordaren.sport.rujun.app.model.notifacation;

public class NotifyAction {

    // 前台通知的 channelId 与通知 id
    public static final String NOTIFICATION_CHANNEL_ID = "roozym_notification_channel_id";
    public static final int FOREGROUND_NOTIFICATION_ID = 101;


}
