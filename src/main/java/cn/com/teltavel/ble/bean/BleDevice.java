/*
 * Holds a BluetoothDevice with scan and connection details. Each constructor sets a different
 * subset of fields, and any field a constructor skips keeps its Java default: false for the flags
 * and 0 for rssi.
 */
package cn.com.teltavel.ble.bean;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public BluetoothDevice device;
    public boolean isLastDev;
    public boolean isConnected;
    public int rssi;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BleDevice(BluetoothDevice device, boolean isConnected) {
        this.device = device;
        this.isConnected = isConnected;
    }

    public BleDevice(BluetoothDevice device, boolean isConnected, boolean isLastDev) {
        this.device = device;
        this.isConnected = isConnected;
        this.isLastDev = isLastDev;
    }
}
