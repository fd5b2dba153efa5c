/*
 * Stand-in for org.litepal.crud.async.FindMultiExecutor (LitePal, not served by the registry): runs a find on a
 * worker thread and hands the rows to the listener on the main thread (null if the find failed).
 */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FindMultiCallback<T> callback;
    private List<T> result;
    private boolean done;

    /**
     * The find starts here, when the executor is built, and runs even if listen is never called;
     * in LitePal itself the find runs only once listen is called.
     */
    public FindMultiExecutor(final Callable<List<T>> find) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> list = null;
                try {
                    list = find.call();
                } catch (Exception e) {
                    Log.e("LitePal", "findAsync failed", e);
                }
                synchronized (FindMultiExecutor.this) {
                    result = list;
                    done = true;
                    if (callback != null) {
                        deliver();
                    }
                }
            }
        }, "litepal-find").start();
    }

    public void listen(FindMultiCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
            if (done) {
                deliver();
            }
        }
    }

    private void deliver() {
        final FindMultiCallback<T> target = callback;
        final List<T> list = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onFinish(list);
            }
        });
    }
}
