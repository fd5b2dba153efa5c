package com.tordaren.library.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages for the user. Empty text shows nothing.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void toastShow(Context context, String msg) {
        toastShow(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toastShow(Context context, int resId) {
        toastShow(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void toastShow(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showToast(Context context, int duration, String msg) {
        toastShow(context, msg, duration);
    }

    /**
     * A message for a completed action.
     */
    public static void showPositiveToast(Context context, String msg) {
        toastShow(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showPositiveToast(Context context, int resId) {
        toastShow(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * A message for a failed or cancelled action.
     */
    public static void showNegativeToast(Context context, String msg) {
        toastShow(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showNegativeToast(Context context, int resId) {
        toastShow(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Bonus points earned by an action, shown as the server's message followed by "+score".
     */
    public static void showBonusToast(Context context, String score, String msg) {
        String text = (msg == null ? "" : msg) + " +" + score;
        toastShow(context, text.trim(), Toast.LENGTH_LONG);
    }
}
