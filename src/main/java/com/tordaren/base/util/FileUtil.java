package com.tordaren.base.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * File and directory helpers over paths.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Path of the app's cache directory on external storage, or null when there is none.
     */
    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    /**
     * Creates the directory and its parents when missing.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Returns the file, creating it and its parent directories when missing; null when it cannot
     * be created.
     */
    public static File createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean delFile(String path) {
        return path != null && delFile(new File(path));
    }

    /**
     * Deletes a file; a missing file counts as deleted. Directories are left alone.
     */
    public static boolean delFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean delDirectory(String path) {
        return path != null && delete(new File(path));
    }

    static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
