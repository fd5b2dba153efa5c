/*
 * One Robolectric test drives the watch settings, heart-rate zones and sport settings against a
 * WatchStandIn reached through BleManager. The @Before method installs the watch, issues the
 * command with its address, and waits for a connection and a reported watch version. The @After
 * method issues the other command and waits until the link is down. Because the link state is
 * process-wide, as the test's comment says, these waits keep tests from inheriting a connection.
 * Results are checked on screen, in HeartRateLocalDataSource, and in what the watch's firmware
 * reports kept.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.binding;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.databinding.WatchSettingDataBinding;

import backend.BackendServer;
import cn.com.teltavel.ble.BleManager;
import cn.com.vallavo.HYBlePrivSDK;
import watch.WatchStandIn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watch's settings, its sport settings and heart-rate zones reach the connected watch; its version is checked. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * The installed watch, whose firmware is queried to see what the app's commands left on it.
     */
    private WatchStandIn watch;

    @Before
    public void connectWatch() {
        Backend.signIn("13800000000");
        watch = WatchStandIn.install(RuntimeEnvironment.getApplication());
        BleManager.getInstance().U2SCommand(6, WatchStandIn.ADDRESS);
        await(() -> BleManager.getInstance().getConnectedState() && HYGblData.apollo_app_version != null);
    }

    @After
    public void disconnect() {
        BleManager.getInstance().U2SCommand(8, null);
        await(() -> !BleManager.getInstance().getConnectedState());
    }

    /**
     * One test over one connection: the watch's link layer is the app's process-wide state, which
     * Robolectric's new application for each test does not renew.
     */
    @Test
    public void watchSettingsHeartRateZonesAndSportSettingsReachTheWatch() {
        // A catalog version named V99.0.0 for this watch's model makes the settings screen report
        // a new version. Its description must appear on the update detail screen.
        BackendServer.catalog().put("versions", JSON.parseArray("[{packageName:'" + HYGblData.MODEL
                + "',versionName:'V99.0.0',versionDec:'Longer battery life'}]"));
        WatchSettingActivity settings = open(WatchSettingActivity.class, new Intent());
        WatchSettingDataBinding view = binding(settings);
        await(() -> view.getModel().isHasNewVersion());
        assertEquals(HYGblData.apollo_app_version, view.getModel().getVersionName());
        // The test waits until the SDK reports it is no longer working before tapping, here and
        // again before the sport settings are saved.
        await(() -> !HYBlePrivSDK.getInstance().isWorking());
        view.llVersionApp.performClick();
        CheckVersionWatchActivity check = open(CheckVersionWatchActivity.class, shadowOf(settings).getNextStartedActivity());
        check.findViewById(R.id.btn_ok).performClick();
        WatchUpdateDetailActivity detail = open(WatchUpdateDetailActivity.class, shadowOf(check).getNextStartedActivity());
        assertEquals("Longer battery life", ((TextView) detail.findViewById(R.id.tv_version_dec)).getText().toString());

        HeartRateActivity zones = open(HeartRateActivity.class,
                new Intent().putStringArrayListExtra("HEART_RATE", new ArrayList<>(Arrays.asList("34", "1", "70"))));
        zones.findViewById(R.id.heart_rate_leve2_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView from = dialog.findViewById(R.id.wheelview_sport_setting_one);
        // The wheel is moved to position 3. The value it reports after that wait is what the zone
        // must hold, rather than a value assumed from the position.
        from.setCurrentPosition(3);
        await(() -> true);
        int picked = Integer.parseInt(from.getSelectedItemData());
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        zones.findViewById(R.id.titlebar_right_button).performClick();
        assertEquals(zones.getString(R.string.heart_rate_sync_success), ShadowToast.getTextOfLatestToast());
        // After the sync, the zone picked in the dialog is entry 2 of the locally stored range.
        assertEquals(picked, HeartRateLocalDataSource.loadRange()[2]);
        // The zones must also have reached the watch, not only local storage.
        await(() -> watch.firmware().kept(0x39) != null);

        // Opened with type 2. Saving must show the save toast and leave a further entry kept on
        // the watch.
        SportSettingDetailActivity run = open(SportSettingDetailActivity.class, new Intent().putExtra("extra_data", new TypeBean(2)));
        await(() -> !HYBlePrivSDK.getInstance().isWorking());
        run.findViewById(R.id.titlebar_right_button).performClick();
        await(() -> run.getString(R.string.hy_track_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(watch.firmware().kept(0x3B));
    }
}
