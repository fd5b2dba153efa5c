/*
 * Two static Bluetooth Low Energy checks. One asks whether the device declares the BLE feature,
 * and the other asks whether a Bluetooth adapter exists and is switched on.
 */
package com.tordaren.sport.rujun.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * BLE 蓝牙帮助类
 */

public class BleUtils {
    public static boolean isBLESupported(Activity acitivity) {
        if (!acitivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return true;
    }

    public static boolean isBLEEnabled(Activity acitivity) {
        BluetoothManager bluetoothManager = (BluetoothManager) acitivity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter returns null on a device without Bluetooth, so that case yields false rather
        // than an exception.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }
}
