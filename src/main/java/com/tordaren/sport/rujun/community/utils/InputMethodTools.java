package com.tordaren.sport.rujun.community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and tells a screen when the keyboard comes and goes.
 */
public class InputMethodTools {

    /**
     * Hides the keyboard of whatever view of the activity has the focus.
     */
    public static void hide(Activity activity) {
        View focus = activity.getCurrentFocus();
        hide(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void show(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Watches the layout of a screen's root view: the keyboard counts as shown while it covers more
     * than a quarter of the window. onInputMethodState is called only when that changes.
     */
    public abstract static class OnInputMethodListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View root;
        private boolean inputMethodShow;

        public OnInputMethodListener(View root) {
            this.root = root;
        }

        public boolean isInputMethodShow() {
            return inputMethodShow;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int windowHeight = root.getRootView().getHeight();
            boolean show = windowHeight > 0 && windowHeight - visible.bottom > windowHeight / 4;
            if (show != inputMethodShow) {
                inputMethodShow = show;
                onInputMethodState(show);
            }
        }

        protected abstract void onInputMethodState(boolean isShow);
    }
}
