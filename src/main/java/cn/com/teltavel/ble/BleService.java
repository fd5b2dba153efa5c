/*
 * A bound Android service that keeps one GATT connection to one chosen BLE device. Requests arrive
 * as BleU2S messages on a main-looper handler, which picks the target device and opens a
 * connection. The GATT callbacks drop connections from any other device, publish state through
 * BleManager, forward events to HYBleSDK and run service discovery with a short retry. A broadcast
 * receiver follows the adapter's on/off state and reconnects or closes. The handler, the GATT
 * callbacks and the EventBus subscriber share mBleDev and mBleDevGatt, and only the
 * EventBleIsReady subscriber marks the link as connected.
 */
package cn.com.teltavel.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBleSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.even.EventBleIsReady;
import cn.com.teltavel.ble.bean.BleDevice;
import cn.com.teltavel.ble.bean.BleU2S;
import cn.com.teltavel.ble.utils.BleUtils;

import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 只负责连接，其他不参与
 */

public class BleService extends Service {
    /**
     * Assigned in onCreate and used for connectGatt and for writing the last-device settings, so
     * it is null before onCreate runs.
     */
    private Context mContext;
    /**
     * The one live GATT handle. connect() sets it, onConnectionStateChange replaces it with the
     * reporting handle, and justClose nulls it. justDisconnect leaves it set so the later
     * DISCONNECTED callback can close it.
     */
    private BluetoothGatt mBleDevGatt;
    private BluetoothDevice mBleDev;//连接的设备，只管连接它
    /**
     * Changed only by the AUTO_CONNECT message. It decides whether a DISCONNECTED callback
     * schedules a reconnect, and reConnect checks it again.
     */
    private boolean BLE_AUTO_CONNECT = true;//标记是否自动连接

