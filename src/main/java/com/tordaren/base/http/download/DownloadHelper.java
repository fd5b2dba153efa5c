/*
 * Each public method hands start a BodyReader. start checks the URL, posts onStartDownload, builds
 * a new OkHttp client and Retrofit for this one call, and subscribes to DownloadService on io
 * threads. The reader writes the body through copy, which posts progress, and then posts the
 * finish callback. A bad URL, a request error or an IOException ends in fail. Calls share only the
 * listener and the main-thread Handler.
 */
package com.tordaren.base.http.download;

import android.os.Handler;
import android.os.Looper;

import com.tordaren.base.http.api.DownloadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Downloads a URL through DownloadService, to a file or into memory. The body is read on an io
 * thread; every listener callback is delivered on the main thread: onStartDownload, onProgress
 * (0..100, when the length is known), then onFinishDownload or onFail.
 */
public class DownloadHelper {

    /**
     * Seconds. The read timeout bounds the wait between two reads of the body, not the whole
     * download, so a slow but steady transfer is not cut off.
     */
    private static final int CONNECT_TIME_OUT = 15;
    private static final int READ_TIME_OUT = 60;

    private final DownloadListener listener;
    /**
     * Bound to the main looper, so runnables posted from the io thread run on the UI thread in the
     * order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadHelper(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the body to filePath, replacing any file there.
     */
    public void download(String url, final String filePath) {
        start(url, new BodyReader() {
            @Override
            public void read(ResponseBody body) throws IOException {
                File file = new File(filePath);
                File parent = file.getParentFile();
                // The result of mkdirs is not checked; if the directory cannot be made,
                // FileOutputStream throws and the failure reaches onFail through start.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(body, out);
                } finally {
                    out.close();
                }
                // Posted after the stream is closed, so the listener sees the whole file.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinishDownload(file);
                    }
                });
            }
        });
    }

    /**
     * Keeps the body in memory and hands the bytes to onFinishDownload(byte[]).
     */
    public void downloadBytes(String url) {
        start(url, new BodyReader() {
            @Override
            public void read(ResponseBody body) throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(body, out);
                // toByteArray makes a second copy of the whole body, so both arrays are in memory
                // for a moment.
                final byte[] bytes = out.toByteArray();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinishDownload(bytes);
                    }
                });
            }
        });
    }

    private interface BodyReader {
        void read(ResponseBody body) throws IOException;
    }

    private void start(String url, final BodyReader reader) {
        // A null URL, or one HttpUrl cannot parse (it takes only http and https), fails at once
        // and onStartDownload is never posted.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            fail("bad url: " + url);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStartDownload();
            }
        });
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // The full URL is passed with @Url; the base only has to be a valid root.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(httpUrl.resolve("/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Both subscribeOn and observeOn use io, so reader.read, which blocks on the network
        // stream, never runs on the main thread.
        retrofit.create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            reader.read(body);
                        } catch (IOException e) {
                            fail(e.getMessage());
                        } finally {
                            // The body is closed whether reading succeeded or threw.
                            body.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors such as a timeout or a refused connection arrive here;
                        // the message can be null.
                        fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void copy(ResponseBody body, OutputStream out) throws IOException {
        // contentLength is -1 when the server sends no length; then no progress is reported.
        long total = body.contentLength();
        InputStream in = body.byteStream();
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastProgress = -1;
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            done += len;
            if (total > 0) {
                // done is a long, so done * 100 cannot overflow for large files: 5,000,000 of
                // 20,000,000 bytes gives 25.
                final int progress = (int) (done * 100 / total);
                // Reported only when the percentage moves.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
        }
        out.flush();
    }

    /**
     * message may be null, for example from an exception that has none.
     */
    private void fail(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
