package com.tordaren.business.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none passed in. The application sets it in
 * onCreate.
 */
public class GlobalContext {

    private static final GlobalContext INSTANCE = new GlobalContext();

    private Context mContext;

    private GlobalContext() {
    }

    public static GlobalContext getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public Application getApplication() {
        return (Application) mContext;
    }
}
