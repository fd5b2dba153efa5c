/*
 * Stand-in for org.litepal.LitePalApplication (LitePal, not served by the registry): an Application that keeps
 * itself as the context LitePal opens its database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** The application context given to LitePal, or null before it was given. */
    public static Context getContext() {
        return sContext;
    }
}
