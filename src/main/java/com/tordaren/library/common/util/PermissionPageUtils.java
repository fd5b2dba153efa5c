package com.tordaren.library.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page where the user grants this app's permissions.
 */
public class PermissionPageUtils {

    private final Activity mActivity;

    public PermissionPageUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Opens the app's details page in the system settings, or the settings home when that page
     * is missing; coming back, the activity gets requestCode in onActivityResult.
     */
    public void jumpPermissionPage(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
        }
    }
}
