/*
 * Drives AccountRepository's phone login and logout against an in-process HttpServer bound to
 * loopback on a free port. The server records each request path in paths. It answers with the JSON
 * stored in answers under that path minus its leading slash, or with a result 404 body when none
 * is set, so each test fills answers before calling the repository. Both base URLs in C point at
 * the server, and the RxHttp instance is dropped before any request. Events are collected from
 * EventBus and taken one at a time by awaitEvent, and the saved user is read through
 * AccountLocalDataSource.
 */
package com.tordaren.business.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.business.local.AccountLocalDataSource;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.http.RxHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login and logout through AccountRepository against a local HTTP server that stands in for the
 * account back end (both base URLs point at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class AccountRepositoryTest {

    /**
     * The server's user record; its fields are checked after login both in the event's User and in
     * the saved row.
     */
    private static final String USER_JSON = "{\"userId\":\"1024\",\"userName\":\"Runner\",\"userSex\":1,"
            + "\"userBirthday\":\"1990-05-01\",\"userHeight\":175,\"userWeight\":68,\"userSession\":\"s-1\"}";

    private HttpServer server;
    /**
     * Keyed by path without the leading slash, e.g. user/logout.mvc. It is a concurrent map
     * because the server thread reads it while the test thread writes it.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every request path in arrival order; used to check the last call and printed in awaitEvent's
     * timeout message.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<EventAccount> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress; backlog 0
        // leaves the queue size to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            String answer = answers.get(path.substring(1));
            // The HTTP status is always 200, so success or failure is carried only by the result
            // field of the body. A path with no entry therefore gets result 404 in the body, not a
            // transport error.
            byte[] body = (answer != null ? answer : "{\"result\":404,\"message\":\"no answer\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the byte count of the UTF-8 body, which is what the stream
            // receives.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both the plain and the HTTPS base URLs are set, so requests reach this server whichever
        // one a call uses.
        C.BASE_URL = base;
        C.BASE_HTTPS_URL = base;
        // Dropped after the URLs change, so that the next request is built against the new
        // address.
        RxHttp.getInstance().destroy();
        LitePal.deleteAll(User.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onAccountEvent(EventAccount event) {
        // Keeps every event, BEGIN included; awaitEvent filters those out.
        events.add(event);
    }

    @Test
    public void loginSavesTheUserAndLogoutClearsIt() {
        // Result 1 with a data field is the success answer. Logout gets one too, so the second
        // half of the test can succeed.
        answers.put("user/loginByPhone.mvc", "{\"result\":1,\"message\":\"ok\",\"data\":" + USER_JSON + "}");
        answers.put("user/logout.mvc", "{\"result\":1,\"message\":\"ok\",\"data\":\"\"}");
        AccountRepository repository = AccountRepository.getInstance();

        repository.login("86", "13800000000", "secret1");
        EventAccount loggedIn = awaitEvent(EventAccount.LOGIN);

        assertEquals(EventAccount.SUCCESS, loggedIn.mCode);
        assertEquals("1024", ((User) loggedIn.mParam).getUserId());
        // Reads the stored row, checking that login saved name, height and session, not only
        // returned them.
        User saved = localSource().getUser();
        assertNotNull(saved);
        assertEquals("Runner", saved.getUserName());
        assertEquals(175, saved.getUserHeight());
        assertEquals("s-1", saved.getUserSession());
        assertEquals("1024", repository.getUser().getUserId());

        repository.logout();
        EventAccount loggedOut = awaitEvent(EventAccount.LOGOUT);

        assertEquals(EventAccount.SUCCESS, loggedOut.mCode);
        assertNull(localSource().getUser());
        assertNull(repository.getUser());
        // The last recorded path shows that logout reached the server, not only cleared local
        // state.
        assertTrue(paths.get(paths.size() - 1).endsWith("user/logout.mvc"));
    }

    @Test
    public void refusedLoginSavesNoUserAndReportsTheServerMessage() {
        // A refusal with no data field; its message is expected to come back as the event's param.
        answers.put("user/loginByPhone.mvc", "{\"result\":2006,\"message\":\"wrong password\"}");

        AccountRepository.getInstance().login("86", "13800000000", "wrong11");
        EventAccount event = awaitEvent(EventAccount.LOGIN);

        assertEquals(EventAccount.FAIL, event.mCode);
        assertEquals("wrong password", event.mParam);
        assertNull(localSource().getUser());
    }

    @Test
    public void refusedLogoutKeepsTheUser() {
        answers.put("user/loginByPhone.mvc", "{\"result\":1,\"message\":\"ok\",\"data\":" + USER_JSON + "}");
        // A non-success result for logout, after which the stored user must remain.
        answers.put("user/logout.mvc", "{\"result\":1003,\"message\":\"busy\"}");
        AccountRepository repository = AccountRepository.getInstance();
        repository.login("86", "13800000000", "secret1");
        awaitEvent(EventAccount.LOGIN);

        repository.logout();
        EventAccount event = awaitEvent(EventAccount.LOGOUT);

        assertEquals(EventAccount.FAIL, event.mCode);
        assertEquals("1024", localSource().getUser().getUserId());
    }

    private AccountLocalDataSource localSource() {
        // Built from the Robolectric application so it reads the stored user the login is expected
        // to save.
        return AccountLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until a finished (not "started") event of the given type arrives. */
    private EventAccount awaitEvent(int type) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (EventAccount event : events) {
                // Skips BEGIN events, which only mark a started request.
                if (event.mType == type && event.mCode != EventAccount.BEGIN) {
                    events.remove(event);
                    return event;
                }
            }
            try {
                // Sleeps 20 ms between rounds so the server and request threads can work. On
                // interrupt the flag is restored and the loop keeps going until the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The recorded paths help tell a request that got no answer entry from one that was never
        // sent.
        throw new AssertionError("no answer for account event type " + type + ", requests: " + paths);
    }
}
