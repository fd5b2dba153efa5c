package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.setting.WatchSettingActivity;
import com.tordaren.sport.rujun.app.model.ephemeris.OutlineEphemerisService;
import com.tordaren.sport.rujun.app.model.gpsupgrade.GpsUpgradeService;

import backend.BackendServer;
import cn.com.vallavo.HYBlePrivSDK;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import watch.WatchFirmware;
import watch.WatchStandIn;

/** The GPS ephemeris and the GPS firmware the watch needs are downloaded from the back end and written to the watch. */
@RunWith(RobolectricTestRunner.class)
public class EphemerisTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void mountCard() {
        // A card with room for the files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks for the root path, with 50000 free and 50000 available, so a
        // free-space check there passes.
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
    }

    @After
    public void disconnect() {
        AppRule.disconnectWatch();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEphemerisTheWatchLacksIsDownloadedAndWrittenToItAndTheLinkGoesOn() {
        byte[] file = "GPS ephemeris of 2024-05-07".getBytes(StandardCharsets.UTF_8);
        BackendServer.putFile("ephemeris/EPO_GPS_3.DAT", file);
        // The entry's file path must match the file stored above, or the download finds nothing.
        BackendServer.catalog().put("ephemeris", JSON.parseArray("[{type:2,vid:'20240507',file:'ephemeris/EPO_GPS_3.DAT'}]"));
        Backend.signIn("13800000007");

        // The app's sync service asks the connected watch, which has no ephemeris yet.
        WatchStandIn watch = AppRule.connectWatch();
        start(OutlineEphemerisService.class);

        // Written behind the 20-byte header that gives its length.
        AppRule.await(() -> Arrays.equals(file, watch.firmware().read(WatchFirmware.ASTRO_AREA + 20, file.length)));
        // The header's first byte holds the length. This 27-byte file fits in one signed byte, so
        // the plain comparison works.
        assertEquals(file.length, watch.firmware().read(WatchFirmware.ASTRO_AREA, 1)[0]);
        // Waits until the SDK is idle, so the settings screen's command is not sent while the
        // write is still running.
        AppRule.await(() -> watch.firmware().hasEphemeris() && !HYBlePrivSDK.getInstance().isWorking());

        // The link goes on: find watch, from the watch's settings, rings the watch.
        WatchSettingActivity settings = Robolectric.buildActivity(WatchSettingActivity.class, new Intent()).setup().get();
        ArrayList<View> label = new ArrayList<>();
        // Finds the row by its localized label rather than by id.
        settings.getWindow().getDecorView().findViewsWithText(label, settings.getString(R.string.label_find_watch),
                View.FIND_VIEWS_WITH_TEXT);
        // The label's parent is touched, not the label itself.
        AppRule.touch((View) label.get(0).getParent());
        // The ring shows that commands still reach the watch after the ephemeris transfer.
        AppRule.await(() -> watch.firmware().ringing() && !HYBlePrivSDK.getInstance().isWorking());
    }

    @Test
    public void theGpsBannerSendsTheBackEndsOtherGpsFirmwareToTheWatch() {
        byte[] firmware = "GPS firmware 2".getBytes(StandardCharsets.UTF_8);
        BackendServer.putFile("gps/gps_v2.bin", firmware);
        BackendServer.catalog().put("ephemeris", JSON.parseArray("[{type:3,vid:'2',file:'gps/gps_v2.bin'}]"));
        Backend.signIn("13800000008");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = screen.get();
        View banner = main.findViewById(R.id.home_layout_gps_upgrade);
        // The banner stays hidden until a watch reports its GPS firmware version.
        assertEquals(View.GONE, banner.getVisibility());

        // The watch's GPS firmware (version 1) is not the back end's (2): Home shows the banner.
        WatchStandIn watch = AppRule.connectWatch();
        AppRule.await(() -> banner.getVisibility() == View.VISIBLE && !HYBlePrivSDK.getInstance().isWorking());
        banner.performClick();
        // The click only asks the app to start the service; start finds that intent and runs the
        // service.
        start(GpsUpgradeService.class);

        // Unlike the ephemeris, the firmware is written with no header, at the very start of its
        // area.
        AppRule.await(() -> Arrays.equals(firmware, watch.firmware().read(WatchFirmware.GPS_FIRMWARE_AREA, firmware.length)));
        // The upgrade ends with the toast whose text is gps_upgrade_tv7.
        AppRule.await(() -> main.getString(R.string.gps_upgrade_tv7).equals(ShadowToast.getTextOfLatestToast()));
        // Ends the main screen's lifecycle before the test finishes.
        screen.pause().stop().destroy();
    }

    /** Starts the service of this class once the app has started it (Robolectric leaves that to the test). */
    private static void start(Class<? extends Service> service) {
        ComponentName name = new ComponentName(HYApp.getInstance(), service);
        // A one-element array lets the lambda keep what it found, since a lambda can only read
        // effectively final locals.
        Intent[] started = new Intent[1];
        AppRule.await(() -> {
            // getNextStartedService removes each intent it returns. Intents for other services are
            // therefore dropped, and later rounds of the wait see only newer ones.
            for (Intent next = shadowOf(HYApp.getInstance()).getNextStartedService(); next != null && started[0] == null;
                 next = shadowOf(HYApp.getInstance()).getNextStartedService()) {
                started[0] = name.equals(next.getComponent()) ? next : null;
            }
            return started[0] != null;
        });
        // Creates the service and delivers the app's own intent, with flags 0 and start id 1.
        Robolectric.buildService(service, started[0]).create().startCommand(0, 1);
    }
}
