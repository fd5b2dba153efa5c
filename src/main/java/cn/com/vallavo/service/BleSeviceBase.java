/*
 * Shared base for per-service GATT handlers. It tracks the link state from connection callbacks
 * and wraps reads, writes, descriptor access and MTU requests with null, connection and property
 * checks. The read and write completion callbacks report GATT_SUCCESS or failure to the
 * RequestQueue singleton, which passes the outcome to the request in progress. The helpers refuse
 * to start an operation until onConnectionStateChange has reported STATE_CONNECTED.
 */
package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

import cn.com.vallavo.queue.RequestQueue;

import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;

public abstract class BleSeviceBase {
	/**
	 * Changes only on STATE_CONNECTED or STATE_DISCONNECTED. Intermediate states keep the last
	 * value.
	 */
	private boolean mIsConnect = false;
	protected abstract String getServiceName();

	protected abstract void onGattServiceUnavaliable();

	protected abstract void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic);

	protected abstract void onMtuChanged(BluetoothGatt gatt, final int mtu,final int status);

	protected abstract void onServicesDiscovered(BluetoothGatt gatt, int status);

	protected void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceBase -> onConnectionStateChange" + "\n" + "serviceName:"
				+ BleSeviceBase.this.getClass().getName() + "\n" + "status:" + status + "\n" + "newState:" + newState
				+ "\n");
		if (BluetoothGatt.STATE_CONNECTED == newState) {
			mIsConnect = true;
		} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
			mIsConnect = false;
		}
	}

	protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			int status) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceBase -> onCharacteristicWrite" + "\n" + "serviceName:"
				+ BleSeviceBase.this.getClass().getName() + "\n" + "status:" + status + "\n");
		if (status == BluetoothGatt.GATT_SUCCESS) {
			RequestQueue.getInstance().onRequestSuccess();
		} else {
			RequestQueue.getInstance().onRequestError();
		}
	}

	/**
	 * The service and characteristic UUIDs are read here but not used; only the status decides
	 * success or error.
	 */
	protected void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
		final String serviceUUID = characteristic.getService().getUuid().toString();
		final String charUUID = characteristic.getUuid().toString();
		HYLog.i("DK_BLE_BUSI", "BleSeviceBase -> onCharacteristicRead" + "\n" + "serviceName:"
				+ BleSeviceBase.this.getClass().getName() + "\n" + "status:" + status + "\n");
		if (status == BluetoothGatt.GATT_SUCCESS) {
			RequestQueue.getInstance().onRequestSuccess();
		} else {
			RequestQueue.getInstance().onRequestError();
		}
	}

	protected void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status) {
		// A missing gatt or descriptor is still reported as success, so the current request is not
		// failed.
		if (gatt == null || descriptor == null)	{
			RequestQueue.getInstance().onRequestSuccess();
		    return;
		}
		if (status == BluetoothGatt.GATT_SUCCESS) {
			RequestQueue.getInstance().onRequestSuccess();
		} else {
			RequestQueue.getInstance().onRequestError();
		}
	}

	protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status) {
		if (gatt == null || descriptor == null)	{
			RequestQueue.getInstance().onRequestSuccess();
			return;
		}
		boolean failed = (status != BluetoothGatt.GATT_SUCCESS);
		BluetoothGattCharacteristic characteristicOwner = descriptor.getCharacteristic();
		boolean result = false;
		// A failed write clears the descriptor value and turns local notification delivery off.
		if (failed) {
			descriptor.setValue(null);
			result = gatt.setCharacteristicNotification(characteristicOwner, false);
		} else {
			// ParserUtils.getValue reads the written configuration value. Any value outside the
			// listed cases clears the descriptor and disables notifications, like a failure.
			int value = ParserUtils.getValue(descriptor);
			switch (value) {
			// indication / notification enabled
			case 2:
			case 1:
				result = gatt.setCharacteristicNotification(characteristicOwner, true);
				break;

			// notification disabled
			case 0:
				result = gatt.setCharacteristicNotification(characteristicOwner, false);
				break;

			default:
				descriptor.setValue(null);
				result = gatt.setCharacteristicNotification(characteristicOwner, false);
				break;
			}
		}
		// A failed write is reported as an error; otherwise the reported result is that of
		// setCharacteristicNotification.
		if (result && !failed) {
			RequestQueue.getInstance().onRequestSuccess();
		} else {
			RequestQueue.getInstance().onRequestError();
		}
	}

	/**
	 * Returns true only when writeDescriptor starts; the outcome arrives later through
	 * onDescriptorWrite. Only PROPERTY_NOTIFY is checked, so a characteristic that supports
	 * indications alone is rejected.
	 */
	protected final boolean enableNotifications(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
			final BluetoothGattDescriptor clientConfig, boolean enable) {
		if (gatt == null || characteristic == null || gatt.getDevice() == null || clientConfig == null) {
			HYLog.i("DK_BLE_BUSI", "enableNotifications gatt or char is null");
			return false;
		}
		if (!mIsConnect) {
			HYLog.i("DK_BLE_BUSI", "enableNotifications bt is not connectd.");
			return false;
		}
		boolean enableNotification = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
		if (!enableNotification) {
			HYLog.i("DK_BLE_BUSI", "characteristic property isn't PROPERTY_NOTIFY for enableNotifications.");
			return false;
		}
		// The write type is forced to WRITE_TYPE_DEFAULT for the descriptor write, then restored.
		// Later characteristic writes keep their configured type.
		int originalWriteType = characteristic.getWriteType();
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		final byte[] value;
		if (enable) {
			//只监听接受回应
			value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
		} else {
			value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
		}
		clientConfig.setValue(value);
		boolean result = gatt.writeDescriptor(clientConfig);
		characteristic.setWriteType(originalWriteType);
		HYLog.i("DK_BLE_BUSI", "(" + characteristic.getUuid().toString() + ")characteristic writeDescriptor: " + result);
		return result;
	}

	public boolean setMTU(BluetoothGatt gatt, final int mtu) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceBase -> setMTU " + " -> " + " mtu:" + mtu);
		if (gatt == null) {
			return false;
		}
		// requestMtu is called only on API 21 or later and for mtu above 20. Otherwise false is
		// returned without any request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mtu > 20) {
			boolean ret = gatt.requestMtu(mtu);
			HYLog.i("DK_BLE_BUSI", "BleSeviceBase -> setMTU " + " -> " + " ret:" + ret);
			return ret;
		} else {
			return false;
		}
	}

	protected final boolean writeCharacteristic(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
		if (gatt == null || characteristic == null || gatt.getDevice() == null) {
			HYLog.i("DK_BLE_BUSI", "writeCharacteristic gatt or char is null");
			return false;
		}
		if (!mIsConnect) {
			HYLog.i("DK_BLE_BUSI", "writeCharacteristic bt is not connectd");
			return false;
		}
		// Either PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE is enough. The characteristic's own
		// write type decides which one is used.
		boolean canWrite = (characteristic.getProperties()
				& (BluetoothGattCharacteristic.PROPERTY_WRITE
						| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
		if (!canWrite) {
			HYLog.i("DK_BLE_BUSI", "writeCharacteristic no write access.");
			return false;
		}
		HYLog.i("DK_BLE_BUSI", "BleService -> BleSeviceBase --> " + "Writing characteristic " + "\n" + "charUuid:"
				+ characteristic.getUuid().toString() + "\n" + "writeType:"
				+ getWriteType(characteristic.getWriteType()) + "\n" + "writeValue:"
				+ ParserUtils.parse(characteristic));
		return gatt.writeCharacteristic(characteristic);
	}

	/**
	 * Unlike the other helpers, no property check is made before the read, and the characteristic
	 * is used only for the null check and the log.
	 */
	protected final boolean readDescriptor(final BluetoothGatt gatt,
		   final BluetoothGattCharacteristic characteristic,final BluetoothGattDescriptor descriptor) {
		if (gatt == null || characteristic == null || gatt.getDevice() == null || descriptor== null) {
			HYLog.i("DK_BLE_BUSI", "readDescriptor gatt or char is null");
			return false;
		}
		if (!mIsConnect) {
			HYLog.i("DK_BLE_BUSI", "readDescriptor bt is not connectd.");
			return false;
		}
		HYLog.i("DK_BLE_BUSI", "readDescriptor(" + characteristic.getUuid() + ")");
		return gatt.readDescriptor(descriptor);
    }
	protected final boolean readCharacteristic(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
		if (gatt == null || characteristic == null || gatt.getDevice() == null) {
			HYLog.i("DK_BLE_BUSI", "readCharacteristic gatt or char is null");
			return false;
		}
		if (!mIsConnect) {
			HYLog.i("DK_BLE_BUSI", "readCharacteristic bt is not connected.");
			return false;
		}
		boolean readable = ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
		if (!readable) {
			HYLog.i("DK_BLE_BUSI", "characteristic property isnot PROPERTY_READ for readCharacteristic.");
			return false;
		}
		HYLog.i("DK_BLE_BUSI", "Reading characteristic " + characteristic.getUuid());
		return gatt.readCharacteristic(characteristic);
	}

	/**
	 * Log label for a write type. An unlisted value such as 7 becomes "UNKNOWN: 7".
	 */
	private String getWriteType(final int writeType) {
		String typeAsString = null;
		switch (writeType) {
		case BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT:
			typeAsString = "WRITE REQUEST";
			break;
		case BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE:
			typeAsString = "WRITE COMMAND";
			break;
		case BluetoothGattCharacteristic.WRITE_TYPE_SIGNED:
			typeAsString = "WRITE SIGNED";
			break;
		default:
			typeAsString = "UNKNOWN: " + writeType;
			break;
		}
		return typeAsString;
	}
}
