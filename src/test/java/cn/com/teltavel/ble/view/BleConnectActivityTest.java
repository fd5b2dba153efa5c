/*
 * Checks the scan screen's starting state and that found-device events add each distinct device
 * only once. Location and Bluetooth permissions are granted and the GPS provider is enabled on the
 * shadow services before the activity is built, so the screen meets them when it starts. Devices
 * are then reported by posting EventBleState events with state 10, and the list adapter's count is
 * checked.
 */
package cn.com.teltavel.ble.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import cn.com.teltavel.ble.R;
import cn.com.vallavo.even.EventBleState;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.widget.CustomScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class BleConnectActivityTest {

    @Test
    public void opensScanningAndListsEachFoundWatchOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before setup(), so any permission check made while the
        // screen starts already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        // The shadow location manager reports the GPS provider as enabled from here on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ActivityController<BleConnectActivity> controller = Robolectric.buildActivity(BleConnectActivity.class).setup();
        BleConnectActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.listview_ble);
        // Compared with getClass(), not instanceof, so a subclass of CustomScrollViewPager in the
        // layout would fail this check.
        assertEquals(CustomScrollViewPager.class, activity.findViewById(R.id.view_pager).getClass());
        // No watch is connected: the scan state shows and there is nothing to unbind.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_ble_title).getVisibility());
        // The cancel view stays hidden while no device is connected.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_cancle_ble_connect).getVisibility());
        // The device list starts empty; only the events below fill it.
        assertEquals(0, list.getAdapter().getCount());

        // getRemoteDevice builds a device for a valid MAC address without any scan; the shadow
        // adapter backs it.
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The same device is reported twice under state 10; the repeat must not add a second row.
        EventBus.getDefault().post(new EventBleState(10, watch));
        EventBus.getDefault().post(new EventBleState(10, watch));
        // A different address counts as a second device.
        EventBus.getDefault().post(new EventBleState(10,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66")));

        // Two rows, not three: the second report of ...:55 was not added again.
        assertEquals(2, list.getAdapter().getCount());
        controller.destroy();
    }
}
