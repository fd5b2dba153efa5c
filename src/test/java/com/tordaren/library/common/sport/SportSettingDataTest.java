package com.tordaren.library.common.sport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.sport.EventRspReadSportParams;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.service.BleProfile;
import cn.com.vallavo.service.BleSeviceApollo;

import com.tordaren.business.bean.SettingSportDefaultBean;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sport settings as the sync sends them to the watch, and as the watch's read reply gives them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class SportSettingDataTest {
    private static final UUID UART = UUID.fromString("68680002-0000-5049-484e-4b3202000000");
    /** Reply to the sport parameter read: A5 BA 02 00. */
    private static final byte[] READ_SPORT_PARAM_RSP = {(byte) 0xA5, (byte) 0xBA, 0x02, 0x00};

    private EventRspReadSportParams readBack;

    @Before
    public void setUp() {
        BleProfile.mMyLooper = Looper.getMainLooper();
        HYBleCmd.resetBytes();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RequestQueue.getInstance().clear();
    }

    @Subscribe
    public void onReadSportParams(EventRspReadSportParams event) {
        readBack = event;
    }

    @Test
    public void syncedSettingsFillTheWatchBlockAndReadBackTheSame() {
        SettingActivity run = row(1);
        run.setPaceReminderValue("330");
        run.setDistanceReminder(0);
        run.setDistanceReminderValue("5000");
        SettingActivity ride = row(2);
        ride.setWheelDiameter("265");
        SettingActivity walk = row(8);
        walk.setTimeReminderValue("2400");
        SettingActivity mountain = row(3);
        mountain.setHeightReminderValue("3000");
        List<SettingActivity> rows = new ArrayList<>(Arrays.asList(run, row(12), row(11), ride, mountain, walk, row(0)));
        SettingTarget target = new SettingTarget();
        target.setStepTarget(12000);
        target.setCalorisTarget(400);
        target.setDistanceTarget(8);

        byte[] block = new SportSettingData(rows, target).makePDUString();

        assertEquals(92, block.length);
        // Mask: daily 0, run 1, marathon 2, cross-country 3, riding 5, mountain 6, walk 7, hiking 8.
        assertArrayEquals(bytes(0xEF, 0x01, 0, 0), Arrays.copyOfRange(block, 0, 4));
        assertArrayEquals(bytes(0xE0, 0x2E, 0x90, 0x01, 8, 0), Arrays.copyOfRange(block, 4, 10));
        // Run: heart rate, pace and auto laps on (distance off), pace 330, distance 5000, lap 1000.
        assertArrayEquals(bytes(0x0B, 0x4A, 0x01, 0x88, 0x13, 0xE8, 0x03), Arrays.copyOfRange(block, 10, 17));
        // Riding ends with the wheel, walk's goal time follows its calories.
        assertArrayEquals(bytes(0x09, 0x01), Arrays.copyOfRange(block, 43, 45));
        assertArrayEquals(bytes(0x60, 0x09), Arrays.copyOfRange(block, 55, 57));

        watchReplies(HYProtoCfg.packageCommand(READ_SPORT_PARAM_RSP, block));

        assertNotNull(readBack);
        assertTrue(readBack.optResult);
        assertArrayEquals(Arrays.copyOfRange(block, 4, 10), readBack.mDaily.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 10, 17), readBack.mRun.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 17, 24), readBack.mMarathon.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 24, 31), readBack.mCrossCRun.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 36, 45), readBack.mRid.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 45, 52), readBack.mMountain.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 52, 59), readBack.mWalk.makePDUString());
        assertArrayEquals(Arrays.copyOfRange(block, 59, 64), readBack.mHiking.makePDUString());
        assertEquals(330, readBack.mRun.getGoalPace());
        assertFalse(readBack.mRun.isDistEnable());
        assertEquals(5000, readBack.mRun.getGoalDist());
        assertEquals("265", readBack.mRid.getWheelLen());
        assertEquals(3000, readBack.mMountain.getGoalHigh());
        assertTrue(readBack.mWalk.isTimeEnable());
        assertEquals(2400, readBack.mWalk.getGoalTime());
    }

    @Test
    public void cosmo7WatchTakesOneSportWithItsTypeFirst() {
        SettingActivity run = row(1);
        run.setPaceReminderValue("330");
        run.setDistanceReminder(0);

        byte[] cosmo7 = new SportSettingData(run, true).makePDUString();
        byte[] older = new SportSettingData(run, false).makePDUString();

        assertEquals(33, cosmo7.length);
        // Type 1, 16-bit mask without distance (bit 2), pace 330, slow pace 720, distance 1000,
        // lap 1000, time 1800, stride 102, recovery on, range type 3 as bit 3, heart rate 170/132.
        assertArrayEquals(bytes(1, 0xFB, 0x03, 0x4A, 0x01, 0xD0, 0x02, 0xE8, 0x03, 0xE8, 0x03, 0x08, 0x07,
                102, 1, 0x08, 170, 132), Arrays.copyOfRange(cosmo7, 0, 18));
        // The older watch gets the whole block with only the run marked and in its slot.
        assertEquals(92, older.length);
        assertArrayEquals(bytes(0x02, 0, 0, 0), Arrays.copyOfRange(older, 0, 4));
        assertArrayEquals(bytes(0x0B, 0x4A, 0x01, 0xE8, 0x03, 0xE8, 0x03), Arrays.copyOfRange(older, 10, 17));
        // Skiing shares the riding item but names its own type on a Cosmo7 watch.
        assertEquals(21, new SportSettingData(row(21), true).makePDUString()[0]);
    }

    @Test
    public void emptyValuesFallBackToTheSportDefaults() {
        SettingActivity walk = row(8);
        walk.setCalorisReminderValue("null");
        walk.setTimeReminderValue("");
        SettingActivity ride = row(2);
        ride.setAutoLapsValue("");

        byte[] block = new SportSettingData(Arrays.asList(walk, ride), null).makePDUString();

        // Walk calories 100, time 1800, lap 1000; riding lap 5000.
        assertArrayEquals(bytes(0x64, 0x00, 0x08, 0x07, 0xE8, 0x03), Arrays.copyOfRange(block, 53, 59));
        assertArrayEquals(bytes(0x88, 0x13), Arrays.copyOfRange(block, 41, 43));
    }

    @Test
    public void anOutdoorSwimMarksNoSlotOfTheOlderWatchsBlock() {
        // The older watch's block has a slot for the pool swim only: an outdoor swim has none.
        byte[] block = new SportSettingData(Arrays.asList(row(1), row(5)), null).makePDUString();

        // Only the run is marked, so the watch keeps its own pool swim settings.
        assertArrayEquals(bytes(0x02, 0, 0, 0), Arrays.copyOfRange(block, 0, 4));
        assertArrayEquals(new byte[5], Arrays.copyOfRange(block, 31, 36));
    }

    /** A settings row as the app makes it for a sport type before the user edits it. */
    private static SettingActivity row(int sportType) {
        return SettingSportDefaultBean.getInstance().getDefaultSettingSport(sportType);
    }

    /** The watch sends its 256-byte reply as MTU-sized notifications on the UART characteristic. */
    private static void watchReplies(byte[] frame) {
        BleSeviceApollo apollo = new BleSeviceApollo(null, null);
        int mtu = HYBleCmd.getMtuSize();
        for (int offset = 0; offset < frame.length; offset += mtu) {
            BluetoothGattCharacteristic uart = new BluetoothGattCharacteristic(UART,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            uart.setValue(Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + mtu)));
            apollo.onCharacteristicChanged(null, uart);
        }
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
