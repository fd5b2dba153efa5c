package com.tordaren.library.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.tordaren.library.common.data.C;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Files of the app. Static helpers know the app's folders: share pictures, logs, the GIF cache,
 * the public download folder for exported tracks and the public picture folder. An instance
 * writes into one directory, C.IMAGE_PATH unless another is given.
 */
public class FileTools {

    private static final String TAG = "FileTools";
    private static final String APP_FOLDER = "ROOZYM";

    private final String mDir;

    public FileTools(Context context) {
        this(context, C.IMAGE_PATH);
    }

    public FileTools(Context context, String dir) {
        mDir = dir;
    }

    /**
     * Creates (or empties) dir/fileName and returns it.
     */
    public File createSDFile(String fileName) throws IOException {
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /**
     * Writes text to dir/fileName as UTF-8, replacing its content.
     */
    public void writeSDFile(String data, String fileName) {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(mkdirs(mDir), fileName)), "UTF-8");
            writer.write(data);
        } catch (IOException e) {
            HYLog.e(TAG, "writeSDFile " + e.getMessage());
        } finally {
            close(writer);
        }
    }

    /**
     * Writes data to dir/fileName; the file, or null when writing fails.
     */
    public File write2SDFromInput(String fileName, byte[] data) {
        File file = new File(mkdirs(mDir), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return file;
        } catch (IOException e) {
            HYLog.e(TAG, "write2SDFromInput " + e.getMessage());
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * Saves the bitmap as a PNG named by the current time; its path, or "" when saving fails.
     */
    public String writeToFile(Bitmap bitmap) {
        return writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, ".png");
    }

    /**
     * Saves the bitmap as a JPEG of quality 80 named by the current time; its path, or "" when
     * saving fails.
     */
    public String writeToCompressFile(Bitmap bitmap) {
        return writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, ".jpg");
    }

    private String writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String suffix) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(mkdirs(mDir), System.currentTimeMillis() + suffix);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            HYLog.e(TAG, "writeBitmap " + e.getMessage());
            return "";
        } finally {
            close(out);
        }
    }

    /**
     * The whole file at path, or null when it is missing or unreadable.
     */
    public static byte[] loadFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            HYLog.e(TAG, "loadFile " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Compresses the bitmap to path: JPEG when the path ends in .jpg or .jpeg, else PNG.
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            mkdirs(parent.getPath());
        }
        String lower = path.toLowerCase();
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpeg ? 90 : 100, out);
            out.flush();
        } catch (IOException e) {
            HYLog.e(TAG, "savePhotoToSDCard " + e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * A new path for a picture made to be shared: C.BASE_PATH/share/millis.png.
     */
    public static String gennerateSavePath() {
        return mkdirs(getSharePath()).getPath() + "/" + System.currentTimeMillis() + ".png";
    }

    /**
     * Deletes the pictures made by gennerateSavePath.
     */
    public static void deleteGenSavePath() {
        deleteDir(new File(getSharePath()));
    }

    private static String getSharePath() {
        return C.BASE_PATH + "/share";
    }

    /**
     * Folder of the log files, created when missing.
     */
    public static String gennerateLogPath() {
        return mkdirs(C.BASE_PATH + "/log").getPath();
    }

    /**
     * Folder of downloaded GIF bytes, named by the MD5 of their URL.
     */
    public static String getGifCache() {
        return mkdirs(C.CACHE_DIRECTORY_PATH + "gif").getPath();
    }

    /**
     * Stores data in the GIF cache under name.
     */
    public static void saveByteToFile(String name, byte[] data) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(getGifCache(), name));
            out.write(data);
            out.flush();
        } catch (IOException e) {
            HYLog.e(TAG, "saveByteToFile " + e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * Public picture folder of the app, where saved pictures are seen by the gallery.
     */
    public static String getSavePicPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_FOLDER);
        return mkdirs(dir.getPath()).getPath();
    }

    /**
     * Public download folder of the app, where exported tracks go.
     */
    public static File getDownloadFolder() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APP_FOLDER);
        return mkdirs(dir.getPath());
    }

    public static String getKmlPath(String name) {
        return getDownloadFolder().getPath() + "/" + name + ".kml";
    }

    public static String getGpxPath(String name) {
        return getDownloadFolder().getPath() + "/" + name + ".gpx";
    }

    /**
     * Opens fileName in the download folder for writing, or null when it cannot be created.
     */
    public static FileOutputStream createKmlPath(String fileName) {
        try {
            return new FileOutputStream(new File(getDownloadFolder(), fileName));
        } catch (FileNotFoundException e) {
            HYLog.e(TAG, "createKmlPath " + e.getMessage());
            return null;
        }
    }

    public static OutputStream createGpxPath(String fileName) throws FileNotFoundException {
        return new FileOutputStream(new File(getDownloadFolder(), fileName));
    }

    public static void deletePhotoAtPathAndName(String path, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        File file = new File(path, name);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes a file or a folder with everything in it; true when nothing is left.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static void deleteFiles(File file) {
        deleteDir(file);
    }

    private static File mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
