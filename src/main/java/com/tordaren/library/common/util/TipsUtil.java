/*
 * Shows a tips layout as a non-cancelable, full-width, transparent dialog at the given gravity.
 * The dialog closes only when the layout's iv_tips image is tapped, and the optional listener is
 * then called. Any exception during setup is printed and swallowed.
 */
package com.tordaren.library.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordaren.library.common.R;

public class TipsUtil {

    private TipsUtil() {
    }

    /**
     * 添加tips页面
     */
    public static void showTips(Context context, int layout, int gravity, final OnClickListener listener) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            // show() comes before window.setContentView so that the dialog's own layout is
            // installed first; set before show, the AlertDialog layout would replace the custom
            // one.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setContentView(layout);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //设置窗口弹出位置
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is forced to MATCH_PARENT; the height stays as the window gives it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            ((ImageView) window.findViewById(R.id.iv_tips)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback without arguments, run after the tips dialog has been dismissed.
     */
    public interface OnClickListener {
        void onClick();
    }


}
