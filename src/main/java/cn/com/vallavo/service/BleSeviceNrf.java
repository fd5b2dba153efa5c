/*
 * Drives a watch over one custom GATT service that has two notifying characteristics: a config
 * characteristic for link setup (MTU, connection parameters, version) and a control characteristic
 * for features (find phone and find watch, sport modes, lon/lat sync, navigation, team training).
 * onServicesDiscovered stores the characteristics, then queues two steps: enabling notifications
 * and an MTU request. The MTU outcome marks business commands ready and queues a version read.
 * Outgoing commands are Request objects added to the RequestQueue singleton, and each executor
 * writes an opcode-first byte array. Incoming notifications are dispatched by opcode in
 * onCharacteristicChanged, which either completes the pending request through onResponseReady or
 * posts EventBus events. Several public requests are delegated to the BleSeviceCosmo7 singleton
 * when its isCosmo7() is true.
 */
package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.EventFoundPhone;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.busi.EventReportLonLat;
import cn.com.vallavo.busi.EventRspLonLat;
import cn.com.vallavo.even.EventBleIsReady;
import cn.com.vallavo.even.EventBleVersion;
import cn.com.vallavo.even.EventDefSportMode;
import cn.com.vallavo.even.EventFindWatchFound;
import cn.com.vallavo.even.EventNavigation;
import cn.com.vallavo.even.EventNavigationMessage;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventRspDefSportModeMask;
import cn.com.vallavo.even.EventTeamTraining;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.BleConstant;
import cn.com.vallavo.utils.ByteParseUtil;

import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * GATT callbacks from BleSeviceBase are overridden here. The inherited writeCharacteristic,
 * enableNotifications and setMTU helpers do the actual GATT calls, and their boolean result
 * becomes the result of each queued executor.
 */
public class BleSeviceNrf extends BleSeviceBase {

	private String TAG = BleSeviceNrf.class.getSimpleName();

	/**
	 * Both fields are set only in onServicesDiscovered. Executors read them when the queue runs
	 * them, not when they are built, so a request queued before discovery sees whatever values are
	 * current at run time.
	 */
	protected BluetoothGattService mBleGattSrv = null;
	protected BluetoothGatt mBleGatt = null;

	//Config
	private BluetoothGattCharacteristic mConfigChar = null;
	private BluetoothGattDescriptor mConfigCCDesp = null;
	//Control
	private BluetoothGattCharacteristic mControlChar = null;
	private BluetoothGattDescriptor mControlCCDesp = null;

	/**
	 * These flags are set only from the CCCD value read back in onDescriptorRead, and are cleared
	 * in onGattServiceUnavaliable.
	 */
	private boolean mConfigNotifyEnable = false;
	private boolean mControlNotifyEnable = false;

	/**
	 * Each array holds four values that createAdjustConnectionGap sends as 16-bit little-endian
	 * fields, so each value must fit in 0..65535.
	 */
	public static final int[] CONN_PARAM_FAST = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_SLOW_OPPO_R9 = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_OPPO_R9 = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW_OPPO_R11 = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_OPPO_R11 = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW_ALP_TL00 = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_ALP_TL00 = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW_NOTE8 = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_NOTE8 = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW_PRO6PLUS = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_PRO6PLUS = {24, 40, 0, 400};
	public static final int[] CONN_PARAM_SLOW_BKL_AL00 = {100, 300, 0, 400};
	public static final int[] CONN_PARAM_FAST_BKL_AL00 = {24, 40, 0, 400};

	//Connection parameters update & MTU Request.
	public static final byte[] OP_CODE_MTU_REQUEST = new byte[] {0x09};
	private static final int CMD_MTU_REQUEST = 0x09;
	/**
	 * MTU请求响应  0x89
	 * 数据包格式： | code | mtu | mtu |
	 * */
	public static final int CMD_MTU_REQUEST_RESPONSE = 0x89;
	//设置请求连接参数      性能模式伸缩
	public static final int CMD_UPDATE_CONN_PARAM = 0x06;
	//获取请求连接参数响应  性能模式伸缩
	public static final int CMD_UPDATE_CONN_PARAM_RESPONSE = 0x86;
	//请求版本信息  版本信息
	private static final byte[] OP_CODE_VERSION = new byte[] {0x07};
	//设备版本状态码
	private static final int CMD_VERSION_CODE_RESPONSE = 0x87;

	//Find Phone requested by watch
	private static final int CMD_FIND_PHONE_REQUESTED = 0x13;
	//Find Phone start
	private static final int CMD_FIND_PHONE_START = 0x01;
	//Find Phone stop
	private static final int CMD_FIND_PHONE_STOP = 0x02;
	//Phone is found
	private static final int CMD_FIND_PHONE_FOUND = 0x93;

	//request find watch  设备查找
	private static final int CMD_REQ_FIND_WATCH = 0x16;
	//开始设备查找
	private static final int CMD_FIND_WATCH_START = 0x01;
	//结束设备查找
	private static final int CMD_FIND_WATCH_STOP = 0x02;
	//找到设备
	private static final int CMD_PHONE_WATCH_CODE = 0x03;
	//0x96 设备查找响应   RW
	private static final int CMD_RSP_FIND_WATCH = 0x96;
	//通知开始查找
	private static final int CMD_PHONE_FOUND_CODE = 0x03;

	// request get default watch sport mode  获取运动模式设备支持
	private static final int CMD_REQ_GET_WATCH_DEFAULT_SPORT_MODE = 0x17;
	//响应设备已支持的运动模式.
	private static final int CMD_RSP_GET_WATCH_DEFAULT_SPORT_MODE = 0x97;

	//开始读取版本号
	private static final int CMD_READ_CODE_VERSION = 0x07;

