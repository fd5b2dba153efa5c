/*
 * cleanExternalCache empties the external cache directory through FileUtil.delete. getCacheSize
 * sums file lengths recursively, then getFormatSize scales the total to the largest unit that is
 * at least one.
 */
package com.tordaren.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cache on external storage.
 */
public class FileCacheUtils {

    private FileCacheUtils() {
    }

    /**
     * Deletes everything in the external cache directory, keeping the directory itself.
     */
    public static void cleanExternalCache(Context context) {
        // Without mounted external storage nothing is deleted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            File[] children = dir != null ? dir.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    // Each child is deleted recursively; failures are ignored, so some files may
                    // remain.
                    FileUtil.delete(child);
                }
            }
        }
    }

    /**
     * Total size of the files under file, as text such as "0K", "512.00KB" or "1.50MB".
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; such a folder adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes shows as 0K; 1536 bytes is 1.5 KB and so gives "1.50KB".
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // BigDecimal takes the exact double, then rounds half up to two decimals for display.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
