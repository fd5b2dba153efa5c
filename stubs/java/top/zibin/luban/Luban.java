/*
 * Stand-in for Luban (top.zibin.luban), which the registry does not serve. Written from this app's
 * callers: launch() compresses the given image files one by one on a background thread and reports each
 * to the OnCompressListener on the main thread, in the order given. A file no larger than ignoreBy KB,
 * or a GIF, is passed on as it is; any other image is decoded at a sample size that brings its longer
 * side to 1280 px or less and written as a JPEG (quality 60) into the target directory (the cache
 * directory when none is set). Should the JPEG come out larger than the original, the original is passed
 * on. A file that does not decode as an image is reported through onError.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreByKb = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> paths = new ArrayList<>(mPaths);
            final File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(new File(paths.get(i)), dir, i);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File file = result;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener == null) {
                                    return;
                                }
                                if (failure != null) {
                                    mListener.onError(failure);
                                } else {
                                    mListener.onSuccess(file);
                                }
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress(File source, File dir, int index) throws IOException {
            if (source.length() <= mIgnoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            if ("image/gif".equals(options.outMimeType)) {
                return source;
            }
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            if (target.length() >= source.length()) {
                target.delete();
                return source;
            }
            return target;
        }
    }
}