    private final int RETRY_DISCOVER_MAX = 2;// 发现服务失败时的重试次数
    /**
     * STATE_CONNECTED resets this to 1, not to RETRY_DISCOVER_MAX. The first failed discovery
     * takes it to 0 and still retries; a second failure takes it to -1 and stops.
     */
    private int mRetryDiscoverCnt = RETRY_DISCOVER_MAX;


    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // If a target is set and the reporting device's address differs, that stray link is
            // torn down and the callback returns before it posts any state or touches mBleDevGatt.
            // With no target set, any device is accepted.
            if (mBleDev != null) {
                if (!TextUtils.equals(gatt.getDevice().getAddress(), mBleDev.getAddress())) {
                    //此处说明：连接的不是我要连接的设备，直接取消连接，并关闭连接
                    HYLog.e("DK_BLE",
                            "BleService -> onConnectionStateChange:" + "连接的" + mBleDev.getAddress() + "(" + mBleDev.getName() + ")" + "，误连的" + gatt.getDevice().getAddress() + "(" + gatt.getDevice().getName() + ")");
                    try {
                        gatt.disconnect();
                        gatt.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            HYLog.i("DK_BLE",
                    "BleService -> onConnectionStateChange:" +
                            gatt.getDevice().getAddress() + "(" + gatt.getDevice().getName() + ")"
                            + ", preStatus:" + status + ", newState:" + newState);
            // Taking the reporting handle lets later discoverServices, disconnect and close calls
            // act on the connection that actually changed state.
            mBleDevGatt = gatt;

            // HYBleSDK sees every state change before the BleManager event for that state is
            // posted below.
            HYBleSDK.getInstance().onConnectionStateChange(gatt, status, newState);

            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    BleManager.getInstance().postStateEventBus(BleState.CONNECTED, null);
                    //有连接我们的设备，就更新
                    mBleDev = gatt.getDevice();
                    BleManager.getInstance().setConnectDev(mBleDev);
                    // Each new connection gets a fresh discovery budget of one retry.
                    mRetryDiscoverCnt = 1;
                    discoverServices();  //开始匹配这个设备提供的GATT服务
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    BleManager.getInstance().postStateEventBus(BleState.DISCONNECTED, null);
                    // With auto-connect on, the handle is closed and a reconnect is scheduled one
                    // second later. Otherwise it is only closed. After a DISCONNECT request
                    // mBleDev is already null, so reConnect only logs and no reconnect happens.
                    if (BLE_AUTO_CONNECT) {
                        closeAndAutoConnect();
                    } else {
                        justClose();
                    }
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    BleManager.getInstance().postStateEventBus(BleState.CONNECTING, null);
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                    BleManager.getInstance().postStateEventBus(BleState.DISCONNECTING, null);
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            List<BluetoothGattService> svrList = gatt.getServices();
            String watchName = gatt.getDevice().getName();
            String watchAddress = gatt.getDevice().getAddress();
            int svrSize = svrList == null ? 0 : svrList.size();
            HYLog.i("DK_BLE", "BleService  -> onServicesDiscovered /status:" + status +
                    " /watchName:" + watchName +
                    " /watchAddress:" + watchAddress +
                    " /svrSize:" + svrSize);
            // A null or empty service list counts as a failure even when status is GATT_SUCCESS.
            if (svrList == null || svrSize == 0 || status != BluetoothGatt.GATT_SUCCESS) {
                mRetryDiscoverCnt--;
                // When the budget runs out, the callback returns without posting anything, and
                // HYBleSDK is never told about the failed attempts.
                if (mRetryDiscoverCnt >= 0) discoverServices();
                return;
            }
            //发现了GATT服务才算是真正的连接了
            updateLastConnectDevice(gatt.getDevice());
            // The address and name are saved before SERVICES_DISCOVERED is posted. HYBleSDK hears
            // about discovery only on this success path.
            BleManager.getInstance().postStateEventBus(BleState.SERVICES_DISCOVERED, null);
            HYBleSDK.getInstance().onServicesDiscovered(gatt, status);
        }


        // The read, write and descriptor-write callbacks forward to HYBleSDK unchanged, without
        // logging.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            HYBleSDK.getInstance().onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            HYBleSDK.getInstance().onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            HYBleSDK.getInstance().onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The device, service, characteristic and descriptor UUIDs and the descriptor value,
            // rendered by ParserUtils.parse, are logged before the event goes to HYBleSDK.
            String deviceMac = gatt.getDevice().getAddress();
            BluetoothGattService service = descriptor.getCharacteristic().getService();
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            String serviceUuid = service.getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            String descUuid = descriptor.getUuid().toString();
            HYLog.i("DK_BLE", "BleService -> onDescriptorRead"
                    + "\ndeviceMac:" + deviceMac
                    + "\nserviceUuid: " + serviceUuid
                    + "\ncharUuid:" + charUuid
                    + "\ndescUuid:" + descUuid
                    + "\nstatus:" + status
                    + "\nvalue:" + ParserUtils.parse(descriptor.getValue()));
            HYBleSDK.getInstance().onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // Every notification is logged with its service and characteristic UUIDs and its value
            // before it is forwarded, so noisy characteristics fill the log.
            String deviceMac = gatt.getDevice().getAddress();
            BluetoothGattService service = characteristic.getService();
            String serviceUuid = service.getUuid().toString();
            String charUuid = characteristic.getUuid().toString();
            HYLog.i("DK_BLE", "BleService -> onCharacteristicChanged"
                    + "\ndeviceMac:" + deviceMac
                    + "\nserviceUuid: " + serviceUuid
                    + "\ncharUuid:" + charUuid
                    + "\nvalue:" + ParserUtils.parse(characteristic.getValue()));
            HYBleSDK.getInstance().onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // RSSI and MTU results are only logged and forwarded. The ready state comes later
            // through EventBleIsReady.
            HYLog.i("DK_BLE", "BleService -> onReadRemoteRssi" + " /status:" + status + " /rssi:" + rssi);
            HYBleSDK.getInstance().onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            HYLog.i("DK_BLE", "BleService -> onMtuChanged" + " /status:" + status + " /mtu:" + mtu);
            HYBleSDK.getInstance().onMtuChanged(gatt, mtu, status);
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy. Its filter holds only
     * ACTION_STATE_CHANGED.
     */
    private final BroadcastReceiver mBleChangeMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            HYLog.i("DK_BLE", "BleService -> mBleChangeMonitor -> onReceive : " + action);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra falls back to STATE_OFF, so a bare intent is handled as the
                // adapter turning off.
                final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
                final int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                HYLog.i("DK_BLE", "BleService -> mBleChangeMonitor -> onReceive : ACTION_STATE_CHANGED prevState : " + BleUtils.getInstance().nameForState(prevState) + " newState : " + BleUtils.getInstance().nameForState(newState));
                switch (newState) {
                    case BluetoothAdapter.STATE_OFF://10
                        BleManager.getInstance().postStateEventBus(BleState.OFF, null);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        BleManager.getInstance().postStateEventBus(BleState.TURNING_ON, null);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BleManager.getInstance().postStateEventBus(BleState.ON, null);
                        // With no remembered target, choosing a device is left to BleManager.
                        // Otherwise reConnect retries the same device, but only when auto-connect
                        // is on; when it is off, reConnect just logs.
                        if (mBleDev == null) {
                            //后台没有需要连接的设备
                            BleManager.getInstance().connectDevice();
                        } else {
                            reConnect();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        BleManager.getInstance().postStateEventBus(BleState.TURNING_OFF, null);
                        // mBleDev is kept while the handle is closed, so the STATE_ON branch can
                        // reconnect to the same device once the adapter is back.
                        BleUtils.getInstance().resetScanning();
                        justClose();
                        break;
                }
            }
        }
    };