	//0x26 发送经纬度信息
	// 0x27 发送APP接收完毕. 表示一次数据同步完成.
	//0x28 设备发送一个点的经纬度信息
	private static final int CMD_ASTRO_ADDRESS_SUCCESS = 0x26;
	//0xA7 通知APP开始路线规划
	//0xA9 通知设备路线规划结束, 一次路线规划完成.
	private static final int CMD_RSP_NAVIGATION_START = 0xA7;
	private static final int CMD_RSP_NAVIGATION_END = 0xA9;
	//APP to Watch

	private static final int CMD_REQ_LONLAT_START = 0x26;

	private static final int CMD_REQ_TRAINING_START = 0x2B;
	private static final int CMD_REQ_TRAINING_END = 0x2C;

	private static final int CMD_RSP_TRAINING_READY = 0xAA;
	private static final int CMD_RSP_TRAINING_START = 0xAB;
	private static final int CMD_RSP_TRAINING_END = 0xAC;
	/*
	* CMD_ASTRO_LONLAT_START : 0x26
	* CMD_ASTRO_LONLAT_END : 0x27
	* CMD_RSP_LONLAT_REPORT : 0xA8
	* */
	private static final int CMD_RSP_LONLAT_START = 0xA6;
	private static final int CMD_RSP_LONLAT_END = 0xA7;
	private static final int CMD_RSP_LONLAT_REPORT = 0xA8;

	private static final int CMD_REQ_LONLAT_END = 0x27;
	private static final int CMD_REQ_NAVIGATION_START = 0x27;
	private static final int CMD_REQ_NAVIGATION_MESSAGE = 0x28;
	private static final int CMD_REQ_NAVIGATION_END = 0x29;

	public BleSeviceNrf() {
		super();
	}

