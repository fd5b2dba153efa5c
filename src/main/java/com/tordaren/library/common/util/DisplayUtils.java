/*
 * Converts between pixels and dp or sp using the given context's display metrics, rounding to the
 * nearest int and logging each result.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.util.Log;

public class DisplayUtils {

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 50 px at density 3.0 gives 16.67
        // + 0.5 = 17.17, cast to 17 dp.
        int dpValue = (int) (pxValue / scale + 0.5f);
        Log.i("DisplayUtils", "px2dp px:" + pxValue + ",dp:" + dpValue);
        return dpValue;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        int pxValue = (int) (dipValue * scale + 0.5f);
        Log.i("DisplayUtils", "px2dp dp:" + dipValue + ",px:" + pxValue);
        return pxValue;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity also reflects the user's font size setting, so sp results change with it
        // while dp results do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int spValue = (int) (pxValue / fontScale + 0.5f);
        Log.i("DisplayUtils", "px2dp px:" + pxValue + ",sp:" + spValue);
        return spValue;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int pxValue = (int) (spValue * fontScale + 0.5f);
        Log.i("DisplayUtils", "px2dp sp:" + spValue + ",px:" + pxValue);
        return pxValue;
    }

}