    /**
     * Handling commands on the main looper runs connection requests one after another and on the
     * same thread as the delayed connectRun.
     */
    public Handler mUiHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            HYLog.i("DK_BLE", "BleService -> mUiHander : " + BleU2S.nameFormCommand(msg.what));
            BluetoothDevice watch = null;
            switch (msg.what) {
                case BleU2S.CONNECT_RETRY:
                    // CONNECT_RETRY reuses the current mBleDev without changing the target.
                    connect();
                    break;
                case BleU2S.AUTO_CONNECT:
                    // There is no break here, so control goes on into the CONNECT case with the
                    // same msg.obj.
                    BLE_AUTO_CONNECT = (boolean) msg.obj;
                case BleU2S.CONNECT:
                    // msg.obj may be a String address or a BleDevice. Null or any other type is
                    // ignored without changing the target.
                    if (msg.obj == null) return;
                    if (msg.obj instanceof String) {
                        String address = (String) msg.obj;
                        try {
                            // getRemoteDevice throws IllegalArgumentException for a malformed
                            // address. The catch leaves watch null, and the check below then
                            // returns.
                            watch = BleUtils.getInstance().getBleAdapter().getRemoteDevice(address);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else if (msg.obj instanceof BleDevice) {
                        watch = ((BleDevice) msg.obj).device;
                    } else {
                        return;
                    }
                    if (watch == null) return;
                    HYLog.i("DK_BLE", "BleService -> mUiHander : " + BleU2S.nameFormCommand(msg.what) + " /watchName : " + watch.getName() + " /watchAddress : " + watch.getAddress());
                    // The target is replaced before connecting, so callbacks still arriving from
                    // the previous device are dropped by the address check in
                    // onConnectionStateChange.
                    mBleDev = watch;
                    BleManager.getInstance().setConnectDev(mBleDev);
                    connect();
                    break;
                /**
                 * 蓝牙状态改变
                 */
                case BleU2S.ENABLE:
                    // TURNING_ON is posted at once, before the adapter itself broadcasts any
                    // change.
                    BleManager.getInstance().postStateEventBus(BleState.TURNING_ON, null);
                    BleUtils.getInstance().bleEnable();
                    break;
                case BleU2S.DISENABLE:
                    BleUtils.getInstance().bleDisenable();
                    break;
                case BleU2S.START_SCAN:
                    BleUtils.getInstance().startScan();
                    break;
                case BleU2S.STOP_SCAN:
                    BleUtils.getInstance().stopScan();
                    break;
                case BleU2S.DISCONNECT://不会走STATE_DISCONNECTED，最后走到onConnectionStateChange去。
                    // false means the saved last-device address is erased and the handle is only
                    // disconnected. The close then happens in the DISCONNECTED callback.
                    clearConnect(false);
                    break;
            }
        }
    };


