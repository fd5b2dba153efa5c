/*
 * Drives the BLE test screen under Robolectric: it checks the size of the command list, posts
 * EventBleState events on the default EventBus and checks which ones become rows in the traffic
 * list, then empties that list with the clean button. No looper is idled between a post and its
 * assertion, so the screen is expected to handle each event before post returns.
 */
package cn.com.teltavel.ble.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.com.teltavel.ble.R;
import cn.com.vallavo.even.EventBleState;

import com.tordaren.library.common.CommonApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class BleTestActivityTest {

    @Test
    public void listsTheCommandsAndLogsTrafficBothWays() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and it is ready for events before anything is posted.
        ActivityController<BleTestActivity> controller = Robolectric.buildActivity(BleTestActivity.class).setup();
        BleTestActivity activity = controller.get();
        ListView commands = (ListView) activity.findViewById(R.id.ble_test_listview1);
        ListView traffic = (ListView) activity.findViewById(R.id.ble_test_listview2);
        // The command list is expected to hold exactly 20 entries; adding or removing a command on
        // the screen changes this count.
        assertEquals(20, commands.getAdapter().getCount());

        // State 25 carrying a frame is expected to become a traffic row whose text starts with
        // "send".
        EventBus.getDefault().post(new EventBleState(25, new byte[]{(byte) 0xA5, 0x11}));
        // State 7 carrying a frame is expected to become a second row that does not start with
        // "send", placed after the first, so rows keep arrival order.
        EventBus.getDefault().post(new EventBleState(7, new byte[]{(byte) 0xA5, (byte) 0x91}));
        // Other states are not traffic.
        EventBus.getDefault().post(new EventBleState(24, null));

        // Two rows, one for each of states 25 and 7; state 24 added none.
        assertEquals(2, traffic.getAdapter().getCount());
        // Row 0 is the state-25 event, logged as sent.
        assertTrue(((BleTestBean) traffic.getAdapter().getItem(0)).getTestData().startsWith("send"));
        assertTrue(!((BleTestBean) traffic.getAdapter().getItem(1)).getTestData().startsWith("send"));

        // performClick runs the clean button's listener synchronously, so the count can be checked
        // on the next line.
        activity.findViewById(R.id.ble_test_clean).performClick();
        assertEquals(0, traffic.getAdapter().getCount());
        // destroy takes the activity through pause, stop and destroy, running whatever teardown
        // the screen does there.
        controller.destroy();
    }
}
