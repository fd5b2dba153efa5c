/*
 * Resolves the weakly held target each time it runs and passes it to onRun. If the reference or
 * target is gone, it logs a warning and skips onRun.
 */
package com.tordaren.sport.rujun.community.utils;

public abstract class WeakRunnable<T> extends WeakCls<T> implements Runnable {
    public WeakRunnable(T t) {
        super(t);
    }

    @Override
    public void run() {
        if (reference == null) {
            LogUtils.w("reference == null");
            return;
        }
        T t = reference.get();
        if (t == null) {
            LogUtils.w("t == null");
            return;
        }
        onRun(t);
    }

    public abstract void onRun(T t);
}
