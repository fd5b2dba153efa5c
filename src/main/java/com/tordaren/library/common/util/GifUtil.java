/*
 * Saves an image into the picture folder from FileTools, naming it by the current time with a .gif
 * or .png suffix, then adds it to the media store, asks the scanner to index it and shows a
 * success toast. saveGifFile first looks for bytes in the gif cache under the URL's MD5. If they
 * are there, it writes them and announces the file only when the written length matches. Otherwise
 * it downloads straight to the target path through DownloadHelper and announces on finish.
 * downloadFileBytes just hands a URL and listener to DownloadHelper.downloadBytes.
 */
package com.tordaren.library.common.util;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tordaren.base.http.download.DownloadHelper;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GifUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private GifUtil() {
    }

    public static void downloadFileBytes(String url, DownloadListener listener){
        DownloadHelper helper = new DownloadHelper(listener);
        helper.downloadBytes(url);
    }

    public static void saveGifFile(final boolean isGif, String url) {
        // 定义图片存放路径
        final String path = FileTools.getSavePicPath() + "/" + (isGif ? (System.currentTimeMillis() + ".gif") : (System.currentTimeMillis() + ".png"));
        byte[] bytes = FileTools.loadFile(FileTools.getGifCache() + "/" + AndroidUtils.MD5(url));
        if (bytes != null) {
            saveFile(path, bytes);
            File saved = new File(path);
            // Comparing lengths is the only sign of a failed or partial write, since saveFile
            // catches IOException and returns nothing.
            if (saved.exists() && saved.length() == bytes.length) {
                notifySystem(isGif, path);
            }
        } else {
            DownloadHelper helper = new DownloadHelper(new DownloadListener() {
                @Override
                public void onFinishDownload(File newFile) {
                    // Runs only on success; a failed download produces no toast or media entry.
                    notifySystem(isGif, path);
                }

                @Override
                public void onFail(String msg) {
                }
            });
            helper.download(url, path);
        }
    }

    private static void notifySystem(boolean isGif, String path) {
        try {
            ContentValues values = new ContentValues();
            // DATA holds the absolute path, and the MIME type follows isGif rather than the actual
            // bytes.
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            if (isGif) {
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/gif");
            } else {
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            }
            CommonApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + path));
        CommonApp.getInstance().sendBroadcast(intent);
        ToastUtil.toastShow(CommonApp.getInstance(), R.string.hy_save_success);
    }

    private static void saveFile(String filepath, byte[] data) {
        if (data != null) {
            try {
                File file = new File(filepath);
                if (file.exists()) {
                    // An existing file at the path is deleted first, so the write replaces it
                    // rather than appending.
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(data, 0, data.length);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when the write throws.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
