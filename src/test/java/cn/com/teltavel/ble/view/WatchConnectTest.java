package cn.com.teltavel.ble.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.teltavel.ble.BleCfg;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.BleService;
import cn.com.teltavel.ble.R;
import cn.com.teltavel.ble.bean.BleDevice;
import cn.com.teltavel.ble.test.BleTestActivity;
import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.even.EventApolloVersion;

import com.tordaren.library.common.CommonApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import watch.WatchFirmware;
import watch.WatchStandIn;

/** The connect screen finds the watch, connects to it and reads its version; the test screen logs what it sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class WatchConnectTest {
    /**
     * Controller for the service created in setUp; its binder is what the bind intent resolves to,
     * and tearDown destroys it.
     */
    private ServiceController<BleService> service;
    /**
     * Registered on the default EventBus for the span of each test, so it sees every version event
     * posted between setUp and tearDown.
     */
    private final Versions versions = new Versions();

    public static class Versions {
        /**
         * With the default thread mode the handler runs on whichever thread posts, while await
         * reads the list from the test thread; a copy-on-write list lets both use it without
         * locking.
         */
        final List<EventApolloVersion> received = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventApolloVersion version) {
            received.add(version);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WatchStandIn.install(app);
        // Robolectric starts no service on a bind: BleManager's bind reaches the app's own BleService.
        service = Robolectric.buildService(BleService.class).create();
        // This must match the intent BleManager binds with; the shadow application hands back the
        // registered binder only for that intent.
        Intent bind = new Intent(BleCfg.BLE_SERVICE_ACTION).setPackage(app.getPackageName());
        // Maps the intent to this service's own onBind result, so the connection BleManager
        // receives belongs to the created service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BleService.class), service.get().onBind(bind));
        BleManager.getInstance().bindService(app);
        // Idling delivers the queued onServiceConnected callback; without it BleManager would not
        // yet hold the service when a test begins.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().register(versions);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide; leaving this instance registered would keep it
        // receiving events during later tests.
        EventBus.getDefault().unregister(versions);
        // The app's unbind (command 8) ends the link; then BleManager lets the service go.
        BleManager.getInstance().U2SCommand(8, null);
        // Waits for the command flag to drop, so the link has ended before the service connection
        // is torn down.
        await(() -> !HYBleCmd.getBusiCommandReady());
        Application app = RuntimeEnvironment.getApplication();
        // By default the shadow unbindService does not call onServiceDisconnected; turning it on
        // lets BleManager see the service leave.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);
        // Iterates over a copy because each unbindService removes that connection from the
        // shadow's bound list.
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
            app.unbindService(connection);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed only after every connection has been unbound.
        service.destroy();
    }

    @Test
    public void connectScreenListsTheWatchConnectsAndReadsItsVersion() {
        ActivityController<BleConnectActivity> controller = Robolectric.buildActivity(BleConnectActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.listview_ble);
        // Runs the main-looper work queued while the screen started, before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(WatchStandIn.NAME, ((BleDevice) list.getAdapter().getItem(0)).device.getName());

        // The row view is built through the adapter and the connect item inside it is clicked, as
        // a tap on that row would.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ble_connect_item).performClick();

        // Both conditions are awaited because the version event and the manager's connected flag
        // can become true at different moments.
        await(() -> !versions.received.isEmpty() && BleManager.getInstance().getConnectedState());
        EventApolloVersion version = versions.received.get(0);
        assertTrue(version.isSuccess);
        assertEquals("V2.1.0B3", version.mApolloVer);
        assertEquals(WatchFirmware.MODEL, version.mModel);
        // The list now holds the watch alone, as the connected device.
        await(() -> list.getAdapter().getCount() == 1 && ((BleDevice) list.getAdapter().getItem(0)).isConnected);
        assertEquals(WatchStandIn.ADDRESS, ((BleDevice) list.getAdapter().getItem(0)).device.getAddress());
        controller.destroy();
    }

    @Test
    public void aCommandTappedOnTheTestScreenIsLoggedAsSent() {
        // Command 6 with the watch's address connects directly, without going through the connect
        // screen.
        BleManager.getInstance().U2SCommand(6, WatchStandIn.ADDRESS);
        // Also waits for the SDK to be idle, so no traffic from the connection is still in
        // progress when the test screen opens and the traffic list can count only the tapped
        // command.
        await(() -> BleManager.getInstance().getConnectedState() && !HYBlePrivSDK.getInstance().isWorking());
        ActivityController<BleTestActivity> controller = Robolectric.buildActivity(BleTestActivity.class).setup();
        ListView commands = (ListView) controller.get().findViewById(R.id.ble_test_listview1);
        ListView traffic = (ListView) controller.get().findViewById(R.id.ble_test_listview2);

        // CMD_REQ_INFORMATION_APOLLO3: the version request, UART command 0x11 (the watch answers 0x91).
        commands.performItemClick(commands.getAdapter().getView(0, null, commands), 0, 0);
        // One traffic row is awaited: the logged send of the tapped command.
        await(() -> traffic.getAdapter().getCount() == 1);
        TextView row = (TextView) traffic.getAdapter().getView(0, null, traffic).findViewById(R.id.ble_test_item_address);
        // The row text starts with "(0)send(0x) " followed by the frame bytes in hex joined by
        // dashes, A5 then 11 then 02-00; the full text is passed as the message so a mismatch
        // prints it.
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("(0)send(0x) A5-11-02-00"));
        controller.destroy();
    }

    @Test
    public void anUnbindRightAfterTheWatchDropsTheLinkStopsTheReconnect() {
        BleManager.getInstance().U2SCommand(6, WatchStandIn.ADDRESS);
        // Same connection as above; the drop below starts from a settled, connected state.
        await(() -> BleManager.getInstance().getConnectedState() && !HYBlePrivSDK.getInstance().isWorking());
        // The watch drops the link: the app closes it and schedules a reconnect in one second.
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchStandIn.ADDRESS);
        // Every GATT the shadow device has opened is checked, and only connected ones receive the
        // simulated disconnection.
        for (BluetoothGatt gatt : shadowOf(watch).getBluetoothGatts()) {
            if (shadowOf(gatt).isConnected()) {
                shadowOf(gatt).notifyDisconnection(WatchStandIn.ADDRESS);
            }
        }
        // The manager's connected flag drops once the disconnection has been handled.
        await(() -> !BleManager.getInstance().getConnectedState());
        // The user unbinds the watch within that second.
        BleManager.getInstance().U2SCommand(8, null);
        // Advancing the main looper by two seconds passes the one-second reconnect delay, so any
        // scheduled reconnect has had its chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No device is held after the delay: the unbind stopped the pending reconnect from
        // restoring the watch.
        assertNull(BleManager.getInstance().getConnectDev());
    }

    /** Runs the main looper until the condition holds; the watch answers on the app's queue thread. */
    static void await(BooleanSupplier condition) {
        // A 20-second wall-clock limit, with a 20 ms sleep between polls.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs the main-looper work posted so far; callbacks that reach the app
            // through the main looper only run here, so a condition that depends on them would
            // never become true without idling.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