	@Override
	protected void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		super.onConnectionStateChange(gatt, status, newState);
	}

	@Override
	protected void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Nothing happens unless discovery succeeded and the custom service exists. The
		// characteristic fields then keep their earlier values, and no notification or MTU
		// requests are queued.
		HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onServicesDiscovered status:" + status);
		if (status == BluetoothGatt.GATT_SUCCESS) {
			if (gatt != null) {
				mBleGatt = gatt;

				mBleGattSrv = mBleGatt.getService(UUID.fromString("68680001-0000-5049-484e-4b3201000000"));
				if(mBleGattSrv == null) {
					HYLog.e("DK_BLE_BUSI", "BleSeviceNrf -> onServicesDiscovered mBleGattSrv is null");
					return;
				}

				mConfigChar = mBleGattSrv.getCharacteristic(UUID.fromString("68680002-0000-5049-484e-4b3201000000"));
				if (mConfigChar != null) {
					// The 0x2902 UUID is the standard Client Characteristic Configuration
					// descriptor, which enableNotifications writes to turn on notifications for
					// the characteristic.
					mConfigCCDesp = mConfigChar.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
				}

				mControlChar = mBleGattSrv.getCharacteristic(UUID.fromString("68680003-0000-5049-484e-4b3201000000"));
				if (mControlChar != null) {
					mControlCCDesp = mControlChar.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
				}

				// Notifications are queued before the MTU request. This lets the config
				// characteristic deliver the 0x89 response that the MTU request's waiter may need.
				enableNotifications();
				onReadMtuRequest();
			}
		}
	}

	@Override
	protected void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
		UUID charUuid = characteristic.getUuid();
		// The first byte of every notification is the opcode. The same numeric opcode can mean
		// different things on the two characteristics, so the UUID is checked first.
		int commandCode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		Integer cmdParam0 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
		HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onCharacteristicChanged CharUuid:" + charUuid + ",command:0x" + Integer.toHexString(commandCode).toUpperCase());

		if (charUuid.equals(UUID.fromString("68680002-0000-5049-484e-4b3201000000"))) {
			switch (commandCode) {
			// 0x86 answers the request built by createAdjustConnectionGap and releases the queue
			// with success.
			case CMD_UPDATE_CONN_PARAM_RESPONSE:
				RequestQueue.getInstance().onResponseReady(true);
				break;
			case CMD_MTU_REQUEST_RESPONSE:
				// A 0x89 response needs the opcode plus two size bytes. A shorter payload fails
				// the pending request and reports the link as not ready.
				if (characteristic.getValue().length < 3) {
					RequestQueue.getInstance().onResponseReady(false);
					EventBus.getDefault().post(new EventBleIsReady(false));
				} else {
					byte[] mtuSizeValue = new byte[2];
					System.arraycopy(characteristic.getValue(), 1, mtuSizeValue, 0, 2);
					// The size is big-endian. For example, a payload of 89 01 F4 gives (0x01 << 8)
					// | 0xF4 = 500.
					int value = (mtuSizeValue[0] << 8) & 0xFF00 | mtuSizeValue[1] & 0xFF;
					HYBleCmd.setMtuSize(value);

					// The new size is stored and the byte state is reset before commands are
					// marked ready and the queue moves on. This way the next queued command
					// already sees the new size.
					HYBleCmd.resetBytes();
					HYBleCmd.setBusiCommandReady(true);
					RequestQueue.getInstance().onResponseReady(true);
					EventBus.getDefault().post(new EventBleIsReady(true));
				}
				break;
			case CMD_VERSION_CODE_RESPONSE:
				HYLog.i("DK_BLE_BUSI", "REQ-NRF-VERSION END");
				// Success of the pending version request depends only on whether parseVersionInfo
				// accepted the payload length.
				boolean result = parseVersionInfo(characteristic.getValue());
				if (result) {
					RequestQueue.getInstance().onResponseReady(true);
				} else {
					RequestQueue.getInstance().onResponseReady(false);
				}
				break;
			default:
				break;
			}

		} else if (charUuid.equals(UUID.fromString("68680003-0000-5049-484e-4b3201000000"))) {
			switch (commandCode) {
				case CMD_FIND_PHONE_REQUESTED:
				{
					// The value is read as a little-endian UINT32 from offset 1. Only the exact
					// value 1 posts EventFoundPhone(1); any other value, including 2, posts
					// EventFoundPhone(2).
					if (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1) == CMD_FIND_PHONE_START) {
						EventBus.getDefault().post(new EventFoundPhone(1));
					} else {
						EventBus.getDefault().post(new EventFoundPhone(2));
					}
					break;
				}
				case CMD_RSP_FIND_WATCH:
				{
					// A find-watch response with an opcode other than 1, 2 or 3, or one shorter
					// than 5 bytes, fails the pending request. When it is accepted, the event is
					// posted before the queue is released.
					if (!this.onParseFindWatchResult(characteristic.getValue())) {
						RequestQueue.getInstance().onResponseReady(false);
					} else {
						RequestQueue.getInstance().onResponseReady(true);
					}
					break;
				}
				case CMD_RSP_GET_WATCH_DEFAULT_SPORT_MODE:
				{
					boolean result = parseDefSportMode(characteristic.getValue());
					if (result) {
						RequestQueue.getInstance().onResponseReady(true);
					} else {
						RequestQueue.getInstance().onResponseReady(false);
					}
					break;
				}

				// 0xA6 only acknowledges the lon/lat start command; the coordinates arrive later
				// as separate 0xA8 reports.
				case BleSeviceNrf.CMD_RSP_LONLAT_START:
				{
					RequestQueue.getInstance().onResponseReady(true);
					break;
				}
				case BleSeviceNrf.CMD_RSP_LONLAT_REPORT:
				{
					// Each accepted report produces two events: the parsed point with code 0 from
					// onParseLonLatResult, then this marker with code -2 and placeholder values of
					// -1. A rejected report produces neither.
					if (this.onParseLonLatResult(characteristic.getValue())) {
						EventBus.getDefault().post(new EventReportLonLat(-2, -1.0f, -1.0f, -1));
					}
					break;
				}
				case BleSeviceNrf.CMD_RSP_NAVIGATION_START:
				{
					// The UINT32 at offset 1 is forwarded as the second argument of
					// EventNavigation with type 1. The end notification below instead forwards a
					// single UINT8 as the third argument with type 2.
					int time = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
					HYLog.i(TAG, "time = " + time);
					EventBus.getDefault().post(new EventNavigation(1,
							time, 0));
					break;
				}
				case BleSeviceNrf.CMD_RSP_NAVIGATION_END:
				{
					int percent = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
					EventBus.getDefault().post(new EventNavigation(2,
							0, percent));
					break;
				}

				case CMD_RSP_TRAINING_READY:
				{
					EventBus.getDefault().post(new EventTeamTraining(1));
					break;
				}
				case CMD_RSP_TRAINING_START:
				{
					// The start response carries a UINT32 status that is passed on in the event.
					// The end response's status is only logged, and EventTeamTraining(3) is posted
					// without it.
					int status = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
					HYLog.i(TAG, "回复开始团队训练status = " + status);
					EventBus.getDefault().post(new EventTeamTraining(2, status));
					break;
				}
				case CMD_RSP_TRAINING_END:
				{
					int status = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
					HYLog.i(TAG, "腕表结束团队训练status = " + status);
					EventBus.getDefault().post(new EventTeamTraining(3));
					break;
				}

				default:
					break;
			}
		}
	}

	@Override
	protected void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onDescriptorRead");
		// A failed read leaves both flags unchanged. A successful read sets a flag to true only
		// for CCCD value 1 or 2; any other value sets it to false.
		boolean statusOk = (status == BluetoothGatt.GATT_SUCCESS);
		BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
		int notificationValue = -1;
		if (statusOk && characteristic.getUuid().toString().equals("68680002-0000-5049-484e-4b3201000000")) {
			notificationValue = ParserUtils.getValue(descriptor);
			mConfigNotifyEnable = false;
			if (notificationValue == 1 || notificationValue == 2) {
				mConfigNotifyEnable = true;
			}
		} else if (statusOk && characteristic.getUuid().toString().equals("68680003-0000-5049-484e-4b3201000000")) {
			notificationValue = ParserUtils.getValue(descriptor);
			mControlNotifyEnable = false;
			if (notificationValue == 1 || notificationValue == 2) {
				mControlNotifyEnable = true;
			}
		}
		// The base callback runs after the flags are updated, so anything it triggers already sees
		// the new state.
		super.onDescriptorRead(gatt, descriptor, status);
	}

	@Override
	protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onDescriptorWrite");
		// Only logging is added here; completion of the descriptor write is left to the base
		// class.
		super.onDescriptorWrite(gatt, descriptor, status);
	}

	@Override
	public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onMtuChanged status:" + status + ", mtu:" + mtu);

		// The ATT MTU includes a 3-byte header, so the payload size stored is mtu - 3. For
		// example, 512 becomes 509. On failure the default size from HYProtoCfg is used instead.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			HYBleCmd.setMtuSize(mtu - 3);
		} else {
			HYBleCmd.setMtuSize(HYProtoCfg.MTU_DEFAULT_SIZE);
		}

		HYLog.i("DK_BLE_BUSI", "SET-MTU END SUC");
		HYBleCmd.resetBytes();
		// This path marks the link ready the same way a 0x89 response does. Both call
		// onResponseReady(true), which completes the queued MTU request.
		HYBleCmd.setBusiCommandReady(true);
		RequestQueue.getInstance().onResponseReady(true);
		EventBus.getDefault().post(new EventBleIsReady(true));
		// The version request is skipped when the Cosmo7 check holds, so for those devices the
		// readiness event is the last step of setup.
		boolean isCosmo7 = BleSeviceCosmo7.getInstance().isCosmo7();
		if(isCosmo7){
			HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onMtuChanged Cosmo7无Nrf");
			return;
		}
		requestVersionInfo();
	}

	private void enableNotifications() {

		// No request is queued without a GATT handle. A missing characteristic skips only its own
		// request, so either one can be enabled alone.
		if (mBleGatt == null) {
			return ;
		}

		if (mConfigChar != null) {
			Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
					.setRequestName("enable nrf config notification")
					.setBleGattChar(mConfigChar)
					.setBleGattDesp(mConfigCCDesp)
					.setWaitGapExe(false)
					.setExecutor(new Request.RequestExecutor() {
						@Override
						public boolean onExecute(Request req) {
							// The executor passes the characteristic and descriptor stored on the
							// request at build time, together with the mBleGatt value current when
							// the request runs.
							return enableNotifications(mBleGatt, req.mGattChar, req.mGattDesp, true);
						}
					});

			RequestQueue.getInstance().addRequest(reqBuilder.build());
		}

		if (mControlChar != null) {
			Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
					.setRequestName("enable nrf control notification")
					.setBleGattChar(mControlChar)
					.setBleGattDesp(mControlCCDesp)
					.setWaitGapExe(false)
					.setExecutor(new Request.RequestExecutor() {
						@Override
						public boolean onExecute(Request req) {
							return enableNotifications(mBleGatt, req.mGattChar, req.mGattDesp, true);
						}
					});

			RequestQueue.getInstance().addRequest(reqBuilder.build());
		}

	}

	private void onReadMtuRequest() {
		if (mBleGatt == null) {
			return ;
		}
		HYLog.i("DK_BLE_BUSI", "SET-MTU START");
		// The request is in the init group. It waits for a response rather than a write ack, and
		// is executed after a 1000 ms delay. The waiter is released by either onMtuChanged or a
		// 0x89 notification.
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setReqGroupType(BleConstant.RequestGroupType.RGT_INIT)
				.setRequestName("read mtu")
				.setRespWaiter(new ConditionWaiter("read mtu resp 89-XX-XX", null))
				.setWaitGapExe(false)
				.setWaitAck(false)
				.setDelayExcuteMillsTime(1000)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onReadMtuRequest  ->  onExecute");
						// 512 is requested, and the granted value comes back through onMtuChanged.
						return setMTU(mBleGatt, 512);
					}
				})
				.setFailExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onReadMtuRequest  ->  onFailExe");

					}
				})
				.setSuccessExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> onReadMtuRequest  ->  onSuccessExe");
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	
	@Override
	protected void onGattServiceUnavaliable() {
		// After service loss, the control and config executors that check for a null
		// characteristic stop writing until the next discovery. The MTU falls back to its default.
		mConfigChar = null;
		mControlChar = null;
		mConfigNotifyEnable = false;
		mControlNotifyEnable = false;
		HYBleCmd.setMtuSize(HYProtoCfg.MTU_DEFAULT_SIZE);
	}

	/**
	 * The request is built but not queued, so the caller must add it to RequestQueue. It waits up
	 * to 10000 ms for a 0x86 response on the config characteristic and retries on failure.
	 */
	public Request createAdjustConnectionGap(final boolean fast) {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
					.setRequestName("Change conn param(" +  (fast ? "slow->fast)" : "fast->slow)" ))
					.setRespMaxMillsTime(10000)
					.setRespWaiter(new ConditionWaiter("Change conn param resp 86-XX...", null))
					.setRetryOnFail(true)
					.setWaitGapExe(false)
					.setExecutor(new Request.RequestExecutor() {
						@Override
						public boolean onExecute(Request req) {
							HYLog.i("DK_BLE_BUSI", "createAdjustConnectionGap -> switch:" + fast);
							final int[] CONN_PARAM_SLOW_SELECTED = new int[4];
							final int[] CONN_PARAM_FAST_SELECTED = new int[4];

							// Model names are matched by substring in this order, and the first
							// match wins. Every per-model table holds the same values as the
							// default pair.
							if (Build.MODEL.contains("OPPO R9")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_OPPO_R9, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_OPPO_R9, 0, CONN_PARAM_FAST_SELECTED, 0, 4);
							}else if (Build.MODEL.contains("OPPO R11")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_OPPO_R11, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_OPPO_R11, 0, CONN_PARAM_FAST_SELECTED, 0, 4);

							} else if (Build.MODEL.contains("ALP-TL00")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_ALP_TL00, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_ALP_TL00, 0, CONN_PARAM_FAST_SELECTED, 0, 4);

							} else if (Build.MODEL.contains("SM-N9500")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_NOTE8, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_NOTE8, 0, CONN_PARAM_FAST_SELECTED, 0, 4);

							} else if (Build.MODEL.contains("PRO 6 Plus")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_PRO6PLUS, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_PRO6PLUS, 0, CONN_PARAM_FAST_SELECTED, 0, 4);
							} else if (Build.MODEL.contains("BKL-AL00")) {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW_BKL_AL00, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST_BKL_AL00, 0, CONN_PARAM_FAST_SELECTED, 0, 4);
							} else {
								System.arraycopy(BleSeviceNrf.CONN_PARAM_SLOW, 0, CONN_PARAM_SLOW_SELECTED, 0, 4);
								System.arraycopy(BleSeviceNrf.CONN_PARAM_FAST, 0, CONN_PARAM_FAST_SELECTED, 0, 4);
							}

							// The frame is 9 bytes: opcode 0x06, then the four values as 16-bit
							// little-endian. For the fast set {24, 40, 0, 400} it is 06 18 00 28
							// 00 00 00 90 01.
							byte bytes[] = new byte[9];
							bytes[0] = (byte) BleSeviceNrf.CMD_UPDATE_CONN_PARAM;

							byte temp[] = new byte[8];
							if (fast) {
								for (int i = 0; i < 4; i++) {
									temp[i*2] = (byte) (CONN_PARAM_FAST_SELECTED[i] & 0xff);
									temp[(i*2)+1] = (byte) (CONN_PARAM_FAST_SELECTED[i] >> 8);
								}

								System.arraycopy(temp, 0, bytes, 1, 8);
							} else {
								for (int i = 0; i < 4; i++) {
									temp[i*2] = (byte) (CONN_PARAM_SLOW_SELECTED[i] & 0xff);
									temp[(i*2)+1] = (byte) (CONN_PARAM_SLOW_SELECTED[i] >> 8);
								}

								System.arraycopy(temp, 0, bytes, 1, 8);
							}

							// setValue is skipped when the config characteristic is missing, and
							// the null characteristic is passed on to writeCharacteristic.
							if (mConfigChar != null) {
								mConfigChar.setValue(bytes);
							}
							return writeCharacteristic(mBleGatt, mConfigChar);
						}
					});
		return reqBuilder.build();
	}

	/************************************
	 * 获取所有支持的所需模式
	 ***********************************/
	public void requestDefSportMode() {

		// With the Cosmo7 check true, the request goes to BleSeviceCosmo7 with argument -1, and
		// nothing is queued here.
		if(BleSeviceCosmo7.getInstance().isCosmo7()){
			BleSeviceCosmo7.getInstance().CMD_REQ_SPORTS_DATA_READ((byte)-1);
			return;
		}


		// This is an exclusive request that waits for an ack and retries on failure. The 0x97
		// response on the control characteristic is parsed by parseDefSportMode, which decides
		// success.
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onRequestDefSportMode")
				.setBleGattChar(mControlChar)
				.setBleGattDesp(mControlCCDesp)
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {

						// The opcode is written into the characteristic captured when the request
						// was built. If that was null, writeCharacteristic receives null.
						if (req.mGattChar != null) {
							byte[] bytes = new byte[1];
							bytes[0] = (byte)BleSeviceNrf.CMD_REQ_GET_WATCH_DEFAULT_SPORT_MODE;
							req.mGattChar.setValue(bytes);
						}
						return writeCharacteristic(mBleGatt, req.mGattChar);
					}
				})
				.setSuccessExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "requestDefSportMode -> SuccessExe");
					}
				})
				.setFailExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "requestDefSportMode -> FailExe");
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	
	private boolean parseDefSportMode(byte[] date) {
		
		// Fewer than 5 bytes cannot hold the opcode and the 32-bit mask. Listeners then get an
		// EventDefSportMode with a null list, and the request fails.
		if ((date == null) || (date.length < 5)) {
			EventBus.getDefault().post(new EventDefSportMode(null));
			return false;
		}

		ByteParseUtil byteParseUtil = new ByteParseUtil();
		byteParseUtil.setValue(date);
		int offset = 1;
		// The mask is the little-endian UINT32 at offset 1. Only its low 12 bits are examined.
		int opCode = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset);

		// Each bitN holds the masked value (1, 2, 4 and so on), not 0 or 1. The later 1 <= bitN
		// tests are therefore plain non-zero checks.
		int bit0 = opCode & 0x0001;
		int bit1 = opCode & 0x0002;
		int bit2 = opCode & 0x0004;
		int bit3 = opCode & 0x0008;
		int bit4 = opCode & 0x0010;
		int bit5 = opCode & 0x0020;
		int bit6 = opCode & 0x0040;
		int bit7 = opCode & 0x0080;
		int bit8 = opCode & 0x0100;
		int bit9 = opCode & 0x0200;
		int bit10 = opCode & 0x0400;
		int bit11 = opCode & 0x0800;

		// The mask event is posted before the list event. Multi-map support is set by bit 8 or bit
		// 9, and the manual flag by bit 3.
		boolean isMultiMapSupport = (1 <= bit9) || (1 <= bit8);
		boolean isManualMScopeSupport = 1 <= bit3 ;
		EventBus.getDefault().post(new EventRspDefSportModeMask(isMultiMapSupport, isManualMScopeSupport));
		
		HYLog.i("DK_BLE_BUSI", "parseDefSportMode -> operationCode : " + opCode + "\n "
				+ bit11 + "(bit11)-" + bit10 + "(bit10)-" + bit9 + "(bit9)-" + bit8 + "(bit8)-"
				+ bit7 + "(bit7)-" + bit6 + "(bit6)-" + bit5 + "(bit5)-" + bit4 + "(bit4)-"
				+ bit3 + "(bit3)-" + bit2 + "(bit2)-" + bit1 + "(bit1)-" + bit0 + "(bit0)");

		// Mode ids are appended in bit order, not id order. For example, mask 0x0305 sets bits 0,
		// 2, 8 and 9, which gives [0, 1, 4, 6], with multi-map true and manual false.
		List<Integer> modes = new ArrayList<Integer>();
		
		// bit0 是跑步
		if (1 <= bit0) {
			// 0 点的仪表盘
			modes.add(0);
		}
		
		// bit1 是户外跑
		if (1 <= bit1) {
			// 11 地图户外跑
			modes.add(11);
		}
		
		// bit2 是骑行
		if (1 <= bit2) {
			// 1 地图骑行
			modes.add(1);
		}
		
		// bit3 是自由训练 - Free
		if (1 <= bit3) {
			// 10 自由训练（手动触摸屏幕）
			modes.add(10);
		}
		
		// bit4 是登山 - climb
		if (1 <= bit4) {
			// 12 登山
			modes.add(12);
		}
		
		// bit5 是游泳 - swim
		if(1 <= bit5) {
			// 2 指南针游泳
			modes.add(2);
		}
		
		// bit6 是铁三 - Iron Tri
		if(1 <= bit6) {
			// 3 铁三地图界面
			modes.add(3);
		}
		
		// bit7 是球类
		if(1 <= bit7) {
			//8 球类
			modes.add(8);
		}
		
		if(1 <= bit8) {
			//4地图导航
			modes.add(4);
		}
		
		if(1 <= bit9) {
			//6 多图导航
			modes.add(6);
		}

		if(1 <= bit10) {
			//13 省电跑步
			modes.add(13);
		}

		if(1 <= bit11) {
			//14 皮划艇
			modes.add(14);
		}

		EventDefSportMode event = new EventDefSportMode(modes);
		EventBus.getDefault().post(event);

		return true;
	}
	
	/************************************
	 * 获取所有支持的所需模式 --------------------- 结束
	 ***********************************/
	
	/************************************
	 * 获取蓝牙设备模块版本 ---------------------->>>
	 ***********************************/
	private void requestVersionInfo() {

		// This init-group request writes opcode 0x07 to the config characteristic. It waits up to
		// 10000 ms for the 0x87 response and retries on failure.
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setReqGroupType(BleConstant.RequestGroupType.RGT_INIT)
				.setRequestName("nrf version")
				.setBleGattChar(mConfigChar)
				.setRespWaiter(new ConditionWaiter("nrf version resp 87-XX...", null))
				.setRetryOnFail(true)
				.setWaitGapExe(false)
				.setRespMaxMillsTime(10000)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {

						// A progress event is posted each time the executor runs, so every retry
						// posts it again.
						EventBus.getDefault().post(new EventProgress(
								1403,
								0, new Date()));

						if(req != null && req.mGattChar != null) {
							req.mGattChar.setValue(OP_CODE_VERSION);
						}
						HYLog.i("DK_BLE_BUSI", "REQ-NRF-VERSION START");
						return writeCharacteristic(mBleGatt, req.mGattChar);
					}
				})
				.setFailExe(new Runnable() {
					@Override
					public void run() {
					}
				})
				.setSuccessExe(new Runnable() {
					@Override
					public void run() {
					}
				});
		
		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	
	private boolean parseVersionInfo(byte[] value) {
		
		// At least 17 bytes are required: the opcode plus four 4-byte version groups. Any shorter
		// payload fails the request without posting an event.
		if (value.length <= 16) {
			return false;
		}
		
		String versionStr[] = new String[4];
		for (int i = 0; i < 4; i++) {
			StringBuffer eachVersion = new StringBuffer();
			// Group i starts at offset 1 + 4*i, and its bytes are read in reverse. For example,
			// bytes 05 03 02 01 become "V1.2.3B5".
			int r = i << 2;
			int first = value[4+r] & 0xff;
			int second = value[3+r] & 0xff;
			int third = value[2+r] & 0xff;
			int bootloader = value[1+r] & 0xff;

			eachVersion.append("V");
			eachVersion.append(first + "");
			eachVersion.append("." + second);
			eachVersion.append("." + third);
			
			eachVersion.append("B" + bootloader);
			HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> version["+(i+1)+"]=" + eachVersion);
			versionStr[i] = eachVersion.toString();
		}

		// The four strings are passed to EventBleVersion in the order the groups appear in the
		// payload.
		EventBleVersion event = new EventBleVersion(versionStr[0], versionStr[1], versionStr[2], versionStr[3]);
		EventBus.getDefault().post(event);
		
		return true;
	}
	/************************************
	 * 获取蓝牙设备模块版本 ----------------------<<<
	 ***********************************/
	/*************************************查找手机：　暂停寻找手机******************/
	

	public void requestPauseFindPhone() {
		// With the Cosmo7 check true, the call goes to BleSeviceCosmo7 instead of queuing a
		// control-characteristic write.
		if (BleSeviceCosmo7.getInstance().isCosmo7()) {
			BleSeviceCosmo7.getInstance().CMD_REQ_FIND_PHONE();
			return;
		}

		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("Pause Find Phone")
				.setBleGattChar(mControlChar)
				.setBleGattDesp(mControlCCDesp)
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {
						if (req.mGattChar != null) {
							byte[] bytes = new byte[5];
							// The frame is 0x93 0x03 00 00 00. The opcode matches
							// CMD_FIND_PHONE_FOUND and the second byte matches
							// CMD_PHONE_FOUND_CODE.
							bytes[0] = (byte) 0x93;
							bytes[1] = CMD_PHONE_FOUND_CODE;
							bytes[2] = 0x00;
							bytes[3] = 0x00;
							bytes[4] = 0x00;
							req.mGattChar.setValue(bytes);
						}
						return writeCharacteristic(mBleGatt, req.mGattChar);
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	/***********************************查找手机：　暂停寻找手机---------------*/
	
	/***********************************查找设备----->>>*/
    public void requestFindWatch(final ReqFindWatch bean) {
		// With the Cosmo7 check true, the bean goes to BleSeviceCosmo7 unchanged, and nothing is
		// queued here.
		if (BleSeviceCosmo7.getInstance().isCosmo7()) {
			BleSeviceCosmo7.getInstance().CMD_REQ_FIND_WATCH(bean);
			return;
		}

		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
    			.setRequestName("onFindWatchRequest")
				.setBleGattChar(mControlChar)
				.setBleGattDesp(mControlCCDesp)
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {
						if (req.mGattChar != null) {
							byte[] bytes = new byte[5];
							bytes[0] = (byte)BleSeviceNrf.CMD_REQ_FIND_WATCH;
							// bean.opCode selects the frame: 1 gives 16 01 00 00 00 and 2 gives 16
							// 02 00 00 00. Any other value makes the executor return false without
							// writing.
							if (1 == bean.opCode) {
								bytes[1] = (byte)BleSeviceNrf.CMD_FIND_WATCH_START;
								bytes[2] = 0x00;
								bytes[3] = 0x00;
								bytes[4] = 0x00;
							} else if (2 == bean.opCode) {
								bytes[1] = (byte)BleSeviceNrf.CMD_FIND_WATCH_STOP;
								bytes[2] = 0x00;
								bytes[3] = 0x00;
								bytes[4] = 0x00;
							} else {
								return false;
							}
							req.mGattChar.setValue(bytes);
						}
						return writeCharacteristic(mBleGatt, req.mGattChar);
					}
				})
				.setFailExe(new Runnable() {
					@Override
					public void run() {
						// The failure event reports status 1 for a start request and 2 for any
						// other opCode.
						int status = -1;
						if (1 == bean.opCode) {
							status = 1;
						} else {
							status = 2;
						}

						EventBus.getDefault().post(new EventFindWatchFound(false, status));
					}
				});
		

		RequestQueue.getInstance().addRequest(reqBuilder.build());
    }

    private boolean onParseFindWatchResult(byte[] value) {
    	// The opcode is read as a little-endian UINT32 at offset 1. Values 1, 2 and 3 map to
    	// EventFindWatchFound statuses 1, 2 and 3, and any other value is rejected.
    	if ((value == null) || (value.length < 5)) {
			HYLog.i("DK_BLE_BUSI", "onParseFindWatchResult -> ERROR!!(value length error)");
			return false;
		}

		ByteParseUtil byteParseUtil = new ByteParseUtil();
		byteParseUtil.setValue(value);
		int offset = 1;
		int opCode = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset);
		if (CMD_FIND_WATCH_START == opCode) {
			EventBus.getDefault().post(new EventFindWatchFound(
					true,
					1));
			HYLog.i("DK_BLE_BUSI", "onParseFindWatchResult CMD_FIND_WATCH_START");
		} else if (CMD_FIND_WATCH_STOP == opCode) {
			EventBus.getDefault().post(new EventFindWatchFound(
					true,
					2));
			HYLog.i("DK_BLE_BUSI", "onParseFindWatchResult CMD_FIND_WATCH_STOP");
		} else if (CMD_PHONE_WATCH_CODE == opCode) {
			EventBus.getDefault().post(new EventFindWatchFound(
					true,
					3));
			HYLog.i("DK_BLE_BUSI", "onParseFindWatchResult CMD_PHONE_WATCH_CODE");
		} else {
			return false;
		}

    	return true;
	}
    /***********************************查找设备-----<<<*/

	/*获取经纬度*/
	protected void onRequestLonLatStart() {
		// No characteristic is stored on this request. The executor reads mControlChar and
		// mBleGatt at run time and returns false if either is null, which leads to the retry or
		// failure path.
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onRequestLonLatStart")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "onRequestLonLatStart -> onExecute");
						byte[] bytes = new byte[1];
						bytes[0] =  (byte)BleSeviceNrf.CMD_REQ_LONLAT_START;
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {
					
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onRequestLonLatStart -> FailExe");
						// On final failure, listeners get EventRspLonLat(-1). The end request
						// below reports its failure the same way.
						EventBus.getDefault().post(new EventRspLonLat(-1));
					}
				});
		
		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	
	protected void onRequestLonLatEnd() {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onRequestLonLatEnd")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {
					
					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "onRequestLonLatEnd -> onExecute");
						byte[] bytes = new byte[1];
						bytes[0] = (byte)BleSeviceNrf.CMD_REQ_LONLAT_END;
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {
					
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onRequestLonLatEnd -> FailExe");
						EventBus.getDefault().post(new EventRspLonLat(-1));
					}
				});
		
		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}

	private boolean onParseLonLatResult(byte[] value) {
    	HYLog.i("DK_BLE_BUSI", "onParseLonLatResult CMD_RSP_LONLAT_REPORT");
		// A report needs 10 bytes: opcode, signed 32-bit longitude at offset 1, signed 32-bit
		// latitude at offset 5, and an unsigned height byte at offset 9.
		if ((value == null) || (value.length < 10)) {
			HYLog.i("DK_BLE_BUSI", "onParseLonLatResult -> ERROR!!(value length error)");
			return false;
		}

		ByteParseUtil byteParseUtil = new ByteParseUtil();
		byteParseUtil.setValue(value);
		
		int offset = 1;
		int logValueBySInt = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, offset);
		
		offset = 5;
		int latValueBySInt = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32, offset);
		
		offset = 9;
		int heightValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset);
		
		// A raw value of -1 for either coordinate is turned into 0 before scaling, so that
		// coordinate reaches listeners as 0.0.
		if (-1 == logValueBySInt) logValueBySInt = 0;
		if (-1 == latValueBySInt) latValueBySInt = 0;
		// Raw values are in millionths of a degree. For example, 113948000 / 1000000f gives about
		// 113.948.
		float logf = logValueBySInt / 1000000f;
		float latf = latValueBySInt / 1000000f;
		
		HYLog.i("DK_BLE_BUSI", "onParseLonLatResult -> log:" + logf +
				",lat:" + latf +
				",heat:" + heightValue);
		EventBus.getDefault().post(new EventReportLonLat(0, logf, latf, heightValue));
    	
    	return true;
    }

	public void requestWriteAstroInfoSuccess(boolean isOffLine){

		// With the Cosmo7 check true, nothing is sent. The isOffLine argument does not affect the
		// frame.
		if(BleSeviceCosmo7.getInstance().isCosmo7()){
			return;
		}

		// This init-group request writes the single byte 0x26 to the control characteristic after
		// a 1000 ms delay, and waits for a response rather than a write ack.
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setReqGroupType(BleConstant.RequestGroupType.RGT_INIT)
				.setBleGattChar(mControlChar)
				.setBleGattDesp(mControlCCDesp)
				.setRequestName("requestWriteAstroInfoSuccess")
				.setRespWaiter(new ConditionWaiter("requestWriteAstroInfoSuccess", null))
				.setWaitGapExe(false)
				.setWaitAck(false)
				.setDelayExcuteMillsTime(1000)
				.setExecutor(new Request.RequestExecutor() {
					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfoSuccess -> onExecute");
						boolean result = false;
						byte[] bytes = new byte[1];
						bytes[0] = (byte)BleSeviceNrf.CMD_ASTRO_ADDRESS_SUCCESS;
						if (req.mGattChar != null) {
							req.mGattChar.setValue(bytes);
							result = BleSeviceNrf.this.writeCharacteristic(mBleGatt, req.mGattChar);
						}

						return result;
					}
				})
				.setFailExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i(TAG, "BleSeviceNrf -> requestWriteAstroInfoSuccess  ->  onFailExe");

					}
				})
				.setSuccessExe(new Runnable() {
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "BleSeviceNrf -> requestWriteAstroInfoSuccess  ->  onSuccessExe");
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());

	}

	protected void onRequestNavigationStart(int time) {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onRequestNavigationStart")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "onRequestNavigationStart -> onExecute");
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						byte[] bytes = new byte[1 + 1];
						bytes[0] =  (byte)BleSeviceNrf.CMD_REQ_NAVIGATION_START;
						// Only the low 8 bits of time are sent, so time must stay within 0..255 to
						// arrive unchanged. For example, 300 is sent as 44.
						bytes[1] =  (byte)time;
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {

					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onRequestNavigationStart -> FailExe");
						EventBus.getDefault().post(new EventNavigation(-1, -1, -1));
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}

	protected void onSendNavigationMessage(final EventNavigationMessage bean) {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onSendNavigationMessage")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "onSendNavigationMessage -> onExecute");
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						// The frame has a fixed 67-byte length: the opcode plus 66 bytes for the
						// PDU. The PDU must be at most 66 bytes for the copy to succeed, and a
						// shorter PDU leaves zero padding at the end.
						byte[] pdu = bean.makePDUString();
						// 第一byte为命令, 其后为导航数据
						byte[] bytes = new byte[1 + 3 + 63];
						bytes[0] = (byte) BleSeviceNrf.CMD_REQ_NAVIGATION_MESSAGE;
						System.arraycopy(pdu, 0, bytes, 1, pdu.length);
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {

					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onSendNavigationMessage -> FailExe");
						EventBus.getDefault().post(new EventNavigation(-1, -1, -1));
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}
	/**
	 * The end frame is the single opcode 0x29. A write failure posts the same EventNavigation(-1,
	 * -1, -1) as the start and message requests.
	 */
	protected void onRequestNavigationEnd() {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("onRequestNavigationEnd")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "onRequestNavigationEnd -> onExecute");
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						byte[] bytes = new byte[1];
						bytes[0] =  (byte)BleSeviceNrf.CMD_REQ_NAVIGATION_END;
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {

					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onRequestNavigationEnd -> FailExe");
						EventBus.getDefault().post(new EventNavigation(-1, -1, -1));
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}

	/**
	 * Sends opcode 0x2B followed by the low 32 bits of time, little-endian. The device answers on
	 * the control characteristic with 0xAA, 0xAB or 0xAC, which are handled in
	 * onCharacteristicChanged.
	 */
	protected void requestTeamTrainingReady(final long time) {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("requestTeamTrainingStart")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "requestTeamTrainingStart -> onExecute");
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						byte[] bytes = new byte[1 + 4];
						bytes[0] =  (byte)BleSeviceNrf.CMD_REQ_TRAINING_START;

						// Bytes are written least significant first. For example, 0x12345678 is
						// sent as 78 56 34 12, and bits above 32 are dropped.
						bytes[1] = (byte) (time);
						bytes[2] = (byte) (time >> 8);
						bytes[3] = (byte) (time >> 16);
						bytes[4] = (byte) (time >> 24);
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {

					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "requestTeamTrainingStart -> FailExe");
						// Both team-training requests report a final failure to listeners as
						// EventTeamTraining(-1).
						EventBus.getDefault().post(new EventTeamTraining(-1));
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}

	/**
	 * Sends the single opcode 0x2C with the same queue settings as the start request.
	 */
	protected void requestTeamTrainingEnd() {
		Request.RequestBuilder reqBuilder = new Request.RequestBuilder()
				.setRequestName("requestTeamTrainingEnd")
				.setWaitAck(true)
				.setWaitGapExe(false)
				.setRetryOnFail(true)
				.setExclusion(true)
				.setExecutor(new Request.RequestExecutor() {

					@Override
					public boolean onExecute(Request req) {
						HYLog.i("DK_BLE_BUSI", "requestTeamTrainingEnd -> onExecute");
						if ((mBleGatt == null) || (mControlChar == null)) {
							return false;
						}
						byte[] bytes = new byte[1];
						bytes[0] =  (byte)BleSeviceNrf.CMD_REQ_TRAINING_END;
						mControlChar.setValue(bytes);
						return BleSeviceNrf.this.writeCharacteristic(mBleGatt, mControlChar);
					}
				})
				.setFailExe(new Runnable() {

					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "requestTeamTrainingEnd -> FailExe");
						EventBus.getDefault().post(new EventTeamTraining(-1));
					}
				});

		RequestQueue.getInstance().addRequest(reqBuilder.build());
	}

	@Override
	protected String getServiceName() {
		// The fixed name is returned to the base class, which uses it to identify this service.
		return "BleSeviceNrf";
	}
}
