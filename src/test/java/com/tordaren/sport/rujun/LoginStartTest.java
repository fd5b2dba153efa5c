/*
 * Runs a full login by code from the launcher against the local BackendServer, whose data comes
 * from a temporary JSON file holding one known user. System properties point the app at that data
 * and at the server's URL before the app is built, and the finally block stops the server and
 * clears them. The test agrees to the privacy dialog, enters the phone number and taps login, then
 * launches the code screen and enters the code the server issued. It waits for the next started
 * activity, which must be an implicit intent that resolves to MainActivity, and checks that both
 * user stores hold the server's user id.
 */
package com.tordaren.sport.rujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.databinding.AuthCodeDataBinding;
import com.tordaren.sport.rujun.databinding.LoginDataBinding;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** A login from the launcher, with no stored user; its own JVM, as the user it leaves is the process's. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginStartTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loginByCodeOpensMainThroughTheIntentsResolution() throws Exception {
        // The back end knows the phone's user (its kept data), so the login is not a new user's.
        File data = folder.newFile("backend.json");
        // The record's phone number matches the one typed below, so the server treats the login as
        // one by a known user.
        Files.write(data.toPath(), ("{\"users\":{\"100001\":{\"userId\":\"100001\",\"phone\":\"13800000000\",\"userName\":\"Runner\","
                + "\"userSex\":1,\"userBirthday\":\"1990-05-01\",\"userHeight\":175,\"userWeight\":68,\"userTargetWeight\":65,"
                + "\"userStep\":8000,\"userCreateTime\":\"2024-01-01 08:00:00\",\"userUpdateTime\":\"2024-01-01 08:00:00\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", data.getPath());
        // Port 0 lets BackendServer.start pick a free port, which it returns for the URL.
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

            // Tapping login only recorded the start of the code screen; AppHost.launch is what
            // builds that activity.
            AuthCodeDataBinding codeView = Backend.binding(AppHost.launch(shadowOf(app).getNextStartedActivity()));
            // Backend.code reads the code the server issued for this phone number.
            codeView.authCodeEdittext.setText(Backend.code("13800000000"));
            codeView.authcodeBtnLogin.performClick();
            // The code check answers on another thread, so the test waits until an activity start
            // has been recorded.
            Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);

            Intent started = shadowOf(app).getNextStartedActivity();
            // The intent names no component, so AppHost.launch resolves it by its action,
            // categories and data, as startActivity would, before building it.
            assertNull(started.getComponent());
            Activity main = AppHost.launch(started);
            assertEquals(MainActivity.class, main.getClass());
            // Both HYApp and CommunityManager hold the user id from the server's data, which shows
            // the login took the known user.
            assertEquals("100001", HYApp.getInstance().getmUserId());
            assertEquals("100001", CommunityManager.getCurrentUser().getUserIdByI());
        } finally {
            BackendServer.stop();
            System.clearProperty("backend.url");
            System.clearProperty("backend.data");
        }
    }
}
