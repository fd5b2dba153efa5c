/*
 * Screen size and dp/px conversions read from the application's display metrics, plus a hit test
 * that compares a touch's screen coordinates with a view's on-screen bounds.
 */
package com.tordaren.library.common.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tordaren.library.common.CommonApp;

public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics outMetrics = CommonApp.getInstance().getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        DisplayMetrics outMetrics = CommonApp.getInstance().getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * 将dp转为px
     */
    public static int dp2Px(int dpValue){
        // applyDimension multiplies by the density and the cast truncates: 10 dp at density 2.625
        // is 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,
                CommonApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 将px转为dp
     * @param pxValue
     * @return
     */
    public static int px2Dp(int pxValue) {
        float scale = CommonApp.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest value for non-negative input: 100 px at density 2.625
        // is about 38.1, returned as 38.
        return (int) (pxValue/scale + 0.5f);
    }

    /**
     * Compares the event's raw (screen) X and Y with the view's on-screen position. Points exactly
     * on an edge count as inside.
     */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        // location receives the view's left and top in screen pixels, the same space as getRawX
        // and getRawY.
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y
                || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }
}
