/*
 * Keeps the single BleProfile and the application Context for the process, and passes each Android
 * GATT callback straight on to that profile. init creates the profile, and the callbacks before
 * that point do nothing because of their null checks. HYBlePrivSDK reads the public mBleProfile
 * field once, so init should run before that class is first used.
 */
package cn.com.vallavo;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import cn.com.vallavo.service.BleProfile;

import com.tordaren.library.common.util.HYLog;

/**
 * 蓝牙SDK
 */
public class HYBleSDK {

	public Context getAppContext() {
		return mAppContext;
	}

	/**
	 * Stays null until init is called.
	 */
	private Context mAppContext;


	private static HYBleSDK mInstance;
	/**
	 * Public so that HYBlePrivSDK can take the same profile; each init call replaces it.
	 */
	public BleProfile mBleProfile;

	private HYBleSDK() {}
	
	public static HYBleSDK getInstance() {
		if (mInstance == null) {
			synchronized (HYBleSDK.class) {
				if (mInstance == null) {
					mInstance = new HYBleSDK();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 初始化，一般在Application初始化调用
	 * Application 中使用
	 */
	public void init(Context context) {
		HYLog.i("DK_BLE_BUSI", "HYBleSDK->init");
		mAppContext = context;
		// The profile is created before its own init runs, and the field is set first, so a
		// callback arriving during init already reaches this profile.
		mBleProfile = new BleProfile();
		mBleProfile.init(context);
	}

	/**
	 * Like every callback below, this passes its arguments unchanged and drops the event when init
	 * has not run yet.
	 */
	public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
		if(null != mBleProfile){
			mBleProfile.onPhyUpdate(gatt,txPhy,rxPhy,status);
		}
	}
	public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
		if(null != mBleProfile){
			mBleProfile.onPhyRead(gatt,txPhy,rxPhy,status);
		}
	}
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if(null != mBleProfile){
			mBleProfile.onConnectionStateChange(gatt,status,newState);
		}
	}

	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if(null != mBleProfile){
			mBleProfile.onServicesDiscovered(gatt,status);
		}
	}

	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		if(null != mBleProfile){
			mBleProfile.onCharacteristicRead(gatt,characteristic,status);
		}
	}

	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		if(null != mBleProfile){
			mBleProfile.onCharacteristicWrite(gatt,characteristic,status);
		}
	}

	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		if(null != mBleProfile){
			mBleProfile.onCharacteristicChanged(gatt,characteristic);
		}
	}

	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		if(null != mBleProfile){
			mBleProfile.onDescriptorRead(gatt,descriptor,status);
		}
	}

	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		if(null != mBleProfile){
			mBleProfile.onDescriptorWrite(gatt,descriptor,status);
		}
	}

	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		if(null != mBleProfile){
			mBleProfile.onReliableWriteCompleted(gatt,status);
		}
	}

	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		if(null != mBleProfile){
			mBleProfile.onReadRemoteRssi(gatt,rssi,status);
		}
	}
	public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		if(null != mBleProfile){
			mBleProfile.onMtuChanged(gatt,mtu,status);
		}
	}

}
