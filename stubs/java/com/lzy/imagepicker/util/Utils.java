/*
 * Stand-in for ImagePicker's Utils (com.lzy.imagepicker.util), which the registry does not serve.
 */
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.os.Build;

public final class Utils {
    private Utils() {
    }

    /** Whether the system is newer than Android 5, that is, asks for permissions at run time (6.0 on). */
    public static boolean isBigThanFiveVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
