/*
 * Exercises email registration and login through AccountRepository against BackendServer, which
 * the app reaches by setting backend.url before C.setBaseUrl. AccountRepository reports outcomes
 * as EventAccount posts. The test subscribes on EventBus and keeps every event whose code is not
 * BEGIN. awaitEvent pumps the main looper until an event of the wanted type arrives and removes
 * it, so later waits cannot see it again. register requests a code, reads it from BackendServer
 * and registers, after which both a REGISTER and a LOGIN event must arrive.
 */
package com.tordaren.business.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordaren.business.api.AccountApi;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.http.RxHttp;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registration and login through AccountRepository against the back-end stand-in, which the
 * backend.url setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class AccountRepositoryBackendTest {

    private static final String EMAIL = "runner@mail.example";

    /**
     * Copy-on-write because the subscriber may add events while awaitEvent iterates over the list
     * and removes from it.
     */
    private final List<EventAccount> events = new CopyOnWriteArrayList<>();
    private final AccountRepository repository = AccountRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        C.setBaseUrl();
        RxHttp.getInstance().destroy();
        LitePal.deleteAll(User.class);
        // Subscribes only after stored users are cleared; tearDown must unregister, or EventBus
        // keeps this instance as a subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters before stopping the server, so a reply arriving late cannot add events to a
        // finished test.
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Subscribe
    public void onAccountEvent(EventAccount event) {
        // BEGIN events only announce a started request; dropping them here lets awaitEvent match
        // on type alone.
        if (event.mCode != EventAccount.BEGIN) {
            events.add(event);
        }
    }

    @Test
    public void registeredUserLogsInAgainWithItsPassword() {
        User registered = register();
        repository.logout();
        // register already consumed its LOGIN event, so the LOGIN wait below can only match the
        // new password login.
        assertEquals(EventAccount.SUCCESS, awaitEvent(EventAccount.LOGOUT).mCode);

        repository.loginByEmail(EMAIL, "secret12");
        EventAccount login = awaitEvent(EventAccount.LOGIN);

        assertEquals(EventAccount.SUCCESS, login.mCode);
        // The same userId shows that the login found the account register made, not a new one.
        assertEquals(registered.getUserId(), ((User) login.mParam).getUserId());
        assertNotNull(((User) login.mParam).getUserSession());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefused() {
        register();

        repository.loginByEmail(EMAIL, "wrong123");
        EventAccount login = awaitEvent(EventAccount.LOGIN);
        // The code given does not match the one sent, so this register-or-login attempt should
        // fail and report through a REGISTER event.
        repository.loginOrRegisterByEmail(EMAIL, "000000", "secret12");
        EventAccount byCode = awaitEvent(EventAccount.REGISTER);

        assertEquals(EventAccount.FAIL, login.mCode);
        assertEquals("wrong account or password", login.mParam);
        assertEquals(EventAccount.FAIL, byCode.mCode);
        assertEquals("the code does not match", byCode.mParam);
    }

    /** Asks for a code, reads what the stand-in's gateway sent, and registers (and so logs in) with it. */
    private User register() {
        repository.reqSmsEmailCode(new AccountApi.SendEmailCodeBean(EMAIL, "registerOrLogin"));
        long end = System.currentTimeMillis() + 10000;
        // Only idles the looper, without yielding, until BackendServer has a code for the address
        // or 10000 ms pass.
        while (BackendServer.lastCode(EMAIL) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        repository.loginOrRegisterByEmail(EMAIL, BackendServer.lastCode(EMAIL), "secret12");
        EventAccount registered = awaitEvent(EventAccount.REGISTER);
        assertEquals(EventAccount.SUCCESS, registered.mCode);
        assertEquals(EMAIL, ((User) registered.mParam).getUserEmail());
        // The user is logged in, as by the other logins.
        assertEquals(registered.mParam, awaitEvent(EventAccount.LOGIN).mParam);
        return (User) registered.mParam;
    }

    private EventAccount awaitEvent(int type) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (EventAccount event : events) {
                // Takes the first matching event and removes it, so two waits for the same type
                // need two events.
                if (event.mType == type) {
                    events.remove(event);
                    return event;
                }
            }
            Thread.yield();
        }
        // Reached only when no event of the type arrived within 10000 ms.
        throw new AssertionError("no finished account event of type " + type);
    }
}