    /**
     * 执行连接，自动连接时间间隔
     */

    private Runnable connectRun = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * gatt连接
     * 清楚原有的连接（不重置蓝牙）
     */
    private void connect() {
        // Closing any earlier handle first keeps at most one GATT client open. autoConnect is
        // false, so a failed attempt is retried only through reConnect.
        justClose();
        // From API 26 the link is forced to LE transport on the 1M PHY, from API 23 only LE
        // transport is requested, and older versions use the basic overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBleDevGatt = mBleDev.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0引入
            mBleDevGatt = mBleDev.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {//低于Android 6.0的版本
            mBleDevGatt = mBleDev.connectGatt(mContext, false, mGattCallback);
        }
    }


    /**
     * 延时重连当前设备
     */
    public void reConnect() {
        // Each call cancels a pending attempt before posting a new one 1000 ms later, so several
        // disconnects in a row lead to a single connect.
        if (mBleDev != null && BLE_AUTO_CONNECT) {
            mUiHander.removeCallbacks(connectRun);
            mUiHander.postDelayed(connectRun, 1000); // 间隔1秒后重连
        } else {
            HYLog.e("DK_BLE", "reConnect : mBleDev is null");
        }
    }


    /**
     * 关闭连接并自动重连
     */
    private void closeAndAutoConnect() {
        // The old handle is released before the delayed connect, which would close it again
        // anyway.
        justClose();//将连接关闭
        reConnect();
    }

    /**
     * 清楚所有的连接
     */
    private void clearConnect(boolean clear) {
        // clear=true (onDestroy) keeps the saved address and closes the handle. clear=false
        // (DISCONNECT) erases the saved address and only disconnects.
        mUiHander.removeCallbacks(connectRun);
        // Clearing the target first means the coming DISCONNECTED callback cannot schedule a
        // reconnect.
        mBleDev = null;
        if (!clear)
            updateLastConnectDevice(null);
        BleManager.getInstance().setConnectDev(null);
        // Without a handle no callback will follow, so the disconnected state and BOND_DEBONDED
        // are posted here directly.
        if (mBleDevGatt == null) {
            BleManager.getInstance().setConnectedState(false);
            BleManager.getInstance().postStateEventBus(BleState.BOND_DEBONDED, null);
            return;
        }
        HYLog.i("DK_BLE", "BleService -> clearConnect: close: " + clear + ", autoConnect: " + BLE_AUTO_CONNECT);
        if (clear) {
            justClose();
        } else {
            justDisconnect();
        }
    }

    /**
     * 取消连接
     */
    private void justDisconnect() {
        // The connected flag is cleared even when there is no handle. The handle stays set so the
        // DISCONNECTED callback can close it.
        BleManager.getInstance().setConnectedState(false);
        if (mBleDevGatt == null) return;
        HYLog.i("DK_BLE", "BleService -> justDisconnect: watchName:" + mBleDevGatt.getDevice().getName()
                + " watchAddress:" + mBleDevGatt.getDevice().getAddress());
        try {
            mBleDevGatt.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            HYLog.e("DK_BLE", "BleService -> justDisconnect: mBleDevGatt.disconnect()调用错误：" + e.getMessage());
        }
    }

