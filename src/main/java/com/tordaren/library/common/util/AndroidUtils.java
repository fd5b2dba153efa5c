/*
 * Static queries that read system services, package data or secure settings when called and keep
 * no state between calls. When the data is missing, most of them return false, null or "" rather
 * than throwing. The MD5 hex string they build serves as a file name elsewhere, for example the
 * key files of ACache.
 */
package com.tordaren.library.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Device and app state queries.
 */
public class AndroidUtils {

    /**
     * Private, as the class holds only static methods.
     */
    private AndroidUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService can return null, so the result is checked before it is used.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false, and a network that exists but is not yet
        // connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.versionName may be null, so it is mapped to "" and callers always get a
            // non-null string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dp2px(context, dpValue);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String MD5(String text) {
        try {
            // An MD5 digest is 16 bytes, so the result is 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as ff, and
                // %02x pads values below 16, so 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 must exist on every Java platform, so this branch is not expected to
            // run.
            return "";
        }
    }

    /**
     * Whether this app has been granted notification access (it is among the enabled
     * notification listeners).
     */
    public static boolean isEnabled(Context context) {
        // The setting holds the enabled listener components separated by colons, each written as
        // package/class.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        String pkg = context.getApplicationContext().getPackageName();
        for (String name : listeners.split(":")) {
            // Matching on pkg + "/" rather than pkg alone keeps a package such as a.b from
            // matching a listener of a.bc.
            if (name.startsWith(pkg + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a service of the given class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || className == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Compared against the full class name, so a simple class name never matches.
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Name of the process with the given pid, or null when it is not among the app's processes.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process with this pid is returned.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
