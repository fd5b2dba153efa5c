/*
 * Starts the whole app from its manifest through AppHost.start with no stored user, building the
 * application lazily inside each test. The tests check which services are running after startup
 * and after the log switch is turned on. They check the URIs that both file providers give for one
 * external-cache file and the launcher route from the splash to login. A second splash launched as
 * a non-root ends itself while the first one still routes. Idling the main looper runs the posted
 * work and the splash delay.
 */
package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.com.teltavel.ble.BleCfg;

import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.app.activity.SplashActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.service.LogService;
import com.tordaren.sport.rujun.app.service.NotificationObserver;
import com.tordaren.sport.rujun.app.service.SyncMediatorService;
import com.tordaren.sport.rujun.community.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The app started from its manifest, with no stored user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    @Test
    public void startLeavesItsServicesRunning() {
        // AppHost.start returns only the services it had to create itself; the BLE and sync
        // services, checked below as running, came up some other way.
        List<Service> started = AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(1, started.size());
        assertTrue(started.get(0) instanceof MControlService);
        // The started service went to the foreground with notification id 101.
        assertEquals(101, shadowOf(started.get(0)).getLastForegroundNotificationId());
        // isRunning binds without BIND_AUTO_CREATE, so true means the service already exists.
        assertTrue(AppHost.isRunning(app, new Intent(BleCfg.BLE_SERVICE_ACTION).setPackage(app.getPackageName())));
        assertTrue(AppHost.isRunning(app, new Intent(app, SyncMediatorService.class)));
        // BleService's binder reached BleManager, whose bound event made HYApp re-enable the notification listener.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, NotificationObserver.class)));

        // LogService only runs once the stored SYS_LOG_SWITCH is 1 and bindLogServer is called;
        // the idle lets that bind connect.
        assertFalse(AppHost.isRunning(app, new Intent(app, LogService.class)));
        SPfUtils.getInstance().setValue("SYS_LOG_SWITCH", 1);
        HYApp.getInstance().bindLogServer();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.isRunning(app, new Intent(app, LogService.class)));
    }

    @Test
    public void filesAreHandedOnThroughBothFileProviders() throws Exception {
        AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getExternalCacheDir(), "ROOZYM/share.jpg");
        picture.getParentFile().mkdirs();
        picture.createNewFile();

        // The two authorities differ only in the case of "fileprovider": Tools.getUriForFile gives
        // the lower-case one here, and FileProvider is called directly with the mixed-case one.
        // Both map the external cache to "external_cache".
        assertEquals("content://com.tordaren.sport.rujun.fileprovider/external_cache/ROOZYM/share.jpg",
                String.valueOf(Tools.getUriForFile(app, picture)));
        assertEquals("content://com.tordaren.sport.rujun.fileProvider/external_cache/ROOZYM/share.jpg",
                String.valueOf(FileProvider.getUriForFile(app, "com.tordaren.sport.rujun.fileProvider", picture)));
    }

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();

        // After each launch, 4 s of looper time covers the splash delay before the next started
        // activity is taken.
        List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));

        assertEquals(SplashActivity.class, screens.get(0).getClass());
        Activity last = screens.get(screens.size() - 1);
        assertEquals(LoginActivity.class, last.getClass());
        // The login screen is the one that stays, so it must not be finishing.
        assertFalse(last.isFinishing());
    }

    @Test
    public void splashGoesOnAfterARepeatedLauncherLaunch() {
        AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, AppHost.launcherIntent(app)).setup();
        // Launched again within its delay, the second splash is not the task's root and ends itself.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, AppHost.launcherIntent(app));
        // Marking this splash as not the task root is what makes setup end it straight away.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        // The finished second splash goes through its teardown before the delay runs out, so a
        // teardown that cancels routing would show up below.
        again.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        // After the delay, the one activity started is login, and it comes from the first splash,
        // which is still alive.
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertFalse(first.get().isDestroyed());
    }
}
