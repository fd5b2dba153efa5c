package cn.com.vallavo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import cn.com.teltavel.ble.BleCfg;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.BleService;
import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.even.EventUartProgress;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.source.SportRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import watch.WatchStandIn;

/** A sync reads the workouts the watch holds into the database, where the sport record list finds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class WatchSyncTest {
    /**
     * Controller for the service that the bind intent resolves to; destroyed in tearDown.
     */
    private ServiceController<BleService> service;
    /**
     * Registered on the default EventBus for the span of each test.
     */
    private final Progress progress = new Progress();
    private User user;
    private WatchStandIn watch;

    public static class Progress {
        /**
         * Stages of type-1202 events only, in arrival order; copy-on-write because events can be
         * posted from a thread other than the one await reads on.
         */
        final List<Integer> syncStages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventUartProgress event) {
            if (event.getType() == 1202) {
                syncStages.add(event.getStage());
            }
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // LitePal is initialised before any table is used, both by the sync and by the query in
        // the test.
        LitePal.initialize(app);
        user = new User();
        user.setUserId("u1");
        // The same User object is later passed to SportRepository for the query.
        CommonApp.getInstance().setmUser(user);
        watch = WatchStandIn.install(app);
        // Robolectric starts no service on a bind: BleManager's bind reaches the app's own BleService.
        service = Robolectric.buildService(BleService.class).create();
        Intent bind = new Intent(BleCfg.BLE_SERVICE_ACTION).setPackage(app.getPackageName());
        // Maps the bind intent to this service's onBind result, so BleManager's connection reaches
        // the created service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BleService.class), service.get().onBind(bind));
        BleManager.getInstance().bindService(app);
        // Idling delivers the queued onServiceConnected callback before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(progress);
    }

    @After
    public void tearDown() {
        // Unregistered so this instance stops receiving events from the process-wide bus in later
        // tests.
        EventBus.getDefault().unregister(progress);
        // The app's unbind (command 8) ends the link; then BleManager lets the service go.
        BleManager.getInstance().U2SCommand(8, null);
        // Waits for the link to end before the service connection is torn down.
        await(() -> !HYBleCmd.getBusiCommandReady());
        Application app = RuntimeEnvironment.getApplication();
        // Makes unbindService call onServiceDisconnected, which the shadow skips by default.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);
        // Iterates over a copy because each unbind removes that connection from the shadow's list.
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(connection);
        }
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    @Test
    public void syncStoresTheWatchWorkoutsForTheSportList() {
        // Yesterday at 08:00:00, so the run falls inside a single calendar day and its date and
        // start time can be checked exactly.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.set(Calendar.HOUR_OF_DAY, 8);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // A 30-minute run: steps, distance, calories, average and top heart rate.
        watch.addWorkout(161, start, 1800, 5200, 5000, 320, 150, 172);
        // The day in yyyy-MM-dd form, used for both query bounds and the date check; the US locale
        // keeps the digits ASCII.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());

        BleManager.getInstance().U2SCommand(6, WatchStandIn.ADDRESS);
        // Waits only for the link; the sport request is then issued directly.
        await(() -> BleManager.getInstance().getConnectedState());
        // As SyncMediatorService asks when nothing is stored yet: from 2022-08-25, activity 0.
        HYBlePrivSDK.getInstance().requestSportInfo(new SportData("20220825", (byte) 0, SettingLocalDataSource.getInstance()));
        // Either stage ends the wait, so a failed sync fails the assertion below instead of timing
        // out.
        await(() -> progress.syncStages.contains(EventUartProgress.STAGE_POST)
                || progress.syncStages.contains(EventUartProgress.STAGE_FAIL));
        // The first type-1202 stage recorded must be STAGE_POST.
        assertEquals(EventUartProgress.STAGE_POST, (int) progress.syncStages.get(0));

        List<ItemSportBean> runs = new SportRepository(user).querySports(0, day + " 00:00:00", day + " 23:59:59",
                WatchStandIn.ADDRESS, 1, true);
        // Exactly one run is found for that day.
        assertEquals(1, runs.size());
        ItemSportBean run = runs.get(0);
        // The stored run keeps the start set above: yesterday's date, 08:00:00, and the distance
        // 5000 given to addWorkout.
        assertEquals(day, run.getActivityDate());
        assertEquals("08:00:00", run.getActivityTime());
        assertEquals(5000, run.getDistance());
        assertEquals(0, run.getActivityid());
    }

    /**
     * Polls with a 20-second wall-clock limit, idling the main looper and sleeping 20 ms between
     * checks so main-thread work posted by other threads can make the condition true.
     */
    private static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
