/*
 * Wraps the Android Bluetooth adapter as a process-wide singleton that switches the radio on and
 * off, runs Bluetooth LE scans and reports scan events through BleManager's state events. init
 * must run first: it stores the context, fetches the adapter and builds the scan callbacks, filter
 * list and settings that startScan and stopScan use. Scanning takes the BluetoothLeScanner route
 * on Lollipop and later, and the older adapter startLeScan route below it. Both callbacks drop
 * devices with no name, apply the same name-substring filter, and post each remaining device as a
 * found-device event. The isScanning flag guards against duplicate start and stop calls.
 */
package cn.com.teltavel.ble.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.com.vallavo.bean.BleState;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleUtils {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile BleUtils mInstance;

    private Context mContext;

    private String TAG = BleUtils.class.getSimpleName();

    /**
     * Set true once a scan has been started, and false on stop, on resetScanning, or when the
     * adapter is missing or off.
     */
    private boolean isScanning;
    /**
     * When true, startScan passes mScanSettings to the scanner. When false, it uses the scanner's
     * default-settings overload.
     */
    private boolean hasSettingsBuilder = true;
    /**
     * Consulted only on the pre-Lollipop path. When non-empty, it limits startLeScan to devices
     * advertising these service UUIDs.
     */
    private UUID[] UUID_SERVICE;
    /**
     * Name substrings a device must match. Null or empty lets every named device through.
     */
    private String deviceTAG[];

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBleAdapter;
    private BluetoothLeScanner mBLEScanner;

    private List<ScanFilter> mScanFilters;
    private ScanFilter.Builder mFilterBuilder;

    private ScanSettings mScanSettings;
    private ScanCallback mScanCallback;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;


    public static BleUtils getInstance() {
        if (mInstance == null) {
            synchronized (BleUtils.class) {
                if (mInstance == null) {
                    mInstance = new BleUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化蓝牙
     */
    public void init(Context conetxt) {
        this.mContext = conetxt;
        // Each init clears any earlier name filter, so setDeviceTAG must be called after init.
        deviceTAG = new String[]{};

        bluetoothManager = (BluetoothManager) conetxt.getSystemService(Context.BLUETOOTH_SERVICE);
        mBleAdapter = bluetoothManager.getAdapter();

        // getAdapter can return null on hardware without Bluetooth. The callbacks are then never
        // built, and the scan methods return early because mBleAdapter is null.
        if (mBleAdapter != null) {
            initScanCallback();
        }

    }

    /**
     * 是否支持 Bluetooth LE
     */
    public boolean isBLESupport() {
        if (mContext == null) {
            return false;
        }
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 获取是否启用 蓝牙
     */
    public boolean isBLEEnabled() {
        return mBleAdapter != null && mBleAdapter.isEnabled();
    }

    /**
     * 启用蓝牙方法
     */
    public void bleEnable() {
        if (mContext == null || mBleAdapter == null)
            return;
        if (!mBleAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The stored context need not be an Activity, and starting an activity from such a
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * 禁用蓝牙方法
     */
    public void bleDisenable() {
        if (mContext == null || mBleAdapter == null)
            return;
        if (mBleAdapter.isEnabled()) {
            // Unlike bleEnable, this turns the radio off directly, without asking the user.
            mBleAdapter.disable();
        }
    }

    /**
     * 获取BluetoothAdapter
     */
    public BluetoothAdapter getBleAdapter() {
        return mBleAdapter;
    }


    /**
     * 开始扫描
     */
    public void startScan() {
        if (mBleAdapter == null || (!mBleAdapter.isEnabled())) {
            isScanning = false;
            return;
        }

        if (isScanning) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBLEScanner = mBleAdapter.getBluetoothLeScanner();
            if (mBLEScanner == null) {
                return;
            }

            // Passing filters and settings lets the system drop non-matching results. With no
            // filters, null means every advertisement is reported.
            if (mScanFilters.size() > 0 && hasSettingsBuilder) {
                //通过 Filter 过滤扫描到的结果
                mBLEScanner.startScan(mScanFilters, mScanSettings, mScanCallback);

            } else {
                if (hasSettingsBuilder) {
                    mBLEScanner.startScan(null, mScanSettings, mScanCallback);
                } else {
                    mBLEScanner.startScan(mScanCallback);
                }
            }


        } else {
            if (UUID_SERVICE != null && (UUID_SERVICE.length > 0)) {
                isScanning = mBleAdapter.startLeScan(UUID_SERVICE, mLeScanCallback);
            } else {

                // Stopping first clears any earlier registration of the same callback before it is
                // registered again.
                mBleAdapter.stopLeScan(mLeScanCallback);
                // On this path isScanning takes the adapter's boolean result, so a refused start
                // leaves the flag false and posts no event.
                isScanning = mBleAdapter.startLeScan(mLeScanCallback);
            }
            if (!isScanning) {
                return;
            }
        }
        // This runs for every path that issued a start call, and on the legacy path only when
        // startLeScan returned true; event 8 is posted only after this point.
        isScanning = true;

        // 8: scan started
        BleManager.getInstance().postStateEventBus(BleState.SCAN_START, null);


    }

    public void stopScan() {
        // With the adapter gone or off, no scan can be running, so the flag is simply cleared and
        // no stop event is posted.
        if (mBleAdapter == null || !mBleAdapter.isEnabled()) {
            isScanning = false;
            return;
        }
        if (!isScanning)
            return;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An exception from the scanner is only printed. The flag is still cleared and the
            // stop event still posted.
            try {
                mBLEScanner.stopScan(mScanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mBleAdapter.stopLeScan(mLeScanCallback);
        }


        isScanning = false;

        // 9: scan stopped
        BleManager.getInstance().postStateEventBus(BleState.SCAN_STOP, null);

    }


    private void initScanCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0 后的版本设置 Filters 和 Settings
            mScanFilters = new ArrayList<>();
            mFilterBuilder = new ScanFilter.Builder();
            ScanSettings.Builder builder = new ScanSettings.Builder();
            // Low-latency mode scans continuously for the fastest discovery, at a higher battery
            // cost.
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
                // Aggressive matching and reporting every match mean repeated advertisements from
                // one device arrive as separate results.
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }

            mScanSettings = builder.build();
            mScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    if (result == null || result.getDevice() == null) {
                        return;
                    }
                    // Unnamed devices are dropped before the tag check, so isContainsTAG never
                    // receives a null name.
                    if (TextUtils.isEmpty(result.getDevice().getName())) {
                        return;
                    }

                    HYLog.d(TAG, "onScanResult -- device = " + result.getDevice().getName() + "：" + result.getDevice().getAddress());


                    if ((deviceTAG == null) || (deviceTAG.length == 0)) {
                        setScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    } else {
                        if (isContainsTAG(result.getDevice().getName())) {
                            setScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                        }
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    // Batched results are not forwarded; only single results reach setScan.
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    HYLog.e(TAG, "onScanFailed errorCode = " + errorCode);
                }
            };

        } else {
            mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, final byte[] scanRecord) {
                    if (device == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(device.getName())) {
                        return;
                    }
                    HYLog.d(TAG, "onLeScan -- device = " + device.getName() + "：" + device.getAddress());
                    if ((deviceTAG == null) || (deviceTAG.length == 0)) {
                        setScan(device, rssi, scanRecord);
                    } else {
                        if (isContainsTAG(device.getName())) {
                            setScan(device, rssi, scanRecord);
                        }
                    }
                }
            };
        }
    }

    /**
     * Returns true on the first tag found anywhere in the name. For tags {"BLE"}, the name
     * "MyBLE-01" matches and "Sensor" does not. An empty-string tag matches every name.
     */
    private boolean isContainsTAG(String name) {
        for (String tag : deviceTAG) {
            if (name.contains(tag)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only the device goes into the event; rssi and scanRecord are accepted but not passed on.
     */
    private void setScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

        // 10: device found
        BleManager.getInstance().postStateEventBus(BleState.SCAN_DEVICE, device);

    }

    /**
     * Formats each byte as two uppercase hex digits and a space, treating the byte as unsigned.
     * For example, {0x0A, -1} becomes "0A FF ". Null or empty input gives "no data".
     */
    private String byte2Hex(byte[] bytes) {
        StringBuilder format;
        if (bytes != null && bytes.length > 0) {
            StringBuilder builder = new StringBuilder(bytes.length);
            for (byte data : bytes) {
                builder.append(String.format("%02X ", data));
            }
            format = builder;
        } else {
            format = new StringBuilder("no data");
        }
        return format.toString();

    }

    public boolean isScanning() {
        return isScanning;
    }

    /**
     * Clears the flag without stopping the scanner or posting an event, so the next startScan
     * issues a new start call.
     */
    public void resetScanning() {
        this.isScanning = false;
    }

    /**
     * Stores the caller's array itself, so later changes to that array change the filter. Null or
     * an empty array turns filtering off.
     */
    public void setDeviceTAG(String[] deviceNames) {
        this.deviceTAG = deviceNames;
    }

    /**
     * Turns an adapter state constant into a log label. Any other value falls back to its number,
     * for example 99 gives "UNKONW(99)".
     */
    public String nameForState(final int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                return "OFF";

            case BluetoothAdapter.STATE_ON:
                return "ON";

            case BluetoothAdapter.STATE_TURNING_OFF:
                return "TURNING_OFF";

            case BluetoothAdapter.STATE_TURNING_ON:
                return "TURNING_ON";

            default:
                return "UNKONW(" + state + ")";
        }
    }
}
