package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.SplashActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.service.LogService;
import com.tordaren.sport.rujun.app.service.NotificationObserver;
import com.tordaren.sport.rujun.app.service.SyncMediatorService;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.databinding.AuthCodeDataBinding;
import com.tordaren.sport.rujun.databinding.LoginDataBinding;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The app started from its manifest, with no stored user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startLeavesItsServicesRunning() {
        List<Service> started = AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(1, started.size());
        assertTrue(started.get(0) instanceof MControlService);
        assertEquals(101, shadowOf(started.get(0)).getLastForegroundNotificationId());
        assertTrue(AppHost.isRunning(app, new Intent(BleCfg.BLE_SERVICE_ACTION).setPackage(app.getPackageName())));
        assertTrue(AppHost.isRunning(app, new Intent(app, SyncMediatorService.class)));
        // BleService's binder reached BleManager, whose bound event made HYApp re-enable the notification listener.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, NotificationObserver.class)));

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

        assertEquals("content://com.tordaren.sport.rujun.fileprovider/external_cache/ROOZYM/share.jpg",
                String.valueOf(Tools.getUriForFile(app, picture)));
        assertEquals("content://com.tordaren.sport.rujun.fileProvider/external_cache/ROOZYM/share.jpg",
                String.valueOf(FileProvider.getUriForFile(app, "com.tordaren.sport.rujun.fileProvider", picture)));
    }

    @Test
    public void splashOpensLoginWithoutStoredUser() {
        AppHost.start(null);
        Application app = RuntimeEnvironment.getApplication();

        List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));

        assertEquals(SplashActivity.class, screens.get(0).getClass());
        Activity last = screens.get(screens.size() - 1);
        assertEquals(LoginActivity.class, last.getClass());
        assertFalse(last.isFinishing());
    }

    @Test
    public void loginByCodeOpensMainThroughTheIntentsResolution() throws Exception {
        // The back end knows the phone's user (its kept data), so the login is not a new user's.
        File data = folder.newFile("backend.json");
        Files.write(data.toPath(), ("{\"users\":{\"100001\":{\"userId\":\"100001\",\"phone\":\"13800000000\",\"userName\":\"Runner\","
                + "\"userSex\":1,\"userBirthday\":\"1990-05-01\",\"userHeight\":175,\"userWeight\":68,\"userTargetWeight\":65,"
                + "\"userStep\":8000,\"userCreateTime\":\"2024-01-01 08:00:00\",\"userUpdateTime\":\"2024-01-01 08:00:00\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", data.getPath());
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        try {
            AppHost.start(null);
            Application app = RuntimeEnvironment.getApplication();
            List<Activity> screens = AppHost.launchAndFollow(app, AppHost.launcherIntent(app), Duration.ofSeconds(4));
            LoginActivity login = (LoginActivity) screens.get(screens.size() - 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // agrees to the privacy policy
            LoginDataBinding loginView = Backend.binding(login);
            loginView.etMobile.setText("13800000000");
            loginView.btnLogin.performClick();

            AuthCodeDataBinding codeView = Backend.binding(AppHost.launch(shadowOf(app).getNextStartedActivity()));
            codeView.authCodeEdittext.setText(Backend.code("13800000000"));
            codeView.authcodeBtnLogin.performClick();
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);

            Intent started = shadowOf(app).getNextStartedActivity();
            assertNull(started.getComponent());
            Activity main = AppHost.launch(started);
            assertEquals(MainActivity.class, main.getClass());
            assertEquals("100001", HYApp.getInstance().getmUserId());
            assertEquals("100001", CommunityManager.getCurrentUser().getUserIdByI());
        } finally {
            BackendServer.stop();
            System.clearProperty("backend.url");
            System.clearProperty("backend.data");
        }
    }
}
