/*
 * Builds a PopupWindow in one step. The Builder gathers the content view, width, height and
 * outside-touch flag, and create applies them to a fresh window. Each create call makes a new
 * window, so one Builder can turn out several windows with the same settings.
 */
package com.tordaren.library.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow set up through a Builder: content view, size and outside-touch behaviour.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private, so windows are made only through Builder.create.
     */
    private CommonPopupWindow(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Size in pixels; WRAP_CONTENT when not set.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * If setView was never called, view is still null when it reaches setContentView.
         */
        public CommonPopupWindow create() {
            CommonPopupWindow window = new CommonPopupWindow(context);
            window.setContentView(view);
            window.setWidth(width);
            window.setHeight(height);
            window.setOutsideTouchable(outsideTouchable);
            return window;
        }
    }
}
