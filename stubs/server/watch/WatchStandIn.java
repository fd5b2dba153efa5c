package watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Replaces the sports watch that the app pairs with over Bluetooth LE (a device, not part of the
 * app). Under Robolectric it puts the watch on the host's Bluetooth: the adapter is on, the watch
 * advertises under {@link #NAME} at {@link #ADDRESS} (so a scan finds it and the connect screen
 * lists it), accepts the GATT connection, offers the nRF and Apollo services with their
 * characteristics, and answers every write through {@link WatchFirmware} with notifications.
 * Start the app with it by {@code -Dstart.watch=true} and one call to {@link #install}.
 */
public final class WatchStandIn {
    /** System property that asks a launcher to install the watch. */
    public static final String PROPERTY = "start.watch";
    public static final String NAME = "COSMO6_A1B2";
    public static final String ADDRESS = "C6:00:00:00:A1:B2";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final WatchFirmware firmware = new WatchFirmware();
    /** The watch's radio: links begin and end on it, as a phone's stack reports them on a thread of its own. */
    private final ExecutorService radio = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "watch-radio");
        thread.setDaemon(true);
        return thread;
    });
    private final BluetoothDevice device;

    private WatchStandIn(BluetoothAdapter adapter) {
        device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(NAME);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::accept);
        advertise(adapter);
    }

    /** Turns the host's Bluetooth LE on and puts the watch in range of it. */
    public static WatchStandIn install(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return new WatchStandIn(adapter);
    }

    public WatchFirmware firmware() {
        return firmware;
    }

    /** A workout the watch recorded; see {@link WatchFirmware#addWorkout}. */
    public WatchStandIn addWorkout(int type, Calendar start, int seconds, int steps, int distance, int calories,
                                   int avgHeart, int maxHeart) {
        firmware.addWorkout(type, start, seconds, steps, distance, calories, avgHeart, maxHeart);
        return this;
    }

    /** Advertising data: LE general discoverable, complete local name. */
    private void advertise(BluetoothAdapter adapter) {
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[5 + name.length];
        data[0] = 2;
        data[1] = 0x01;
        data[2] = 0x06;
        data[3] = (byte) (name.length + 1);
        data[4] = 0x09;
        System.arraycopy(name, 0, data, 5, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(data), -48, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
        shadow.addScanResult(result);
        for (ScanCallback callback : shadow.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** A phone connects: the watch offers its services and takes the connection. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.setGattCallback(new Link(gatt, shadow.getGattCallback()));
        for (BluetoothGattService service : Arrays.asList(
                service(WatchFirmware.NRF_SERVICE, WatchFirmware.NRF_CONFIG, WatchFirmware.NRF_CONTROL),
                service(WatchFirmware.APOLLO_SERVICE, WatchFirmware.UART, WatchFirmware.FLASH, WatchFirmware.SENSOR))) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        firmware.linkUp();
        radio.execute(() -> shadow.notifyConnection(ADDRESS));
    }

    private static BluetoothGattService service(UUID uuid, UUID... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID id : characteristics) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /**
     * The air between the app's GATT client and the watch: it hands the app's callbacks on, gives
     * each characteristic write to the firmware once the write is acknowledged, and notifies the
     * firmware's replies in pieces of the link's MTU, on characteristics whose notifications the
     * app turned on. A link ends once: a second disconnect of an ended link reports nothing.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private volatile boolean connected;
        private volatile int mtu = 23;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            synchronized (this) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && !connected) {
                    return;
                }
                connected = newState == BluetoothProfile.STATE_CONNECTED;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // As a phone's stack does: the end of a link is reported later, and not to a
                // client the app has closed in the meantime.
                ShadowBluetoothGatt shadow = Shadow.extract(g);
                radio.execute(() -> {
                    if (!shadow.isClosed()) {
                        app.onConnectionStateChange(g, status, newState);
                    }
                });
                return;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this.mtu = mtu;
            }
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] sent = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            if (status != BluetoothGatt.GATT_SUCCESS || !connected) {
                return;
            }
            WatchFirmware.Reply reply = firmware.receive(characteristic.getUuid(), sent);
            if (reply != null) {
                notify(reply);
            }
        }

        private void notify(WatchFirmware.Reply reply) {
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(reply.characteristic);
                if (characteristic == null) {
                    continue;
                }
                byte[] config = characteristic.getDescriptor(CCCD).getValue();
                if (config == null || (config[0] & 0x01) == 0) {
                    return;
                }
                int piece = mtu - 3;
                for (int at = 0; at < reply.value.length; at += piece) {
                    characteristic.setValue(Arrays.copyOfRange(reply.value, at, Math.min(reply.value.length, at + piece)));
                    app.onCharacteristicChanged(gatt, characteristic);
                }
                return;
            }
        }
    }
}
