/*
 * Handler subclass whose messages are processed on whatever Looper the constructor receives, and
 * so on that looper's thread.
 */
package cn.com.vallavo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public  class HandlerBase extends Handler {
    private Context mContext = null;
    public HandlerBase(Looper looper) {
        super(looper);
    }

    public Context getContext() {
        return mContext;
    }
}
