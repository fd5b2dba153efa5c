/*
 * Installs itself as the default handler for uncaught exceptions, writes a crash report file, then
 * passes the exception on to the handler that was in place before. init has to run before any
 * crash, because saveCrashInfo builds the report header from the stored context through
 * Utils.initErrorData. The stack trace goes after that header. A failure while saving is only
 * logged, so the earlier handler is still reached.
 */
package com.tordaren.library.common.util;

import android.content.Context;

import com.tordaren.library.common.data.C;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Writes a report of every uncaught exception to C.BASE_PATH/log_sys (one file per crash, sent
 * with the log upload of the support page), then hands the exception to the handler that was
 * installed before, so the app still ends as it would.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Created eagerly as the one instance, so every init call configures this same object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own successor.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Any Throwable is caught so that a failed report never stops the hand-off below.
            saveCrashInfo(ex);
        } catch (Throwable e) {
            HYLog.e(TAG, "saveCrashInfo failed: " + e.getMessage());
        }
        // With no earlier handler, nothing more is done here after the report.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) throws Exception {
        StringWriter stack = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stack);
        ex.printStackTrace(printWriter);
        // Closing the PrintWriter flushes the printed trace into stack before it is read.
        printWriter.close();

        Date now = new Date();
        // The same now feeds both the report time and the file name, so the two always agree.
        String time = new SimpleDateFormat(TimeUtil.FORMAT02, Locale.US).format(now);
        // ex.getMessage() may be null, and String.valueOf turns that into the text "null".
        Map<String, String> info = Utils.initErrorData(mContext, time, String.valueOf(ex.getMessage()),
                "android", stack.toString());

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : info.entrySet()) {
            // errStack is left out of the key=value header because the full stack is appended
            // once, after a blank line.
            if (!"errStack".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
            }
        }
        sb.append('\n').append(stack);

        File dir = new File(C.BASE_PATH, "log_sys");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".txt";
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8");
        try {
            writer.write(sb.toString());
        } finally {
            writer.close();
        }
        // The report is also sent to the log, but only after the file has been written.
        HYLog.e(TAG, sb.toString());
    }
}
