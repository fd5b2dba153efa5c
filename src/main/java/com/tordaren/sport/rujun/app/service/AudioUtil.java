/*
 * Runs a phone-finding alert as a single shared instance. onStartFindPhone saves the ring-stream
 * volume, raises it to the maximum, plays the default ringtone and schedules onPauseFindPhone to
 * run after findTimeOut. onPauseFindPhone cancels the timer, restores the saved volume and stops
 * the ringtone. If a volume change throws SecurityException, it is logged as Do Not Disturb and a
 * MessagesInfo of type 5 carrying the find-phone strings is sent through HYBlePrivSDK.
 */
package com.tordaren.sport.rujun.app.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.MessagesInfo;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

import java.util.Timer;
import java.util.TimerTask;

/*
*   调节音量、查找手机声音提示
* */
public class AudioUtil {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one object.
     */
    private static AudioUtil mInstance;

    private Timer mTimer;
    private MediaPlayer mMediaPlayer;
    Ringtone mRingtone;
    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * 2 × 60 × 1000 = 120000 ms, so an unanswered alert stops itself after two minutes.
     */
    private int findTimeOut = 2 * 60 * 1000;
    /**
     * All volume reads and writes use the ring stream.
     */
    private int streamType = AudioManager.STREAM_RING;
    /**
     * Volume saved before the alert and restored by onPauseFindPhone.
     */
    private int mVolume;

    private AudioUtil(Context context) {
        // The application context is kept because this singleton outlives any caller's context.
        this.mContext = context.getApplicationContext();
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioUtil(context);
        }
        return mInstance;
    }

    private int getMediaMaxVolume() {
        return mAudioManager.getStreamMaxVolume(streamType);
    }

    private int getMediaVolume() {
        return mAudioManager.getStreamVolume(streamType);
    }

    private void setMediaVolume(int volume) {
        Log.i("AudioUtil", "setMediaVolume volume:" + volume);
        mAudioManager.setStreamVolume(streamType, volume, AudioManager.FLAG_PLAY_SOUND);
    }


    public void onStartFindPhone(Context context) {
        // The volume is saved only when no timer exists. A second start during a running alert
        // would otherwise save the maximum, and pause would then restore the maximum.
        if (mTimer == null) {
            mVolume = getMediaVolume();
        }
        Log.i("onStartFindPhone", "mVolume:" + mVolume);
        try {
            setMediaVolume(getMediaMaxVolume());
        } catch (SecurityException e) {
            e.printStackTrace();
            HYLog.i("AudioUtil", "手机开启了勿扰模式");
            HYBlePrivSDK.getInstance().syncMsg(new MessagesInfo(5,
                    mContext.getString(R.string.hy_mine_find_phone),
                    null,
                    mContext.getString(R.string.hy_mine_find_phone_failed)
                    ));
        }
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE);
        // The Ringtone is built once from the URI read on the first start, so later starts replay
        // that same object.
        if (mRingtone == null) {
            mRingtone = RingtoneManager.getRingtone(mContext, ringtoneUri);
        }
        mRingtone.play();
        setTimeOut();

    }

    public void onPauseFindPhone() {
        cancelTimer();
        try {
            setMediaVolume(mVolume);
        } catch (SecurityException e) {
            e.printStackTrace();
            HYLog.i("AudioUtil", "手机开启了勿扰模式");
            HYBlePrivSDK.getInstance().syncMsg(new MessagesInfo(5,
                    mContext.getString(R.string.hy_mine_find_phone),
                    null,
                    mContext.getString(R.string.hy_mine_find_phone_failed)
                    ));
        }
        if (mRingtone != null) {
            mRingtone.stop();
        }
    }


    private void setTimeOut() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Each start schedules one more task on the same timer. The first task to fire ends the
        // alert and cancels the rest.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer's own thread, and cancelling that timer from inside its
                // task is allowed.
                onPauseFindPhone();
            }
        },findTimeOut);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
