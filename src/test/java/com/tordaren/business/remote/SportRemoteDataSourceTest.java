/*
 * Checks sport records against a local BackendServer. setUp points the app's base URL at that
 * server, drops the cached HTTP client and stored users, then logs in: it requests an email code,
 * reads the code back from BackendServer and passes it to loginOrRegisterByEmail. Each test calls
 * SportRemoteDataSource with a callback that stores either the result or the failure code in an
 * AtomicReference, and await pumps the main looper until that reference fills. One test uploads a
 * run and lists it back; the other logs out first and expects the list request to be refused.
 */
package com.tordaren.business.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.http.RxHttp;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sport upload and read-back through SportRemoteDataSource against the back-end stand-in, as a
 * user logged in through AccountRepository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class SportRemoteDataSourceTest {

    private static final String EMAIL = "swimmer@mail.example";

    @Before
    public void setUp() throws Exception {
        // BackendServer.start(0) returns the port it bound, which goes into the URL. The property
        // must be set before C.setBaseUrl so the base URL is built from it.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        C.setBaseUrl();
        // Comes after C.setBaseUrl, so that any client built from here on sees the new address.
        RxHttp.getInstance().destroy();
        LitePal.deleteAll(User.class);
        AccountRepository.getInstance().reqSmsEmailCode(new AccountApi.SendEmailCodeBean(EMAIL, "registerOrLogin"));
        // The code request is asynchronous, so this waits until BackendServer has recorded a code
        // for the address before the login uses it.
        await(() -> BackendServer.lastCode(EMAIL));
        AccountRepository.getInstance().loginOrRegisterByEmail(EMAIL, BackendServer.lastCode(EMAIL), "secret12");
        // Login counts as finished only once CommonApp holds a user, so each test starts logged
        // in.
        await(() -> CommonApp.getInstance().getmUser());
    }

    @After
    public void tearDown() {
        // Stops this test's server and clears the property, so a later test does not inherit the
        // address.
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void uploadedRunIsListedBack() {
        // A single run whose type, start, distance 520000 and act time 1800 are checked unchanged
        // in the listed result.
        SportBean run = new SportBean();
        run.setSportType(1);
        run.setWatchId("W-1");
        run.setActivityId(3);
        run.setActivityDate("2024-05-06 00:00:00");
        run.setStartDate("2024-05-06 07:00:00");
        run.setEndDate("2024-05-06 07:30:00");
        run.setDistance(520000);
        run.setActTime(1800);
        // The upload groups runs by watch and activity day; this day holds the one run.
        SportApi.SportNewDTO day = new SportApi.SportNewDTO();
        day.setWatchId("W-1");
        day.setActivityDate("2024-05-06 00:00:00");
        day.setRuns(Collections.singletonList(run));
        SportApi.PushSportBean upload = new SportApi.PushSportBean();
        upload.mItemList.add(day);

        AtomicReference<Object> pushed = new AtomicReference<>();
        // The push must be answered before listing; otherwise the list could be read before the
        // upload is stored.
        SportRemoteDataSource.getInstance().pushDataToServer(upload, callback(pushed));
        await(pushed::get);
        AtomicReference<Object> listed = new AtomicReference<>();
        // Asks for the span covering the uploaded day. The answer is cast to SportListResult, so a
        // failure code here ends in a ClassCastException rather than a failed assertion.
        SportRemoteDataSource.getInstance().gatherSportList("2024-05-06 00:00:00", "2024-05-06 23:59:59", 999, 0, 10,
                callback(listed));
        SportApi.SportListResult list = (SportApi.SportListResult) await(listed::get);

        assertEquals(1, list.getData().size());
        SportListBean listedRun = list.getData().get(0);
        assertEquals(1, listedRun.getSportType());
        assertEquals("2024-05-06 07:00:00", listedRun.getStartTime());
        assertEquals(520000, listedRun.getDistance());
        assertEquals(1800, listedRun.getActTime());
    }

    @Test
    public void requestsAfterLogoutAreRefused() {
        // Logout is taken as finished once the stored User table is empty; the non-null string is
        // only the signal await waits for.
        AccountRepository.getInstance().logout();
        await(() -> LitePal.findAll(User.class).isEmpty() ? "logged out" : null);

        AtomicReference<Object> answer = new AtomicReference<>();
        // Empty dates are enough here, because the call is expected to fail before any list comes
        // back.
        SportRemoteDataSource.getInstance().gatherSportList("", "", 999, 0, 10, callback(answer));

        // onFail stores the code as an Integer, so assertEquals compares 1019 with that boxed
        // value.
        assertEquals(1019, await(answer::get));
    }

    /** Keeps the result, or the failure code, of a call. */
    private static <T> DataSource.DataSourceCallback<T> callback(AtomicReference<Object> into) {
        // Both outcomes land in the same reference, so the caller tells them apart by type: a
        // result object on success, an Integer code on failure.
        return new DataSource.DataSourceCallback<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                into.set(code);
            }
        };
    }

    /**
     * Polls the supplier for up to 10000 ms. Each round idles the main looper so that callbacks
     * posted there run, and Thread.yield gives the request threads time.
     */
    private static Object await(java.util.function.Supplier<Object> value) {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A null after the deadline means no callback arrived, reported as an AssertionError
        // rather than returned.
        if (value.get() == null) {
            throw new AssertionError("no answer from the back end");
        }
        return value.get();
    }
}
