/*
 * Static helpers that get InputMethodManager from the given context to toggle, hide or query the
 * soft keyboard. The three showOrHide overloads differ in how they pick the window to act on.
 */
package com.tordaren.library.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 **  @describe :   软键盘操作工具类
 */
public class InputMethodUtils {
    /**
     * 显示或隐藏软键盘
     *
     * @param context 上下文
     */
    public static void showOrHide(Context context) {
        // toggleSoftInput flips the current state: it shows a hidden keyboard and hides a shown
        // one.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param view
     */
    public static void showOrHide(Context context, View view) {
        // Hides using the given view's window token, with no flags, whether or not that view has
        // focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 仅关闭软键盘
     *
     * @param context
     * @param activity
     */
    public static void showOrHide(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to use, so the call does nothing.
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);//关闭软键盘
    }

    /**
     * 判断是否显示
     *
     * @param context
     * @return true显示   false隐藏
     */
    public static boolean isShowing(Context context) {
        //获取是否在显示
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view of this app is active for the input
        // method, and that is the value returned.
        return imm.isActive();
    }

}
