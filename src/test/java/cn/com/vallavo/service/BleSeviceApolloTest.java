package cn.com.vallavo.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.queue.RequestQueue;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.data.HYGblData;

import java.util.Arrays;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class BleSeviceApolloTest {
    private static final UUID UART = UUID.fromString("68680002-0000-5049-484e-4b3202000000");
    /** Reply to the personal info read: A5 B8 02 00. */
    private static final byte[] PERSON_INFO_RSP = {(byte) 0xA5, (byte) 0xB8, 0x02, 0x00};
    /** gender, age, height, weight, step, VO2max(2), threshold(2), threshold HR, five zones low/high. */
    private static final byte[] PERSON_INFO = bytes(1, 30, 175, 70, 75, 41, 0, 255, 0, 184,
            99, 118, 118, 137, 137, 156, 156, 175, 175, 194);

    private BleSeviceApollo apollo;

    @Before
    public void setUp() {
        // HYProtoCfg builds the services, whose requests need a looper.
        BleProfile.mMyLooper = Looper.getMainLooper();
        apollo = new BleSeviceApollo(null, null);
        HYBleCmd.resetBytes();
        HYGblData.mHeartAlarm = 0;
    }

    @After
    public void tearDown() {
        RequestQueue.getInstance().clear();
    }

    @Test
    public void builtFrameIsReassembledCheckedAndParsed() {
        byte[] frame = HYProtoCfg.packageCommand(PERSON_INFO_RSP, PERSON_INFO);

        assertEquals(256, frame.length);
        assertArrayEquals(PERSON_INFO_RSP, Arrays.copyOfRange(frame, 0, 4));
        // CRC-32 of the data, polynomial 0x1EDC6F41 MSB first, init 0: 0x57EA48E4, low byte first.
        assertArrayEquals(bytes(0xE4, 0x48, 0xEA, 0x57), Arrays.copyOfRange(frame, 4, 8));
        assertArrayEquals(PERSON_INFO, Arrays.copyOfRange(frame, 8, 28));

        notifyInMtuChunks(frame);

        // The ninth heart rate limit is kept as the alarm value once the frame is accepted.
        assertEquals(175, HYGblData.mHeartAlarm);
    }

    @Test
    public void frameWithWrongChecksumIsRefused() {
        byte[] frame = HYProtoCfg.packageCommand(PERSON_INFO_RSP, PERSON_INFO);
        frame[4] ^= 0x01;

        notifyInMtuChunks(frame);

        assertEquals(0, HYGblData.mHeartAlarm);
    }

    /** The watch sends a 256-byte frame as MTU-sized notifications on the UART characteristic. */
    private void notifyInMtuChunks(byte[] frame) {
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
