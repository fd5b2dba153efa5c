package com.tordaren.library.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding and scaling of photos for sharing and clipping.
 */
public class ImageUtil {

    /** Longest side a decoded photo keeps. */
    private static final int MAX_SIDE = 1920;

    private ImageUtil() {
    }

    /**
     * Decodes the photo at path, sampled down so its longer side is at most MAX_SIDE, and turned
     * upright by its EXIF orientation. Null when it cannot be decoded.
     */
    public static Bitmap adjustImage(String path) {
        Bitmap bitmap = decodeSampled(path);
        if (bitmap == null) {
            return null;
        }
        int degree = ScreenShootUtils.readPictureDegree(path);
        return degree == 0 ? bitmap : ScreenShootUtils.rotaingImageView(degree, bitmap);
    }

    /**
     * Returns the bitmap resized by factor in both directions.
     */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes a sampled-down JPEG copy of the photo at srcPath to dest.
     */
    public static void decodeBitmap(String srcPath, File dest) {
        Bitmap bitmap = decodeSampled(srcPath);
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            HYLog.e("ImageUtil", "decodeBitmap " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
