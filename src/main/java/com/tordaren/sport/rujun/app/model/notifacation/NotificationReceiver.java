package com.tordaren.sport.rujun.app.model.notifacation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Keeps the foreground notification in the phone's language: when the locale changes, the
 * notification is posted again with its texts read anew.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private final Context mContext;
    private boolean registered;

    public NotificationReceiver(Context context) {
        mContext = context;
    }

    public void registerReceiver() {
        if (!registered) {
            mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
            registered = true;
        }
    }

    public void unregisterReceiver() {
        if (registered) {
            mContext.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            NotificationHelper.getInstance().notifyPauseAlarm();
        }
    }
}
