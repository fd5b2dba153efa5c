package com.tordaren.sport.rujun.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bound service of the log switch: while started, copies this process's logcat output into a
 * file of the day in the log folder (FileTools.gennerateLogPath()), beside HYLog's own files, so
 * that an uploaded log also holds the system's lines.
 */
public class LogService extends Service {

    private static final String TAG = "LogService";

    private final IBinder mBinder = new LocalBinder();

    private Process mLogcat;
    private Thread mReader;

    public class LocalBinder extends Binder {
        public LogService getService() {
            return LogService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        stopLog();
        super.onDestroy();
    }

    /**
     * Starts the copy; a second call while one runs does nothing.
     */
    public synchronized void startLog() {
        if (mLogcat != null) {
            return;
        }
        String day = new SimpleDateFormat(TimeUtil.FORMAT06).format(new Date());
        final File file = new File(FileTools.gennerateLogPath(), "logcat_" + day + ".txt");
        try {
            mLogcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time",
                    "--pid=" + android.os.Process.myPid()});
        } catch (IOException e) {
            HYLog.e(TAG, "startLog failed: " + e);
            return;
        }
        final Process process = mLogcat;
        mReader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                     FileWriter writer = new FileWriter(file, true)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        writer.write(line);
                        writer.write('\n');
                        writer.flush();
                    }
                } catch (IOException e) {
                    HYLog.e(TAG, "log copy ended: " + e);
                }
            }
        }, "LogService-logcat");
        mReader.start();
    }

    /**
     * Ends the copy; the file keeps what was written.
     */
    public synchronized void stopLog() {
        if (mLogcat != null) {
            mLogcat.destroy();
            mLogcat = null;
        }
        mReader = null;
    }
}
