/*
 * A fixed-layout error dialog that dismisses itself 2 seconds after each show. A main-looper
 * Handler posts a single dismiss runnable. show() clears any pending run before posting a new one,
 * and the dismiss listener removes it so no stale dismiss fires later.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tordaren.sport.rujun.community.R;

public class AuthCodeErrorAlertDialog extends AlertDialog {
    private Handler handler;
    /**
     * Delay in milliseconds before the automatic dismiss.
     */
    private static final int TIME = 2000;

    public AuthCodeErrorAlertDialog(Context context) {
        super(context);
        init(context);
    }

    public AuthCodeErrorAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public AuthCodeErrorAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    /**
     * One shared instance, so removeCallbacks can match and cancel the exact runnable that was
     * posted.
     */
    private final Runnable runnable = this::dismiss;

    private void init(Context context) {
        View incl = LayoutInflater.from(context).inflate(R.layout.auth_code_error_dialog_layout, null);
        setView(incl);
        handler = new Handler(Looper.getMainLooper());
        // A caller that replaces this dismiss listener also drops the removal of the pending
        // runnable.
        setOnDismissListener(dialogInterface -> handler.removeCallbacks(runnable));
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width comes from the x100 dimension rather than the screen width.
        attributes.width = getContext().getResources().getDimensionPixelSize(R.dimen.x100);
        getWindow().setAttributes(attributes);
        // 使圆角生效 且移除边框
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Removing first means showing again restarts the 2000 ms countdown instead of queuing a
        // second dismiss.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, TIME);

    }
}
