/*
 * Picks a directory to write files into. It prefers a ROOZYM subfolder under the external path
 * when storage is mounted and has more than 5 MB free. Otherwise it falls back to the app's
 * internal files or cache dir, and returns null when internal free space is also at or below that
 * limit. Free space comes from StatFs as available blocks times block size. createFile instead
 * ensures the C.BASE_PATH directory exists, or shows a toast asking for an SD card when external
 * storage is not mounted.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.tordaren.base.util.FileUtil;
import com.tordaren.library.common.data.C;

import java.io.File;

public class FileDeskAllocator {
    private final static String TAG = "FileDeskAllocator";
    // 5M
    private final static long LOW_STORAGE_THRESHOLD = 5 * 1024 * 1024;

    private static final String ALBUM_PATH = C.BASE_PATH;

    // the application maybe dispatch the dir to save the file .
    // post.ex download large size of file ){ it depends on the path available . }
    public static File allocateDir(Context context, boolean useCache, String dir) {
        // Stays null when neither storage has more than 5 MB free, so callers must handle a null
        // result.
        File path = null;

        // availableSize at sdcard .
        if (getExternalStoragePath(context) != null && getAvailableStore(getExternalStoragePath(context)) > LOW_STORAGE_THRESHOLD) {
            // The folder sits under the path from getExternalStoragePath, which is the external
            // cache path from FileUtil rather than the storage root.
            path = new File(getExternalStoragePath(context) + "/ROOZYM/", dir);
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    // mkdirs can return false if the directory appeared in the meantime;
                    // isDirectory rechecks before falling back to internal storage.
                    if (!path.isDirectory()) {
                        // As with low external space, the app's own files or cache directory is used.
                        path = useCache ? context.getCacheDir() : context.getFilesDir();
                    }
                }
            }
        } else {
            // availableSize at DESK. (/data/data/ packagename / file & cache )
            long desk = getAvailableStore(context.getFilesDir().toString());
            HYLog.i(TAG, "available desk:" + desk);
            // Free space must be strictly greater than 5 * 1024 * 1024 = 5,242,880 bytes; an exact
            // match also leaves path null.
            if (desk > LOW_STORAGE_THRESHOLD) {

                if (!useCache) {
                    // /data/data/ packagename / file
                    path = context.getFilesDir();
                } else {
                    // /data/data/ packagename / cache
                    path = context.getCacheDir();
                }
            }
        }

        return path;
    }

    public static boolean isCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath(Context context) {
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (!sdCardExist) {
            return null;
        }
        // Null when storage is not mounted, which makes allocateDir skip straight to internal
        // storage.
        return FileUtil.getExternalCacheDir(context);
    }

    public static void createFile(Context context) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(context, "请插入外部SD存储卡", Toast.LENGTH_SHORT).show();
        } else {
            File path = new File(ALBUM_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
    }

    private static long getAvailableStore(String path) {
        // StatFs throws IllegalArgumentException for a path it cannot stat, so the path passed in
        // must already exist.
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        @SuppressWarnings("unused")
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Both operands are long, so large volumes do not overflow: 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

}
