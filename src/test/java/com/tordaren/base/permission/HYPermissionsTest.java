/*
 * Checks how HYPermissions reports results through HYPermissionsCallback. Each test builds a plain
 * Activity, grants some permissions on the shadow application, calls request or requestEach, and,
 * where the system must be asked, feeds an answer straight into the fragment the library added to
 * the activity. request reports one combined result with a null name; requestEach reports each
 * permission by name, in the order asked.
 */
package com.tordaren.base.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HYPermissionsTest {
    /**
     * Callback results as "name=isPermit" strings, in call order.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Field initialiser, so each test gets a fresh callback writing to its own list.
     */
    private final HYPermissions.HYPermissionsCallback callback = new HYPermissions.HYPermissionsCallback() {
        @Override
        public void onFinish(String permissionName, boolean isPermit) {
            results.add(permissionName + "=" + isPermit);
        }
    };

    @Test
    public void grantedPermissionAnswersWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // Only permissions already granted are asked for.
        HYPermissions.request(activity, callback, Manifest.permission.CAMERA);

        // One combined callback with a null name, and no system request was made.
        assertEquals(Arrays.asList("null=true"), results);
        assertTrue(shadowOf(activity).getLastRequestedPermission() == null);
    }

    @Test
    public void systemAnswerReachesEachPermissionInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};

        HYPermissions.requestEach(activity, callback, asked);
        // Granted ones answer at once, but in the asked order, so nothing arrives before the system answers.
        assertEquals(0, results.size());
        // The library's requesting fragment is the first fragment on the activity; the test calls
        // its result method directly, as the system would.
        Fragment requester = activity.getFragmentManager().getFragments().get(0);
        // Request code 42 is passed as it stands; the answer lists only the two permissions that
        // were not already granted.
        requester.onRequestPermissionsResult(42,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // RECORD_AUDIO, granted beforehand, is reported between the two asked permissions, keeping
        // the order of the asked array.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA + "=true", Manifest.permission.RECORD_AUDIO + "=true",
                Manifest.permission.ACCESS_FINE_LOCATION + "=false"), results);
    }

    @Test
    public void deniedPermissionMakesTheCombinedAnswerFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // CAMERA is already granted, so only RECORD_AUDIO has to be asked.
        HYPermissions.request(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity.getFragmentManager().getFragments().get(0).onRequestPermissionsResult(42,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});

        // One denied permission makes the single combined result false.
        assertEquals(Arrays.asList("null=false"), results);
    }
}
