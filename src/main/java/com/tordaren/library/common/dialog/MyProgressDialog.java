package com.tordaren.library.common.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordaren.library.common.R;

/**
 * Shows the app's loading dialog: a spinner with an optional message (view progress_message).
 * Each call shows a new dialog and returns it; null when the context is an activity that is
 * finishing, where no window can be shown.
 */
public class MyProgressDialog {

    private MyProgressDialog() {
    }

    public static ProgressDialog getProgressDialog(Context context) {
        return getProgressDialog(context, true, "");
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        return getProgressDialog(context, cancelable, "");
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable, int messageResId) {
        return getProgressDialog(context, cancelable, context.getString(messageResId));
    }

    public static ProgressDialog getNoCancelProgressDialog(Context context) {
        return getProgressDialog(context, false, "");
    }

    /**
     * An empty message hides the text line.
     */
    public static ProgressDialog getProgressDialog(Context context, boolean cancelable, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content can only be replaced once the dialog has been shown.
        dialog.setContentView(R.layout.hy_progress_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.progress_message);
        if (TextUtils.isEmpty(message)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(message);
        }
        return dialog;
    }
}
