package com.tordaren.sport.rujun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.local.AccountLocalDataSource;
import com.tordaren.library.common.util.TimeUtil;

import backend.BackendServer;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The part of Android that Robolectric leaves to the test when the whole app starts: the application
 * is built from the manifest (the calling test class runs with @LazyApplication(ON), so that a user can
 * be stored first, as an earlier login leaves it), the services it starts are created and started,
 * and the activities it starts are launched. Services it binds are created by Robolectric itself
 * (robolectric.bindRealServices, set in pom.xml).
 */
final class AppHost {

    private AppHost() {
    }

    /**
     * Builds the application, with USER stored as a login leaves it (null: no stored user), and
     * starts the services it asked to start; returns those (RuntimeEnvironment.getApplication() is the app).
     */
    static List<Service> start(final String user) {
        if (!Boolean.getBoolean("robolectric.bindRealServices")) {
            throw new IllegalStateException("bound services need -Drobolectric.bindRealServices=true (surefire's argLine)");
        }
        if (RuntimeEnvironment.application != null) {
            throw new IllegalStateException("the application exists already: the test class needs @LazyApplication(ON)");
        }
        ApplicationLifecycleCallback storeUser = new ApplicationLifecycleCallback() {
            @Override
            public void onApplicationLifecycleChanged(Application app, ApplicationStage stage) {
                if (stage == ApplicationStage.PRE_ON_CREATE && user != null) {
                    storeUser(app, user);
                }
            }
        };
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(storeUser);
        Application app;
        try {
            app = RuntimeEnvironment.getApplication();
        } finally {
            ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(storeUser);
        }
        return startServices(app);
    }

    /**
     * The user row that a login by phone stores (AccountLocalDataSource.onLogin); with the back-end stand-in running,
     * the user is the one it logged in.
     */
    private static void storeUser(Application app, String name) {
        LitePal.initialize(app);
        AccountApi.UserBean bean = new AccountApi.UserBean();
        JSONObject login = BackendServer.port() > 0 ? BackendServer.loggedIn(name) : null;
        bean.userId = login != null ? login.getString("userId") : "10001";
        bean.userName = name;
        bean.userSex = 1;
        bean.userBirthday = "1990-05-01";
        bean.userHeight = 175;
        bean.userWeight = 68;
        bean.userTargetWeight = 65;
        bean.userStep = 8000;
        bean.newUser = "n";
        bean.userCreateTime = new SimpleDateFormat(TimeUtil.FORMAT02).format(new Date());
        bean.userUpdateTime = bean.userCreateTime;
        bean.userSession = login != null ? login.getString("userSession") : "session-" + name;
        AccountLocalDataSource.getInstance(app).onLogin(bean);
    }

    /**
     * Creates and starts each service that the app asked to start and that is not running yet.
     * Robolectric lists bound services among the started ones; a bound one runs already, which a
     * bind without BIND_AUTO_CREATE tells: it connects only to a running service.
     */
    static List<Service> startServices(Application app) {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            intents.add(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Service> started = new ArrayList<>();
        for (Intent intent : intents) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no service in the manifest for " + intent);
            }
            if (isRunning(app, intent)) {
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                started.add(Robolectric.buildService(type, intent).create().startCommand(0, started.size() + 1).get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the manifest names a missing service " + info.serviceInfo.name, e);
            }
        }
        shadowOf(app).clearStartedServices(); // the probes' intents
        return started;
    }

    /** Whether the service of INTENT runs: a bind without BIND_AUTO_CREATE connects only to a running one. */
    static boolean isRunning(Application app, Intent intent) {
        final boolean[] connected = {false};
        ServiceConnection probe = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connected[0] = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onNullBinding(ComponentName name) {
                connected[0] = true;
            }
        };
        app.bindService(intent, probe, 0);
        shadowOf(Looper.getMainLooper()).idle();
        app.unbindService(probe);
        return connected[0];
    }

    /** The intent with which Android's launcher starts the app: its MAIN / LAUNCHER activity. */
    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        return main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Launches an activity as Android does: an intent that names no activity is resolved first (by its action,
     * categories and data, as startActivity resolves it), then the activity is created, started, resumed and shown.
     */
    static Activity launch(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                throw new ActivityNotFoundException("no activity handles " + intent);
            }
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /**
     * Launches INTENT, runs the main looper for WAIT, and so on with each activity that the app
     * started meanwhile, until it starts none; returns the activities in the order they came up.
     */
    static List<Activity> launchAndFollow(Application app, Intent intent, Duration wait) {
        List<Activity> screens = new ArrayList<>();
        for (Intent next = intent; next != null && screens.size() < 10; next = shadowOf(app).getNextStartedActivity()) {
            screens.add(launch(next));
            shadowOf(Looper.getMainLooper()).idleFor(wait);
        }
        return screens;
    }
}
