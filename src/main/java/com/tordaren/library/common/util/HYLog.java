/*
 * Logs to logcat and, when the log switch is on, to date-named rotating text files, with all
 * printing and file writing done on one background HandlerThread. init must run first: until then
 * the handler is null, so e/w/i/d print nothing and write nothing. Each level method builds its
 * tag on the caller's thread and posts the logcat print. If isDebug is set, it also posts a call
 * to writeLogtoFile. writeLogtoFile asks getWriteFileName for a target file, which rolls to a new
 * numbered file past 10,000,000 bytes, and init prunes files older than four days.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.data.HYGblData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HYLog {
    /**
     * Looper and Handler of the single log thread, both null until init. Every print and file
     * write is posted here, so they run one at a time in posting order.
     */
    private static Looper mMyLooper;
    private static Handler mHandler;
    /**
     * Used only in writeLogtoFile, which runs only on the log thread, so these SimpleDateFormat
     * instances are never shared across threads. myLogSdf stamps each line and logfile gives the
     * date prefix of file names.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            TimeUtil.FORMAT03);
    private static SimpleDateFormat logfile = new SimpleDateFormat(
            TimeUtil.FORMAT06);
    /**
     * Suffix of every log file name, placed after the _N rollover index.
     */
    private static String MYLOGFILEName = ".txt";
    /**
     * Set by init from the stored log switch. It gates file writes and, together with
     * HYGblData.DEVELOPER, logcat output.
     */
    public static boolean isDebug = false;

    public static void init(Context instance) {

        HandlerThread thread = new HandlerThread("Log-Thread");
        thread.start();
        mMyLooper = thread.getLooper();
        mHandler = new Handler(mMyLooper);
        if(HYGblData.getLogSwitch(instance) == true){
            isDebug = true;
        }else {
            isDebug = false;
        }
        // Pruning runs before anything is logged this session. Its own d() calls are already
        // posted, because the handler exists by now.
        deleteHistoryLog(new File(FileTools.gennerateLogPath()));

        i("sysinfo", dumpPhoneInfo());
    }


    /**
     * Walks the tree depth first and deletes each plain file last modified at least four days ago.
     * Directories themselves are kept, even when emptied.
     */
    private static void deleteHistoryLog(File file) {
        d("deleteHistoryLog", file.getPath());
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = files.length - 1; i >= 0; i--) {
                    deleteHistoryLog(files[i]);
                }
            }
        } else {
            if (file.exists()) {
                long time = file.lastModified();//当前文件最后一次修改时间
                //log存在4天
                long m = System.currentTimeMillis();
                // 1000*60*60*24 = 86,400,000 still fits in an int, and the final 4L makes the
                // product a long: 345,600,000 ms, or four days.
                long save_time = 1000 * 60 * 60 * 24 * 4L;
                if (m - time >= save_time) {
                    file.delete();
                }
            }
        }
    }

    public static void e(String tag, final String log) {
        // Built on the calling thread, so the bracketed name is the caller's thread, not
        // Log-Thread. For example, tag "Net" logged from main gives "<package>.log[main]Net".
        final String recordTag = CommonApp.getInstance().getPackageName() + "." + "log[" + Thread.currentThread().getName() + "]" + tag;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The switch is read when the task runs, not when it was posted, so changing
                    // isDebug also affects prints already queued.
                    if (HYLog.isDebug || HYGblData.DEVELOPER) {
                        Log.e(recordTag, "" + log);
                    }

                }
            });
        }
        // The file write is decided at call time and also needs the handler. The file line carries
        // the plain tag, not recordTag.
        if (isDebug) {
            write("e", tag, "" + log);
        }
    }

    public static void w(String tag, final String log) {
        final String recordTag = CommonApp.getInstance().getPackageName() + "." + "log[" + Thread.currentThread().getName() + "]" + tag;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (HYLog.isDebug || HYGblData.DEVELOPER) {
                        Log.w(recordTag, "" + log);
                    }

                }
            });
        }
        if (isDebug) {
            write("w", tag, "" + log);
        }
    }

    public static void i(String tag, final String log) {
        final String recordTag = CommonApp.getInstance().getPackageName() + "." + "log[" + Thread.currentThread().getName() + "]" + tag;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (HYLog.isDebug || HYGblData.DEVELOPER) {
                        Log.i(recordTag, "" + log);
                    }
                }
            });
        }
        if (isDebug) {
            write("i", tag, "" + log);
        }

    }

    public static void d(String tag, final String log) {
        final String recordTag = CommonApp.getInstance().getPackageName() + "." + "log[" + Thread.currentThread().getName() + "]" + tag;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (HYLog.isDebug || HYGblData.DEVELOPER) {
                        Log.d(recordTag, "" + log);
                    }
                }
            });
        }
        if (isDebug) {
            write("d", tag, "" + log);
        }
    }

    /**
     * Same as the String overload; the int becomes text through string concatenation.
     */
    public static void d(String tag, final int log) {
        final String recordTag = CommonApp.getInstance().getPackageName() + "." + "log[" + Thread.currentThread().getName() + "]" + tag;
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (HYLog.isDebug || HYGblData.DEVELOPER) {
                        Log.d(recordTag, "" + log);
                    }
                }
            });
        }
        if (isDebug) {
            write("d", tag, "" + log);
        }
    }


    /**
     * Posts the file write so disk I/O runs on the log thread, after any prints posted earlier.
     */
    private static void write(final String mylogtype, final String tag, final String text) {
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    writeLogtoFile(mylogtype, tag, text);
                }
            });
        }

    }

    private static void writeLogtoFile(String mylogtype, String tag, String text) { // 新建或打开日志文件
        // Caps each entry at 1000 characters; longer text is cut, not split.
        if(text.length()>1000){
            text = text.substring(0,1000);
        }
        Date nowtime = new Date();
        String needWriteFiel = logfile.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    "
                + mylogtype + "    " + tag + "    " + text;
        // The log directory is listed on every write to choose the file to append to.
        File file = new File(FileTools.gennerateLogPath(), getWriteFileName(new File(FileTools.gennerateLogPath()), needWriteFiel));
        try {
            // Append mode keeps earlier lines. The finally closes both writers even if writing
            // fails, and any I/O error is only printed, so that line is lost.
            FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            try {
                bufWriter.write(needWriteMessage);
                bufWriter.newLine();
            } finally {
                bufWriter.close();
                filerWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the most recently modified entry in the log directory. If there is none, or its name
     * does not start with the date prefix fileName, "<prefix>_1.txt" is used. A matching file over
     * 10,000,000 bytes gets the next name in the _1 to _5 cycle; otherwise the newest file is
     * reused.
     */
    private static String getWriteFileName(File file, String fileName) {
        File find = null;
        String tempFileName = "";
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            long time = 0;
            for (int i = files.length - 1; i >= 0; i--) {
                File currentFile = files[i];
                long currentFileTime = currentFile.lastModified();
                // Strict > means a file whose lastModified is 0 is never picked. On ties, the
                // first one met in this backward scan, the later-listed file, wins.
                if (currentFileTime > time) {
                    time = currentFileTime;
                    find = currentFile;
                }
            }

            if (null != find) {
                tempFileName = find.getName();
            }
        }
        if (TextUtils.isEmpty(tempFileName)) {
            return fileName + "_1" + MYLOGFILEName;
        }

        if (!tempFileName.startsWith(fileName)) {
            return fileName + "_1" + MYLOGFILEName;
        }

        File fileCheck = new File(FileTools.gennerateLogPath(), tempFileName);
        if (fileCheck.exists()) {
            if (fileCheck.length() > 10 * 1000000L) {
                String check = "";
                // Tries the indexes in order. For example, a newest "P_2.txt" over the limit has
                // no _1, matches _2 and yields "P_3.txt". If no _1 to _5 matches, the oversized
                // file is still returned.
                for (int i = 1; i <= 5; i++) {
                    check = checkModifyFile(tempFileName, fileName, i);
                    if (!TextUtils.isEmpty(check)) {
                        return check;
                    }
                }
            }
        }
        return tempFileName;
    }

    /**
     * Returns "" when fileName lacks "_i". Otherwise it returns the name with the next index,
     * wrapping from 5 back to 1, and deletes any file already named that so the rollover starts
     * empty. This keeps at most five files per prefix.
     */
    private static String checkModifyFile(String fileName, String s, int i) {
        if (!fileName.contains("_" + i)) {
            return "";
        }

        String result;
        if (i == 5) {
            result = s + "_" + 1 + MYLOGFILEName;
        } else {
            result = s + "_" + (i + 1) + MYLOGFILEName;
        }

        File file = new File(FileTools.gennerateLogPath(), result);
        if (file.exists()) {
            file.delete();
        }
        return result;
    }

    /**
     * Builds one line such as "App Version: name_code /OS Version: release_sdk /Vendor: ...
     * /Model: ... /CPU ABI: ...". Any failure, such as the package lookup, yields an empty string
     * instead.
     */
    private static String dumpPhoneInfo() {
        try {
            StringBuffer sb = new StringBuffer();
            PackageInfo pinfo = CommonApp.getInstance().getPackageManager().getPackageInfo(CommonApp.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);

            sb.append("App Version: ");
            sb.append(pinfo.versionName);
            sb.append('_');
            sb.append(pinfo.versionCode);

            sb.append(" /OS Version: ");
            sb.append(Build.VERSION.RELEASE);
            sb.append("_");
            sb.append(Build.VERSION.SDK_INT);

            sb.append(" /Vendor: ");
            sb.append(Build.MANUFACTURER);

            sb.append(" /Model: ");
            sb.append(Build.MODEL);

            sb.append(" /CPU ABI: ");
            sb.append(Build.CPU_ABI);

            return sb.toString();
        } catch (Exception ex) {}
        return "";
    }



}