    /**
     * 清除原有的GATT连接
     */
    private void justClose() {
        // As in justDisconnect, the flag is cleared before the null check.
        BleManager.getInstance().setConnectedState(false);
        if (mBleDevGatt == null) return;
        HYLog.i("DK_BLE", "BleService -> justClose: watchName:" + mBleDevGatt.getDevice().getName()
                + " watchAddress:" + mBleDevGatt.getDevice().getAddress());
        try {
            mBleDevGatt.disconnect();
            // This must run before close and before the field is nulled, because
            // refreshDeviceCache reads mBleDevGatt. Any failure of the reflective call is swallowed.
            refreshDeviceCache();
            mBleDevGatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is nulled even if disconnect or close threw, so the next connect starts from
        // no handle.
        mBleDevGatt = null;
    }

    /**
     * Looks up a public no-argument method named refresh on the handle's runtime class and invokes
     * it. The returned Boolean is not kept, and any lookup or call failure is only printed.
     */
    private void refreshDeviceCache() {
        try {
            // 通过反射调用隐藏的refresh方法清除GATT缓存
            final Method refresh = mBleDevGatt.getClass().getMethod("refresh");
            if (refresh != null) {
                ((Boolean) refresh.invoke(mBleDevGatt)).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索连接的设备的GATT服务,
     */
    private void discoverServices() {
        // A false result from discoverServices is only logged. The retry counter changes only in
        // onServicesDiscovered.
        if (mBleDevGatt == null) return;
        final boolean result = mBleDevGatt.discoverServices();
        HYLog.i("DK_BLE", "BleService -> mGattCallback -> discoverServices result:" + result +
                " /watchName:" + mBleDevGatt.getDevice().getName() +
                " /watchAddress:" + mBleDevGatt.getDevice().getAddress());
    }

    /**
     * 注册蓝牙连接状态的广播
     */
    private void registerReceiver() {
        // Only adapter on/off changes are watched; connection changes come through the GATT
        // callback.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBleChangeMonitor, filter);
    }

    /**
     * 注销注册的broadcast
     */
    private void unregisterReceiver() {
        unregisterReceiver(mBleChangeMonitor);
    }

    /**
     * mContext is assigned before the receiver is registered, because a STATE_ON broadcast can
     * lead to connect(), which passes mContext to connectGatt.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        final String TAG = "BleService -> onCreate";
        HYLog.i("DK_BLE", TAG);
        mContext = this;
        registerReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HYLog.i("DK_BLE", "BleService -> onStartCommand flags:" + flags + " startId:" + startId);
        // The start result from Service is returned unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 清除所有
     */
    @Override
    public void onDestroy() {
        // clearConnect(true) closes the handle and cancels a pending reconnect, but keeps the
        // saved last-device address.
        super.onDestroy();
        clearConnect(true);
        EventBus.getDefault().unregister(this);
        unregisterReceiver();
    }

    /**
     * EventBus runs this off the main thread. The field is copied into a local first so that a
     * concurrent justClose nulling it cannot cause a null dereference between the check and its
     * use.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventBleIsReady event) {
        final BluetoothGatt gatt = mBleDevGatt;
        if (gatt == null) return;
        HYLog.i("DK_BLE", "BleService -> handleRequestEvent EventBleIsReady event:" + event.isSec + "，mBleDevGatt.getDevice():" + gatt.getDevice().getName() + "(" + gatt.getDevice().getAddress() + ")");
        // This is the only place that sets the connected flag to true. CONNECTED_MTU_SUC carries
        // the device, unlike the other state events.
        BleManager.getInstance().setConnectedState(true);
        BleManager.getInstance().postStateEventBus(BleState.CONNECTED_MTU_SUC, gatt.getDevice());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HYLog.i("DK_BLE", "BleService -> onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HYLog.i("DK_BLE", "BleService -> onTrimMemory level:" + level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same LocalBinder, which gives callers in the same package this
        // service instance.
        HYLog.i("DK_BLE", "BleService -> onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        HYLog.i("DK_BLE", "BleService -> onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        HYLog.i("DK_BLE", "BleService -> onRebind");
        super.onRebind(intent);
    }

    public class LocalBinder extends Binder {
        BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();


    /**
     * With a null device, an empty address is written, which erases the saved address, and the
     * method returns. Otherwise the address is written, then the name is stored under that
     * address.
     */
    private void updateLastConnectDevice(BluetoothDevice watch) {
        String address = watch == null ? "" : watch.getAddress();
        HYProtoCfg.writeLastDeviceAddress(mContext, address);

        // An empty address writes no name, so old name entries are left as they are.
        if (TextUtils.isEmpty(address)) return;

        String watchName = watch == null ? "" : watch.getName();

        HYProtoCfg.writeLastDeviceName(mContext, address, watchName);
    }

}
