/*
 * Schedules a wake-up alarm through AlarmManager that fires a broadcast with a private action, and
 * a receiver registered at runtime turns that broadcast into a copy of the given Message sent to
 * its Handler. startAlarm registers the receiver and arms the alarm, and stopAlarm cancels it and
 * unregisters. mIsStarted guards both, so repeated calls to either are no-ops. AlarmManager.set
 * arms a single alarm, so each startAlarm yields at most one wake-up, and onReceive does not
 * reschedule it.
 */
package com.tordaren.base.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.Objects;

/**
 * 唤醒定时器
 * 通过AlarmManager定时发送Broadcast,通过BroadCastReceiver接收后发送Message。
 */
public class AlarmWakener {
    private static final String PENDING_ACTION = "com.tordaren.sport.rujun.base.util.alarmwaken";

    private Context mContext;
    private AlarmManager mAlarmManager = null;
    private PendingIntent mPendingIntent = null;

    private long mInterval = 0;
    private Message mWakenMessage = null;
    private boolean mIsStarted = false;

    /**
     * 构造
     */
    public AlarmWakener(Context context, long interval, Message msgWaken) {

        mContext = context;
        if (context != null) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Because the PendingIntent is built once from a fixed action and request code 0,
            // cancel in startAlarm and stopAlarm matches the alarm that set armed.
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(PENDING_ACTION), 0);
        }

        mInterval = interval;
        mWakenMessage = msgWaken;
        // onReceive sends copies with sendToTarget, so the message must carry a Handler target; a
        // null target throws NullPointerException here, and so does a null msgWaken.
        Objects.requireNonNull(msgWaken.getTarget(), "please set a target for the message.");

    }

    /**
     * 注册广播
     */
    private void register() {

        IntentFilter filter = new IntentFilter(PENDING_ACTION);
        if (mContext != null) {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 注销广播
     */
    private void unregister() {

        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 获取开始标志
     */
    public boolean isStarted(){
        return mIsStarted;
    }

    /**
     * 重置唤醒时间
     * @param newValue      ms
     */
    public void changeInterval(long newValue){
        // Setting the same value does nothing; while running, the alarm is stopped and restarted,
        // so the new interval counts from this call, not from the previous start.
        if (mInterval != newValue) {
            boolean started = isStarted();
            if (started) {
                stopAlarm();
            }

            mInterval = newValue;

            if (started) {
                startAlarm();
            }
        }
    }

    /**
     * 开启闹钟
     */
    public void startAlarm() {

        if (!mIsStarted) {
            register();

            mIsStarted = true;
            if (mAlarmManager != null) {
                // Cancelling first drops any alarm still pending for the same PendingIntent, so
                // only one is armed.
                mAlarmManager.cancel(mPendingIntent);
                // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
                // device; with an interval of 60000 the broadcast comes about one minute after
                // this call.
                mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + mInterval, mPendingIntent);
            }
        }
    }

    /**
     * 停止闹钟
     */
    public void stopAlarm(){

        // The guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (mIsStarted) {
            mIsStarted = false;

            if (mAlarmManager != null) {
                mAlarmManager.cancel(mPendingIntent);
            }
            unregister();
        }
    }

    /**
     * 接收广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //1.获取广播的Action
            String action = intent.getAction();
            log("onReceiver():  action = " + action);

            // The mIsStarted check drops a broadcast that arrives after stopAlarm.
            if (action.equals(PENDING_ACTION) && mIsStarted && (mWakenMessage != null)) {
                // The Message is copied because a Message that has been sent cannot be sent again;
                // the copy keeps mWakenMessage reusable for the next alarm.
                Message.obtain(mWakenMessage).sendToTarget();
            }
        }
    };

    /**
     * 打印日志
     */
    private void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

}
