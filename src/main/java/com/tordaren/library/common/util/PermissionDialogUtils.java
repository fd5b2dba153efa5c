/*
 * Shows a dialog with a cancel button and a settings button that opens the system details page for
 * this app's package. A finishing activity gets no dialog, and a failed launch is only logged.
 */
package com.tordaren.library.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tordaren.library.common.R;

/**
 * Explains a refused permission and offers the way to the app's settings page.
 */
public class PermissionDialogUtils {

    private PermissionDialogUtils() {
    }

    public static void showDialog(final Context context, String title, String message) {
        // A finishing activity is about to lose its window, so showing a dialog on it is skipped
        // and the call returns quietly.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.hy_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // Starting an activity from a context that is not an activity requires
                        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // When no activity handles the settings intent, the error is logged and
                        // the tap only closes the dialog.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            HYLog.e("PermissionDialogUtils", e.getMessage());
                        }
                    }
                })
                .show();
    }
}
