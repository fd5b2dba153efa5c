/*
 * Repeating timer built on a Handler. start marks it running and either ticks at once or schedules
 * the first tick. Each tick (doWork) asks the CheckCallback, calls the TickCallback if allowed,
 * and always schedules the next tick. With RT_NORMAL, scheduling uses a delayed EVENT_TICK message
 * to this handler; with RT_WAKEUP it is handed to the AlarmWakener, which holds an EVENT_WAKEUP
 * message. mStarted is read and written under the object lock. stop clears pending scheduling, so
 * later messages are ignored.
 */
package com.tordaren.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class LoopTimer extends Handler {
    private static final int EVENT_TICK          = 0;
    private static final int EVENT_WAKEUP        = 1;
    private long mTimeInterval = 0;
    private boolean mStarted = false;
    private TimerType mTimerType = TimerType.RT_NORMAL;
    private TickType mTickType = TickType.TT_IMMEDIATE;
    private AlarmWakener mAlarmWakener = null;
    private CheckCallback mCheckCallback = null;
    private TickCallback mTickCallback = null;

    public LoopTimer(
        Context context,
        final TickType tickType,
        long timeInterval,
        final TimerType timerType,
        CheckCallback checkCallback,
        TickCallback tickCallback)
    {
        this.mTickType = tickType;
        this.mTimeInterval = timeInterval;
        this.mTimerType = timerType;
        // The wakener is handed a message aimed at this handler with what EVENT_WAKEUP, which
        // handleMessage treats like a tick.
        this.mAlarmWakener = new AlarmWakener(context, timeInterval, obtainMessage(EVENT_WAKEUP));
        this.mCheckCallback = checkCallback;
        this.mTickCallback = tickCallback;
    }

    public static long currentTimeSeconds() {
        // Dividing by 10 and then by 100 truncates milliseconds to whole seconds, e.g. 1234567 ms
        // becomes 1234.
        return System.currentTimeMillis()/10/100;
    }

    /**
     * If running, pending scheduling is cancelled and restarted, so the next tick comes one full
     * new interval from now. The same value does nothing.
     */
    public synchronized void changeInterval(long timeInterval) {
        if (this.mTimeInterval != timeInterval) {
            boolean started = isStarted();
            if (started)
                stopTick();
            this.mTimeInterval = timeInterval;
            this.mAlarmWakener.changeInterval(timeInterval);
            if (started)
                startTick();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        log("handleMessage " + msg.what+",timeinterval:"+this.mTimeInterval+",started:"+ this.mStarted+",mTickCallback:"+this.mTickCallback);
        // Both message kinds run doWork only while started, so a message already queued before
        // stop is dropped.
        if (msg.what == EVENT_TICK) {
            if (isStarted())
                doWork();
        } else if (msg.what == EVENT_WAKEUP) {
            if (isStarted())
                doWork();
        }

    }

    public synchronized boolean isStarted() {
        return this.mStarted;
    }

    public synchronized void start() {
        log("start tick... as " + this.mTimeInterval+",started:"+ this.mStarted+",mTickCallback:"+this.mTickCallback);
        // Calling start while already running cancels the pending tick and restarts the schedule.
        // With TT_IMMEDIATE, doWork runs synchronously on the caller's thread.
        if (this.mStarted == false) {
            this.mStarted = true;
            if (this.mTickType.equals(TickType.TT_IMMEDIATE)) {
                doWork();
            } else {
                startTick();
            }
        } else {
            stopTick();
            if (this.mTickType.equals(TickType.TT_IMMEDIATE)) {
                doWork();
            } else {
                startTick();
            }
        }
    }

    public synchronized void stop() {
        log("stop tick... as " + this.mTimeInterval+",started:"+ this.mStarted+",mTickCallback:"+this.mTickCallback);
        // Only acts when running, so repeated stops are harmless.
        if (this.mStarted == true) {
            stopTick();
            this.mStarted = false;
        }
    }

    private void stopTick() {
        // RT_NORMAL removes every queued EVENT_TICK. RT_WAKEUP asks the wakener to stop.
        if (this.mTimerType == TimerType.RT_NORMAL)
            removeMessages(EVENT_TICK);
        else if (this.mTimerType == TimerType.RT_WAKEUP)
            this.mAlarmWakener.stopAlarm();
    }

    private void startTick() {
        // mTimeInterval is the millisecond delay for the next EVENT_TICK.
        if (this.mTimerType == TimerType.RT_NORMAL)
            sendEmptyMessageDelayed(EVENT_TICK, mTimeInterval);
        else if (this.mTimerType == TimerType.RT_WAKEUP)
            this.mAlarmWakener.startAlarm();
    }

    private void doWork() {
        // When no CheckCallback is set, every tick is allowed.
        boolean canStartNext = true;
        if (null != this.mCheckCallback) {
            canStartNext = this.mCheckCallback.canStartNext();
        }
        if (canStartNext) {
            if (null != this.mTickCallback) {
                this.mTickCallback.onTick();
            }
        } else {
            log("checkCallback:" + this.mCheckCallback+",canStartNext:"+canStartNext);
        }
        // The next tick is scheduled even when the check refuses, so polling continues until stop.
        startTick();
    }

    /**
     * TT_DELAY waits one interval before the first tick; TT_IMMEDIATE ticks inside start.
     */
    public enum TickType {
        TT_DELAY, TT_IMMEDIATE
    }

    public enum TimerType {
        RT_NORMAL, RT_WAKEUP
    }

    private void log(String msg) {
        Log.d(this.getClass().getName(), msg);
    }

    public interface TickCallback {
        void onTick();
    }

    public interface CheckCallback {
        boolean canStartNext();
    }
}
