package com.tordaren.sport.rujun.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.ViewGroup;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.http.RxHttp;
import com.tordaren.sport.rujun.HYApp;

import backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The back-end stand-in, started for each test with the app pointed at it, and what the screens' tests share. */
public class Backend extends ExternalResource {
    private static final Map<String, String> taken = new HashMap<>();
    /** The screens the test opened, the last one first. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        C.setBaseUrl();
        RxHttp.getInstance().destroy();
        LitePal.deleteAll(User.class);
        HYApp.getInstance().setmUser(null);
        taken.clear();
    }

    @Override
    protected void after() {
        endScreens();
        endServices();
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    /**
     * Ends the screens the test opened, as the system ends a screen that is left: their onDestroy stops what they
     * started (a code's countdown posts its ticks each second on the process-wide EventBus, into the next tests' screens).
     */
    public static void endScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
    }

    /**
     * Ends the services the test's app bound, as they end with its process; else they stay subscribed
     * to the process-wide EventBus and answer the next tests' events too.
     */
    public static void endServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(connection);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user in through the app's account repository, by a phone code or by e-mail; gives the app's user. */
    public static User signIn(String phoneOrEmail) {
        AccountRepository accounts = AccountRepository.getInstance();
        if (phoneOrEmail.contains("@")) {
            accounts.reqSmsEmailCode(new AccountApi.SendEmailCodeBean(phoneOrEmail, "registerOrLogin"));
            accounts.loginOrRegisterByEmail(phoneOrEmail, code(phoneOrEmail), "secret12");
        } else {
            accounts.reqSmsCode(new AccountApi.SendCodeBean("", "86", phoneOrEmail, "registerOrLogin"));
            accounts.loginByAuthCode("86", phoneOrEmail, code(phoneOrEmail));
        }
        await(() -> HYApp.getInstance().getmUser() != null);
        return HYApp.getInstance().getmUser();
    }

    /** Waits for a new code from the stand-in's message gateway to a phone or an e-mail address. */
    public static String code(String to) {
        await(() -> BackendServer.lastCode(to) != null && !BackendServer.lastCode(to).equals(taken.get(to)));
        taken.put(to, BackendServer.lastCode(to));
        return taken.get(to);
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds (answers come back on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Uploads a day record, the sports in it, as the app's sync uploads it, and waits for the back end's answer. */
    public static void upload(SportApi.SportNewDTO day) {
        SportApi.PushSportBean upload = new SportApi.PushSportBean();
        upload.mItemList.add(day);
        AtomicBoolean uploaded = new AtomicBoolean();
        SportRemoteDataSource.getInstance().pushDataToServer(upload, new DataSource.DataSourceCallback<SportApi.PushSportResult>() {
            @Override
            public void onSuccess(SportApi.PushSportResult result) {
                uploaded.set(true);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        await(uploaded::get);
    }

    /** Opens the screen with its intent; it ends with the test (see endScreens). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(0, controller);
        return controller.get();
    }

    /** The data binding of the screen's layout. */
    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B binding(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (B) DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
