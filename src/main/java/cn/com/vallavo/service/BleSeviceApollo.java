package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.bean.BleFlash;
import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.bean.GpsUpgradeInfo;
import cn.com.vallavo.bean.IMessageBodyEx;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.vallavo.bean.ReqTrainPlanBean;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.ReqTrainPlanUuidBean;
import cn.com.vallavo.bean.ReqTrainPlanUuidResultBean;
import cn.com.vallavo.bean.ReqWriteDialBean;
import cn.com.vallavo.bean.RspTrainPlanAddressEraseBean;
import cn.com.vallavo.bean.RspTrainPlanResultAddressEraseBean;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.bean.TLEInfo;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.bean.TrainPlanResultOptBean;
import cn.com.vallavo.bean.flash.EraseFlashReqParam;
import cn.com.vallavo.bean.flash.WriteFlashReqParam;
import cn.com.vallavo.bean.sport.EventRspReadSportParams;
import cn.com.vallavo.busi.EventReqUplaodImageRse;
import cn.com.vallavo.busi.EventRspQueryRse;
import cn.com.vallavo.busi.EventRspSendMsg;
import cn.com.vallavo.busi.EventRspSensor;
import cn.com.vallavo.busi.EventSensorData;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventDialBean;
import cn.com.vallavo.even.EventGpsUpgradeQuery;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventRspSyncCurDate;
import cn.com.vallavo.even.EventRspSyncWritePersonalInfo;
import cn.com.vallavo.even.EventSportRealReport;
import cn.com.vallavo.even.EventTrainPlanResult;
import cn.com.vallavo.even.EventTrainPlanResultUUID;
import cn.com.vallavo.even.EventTrainPlanSwitch;
import cn.com.vallavo.even.EventTrainPlanUUID;
import cn.com.vallavo.even.EventTrainPlanWrite;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.even.EventUpdateImageRes;
import cn.com.vallavo.even.EventWatchCalculateParams;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request.DataRequest.DataRequestBuilder;
import cn.com.vallavo.queue.Request.DataRequest;
import cn.com.vallavo.queue.Request.RequestBuilder;
import cn.com.vallavo.queue.Request.RequestExecutor;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.BleConstant;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * GATT handler for the Apollo service. It looks up the UART, flash and sensor characteristics,
 * switches the Cosmo7 singleton between DFU and normal mode, and holds the frame and opcode tables
 * for this link.
 *
 * Routes GATT notifications by characteristic UUID and first byte. Most handled frames finish the
 * pending RequestQueue request through onResponseReady.
 *
 * ble 业务实现类
 *
 * Builds the training plan, training result and track flash requests on mFlashChar. Most of them
 * are wrapper requests that queue a get-address step before the step that uses the address.
 *
 * 蓝牙业务接口
 *
 * Apollo Android BLE业务处理者
 *
 * Queues flash read, erase and write commands to the watch as requests over one flash
 * characteristic. Every multi-byte command field is packed little-endian, low byte first.
 *
 * Parses sport and personal settings frames and sends the version request over the UART
 * characteristic. When the connected device is a Cosmo7, the version request goes to
 * BleSeviceCosmo7 instead.
 *
 * BLE service for the Apollo command set. When BleSeviceCosmo7 reports a Cosmo7 device, each
 * request is handed to it instead (or dropped, for the dial version). Otherwise a request is
 * queued that writes chunked, framed packets to the UART characteristic, or a single command to
 * the flash characteristic.
 *
 * Sends watch commands over the UART characteristic as queued requests, and hands each one to
 * BleSeviceCosmo7 when isCosmo7 is true.
 *
 * Sends requests to the watch through the shared RequestQueue. Each public method builds its
 * requests and queues them, and the results come back as EventBus events.
 *
 * Apollo BLE commands. Each public method builds Request objects and adds them to the shared
 * RequestQueue. Multi-step flash transfers are queued between mFastRequest and mSlowRequest.
 */
public class BleSeviceApollo extends BleSeviceBase {
	private static final int APOLLO_PACKET_TOTAL_SIZE = 256;
	private final int RESULT_SUCCESS = 0x00;
	private final int RESULT_FAIL = 0x01;
	// UUID
	protected BluetoothGattService mBleGattSrv = null;
    //需要初始化
	protected BluetoothGatt mBleGatt = null;

    /**
     * This is the characteristic every chunk of the version request is written to. It may be null
     * when a chunk runs, and then no value is set before the write call.
     */
	private BluetoothGattCharacteristic mUartChar = null;
	private BluetoothGattDescriptor mUartCCDesp = null;
    //需要初始化
    /**
     * Every DFU step writes to this characteristic. While it is null, each step method returns
     * without queuing anything.
     *
     * Shared by all flash requests. Each executor sets its value just before writing, so whatever
     * the currently executing request last put there is what gets written.
     *
     * Only the astro query uses this characteristic.
     */
	private BluetoothGattCharacteristic mFlashChar = null;
    /**
     * Only the two chunked dat requests attach this descriptor to the request they build.
     */
	private BluetoothGattDescriptor mFlashCCDesp = null;
	private BluetoothGattCharacteristic mSensorChar = null;
	private BluetoothGattDescriptor mSensorCCDesp = null;

    /**
     * This request is added as the first step of both DFU sequences.
     */
	private final Request mFastRequest;
	private final Request mSlowRequest;


	/**
	 * Both request queues are fixed for the life of this object.
	 */
	public BleSeviceApollo(Request fastRequest,Request slowRequest) {
		mFastRequest = fastRequest;
		mSlowRequest = slowRequest;
	}

	@Override
	protected void onConnectionStateChange(BluetoothGatt gatt,int status, int newState) {
		super.onConnectionStateChange(gatt, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt,int status) {
		HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onServicesDiscovered status:"+ status);
		// A failed discovery or a null gatt changes nothing, so every field keeps the value from
		// any earlier discovery.
		if ((status == BluetoothGatt.GATT_SUCCESS) && (gatt != null)) {

			mBleGatt = gatt;

			// If the service is missing, the method returns before the characteristic lookups and
			// enableNotifications. The characteristic fields then keep their earlier values.
			mBleGattSrv = gatt
					.getService(UUID.fromString("68680001-0000-5049-484e-4b3202000000"));
			if(mBleGattSrv == null){
				HYLog.e("DK_BLE_BUSI","BleSeviceApollo -> onServicesDiscovered mBleGattSrv is null");
				return;
			}
			
			mUartChar = mBleGattSrv
					.getCharacteristic(UUID
							.fromString("68680002-0000-5049-484e-4b3202000000"));
			// 0x2902 is the standard Client Characteristic Configuration descriptor. It is looked
			// up only when its characteristic exists, and otherwise the descriptor field is left
			// as it was.
			if (mUartChar != null) {
				mUartCCDesp = mUartChar
						.getDescriptor(UUID
								.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			}
			
			mFlashChar = mBleGattSrv
					.getCharacteristic(UUID
							.fromString("68680003-0000-5049-484e-4b3202000000"));
			if (mFlashChar != null) {
				mFlashCCDesp = mFlashChar
						.getDescriptor(UUID
								.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			}
			
			mSensorChar = mBleGattSrv
					.getCharacteristic(UUID
							.fromString("68680004-0000-5049-484e-4b3202000000"));
			if (mSensorChar != null) {
				mSensorCCDesp = mSensorChar
						.getDescriptor(UUID
								.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			}
			
			// This runs in both DFU and normal mode, before the mode check below.
			enableNotifications();

			/**
			 * 判断是Apollo DFU模式 ，还是正常模式
			 */
			if(mUartChar!=null&&mFlashChar==null&&mSensorChar==null) {
				HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onDescriptorWrite cosmo7");
				// DFU mode means the UART characteristic is present while flash and sensor are
				// both absent. Only then does the singleton get the gatt and UART characteristic,
				// and only then is the MTU requested.
				BleSeviceCosmo7.getInstance().init(mBleGatt,mUartChar);
				onReadMtuRequest();
			}else{
				// In normal mode the singleton is given nulls, so it keeps no gatt or
				// characteristic.
				BleSeviceCosmo7.getInstance().init(null,null);
			}

		}
	}


	/**
	 * Each frame starts with 0xA5 (CMD_APOLLO_MARK), then the opcode, then 0x02 0x00. The reply
	 * opcode is the request with the high bit set, for example 0x3B becomes 0xBB and 0x3A becomes
	 * 0xBA.
	 *
     * Four-byte command headers passed to packageCommand. The waiter labels below name each reply
     * with 0x80 added to the second byte, e.g. 0x3B here and BB in the sport-param waiter.
	 */
	private static final byte[] CMD_SPORT_PARAM_WRITE_REQ = new byte[]{
		(byte) 0xA5, (byte) 0x3B, (byte) 0x02, (byte) 0x00
	};

	private static final byte[] CMD_SPORT_PARAM_WRITE_RSP = new byte[]{
		(byte) 0xA5, (byte) 0xBB, (byte) 0x02, (byte) 0x00
	};

	private static final byte[] CMD_SPORT_PARAM_READ_REQ = new byte[]{
		(byte) 0xA5, (byte) 0x3A, (byte) 0x02, (byte) 0x00
	};

	//手表算法四维协议
	private static final byte[] CMD_WATCH_CALCULATE_PARAM_READ_REQ = new byte[]{
			(byte) 0xA5, (byte) 0x73, (byte) 0x02, (byte) 0x00
	};

	private static final byte[] CMD_WATCH_CALCULATE_PARAM_READ_RSP = new byte[]{
			(byte) 0xA5, (byte) 0xF3, (byte) 0x02, (byte) 0x00
	};

    /**
     * This 4-byte opcode is copied to the start of a 256-byte frame, and the remaining 252 bytes
     * stay zero.
     */
	private static final byte[] OP_CODE_INFO_APOLLO2 = new byte[]{
		(byte) 0xA5, (byte) 0x11, (byte) 0x02, (byte) 0x00
	};
	private static final byte[] OP_CODE_WRITE_CURRENT_TIME = new byte[]{
		(byte) 0xA5, (byte) 0x36, (byte) 0x02, (byte) 0x00
	};
	private static final byte[] OP_CODE_SYNC_WEATHER = new byte[]{
		(byte) 0xA5, (byte) 0x37, (byte) 0x02, (byte) 0x00
	};

    //A5-39-02-XX
    /**
     * These 4-byte opcodes are copied to the front of a frame. For the reads that frame is 256
     * bytes, and the rest is zero.
     */
	private static final byte[] OP_CODE_WRITE_PERSON_INFO = new byte[]{
		(byte) 0xA5, (byte) 0x39, (byte) 0x02, (byte) 0x00
	};

    //A5-38-02-XX
	private static final byte[] OP_CODE_READ_PERSON_INFO = new byte[]{
		(byte) 0xA5, (byte) 0x38, (byte) 0x02, (byte) 0x00
	};

	private static final byte[] OP_CODE_WRITE_APP_MSG = new byte[]{
		(byte) 0xA5, (byte) 0x3D, (byte) 0x02, (byte) 0x00
	};


    /**
     * 0xA5 is also the value of CMD_RESP_DFU_BLE_RESET_N_ACTIVATE, so a first byte of 0xA5 alone
     * does not tell a frame mark from that reply code.
     */
    public final int CMD_APOLLO_MARK = 0xA5;
	/**
	 * 0x91 equals CMD_RSP_TRAIN_PLAN_WRITE_ADDRESS. The two cannot be case labels in the same
	 * switch.
	 */
	public final int CMD_RESP_APOLLO_VERSION = 0x91;
	public final int CMD_RESP_CONFIG = 0xB0;
	public final int CMD_TYPE_SPORT = 0x10;
	public final int CMD_TYPE_SETTING = 0x80;
	public final int CMD_TYPE_MESSAGE = 0x90;

	public final int CMD_RESP_WRITE_TIME = 0xB6;
	public final int CMD_RESP_WRITE_WEATHER = 0xB7;
	public final int CMD_RESP_READ_PERSONAL_INFO = 0xB8;
	public final int CMD_RESP_WRITE_PERSONAL_INFO = 0xB9;
	public final int CMD_RESP_READ_SPORT_PARAM = 0xBA;
	public final int CMD_RESP_WRITE_SPORT_PARAM = 0xBB;
	public final int CMD_RESP_SYNC_APP_MESSAGE = 0xBD;
	public final int CMD_RESP_SEND_GPS_TEST_DATA = 0x7B;

	/**
	 * These bytes equal CMD_ASTRO_ADDRESS_REQUEST (0x04) and CMD_TRACK_ADDRESS_REQ (0x0B).
	 */
	private static final byte[] OP_CODE_ASTRO_ADDR_REQUEST = new byte[]{(byte) 0x04};
    /**
     * This is the single-byte opcode written to request the track address.
     */
	private static final byte[] OP_CODE_TRACK_ADDRESS = new byte[]{(byte) 0x0B};

	private final int CMD_RESP_WATCH_CALCULATE_PARAM_READ = 0xF3;
	/**
	 * CR LF trailer that closes readout frames, checked in parseSportReadUpDatas.
	 */
	private final int CMD_RESP_WATCH_CALCULATE_END_FLAG1 = 0X0D;//\r
	private final int CMD_RESP_WATCH_CALCULATE_END_FLAG2 = 0X0A;//\n

	/**
	 * 0x96 equals CMD_RSP_TRAIN_PLAN_ERASE_ADDRESS, so these two cannot share one switch.
	 */
	private final int CMD_RSP_SPORT_READTIME_FLAG = 0X96;

	private final int SENSOR_RSP_FRAME_START_FLAG = 0XA5;
	private final int SENSOR_RSP_FRAME_END_FLAG = 0X0D;

	/**
	 * Sensor replies follow the same rule as the requests, with the high bit set: 0x01 gives 0x81,
	 * 0x02 gives 0x82, 0x03 gives 0x83.
	 */
	private final int CMD_SENSOR_REOPRT = 0X01;
	private final int CMD_RSP_SENSOR_REOPRT = 0X81;
	private final int CMD_SENSOR_REOPRT_QW = 0X02;
	private final int CMD_RSP_SENSOR_REOPRT_QW = 0X82;
	private final int CMD_SENSOR_REOPRT_QW_PACK = 0X03;
	private final int CMD_RSP_SENSOR_REOPRT_QW_PACK = 0X83;
	
	private final int SENSOR_TYPE_HEARTRATE_ORG = 0x01;// 心率原始值
	private final int SENSOR_TYPE_HEARTRATE = 0x02;// 心率
	private final int SENSOR_TYPE_G = 0x03;// 重力
	private final int SENSOR_TYPE_GYROSCOPE = 0x04;// 陀螺仪
	private final int SENSOR_TYPE_GEOMAGNTISM = 0x05;// 地磁
	private final int SENSOR_TYPE_PRESSURE = 0x06;// 气压
	private final int SENSOR_TYPE_GPS = 0x07;// GPS
	private final int SENSOR_TYPE_OXIMETER = 0x08;// 血压氧
	private final int SENSOR_TYPE_G_GYROSCOPE_16HZ = 0x30;// 陀螺仪+重力 16HZ
	private final int SENSOR_TYPE_G_GYROSCOPE_50HZ = 0x31;// 陀螺仪+重力 50HZ
	private final int SENSOR_TYPE_G_GYROSCOPE_100HZ = 0x32;// 陀螺仪+重力 100HZ

	/**
	 * Parses a live sport frame. values[2] holds len, the payload is the len-2 bytes from index 3,
	 * and CR LF sit at len+1 and len+2. A valid frame posts one EventSportRealReport, and a short
	 * or badly ended frame posts nothing.
	 */
	private void parseSportReadUpDatas(byte[] values){
		if (values == null || values.length < 3) {
			HYLog.e("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas invalid packet");
			return;
		}
		ByteParseUtil mByteParseUtil = new ByteParseUtil();
		mByteParseUtil.setValue(values);
		//长度
		int len = mByteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,2);
		HYLog.i("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas totalLen:"+len);
		// Worked example: len 52 gives a 50-byte payload at values[3..52], a trailer at
		// values[53..54], and a frame of at least 55 bytes.
		int dataslen = len-2;
		// 46 bytes cover every field up to timeStamp at offsets 42 to 45. The length check keeps
		// the trailer reads inside the array.
		if (dataslen < 46 || values.length < len + 3) {
			HYLog.e("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas invalid length:"+len+", packetLen:"+values.length);
			return;
		}
		byte [] datas_byte = new byte[dataslen];

		//校验尾
		byte endFlg1 = values[len+1];
		byte endFlg2 = values[len+2];

		// toHexString sign-extends bytes at or above 0x80, so they log as ffffffxx. The
		// int-to-byte comparison below still matches because 0x0D and 0x0A are both below 0x80.
		HYLog.i("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas endFlg1:0X"+Integer.toHexString(endFlg1)+",endFlg2:0X"+Integer.toHexString(endFlg2));
		// On a trailer mismatch the frame is dropped with no event, and only the log line above
		// records it.
		if((CMD_RESP_WATCH_CALCULATE_END_FLAG1==endFlg1)
				&&(CMD_RESP_WATCH_CALCULATE_END_FLAG2==endFlg2)){

			System.arraycopy(values, 3, datas_byte, 0, dataslen);
			ByteParseUtil mByteUtil = new ByteParseUtil();
			mByteUtil.setValue(datas_byte);
			HYLog.i("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas datas:"+ParserUtils.byteArray2HEXString(datas_byte));
			//运动16进制回复
			EventSportRealReport report = new EventSportRealReport();
			byte mac_byte[] = new byte[6];
			// The first 6 payload bytes become the MAC string exactly as they arrive, in hex.
			System.arraycopy(datas_byte, 0, mac_byte, 0, 6);
			String mac = ParserUtils.byteArray2HEXString(mac_byte);
			report.setMacAddress(mac);

			int time = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,6);
			report.setDuration(time);
			int heartRate = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,10);
			report.setHeartRate(heartRate);
			int heartRateAvg = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,11);
			report.setHeartRateAvg(heartRateAvg);
			int distance = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,12);
			report.setDistance(distance);
			int cal = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,16);
			report.setCalorie(cal);
			int totalStep = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,20);
			report.setTotalStep(totalStep);
			int stepFrequencyReal = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,24);
			report.setStepFrequencyReal(stepFrequencyReal);
			int stepFrequencyAvg =  mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,26);
			report.setStepFrequencyAvg(stepFrequencyAvg);
			int sportType = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,28);
			report.setSportType(sportType);
			int speedReal = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,29);
			report.setSpeedReal(speedReal);
			int speedAvg = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,31);
			report.setSpeedAvg(speedAvg);
			int sportState = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,33);
			report.setSportState(sportState);
			// Longitude and latitude are signed and scaled by 100000. They are stored raw and
			// divided only for the log, so 11412345 logs as 114.12345.
			int log = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32,34);
			report.setLongitude(log);
			int lat = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT32,38);
			report.setLatitude(lat);
			int timeStamp = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,42);
			report.setTimeStamp(timeStamp);
			// recordId at offset 46 needs a payload of at least 50 bytes, but the length check
			// allows 46. The report gets a record id only when the read returns non-null.
			Integer recordId = mByteUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,46);
			if(recordId!=null) {
				report.setRecordId(recordId);
			}

			HYLog.i("DK_BLE_BUSI","BleSeviceApollo -> parseSportReadUpDatas macAddress:"+mac
					+"\ntime:"+time
					+"\nheartRate:"+heartRate
					+"\nheartRateAvg:"+heartRateAvg
					+"\ndistance:"+distance
					+"\ncal:"+cal
					+"\ntotalStep:"+totalStep
					+"\nstepFrequencyReal:"+stepFrequencyReal
					+"\nstepFrequencyAvg:"+stepFrequencyAvg
					+"\nsportType:"+sportType
					+"\nspeedReal:"+speedReal
					+"\nspeedAvg:"+speedAvg
					+"\nsportState:"+sportState
					+"\nlog:"+(log/100000.0f)
					+"\nlat:"+(lat/100000.0f)
					+"\ntimeStamp:"+timeStamp
					+"\nrecordId:"+recordId+"\n");
			// The report goes to the default EventBus, not through either request queue.
			EventBus.getDefault().post(report);
		}
	}

	private byte[] mOutgoingBuffer;

    private int count = 0;

    // 降噪 重复数据
    private String charactValue = null;

    /**
     * This is the write position within the current frame. It is only valid while one executor's
     * chunking loop is running.
     */
	private int mBufferOffset = 0;
    // 各类型记录的flash地址边界
    // 记录要读取在Flash中的活动类型数据及地址
	private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap = new HashMap<Integer, MainDayDataBean.BoundAddr>();

    // 设备上传的主体数据类
    // 生活数据的最终成型bean
	private MainDayDataBean mMainDayDataBean;
	private IMessageBodyEx trackBodyEx;

	private RspTrainPlanAddressEraseBean mRspTrainPlanAddressEraseBean;
	private RspTrainPlanResultAddressEraseBean mRspTrainPlanResultAddressEraseBean;

	private final Object lock = new Object();

	private TrainPlanResultAddressBean mTrainPlanResultAddressBean;
	private TrainPlanResultBean mTrainPlanResultBean;
	private TrainPlanResultOptBean mTrainPlanResultOptBean;

    /**
     * Set only from a successful 145 response.
     *
     * Flash address used by the write-plan-data step, read at the time that step executes.
     */
	private int mTrainPlanAddress;

	private final int BLE_DFU_SUCCESS = 0x00;

	private final int BLE_DFU_ERROR = 0x01;

	int index = 0;

	private static final int CMD_READ_FLASH = 0x01;
	private static final int CMD_WRITE_FLASH = 0x02;
	private static final int CMD_FLASH_ERASE_RAW = 0x03;
	private static final int CMD_ASTRO_ADDRESS_REQUEST = 0x04;
	private static final int CMD_MAIN_DAY_DATA = 0x05;
	private static final int CMD_ACTIVITY_ADDRESS_REQUEST = 0x06;
	private static final int CMD_ACTIVITY_ADDRESS_BOUNDARY = 0x07;
	/**
	 * The compressed-transfer codes reuse values from the flash set. 0x03 and 0x83 equal
	 * CMD_FLASH_ERASE_RAW and its reply, and 0x04 and 0x84 equal CMD_ASTRO_ADDRESS_REQUEST and its
	 * reply. Each set needs its own switch.
	 */
	private static final int CMD_COMPRESSED_DATA_TRANSFER = 0x03;
	private static final int CMD_DECOMPRESSED_DATA = 0X04;
	private static final int CMD_READ_FLASH_RESP = 0x81;
	private static final int CMD_WRITE_FLASH_RESP = 0x82;
	private static final int CMD_FLASH_ERASE_RAW_RESP = 0x83;
	private static final int CMD_ASTRO_ADDRESS_REQUEST_RESP = 0x84;
	private static final int CMD_MAIN_DAY_DATA_RESP = 0x85;
	private static final int CMD_ACTIVITY_ADDRESS_REQUEST_RESP = 0x86;
	private static final int CMD_ACTIVITY_ADDR_BOUND_RESP = 0x87;
	private static final int CMD_COMPRESSED_DATA_TRANSFER_RSP = 0x83;
	private static final int CMD_DECOMPRESSED_DATA_RESP = 0x84;
	private static final int CMD_TRACK_WRITE_SUCCESS = 0X01;
	private static final int CMD_TRACK_HEADER_WRITE_RESP = 0x8C;
	private static final int CMD_TRACK_HEADER_WRITE_REQ = 0x0C;
	private static final int CMD_TRACK_ADDRESS_REQ = 0x0B;
	private static final int CMD_TRACK_ADDRESS_REP = 0x8B;
	private static final int CMD_HAS_SPACE = 0X01;
	private static final int CMD_NO_SPACE = 0X02;
	private static final int CMD_ACTIVITY_NO_MORE = 0X02;// 活动记录数据读取未成功，暂时没有更多数据，可读记录地址匹配
	private static final int CMD_ACTIVITY_ERROR_DATE = 0X01;// 活动记录数据读取未成功且错误，可读记录地址不匹配

	private static final int CMD_REQ_TRAIN_PLAN_UUID = 0X0D;
	private static final int CMD_REQ_TRAIN_PLAN_READ_ADDRESS = 0X0E;

	private static final int CMD_REQ_WATCH_FACE_INFO = 0X2B;
	private static final int CMD_REQ_WATCH_FACE_INFO_2 = 0X2C;
	private static final int CMD_REQ_WATCH_FACE_FINISH = 0X2D;

	private static final int CMD_RSP_TRAIN_PLAN_UUID = 0X8D;
	private static final int CMD_RSP_TRAIN_PLAN_READ_ADDRESS = 0X8E;

	private static final int CMD_RESP_WATCH_FACE_INFO = 0XAB;
	private static final int CMD_RESP_WATCH_FACE_INFO_2 = 0XAC;
	private static final int CMD_RESP_WATCH_FACE_FINISH_RESPONSE = 0XAD;

	private static final int CMD_REQ_GPS_INFO = 0X31;
	private static final int CMD_RESP_GPS_INFO = 0XB1;

	private static final int CMD_REQ_TRAIN_PLAN_NOTIFY_SWITCH = 0X15;
	private static final int CMD_RSP_TRAIN_PLAN_NOTIFY_SWITCH = 0X95;

	private static final int CMD_REQ_TRAIN_PLAN_WRITE_ADDRESS = 0X11;
	private static final int CMD_RSP_TRAIN_PLAN_WRITE_ADDRESS = 0X91;

	private static final int CMD_REQ_TRAIN_PLAN_RESULT_ADDRESS_READ = 0X13;
	private static final int CMD_RSP_TRAIN_PLAN_RESULT_ADDRESS_READ = 0X93;

	private static final int CMD_REQ_TRAIN_PLAN_RESULT_WRITE = 0X14;
	private static final int CMD_RSP_TRAIN_PLAN_RESULT_WRITE = 0X94;

	private static final int CMD_REQ_TRAIN_PLAN_RESULT_UUID = 0X12;
	private static final int CMD_RSP_TRAIN_PLAN_RESULT_UUID = 0X92;

	private static final int CMD_REQ_TRAIN_PLAN_ERASE_ADDRESS = 0X16;
	private static final int CMD_RSP_TRAIN_PLAN_ERASE_ADDRESS = 0X96;

	private static final int CMD_REQ_TRAIN_PLAN_RESULT_ERASE_ADDRESS = 0X17;
	private static final int CMD_RSP_TRAIN_PLAN_RESULT_ERASE_ADDRESS = 0X97;

	/**
	 * The erase type is 0x88 in the high byte plus the request code in the low byte. 0x8804 pairs
	 * with the astro request 0x04, and 0x880B pairs with the track request 0x0B.
	 */
	private static final int ERASE_RAW_TYPE_ASTRO = 0X8804;
	private static final int ERASE_RAW_TYPE_TRACK = 0X880B;

	private static final int VALUE_TIME_WAIT_FINISH = 3000;

	private static final int CMD_REQ_RESOUECE_VERSION = 0X2F;
	private static final int CMD_RSP_RESOUECE_VERSION = 0XAF;

	/**GPS数据传输*/
	private static final int CMD_REQ_SYNC_GPS_START = 0X32;// 开始同步GPS数据
	private static final int CMD_REQ_SYNC_GPS_END = 0X33;// 同步GPS数据完成
	private static final int CMD_RESP_SYNC_GPS_START = 0XB2;
	private static final int CMD_RESP_SYNC_GPS_END = 0XB3;

	/**dfu*/
	private final static int CMD_REQ_DFU_START = 0x21;// 开始升级
	private final static int CMD_RESP_DFU_START = 0xA1;
	private final static int CMD_REQ_DFU_BLE_BOOTSETTING = 0x22;// 蓝牙固件block bootsetting初始化
	private final static int CMD_RESP_DFU_BLE_BOOTSETTING = 0xA2;
	private final static int CMD_REQ_DFU_BLE_PREVALIDATE = 0x23;// 蓝牙固件block pre校验
	private final static int CMD_RESP_DFU_BLE_PREVALIDATE = 0xA3;
	private final static int CMD_REQ_DFU_BLE_POSTVALIDATE = 0x24;// 蓝牙固件block post校验
	private final static int CMD_RESP_DFU_BLE_POSTVALIDATE = 0xA4;
	private final static int CMD_REQ_DFU_BLE_RESET_N_ACTIVATE = 0x25;// 蓝牙固件reset
	private final static int CMD_RESP_DFU_BLE_RESET_N_ACTIVATE = 0xA5;
	private final static int CMD_REQ_DFU_FINISH = 0x26;// 升级完成
	private final static int CMD_RESP_DFU_FINISH = 0xA6;
	private final static int CMD_REQ_DFU_APOLLO_BOOTSETTING = 0x27;// apollo固件bootsettings初始化
	private final static int CMD_RESP_DFU_APOLLO_BOOTSETTING = 0xA7;
	private final static int CMD_REQ_DFU_APOLLO_PREVALIDATE = 0x28;// apollo固件pre校验
	private final static int CMD_RESP_DFU_APOLLO_PREVALIDATE = 0xA8;
	private final static int CMD_REQ_DFU_APOLLO_POSTVALIDATE = 0x29;// apollo固件post校验
	private final static int CMD_RESP_DFU_APOLLO_POSTVALIDATE = 0xA9;
	private final static int CMD_REQ_DFU_APOLLO_RESET_N_ACTIVATE = 0x2A;// apollo固件reset
	private final static int CMD_RESP_DFU_APOLLO_RESET_N_ACTIVATE = 0xAA;
	private final int BLE_FILE_ADDRESS = 0X700000;

    /**
     * Splits a 0xA5 0xA5 sensor frame into type/length/value items and posts one EventSensorData
     * per item, carrying its value bytes as a hex string.
     */
    private void parseSensorDatas(byte[] vals) {
        if (null == vals || vals.length < 4) {
            return;
        }
        ByteParseUtil util = new ByteParseUtil();
        util.setValue(vals);
        int totalLen = util.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorDatas totalLen:" + totalLen + ",sequenceId:"
                + util.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3).intValue());
        int dataLen = totalLen - 2;
        // The frame is header(2), totalLen(1), sequenceId(1), payload(totalLen - 2), end flag(1),
        // so the end flag sits at index totalLen + 2. For example, totalLen = 6 gives 4 payload
        // bytes at indexes 4..7, the flag at 8, and the frame needs at least 9 bytes. A totalLen
        // below 2 or a frame too short for the flag drops the whole frame.
        if (dataLen < 0 || totalLen + 2 >= vals.length) {
            return;
        }
        byte[] datas = new byte[dataLen];
        byte endFlag = vals[totalLen + 2];
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorDatas endFlg:0X" + Integer.toHexString(endFlag));
        // 0x0D 为结束标志
        if (0x0D != endFlag) {
            return;
        }
        System.arraycopy(vals, 4, datas, 0, dataLen);
        ByteParseUtil dataUtil = new ByteParseUtil();
        dataUtil.setValue(datas);
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorDatas datas:" + ParserUtils.byteArray2HEXString(datas));
        // 每项：类型(1) + 长度(1) + 数据(长度)
        int offset = 0;
        // Each item needs its type and length bytes inside the payload. An item whose declared
        // length runs past dataLen stops parsing, and items already posted stay posted. With
        // dataLen = 0 nothing is posted.
        while (offset + 1 < dataLen) {
            int type = dataUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset);
            int subLen = dataUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset + 1);
            HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorDatas type:0X" + Integer.toHexString(type)
                    + ",subLen:" + subLen);
            // For example, at offset 0 with subLen 3, the item occupies bytes 0..4 and the next
            // item starts at offset 5. It is accepted only when 5 <= dataLen.
            if (offset + 2 + subLen > dataLen) {
                break;
            }
            byte[] subDatas = new byte[subLen];
            System.arraycopy(datas, offset + 2, subDatas, 0, subLen);
            HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorDatas subdatas:" + ParserUtils.byteArray2HEXString(subDatas));
            String subHex = ParserUtils.byteArray2HEXString(subDatas);
            EventBus.getDefault().post(new EventSensorData(type, subHex));
            offset += 2 + subLen;
        }
    }

    private void parseSensorCommond(byte[] datas) {
        // The caller guarantees at least 4 bytes, because byte 3 is read unconditionally.
        int command = datas[0] & 0xff;
        int result = datas[3] & 0xff;
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseSensorCommond command:0X" + Integer.toHexString(datas[0] & 0xff));
        switch (command) {
            // 129 (0x81) and 130 (0x82) succeed only for a result of exactly 1. 131 (0x83)
            // succeeds for any non-zero result. Any other command fails the pending request.
            case 129:
                RequestQueue.getInstance().onResponseReady(1 == result);
                break;
            case 130:
                RequestQueue.getInstance().onResponseReady(1 == result);
                break;
            case 131:
                RequestQueue.getInstance().onResponseReady(result != 0);
                break;
            default:
                RequestQueue.getInstance().onResponseReady(false);
                break;
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // An empty value is rejected here, so the log below can always read byte 0.
        if (null == characteristic || null == characteristic.getValue() || characteristic.getValue().length == 0) return;
        byte[] valueByte = characteristic.getValue();
        int recDataLen = valueByte.length;
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onCharacteristicChanged 接收数据：(0x)" +
                ((recDataLen < 2) ? String.format("%02X", valueByte[0]) :
                        ((String.format("%02X", valueByte[0]) + "-" + String.format("%02X", valueByte[1]) + "...")))
        );

        // When the Cosmo7 mode is active it receives every notification, and none of the UUID
        // routing below runs.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().onCharacteristicChanged(valueByte);
            return;
        }

        UUID c2UUID = UUID.fromString("68680002-0000-5049-484e-4b3202000000");
        UUID c3UUID = UUID.fromString("68680003-0000-5049-484e-4b3202000000");
        UUID c4UUID = UUID.fromString("68680004-0000-5049-484e-4b3202000000");
        if (characteristic.getUuid().equals(c4UUID)) {
            // A single-byte value leaves head2 at 0, so it can never match the two-byte 0xA5
            // header.
            int head = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int head2 = 0;
            if(recDataLen >= 2) {
                head2 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            }

            // 0xA5 0xA5 开头为传感器数据
            if (165 == head &&  165 == head2) {
                parseSensorDatas(valueByte);
                // The request is completed as successful even when parseSensorDatas rejected the
                // frame.
                RequestQueue.getInstance().onResponseReady(true);
            } else {
                // Command replies must be at least 4 bytes, because parseSensorCommond reads byte
                // 3. Shorter ones fail the pending request instead of throwing.
                if(valueByte.length < 4) {
                    RequestQueue.getInstance().onResponseReady(false);
                    return;
                }
                parseSensorCommond(valueByte);
            }
        } else if (characteristic.getUuid().equals(c2UUID)) {
            int msg = HYBleCmd.addUartBytes(valueByte);
            // 256 表示数据接收完整，可以解析
            if (256 == msg) {
                // The buffer must be read before resetBytes, since the reset clears it for the
                // next multi-packet response.
                List<Byte> apolloBuffer = HYBleCmd.getApolloRspBuffer();
                analyticData(apolloBuffer);
                HYBleCmd.resetBytes();
            }

        } else if (characteristic.getUuid().equals(c3UUID)) {
            String curValue = ParserUtils.parse(valueByte);
            // Only the previous processed payload is kept. An identical payload arriving twice in
            // a row is dropped before any parsing, including a response the queue is waiting for.
            // A different payload in between resets this.
            if(TextUtils.equals(curValue, charactValue)) {
                String showStr = (curValue.length() >= 20) ? (curValue.substring(0, 20)+"...") : curValue;
                HYLog.w("DK_BLE_BUSI", "BleSeviceApollo -> onCharacteristicChanged 重复接收数据，过滤：(0x)"+showStr);
                return;
            }
            String showStr = (curValue.length() >= 20) ? (curValue.substring(0, 20)+"...") : curValue;
            HYLog.d("DK_BLE_BUSI", "BleSeviceApollo -> onCharacteristicChanged 处理接收数据："+"(0x)" + showStr);
            charactValue = curValue;

            int head = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int head2 = 0;
            if(recDataLen >= 2) {
                head2 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            }
            // 0x96 0x96 开头为运动数据上传
            if (150 == head &&  150 == head2) {
                parseSportReadUpDatas(valueByte);
                RequestQueue.getInstance().onResponseReady(true);
                return;
            }
            switch (head) {
                case 129: {
                    if (valueByte.length < 9) {
                        RequestQueue.getInstance().onResponseReady(false);
                        break;
                    }
                    // Flash read-back is little-endian in bytes 5..8. The masks strip the sign
                    // extension Java applies to negative bytes, so bytes 10 00 00 00 give 16 and
                    // FF 00 00 00 gives 255, not -1.
                    int readBack = ((valueByte[8] << 8 * 3) & 0xff000000) |
                            ((valueByte[7] << 8 * 2) & 0x00ff0000) |
                            ((valueByte[6] << 8 * 1) & 0x0000ff00) |
                            (valueByte[5] & 0x000000ff);
                    HYLog.i("DK_BLE_BUSI", "CMD_READ_FLASH_RESP readBack:" + readBack);
                    boolean results = dispatchReadFlashRsp(valueByte, readBack);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 130: {
                    boolean results = dispatchWriteFlashRsp(valueByte);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 139: {
                    boolean results = dispatchTrackAddrResp(valueByte);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 131: {
                    if(valueByte.length >= 6) {
                        // On this characteristic, command 131 succeeds only when byte 5 is 0. This
                        // is the reverse of command 131 on the c4 characteristic, where any
                        // non-zero result means success.
                        boolean results = valueByte[5] == 0x00;
                        RequestQueue.getInstance().onResponseReady(results);
                    } else {
                        RequestQueue.getInstance().onResponseReady(false);
                    }
                    break;
                }
                case 140: {
                    RequestQueue.getInstance().onResponseReady(valueByte.length >= 2 && valueByte[1] == 1);
                    break;
                }
                // ------------------- 星象、日常、活动 ----------------------------
                case 132: {
                    // Unlike its neighbours, this case does not call onResponseReady here.
                    onParseQueryAstroResult(valueByte);
                    break;
                }
                case 133: {
                    boolean results = parseMainDailyData(valueByte);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 134: {
                    boolean results = parseMainDayDataAct(valueByte);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 135: {
                    HYLog.i("DK_BLE_BUSI", "REQ-活动详情边界地址 END");
                    boolean results = parseActivityAddrBound(valueByte);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                // ------------------- 离线训练计划 ----------------------------
                case 141: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_UUID LENGTH:" + valueByte.length);
                    EventTrainPlanUUID eventTrainPlanUUID = parseRspTrainPlanUUID(valueByte);
                    // The event is posted before the queue is released, and only when optResult is
                    // true.
                    if (eventTrainPlanUUID.optResult) {
                        EventBus.getDefault().post(eventTrainPlanUUID);
                        RequestQueue.getInstance().onResponseReady(true);
                    } else {
                        RequestQueue.getInstance().onResponseReady(false);
                    }
                    break;
                }
                case 149: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_NOTIFY_SWITCH");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }
                case 145: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_WRITE_ADDRESS");
                    if (null == valueByte || valueByte.length < 5) {
                        RequestQueue.getInstance().onResponseReady(false);
                    } else {
                        // The address is little-endian in bytes 1..4. For example, 00 10 00 00
                        // gives 0x1000 = 4096. It is kept in mTrainPlanAddress and not returned to
                        // the caller.
                        int address = 0x00000000 | (
                                ((valueByte[1] << 8 * 0) & 0x000000ff) |
                                        ((valueByte[2] << 8 * 1) & 0x0000ff00) |
                                        ((valueByte[3] << 8 * 2) & 0x00ff0000) |
                                        ((valueByte[4] << 8 * 3) & 0xff000000));
                        mTrainPlanAddress = address;
                        RequestQueue.getInstance().onResponseReady(true);
                    }
                    break;
                }
                case 146: {
                    EventTrainPlanResultUUID eventTrainPlanResultUUID = parseRspTrainPlanResultUUID(valueByte);
                    if (eventTrainPlanResultUUID.optResult) {
                        EventBus.getDefault().post(eventTrainPlanResultUUID);
                        RequestQueue.getInstance().onResponseReady(true);
                    } else {
                        RequestQueue.getInstance().onResponseReady(false);
                    }
                    break;
                }
                case 147: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ADDRESS_READ rspDataSize=" + valueByte.length);
                    mTrainPlanResultAddressBean = parseTrainPlanResultAddress(valueByte);
                    if (null == mTrainPlanResultAddressBean) {
                        HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ADDRESS_READ ERROR!! (null == mTrainPlanResultAddressBean)");
                        RequestQueue.getInstance().onResponseReady(false);
                    } else if (0 == mTrainPlanResultAddressBean.getError()) {
                        HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ADDRESS_READ ERROR_NOTCOMPLETE!!");
                        RequestQueue.getInstance().abortRequest(null, true);
                    } else {
                        HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ADDRESS_READ size=" + mTrainPlanResultAddressBean.getSize() + " loopCount=" + mTrainPlanResultAddressBean.getLoopCount());
                        // These beans are replaced on every successful address read, carrying that
                        // response's size and loop count.
                        mTrainPlanResultBean = new TrainPlanResultBean();
                        mTrainPlanResultOptBean = new TrainPlanResultOptBean(mTrainPlanResultAddressBean.getSize(), mTrainPlanResultAddressBean.getLoopCount(), mTrainPlanResultBean);
                        RequestQueue.getInstance().onResponseReady(true);
                    }
                    break;
                }
                case 150: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_ERASE_ADDRESS");
                    if(null == (mRspTrainPlanAddressEraseBean = parseTrainPlanEraseAddress(valueByte))) {
                        RequestQueue.getInstance().onResponseReady(false);
                    } else {
                        HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_ERASE_ADDRESS address = " +
                                mRspTrainPlanAddressEraseBean.getAddress() + " size= " + mRspTrainPlanAddressEraseBean.getSize());
                        RequestQueue.getInstance().onResponseReady(true);
                    }
                    break;
                }
                case 151: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ERASE_ADDRESS");
                    if(null == (mRspTrainPlanResultAddressEraseBean = parseTrainPlanResultEraseAddress(valueByte))) {
                        RequestQueue.getInstance().onResponseReady(false);
                    } else {
                        HYLog.i("DK_BLE_BUSI", "CMD_RSP_TRAIN_PLAN_RESULT_ERASE_ADDRESS address = " +
                                mRspTrainPlanResultAddressEraseBean.getAddress() + " size= " + mRspTrainPlanResultAddressEraseBean.getSize());
                        RequestQueue.getInstance().onResponseReady(true);
                    }
                    break;
                }

                //-------------------- OTA ----------------------------
                case 161: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_START");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }
                case 167: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_APOLLO_BOOTSETTING");
                    RequestQueue.getInstance().onResponseReady(parseApolloDfuDatBootsetting(valueByte));
                    break;
                }
                case 168: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_APOLLO_PREVALIDATE");
                    RequestQueue.getInstance().onResponseReady(parseApolloDfuDatPrevalidate(valueByte));
                    break;
                }
                case 169: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_APOLLO_POSTVALIDATE");
                    RequestQueue.getInstance().onResponseReady(parseApolloDfuBinPostvalidate(valueByte));
                    break;
                }
                case 170: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_APOLLO_RESET_N_ACTIVATE");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }
                case 162: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_BLE_BOOTSETTING");
                    RequestQueue.getInstance().onResponseReady(parseBleDfuDatBootsetting(valueByte));
                    break;
                }
                case 163: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_BLE_PREVALIDATE");
                    RequestQueue.getInstance().onResponseReady(parseBleDatPrevalidate(valueByte));
                    break;
                }
                case 164: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_BLE_POSTVALIDATE");
                    RequestQueue.getInstance().onResponseReady(parseBleBinPostvalidate(valueByte));
                    break;
                }
                case 165: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_BLE_RESET_N_ACTIVATE");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }
                case 166: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_DFU_FINISH");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }

                //-------------------- DIAL ----------------------------
                case 171: {
                    HYLog.i("DK_BLE_BUSI", "REQ-SYS-DIAL-VERSION-1 END");
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_WATCH_FACE_INFO");
                    boolean results = parseDial(valueByte, 1);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 172: {
                    HYLog.i("DK_BLE_BUSI", "REQ-SYS-DIAL-VERSION-2 END");
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_WATCH_FACE_INFO_2");
                    boolean results = parseDial(valueByte, 2);
                    RequestQueue.getInstance().onResponseReady(results);
                    break;
                }
                case 173: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_WATCH_FACE_FINISH_RESPONSE");
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
                }
                case 175: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RSP_RESOUECE_VERSION");
                    boolean res = parseQueryResourceVersion(valueByte);
                    if (res) {
                        RequestQueue.getInstance().onResponseReady(true);
                    } else {
                        // A failure event is posted only on failure, with all counts set to 0, so
                        // listeners hear about it. A success posts nothing here.
                        EventBus.getDefault().post(new EventRspQueryRse(false, 0, 0, 0));
                        RequestQueue.getInstance().onResponseReady(false);
                    }
                    break;
                }
                case 177: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_GPS_INFO");
                    boolean res = parseQueryGpsUpgradeInfo(valueByte);
                    RequestQueue.getInstance().onResponseReady(res);
                    break;
                }
                case 178: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_SYNC_GPS_START");
                    // The start acknowledgement completes the pending request before
                    // syncGpsUpgrade is called.
                    RequestQueue.getInstance().onResponseReady(true);
                    syncGpsUpgrade();
                    break;
                }
                case 179: {
                    HYLog.i("DK_BLE_BUSI", "CMD_RESP_SYNC_GPS_END");
                    boolean res = parseQueryGpsUpgradeEnd(valueByte);
                    RequestQueue.getInstance().onResponseReady(res);
                    break;
                }
                // Unknown first bytes are ignored and do not signal the queue.
                default: {
                    break;
                }
            }
        }
    }


    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onMtuChanged status:"+status+", mtu:"+mtu);
        // 开始请求版本等一些参数
        HYGblData.setSupportWatchSettingSportParams(false);
        HYGblData.setSupportWatchSettingNavigation(false);
        HYGblData.setSupportWatchSettingGpsUpgrade(false);

        // The version request is always queued first, whatever the DFU step.
        requestApollo2Version();
        // DFU 步骤为 9 时不再请求其他信息
        if(BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE == HYGblData.getDfuStepFlag()) {
            return ;
        }

        requestSyncCurrentTime();

        // 请求一些基础信息：表盘版本
        requestSyncDialVersionInfo(1);

        requestMainDayDateActAddrBoundary();
        requestGpsUpgradeInfo();
    }

    public void enableNotify() {
        enableNotifications();
    }

    /**
     * Test hook for message 9000. The request that the 0x7B test-data reply answers is not known
     * here, so nothing is sent; the call is only logged.
     */
    public void dataTest() {
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> dataTest: no test data command to send");
    }

    /**
     * Queues notification enabling for the uart, flash and sensor characteristics, in that order.
     * Each is a separate request run one after another by RequestQueue.
     */
    private void enableNotifications() {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder().setRequestName("enable apollo2 uart notification")
                .setBleGattChar(mUartChar).setBleGattDesp(mUartCCDesp).setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        return enableNotifications(mBleGatt, request.mGattChar, request.mGattDesp, true);
                    }
                });
        RequestQueue.getInstance().addRequest(requestBuilder.build());

        Request.RequestBuilder flashRequest = new Request.RequestBuilder().setRequestName("enable apollo2 flash notification")
                .setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        return enableNotifications(mBleGatt, request.mGattChar, request.mGattDesp, true);
                    }
                });
        RequestQueue.getInstance().addRequest(flashRequest.build());

        // This request reuses the flash request's name, so its log lines read the same as the
        // flash one.
        Request.RequestBuilder snensorRequest = new Request.RequestBuilder().setRequestName("enable apollo2 flash notification")
                .setBleGattChar(mSensorChar).setBleGattDesp(mSensorCCDesp).setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        return enableNotifications(mBleGatt, request.mGattChar, request.mGattDesp, true);
                    }
                });
        RequestQueue.getInstance().addRequest(snensorRequest.build());
    }


    /**
     * Does nothing without a GATT connection. Otherwise it queues an MTU request for 512, delayed
     * 1000 ms and not waiting for an ack.
     */
    private void onReadMtuRequest() {
        if (null == mBleGatt) {
            return;
        }
        HYLog.i("DK_BLE_BUSI", "SET-MTU START");
        Request.RequestBuilder builder = new Request.RequestBuilder().setReqGroupType(BleConstant.RequestGroupType.RGT_INIT)
                .setRequestName("read mtu")
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 onReadMtuRequest resp", null))
                .setWaitGapExe(false)
                .setWaitAck(false)
                .setDelayExcuteMillsTime(1000)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onReadMtuRequest  Cosmo7 ->  onExecute");
                        return setMTU(mBleGatt, 512);
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onReadMtuRequest  Cosmo7 ->  onFailExe");
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> onReadMtuRequest  Cosmo7 ->  onSuccessExe");
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    
    /**
     * Drops every GATT handle, so nothing later uses characteristics from a service that is gone.
     * Also clears the boundary map, which must already be non-null here.
     */
    @Override
    protected void onGattServiceUnavaliable() {
        mUartChar = null;
        mUartCCDesp = null;
        mFlashChar = null;
        mFlashCCDesp = null;
        mSensorChar = null;
        mSensorCCDesp = null;
        mBleGattSrv = null;
        mActAddrBoundaryMap.clear();
    }
    
    /**
     * Writes through BleSeviceBase and, like the Cosmo7 and OTA writers, posts EventBleState 25
     * with the value sent, whether or not the write started.
     */
    private boolean writeCharacteristicApollo(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> Writing characteristic gatt or char is null");
            return false;
        }
        byte[] writeValue = characteristic.getValue();
        boolean isWriteSuccess = writeCharacteristic(gatt, characteristic);
        EventBus.getDefault().post(new EventBleState(BleState.ON_WRITE, writeValue));
        return isWriteSuccess;
    }

    /**
     * The frame is head, then a 4-byte CRC of data only (low byte first), then data. The buffer is
     * always 256 bytes, so head length + 4 + data length must not exceed 256, or arraycopy throws.
     * Unused tail bytes stay zero.
     */
    private byte[] packageCommand(byte[] head, byte[] data) {
        byte[] packageBuff = new byte[256];
        
        int crc = ClassCRC.partialCrc(data);
        byte[] crcByte = {(byte) (crc & 0xff), (byte) ((crc >> 8) & 0xff),
                (byte) ((crc >> 16) & 0xff), (byte) ((crc >> 24) & 0xff)};
        
        byte[] headCmd = head;
        
        System.arraycopy(headCmd, 0, packageBuff, 0, headCmd.length);
        System.arraycopy(crcByte, 0, packageBuff, headCmd.length, 4);
        System.arraycopy(data, 0, packageBuff, headCmd.length + 4 , data.length);
        
        return packageBuff;
    }
    
    public TrainPlanResultBean getTrainPlanResult() {
        return mTrainPlanResultBean;
    }
    
    private byte[] getTimeCode() {
        byte[] timeBuff = new byte[23];
        
        Calendar calendar = Calendar.getInstance();
        int year, month, day, dayOfWeek, hour, minute, second;
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        HYLog.i("DK_BLE_BUSI", "getTimeCode cpret:" + true);
        // 换算为UTC时间
        calendar.add(Calendar.MILLISECOND, -1 * (zoneOffset + dstOffset));
        // 取出系统当前时间的年、月、日部分

        year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so January is sent as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar counts Sunday as 1, so the device gets 0 for Sunday through 6 for Saturday.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // 取出系统当前时间的时、分、秒部分

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        
        // Converts milliseconds to seconds: UTC+8 is 28800000 ms, which gives 28800 (0x7080).
        dstOffset = dstOffset / 1000;
        zoneOffset = zoneOffset / 1000;
        
        HYLog.i("DK_BLE_BUSI", "year=" + year + " month=" + month + " day=" + day + " dayOfWeek=" + dayOfWeek + " hour=" + hour + " minute=" + minute + " second=" + second + ",dstOffset=" + dstOffset + ",zoneOffset=" + zoneOffset);
       
        // Two-digit year, so 2024 is sent as 24.
        timeBuff[0] = (byte) (year % 100);
        timeBuff[1] = (byte) (month);
        timeBuff[2] = (byte) (day);
        timeBuff[3] = (byte) (dayOfWeek);
        timeBuff[4] = (byte) (hour);
        timeBuff[5] = (byte) (minute);
        timeBuff[6] = (byte) (second);
                  
        // The zone offset is written low byte first, so 28800 gives 0x80 then 0x70.
        timeBuff[7] = (byte) (zoneOffset & 0xff);
        timeBuff[8] = (byte) ((zoneOffset >> 8) & 0xff);
        timeBuff[9] = (byte) ((zoneOffset >> 16) & 0xff);
        timeBuff[10] = (byte) ((zoneOffset >> 24) & 0xff);
        timeBuff[11] = (byte) ((zoneOffset >> 32) & 0xff);
        timeBuff[12] = (byte) ((zoneOffset >> 40) & 0xff);
        timeBuff[13] = (byte) ((zoneOffset >> 48) & 0xff);
        timeBuff[14] = (byte) ((zoneOffset >> 56) & 0xff);
        
        // The DST offset uses the same low-byte-first layout, starting at byte 15. Zero when no
        // daylight saving applies.
        timeBuff[15] = (byte) (dstOffset  & 0xff);
        timeBuff[16] = (byte) ((dstOffset  >> 8) & 0xff);
        timeBuff[17] = (byte) ((dstOffset  >> 16) & 0xff);
        timeBuff[18] = (byte) ((dstOffset  >> 24) & 0xff);
        timeBuff[19] = (byte) ((dstOffset  >> 32) & 0xff);
        timeBuff[20] = (byte) ((dstOffset  >> 40) & 0xff);
        timeBuff[21] = (byte) ((dstOffset  >> 48) & 0xff);
        timeBuff[22] = (byte) ((dstOffset  >> 56) & 0xff);

        return timeBuff;
    }
    

    /**
     * 检查写flash返回的指令是否正确
     */
    private boolean dispatchWriteFlashRsp(byte[] value) {
        boolean bRet = false;
        // A reply needs at least 6 bytes. Byte 0 is skipped, bytes 1 to 4 hold the echoed write
        // tag and byte 5 the error code. Null or shorter input counts as failure.
        if (null == value || value.length < 6) {
            return bRet;
        }
        
        ByteParseUtil byteParseUtil = new ByteParseUtil();
        byteParseUtil.setValue(value);
        // readback 写flash的指令码
        int readBackTag = byteParseUtil.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT32, 1);
        // error 错误码，0=没有错误
        int error = byteParseUtil.getIntValue(
                BluetoothGattCharacteristic.FORMAT_UINT8, 5);
                      
        HYLog.i("DK_BLE_BUSI", "dispatchWriteFlashRsp readBack:" + BleFlash.WriteFlag.getString(readBackTag) + " /error:" + error);
        if (error == 0) { // no error
            bRet = true;
        }
        return bRet;
    }
    
    /**
     * 读flash数据的处理
     */
    private boolean dispatchReadFlashRsp(byte[] value, int readTag) {
        boolean bRet = false;

        // Routes by the tag of the read request. 1901 goes to training plan results, 1902 to daily
        // stats, and 1802 to 1813 to activity data items. Any other tag returns false.
        switch (readTag) {
            case 1901 : 
            {
                bRet = parseTrainPlanResult(value);
            }
            break;
            
            case 1902 : 
            {
                bRet = parseMainDailyDataStats(value);
            }
            break;
            case 1802:
            case 1803:
            case 1804:
            case 1805:
            case 1806:
            case 1807:
            case 1808:
            case 1809:
            case 1810:
            case 1811:
            case 1812:
            case 1813:
            {
                bRet = parseReadFlashMainDailyDataActItem(value);
            }
            break;
            default:
                break;
        }
        return bRet;
    }
    
    private boolean parseTrainPlanResult(byte[] value) {
        // With no address bean, or when its error is 0 (data not complete), the chunk is ignored
        // but true is returned, so the caller does not treat it as a failure.
        if (mTrainPlanResultAddressBean == null) {
            HYLog.w("DK_BLE_BUSI", "TrainPlanResultBean ->parseTrainPlanResult: mTrainPlanResultAddressBean is null");
            return true;
        }
        
        // 0: 数据未完成
        if (mTrainPlanResultAddressBean.getError() == 0) {
            HYLog.w("DK_BLE_BUSI", "TrainPlanResultBean ->parseTrainPlanResult: ERROR_NOTCOMPLETE!!");
            return true;
        }
        
        byte[] data = checkReadFlashRspDataCRC(value);
        if (data == null) {
            HYLog.w("DK_BLE_BUSI", "TrainPlanResultBean ->parseTrainPlanResult: CRC ERROR!!");
            return false;
        }
        
        // The lock guards mTrainPlanResultOptBean, which is read, filled and cleared here as one
        // step.
        synchronized (lock) {
            if (mTrainPlanResultOptBean == null) {
                return false;
            }
            
            // Chunks accumulate in the opt bean. While checkParseCondition is false, true is
            // returned and further chunks are awaited.
            mTrainPlanResultOptBean.copyData(data);
            
            if (mTrainPlanResultOptBean.checkParseCondition()) {
                // Once the condition holds, the bean is destroyed and cleared whether or not
                // parsing succeeds. Only the returned value reports the outcome.
                if (mTrainPlanResultOptBean.parseData()) {
                    mTrainPlanResultOptBean.destory();
                    mTrainPlanResultOptBean = null;
                    
                    return true;
                }
                
                mTrainPlanResultOptBean.destory();
                mTrainPlanResultOptBean = null;
                
                return false;
               
            } else {
                return true;
            }
        }
    }
    
    private boolean parseReadFlashMainDailyDataActItem(byte[] value) {
        // The CRC is checked before any bean is touched, so a corrupt chunk leaves accumulated
        // data unchanged.
        byte[] data = checkReadFlashRspDataCRC(value);
        if (data == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> ERROR!!(CRC)");
            return false;
        }
                
        // The field is read once into a local, so the null check and all later uses see the same
        // object.
        MainDayDataBean mainDatdaBean = mMainDayDataBean;
        if (mainDatdaBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> mMainDayDataBean is null");
            return false;
        }
        
        MainDayDataBean.RspMainDayDataBean mainRspBean = mainDatdaBean.getRspBean();
        if (mainRspBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> mainRspBean is null");
            return false;
        }
        
        MainDayDataBean.MainDayDataStat statBean = mainRspBean.getCurStatBean();
        if (statBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> statBean is null");
            return false;
        }
        
        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
        if (statRspBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> statRspBean is null");
            return false;
        }
        
        MainDayDataBean.RspMainDayDataAct actBean = statRspBean.getCurActBean();  
        if (actBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> actBean is null");
            return false;
        }
        
        int flashIndex = actBean.getFlashIndex();
        int actIndex = statRspBean.getLastActIndex();
        
        MainDayDataBean.BoundAddr boundBean = actBean.getCurBoundAddrBean();
        
        if (boundBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> boundBean is null");
            return false;
        }
        
        // Chunks accumulate in the bound bean until checkReveEnd holds. Any chunk copied in this
        // way returns true.
        boundBean.copyDatas(data);
        
        if (boundBean.checkReveEnd()) {
            SportBean sportBean = actBean.getSportBean(actBean.getActType());
            
            if (sportBean == null) {
                HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> sportBean is null");
                return false;
            }
            // Act type 178 passes 0 instead of the sport's step count.
            int durationByActType = MainDayDataBean.TRAIN_PLAN_SWIMMING != actBean.getActType() ? sportBean.getStep() : 0;
            MainDayDataBean.ParseObj parseObj = boundBean.parseAddressData(durationByActType, actBean.getActType(), actBean.getActTime());  
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash parse : " + statBean.getDate() + " type(" + boundBean.getType() + ")" + "actType(" + actBean.getActType() + ")actIndex(" + actIndex + ")falshIndex(" + flashIndex + ") area data：");
            HYLongLog.i("DK_BLE_BUSI", "obj1=" + parseObj.obj1 + "\n" 
                    + (!TextUtils.isEmpty(parseObj.obj2) ? ("(obj1 --> size="+ parseObj.obj1.length() +")\n") : "") + "obj2=" + parseObj.obj2 
                    + (!TextUtils.isEmpty(parseObj.obj2) ? ("\n(obj2 --> size="+ parseObj.obj2.length() +")") : ""));

            // The block type picks which SportBean field receives obj1 (and obj2 to obj4 where
            // used).
            switch (boundBean.getType()) {
                case 1802 : 
                {
                    // Under 1802 the act type decides the field: 164, 170 and 178 store stroke
                    // data, 169, 172 and 177 store cadence, and all others store steps plus max
                    // frequency from obj2.
                    switch (actBean.getActType()) {
                        case 164 :
                        case 170 :
                        case 178 : {
                            sportBean.setStrokeData(parseObj.obj1);
                        }
                        break;
                        case 169 :
                        case 172 :
                        case 177 : {
                            sportBean.setCadenceData(parseObj.obj1);
                        }
                        break;
                        default : {
                            sportBean.setStepData(parseObj.obj1);
                            sportBean.setMaxFrequency(ParseUtil.StrToInt(parseObj.obj2));
                            
                            // Max stride needs both distance and step data. It is computed here
                            // and again in the 1806 branch, because either block may arrive first.
                            // It is only set while still 0, so it is computed once.
                            if (sportBean.getMaxStride() == 0 && !TextUtils.isEmpty(sportBean.getDistanceData())) {
                                sportBean.setMaxStride(Math.round(SportUtil.getMaxValue(getStrideData(SportUtil.parseCompsiteStringData(sportBean.getDistanceData(), 0), 
                                        SportUtil.parseCompsiteStringData(sportBean.getStepData(), 0)))));
                            }
                        }
                        break;
                    }
                }
                break;
                case 1803 : {
                    sportBean.setHeartrateData(parseObj.obj1);
                }
                break;
                case 1804 : {
                    sportBean.setPressureData(parseObj.obj1);
                    sportBean.setHeightData(parseObj.obj2);
                    // Only act type 168 also carries max and min height, as numeric strings in
                    // obj3 and obj4.
                    if (MainDayDataBean.SPORT_TYPE_CLIMB == actBean.getActType()) {
                        sportBean.setMaxHeight(Float.parseFloat(parseObj.obj3));
                        sportBean.setMinHeight(Float.parseFloat(parseObj.obj4));
                    }
                }
                break;
                case 1805 : {
                    // Act type 171 fills the first GPS slot, 173 the second, and every other type
                    // the plain GPS field.
                    if (MainDayDataBean.TRIATHLON_FIRST == actBean.getActType()) {
                        sportBean.setGpsDataFirst(parseObj.obj1);
                    } else if (MainDayDataBean.TRIATHLON_SECOND == actBean.getActType()) {
                        sportBean.setGpsDataSecond(parseObj.obj1);
                    } else {
                        sportBean.setGpsData(parseObj.obj1);
                    }
                }
                break;
                case 1806 :
                {
                    sportBean.setDistanceData(parseObj.obj1);
                    
                    if (sportBean.getMaxStride() == 0 && !TextUtils.isEmpty(sportBean.getStepData())) {
                        sportBean.setMaxStride(Math.round(SportUtil.getMaxValue(getStrideData(SportUtil.parseCompsiteStringData(sportBean.getDistanceData(), 0), 
                                SportUtil.parseCompsiteStringData(sportBean.getStepData(), 0)))));
                    }
                    // Only act type 168 stores move speed from obj2.
                    if (MainDayDataBean.SPORT_TYPE_CLIMB == actBean.getActType()) {
                        sportBean.setMoveSpeedData(parseObj.obj2);
                    }
                }
                break;
                case 1807 :
                { sportBean.setCalorieData(parseObj.obj1); }
                    break;
                case 1808 :
                { sportBean.setSpeedData(parseObj.obj1); }
                    break;
                case 1809 :
                { sportBean.setLapsGpsData(parseObj.obj1); }
                    break;
                case 1810 :
                { sportBean.setLapsData(parseObj.obj1); }
                    break;
                case 1813 :
                { sportBean.setDotTrackData(parseObj.obj1); }
                    break;
                case 1811 :
                {
                    // When obj2 is the "aaaaaa" marker and obj1 is non-empty, obj1 goes to
                    // algorithm data, truncated to 2048000 characters. Otherwise obj1 becomes AI
                    // distance data, even when empty.
                    if (TextUtils.equals("aaaaaa", parseObj.obj2) && !TextUtils.isEmpty(parseObj.obj1)) {
                        if (parseObj.obj1.length() > 2048000) {
                            sportBean.setAlgorData(parseObj.obj1.substring(0, 2048000));
                        }else{
                            sportBean.setAlgorData(parseObj.obj1);
                        }
                       
                    } else {
                        sportBean.setAiDistanceData(parseObj.obj1);
                    }
                }
                    break;
                default:
                    break;
            }
        } else {
            HYLog.w("DK_BLE_BUSI", "parseReadFlashMainDailyDataActItem -> 数据接收完毕");
        }
        
        return true;
    }
    
    private boolean parseMainDailyDataStats(byte[] value) {
        byte[] data = checkReadFlashRspDataCRC(value);
        if (data == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDailyDataStats -> ERROR!!(CRC)");
            return false;
        }
                        
        MainDayDataBean mainDatdaBean = mMainDayDataBean;
        if (mainDatdaBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDailyDataStats -> mMainDayDataBean is null");
            return false;
        }
        
        MainDayDataBean.RspMainDayDataBean rspBean = mainDatdaBean.getRspBean();
        if (rspBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDailyDataStats -> rspBean is null");
            return false;
        }
        
        MainDayDataBean.MainDayDataStat statBean = rspBean.getCurStatBean();
        if (statBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDailyDataStats -> statBean is null");
            return false;
        }
        
        statBean.copyData(data);
        
        // checkParse false means more chunks are still expected, so the method returns true
        // without touching the response bean. The bean is only set after a full parse.
        if (statBean.checkParse()) {
            // parse
            MainDayDataBean.RspMainDayDataStat rspStat = new MainDayDataBean.RspMainDayDataStat();
            ByteParseUtil byteParseUtil = new ByteParseUtil();
            byteParseUtil.setValue(statBean.getData());
            
            // 时间（日月年）  3byte
            int pos = 0; // 当前解析的位置
            int day = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, pos++); // 长度8位
            int month = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, pos++); // 长度8位
            int year = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, pos++); // 长度8位
           
            StringBuffer dateBuffer = new StringBuffer("20");
            // 完整返回时间字串
            dateBuffer.append(year).append("-").append(month < 10 ? ("0" + month) : month).append("-").append(day < 10 ? ("0" + day) : day);
            
            // A result of 2 from TimeUtil.compareDate against today's date rejects the whole
            // record, and nothing is stored for it.
            if (TimeUtil.compareDate(TimeUtil.getCurrentDay(TimeUtil.FORMAT06), dateBuffer.toString()) == 2) {
                HYLog.i("DK_BLE_BUSI", "parseMainDailyDataStats -> ERROR!!(date=" + dateBuffer.toString() + ")");
                return false;
            }
            
            dateBuffer.append(" 00:00:00");
            rspStat.setDate(dateBuffer.toString());
            
            // index     I    1byte
            rspStat.setIndex(byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos++)); // 长度8位
            
            // commonStep 统一存储步频 I 4byte * 24 -- 96 byte
            int step_frequency_length = 24;
            int[] commonStep = new int[step_frequency_length];
            for (int i = 0; i < step_frequency_length; i++) {
                commonStep[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                commonStep[i] = -1 == commonStep[i] ? 0 : commonStep[i];
            }
            rspStat.setCommonStep(commonStep);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + "-commonStep:" + Arrays.toString(commonStep));
                        
            // CommonEnergy 统一存储卡路里 I 4byte * 24 -- 96 byte
            int cal_nums = 24;
            int[] commonEnergy = new int[cal_nums];
            for (int i = 0; i < cal_nums; i++) {
                commonEnergy[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                commonEnergy[i] = -1 == commonEnergy[i] ? 0 : commonEnergy[i];
            }
            rspStat.setCommonEnergy(commonEnergy);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -CommonEnergy:" + Arrays.toString(commonEnergy));
            
            // CommonDistance 统一存储里程 I 4byte * 24 -- 96 byte
            int distant_nums = 24;
            int[] commonDistance = new int[distant_nums];
            for (int i = 0; i < distant_nums; i++) {
                commonDistance[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);                         
                pos += 4;
                
                // -1无效数据
                commonDistance[i] = -1 == commonDistance[i] ? 0 : commonDistance[i];
            }
            rspStat.setCommonDistance(commonDistance);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -CommonDistance:" + Arrays.toString(commonDistance));
            
            // SportsStep 运动步数 I 4byte * 24 -- 96 byte
            int sports_step_size = 24;
            int[] sportsStep = new int[sports_step_size];
            for (int i = 0; i < sports_step_size; i++) {
                sportsStep[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                sportsStep[i] = -1 == sportsStep[i] ? 0 : sportsStep[i];
            }
            rspStat.setSportsStep(sportsStep);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -SportsStep:" + Arrays.toString(sportsStep));
            
            // SportsEnergy 运动卡路里 I 4byte * 24 -- 96 byte
            int sports_energy_size = 24;
            int[] sportsEnergy = new int[sports_energy_size];
            for (int i = 0; i < sports_energy_size; i++) {
                sportsEnergy[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                sportsEnergy[i] = -1 == sportsEnergy[i] ? 0 : sportsEnergy[i];
            }
            rspStat.setSportsEnergy(sportsEnergy);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -SportsEnergy:" + Arrays.toString(sportsEnergy));
            
            // SportsDistance 运动里程 I 4byte * 24 -- 96 byte
            int dist_size = 24;
            int[] sportsDistance = new int[dist_size];
            for (int i = 0; i < dist_size; i++) {
                sportsDistance[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                sportsDistance[i] = -1 == sportsDistance[i] ? 0 : sportsDistance[i];
            }
            rspStat.setSportsDistance(sportsDistance);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -SportsDistance:" + Arrays.toString(sportsDistance));
            
            // BaseHeartrate 每小时对应的静息心率 I 1byte * 24 -- 24 byte
            int base_heartrate_nums = 24;
            int[] baseHeartrate = new int[base_heartrate_nums];
            for (int i = 0; i < base_heartrate_nums; i++) {
                // 255 marks an hour with no value and becomes 0.
                baseHeartrate[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos++);  
                
                // 255无效数据
                baseHeartrate[i] = 255 == baseHeartrate[i] ? 0 : baseHeartrate[i];
            }
            rspStat.setBaseHeartrate(baseHeartrate);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -BaseHeartrate:" + Arrays.toString(baseHeartrate));
            
            // Temperature 温度 I 2byte * 24 -- 48 byte
            int temperature_nums = 24;
            int[] temperature = new int[temperature_nums];
            for (int i = 0; i < temperature_nums; i++) {
                temperature[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
                pos += 2;
                
                // 65535无效数据
                temperature[i] = 65535 == temperature[i] ? 0 : temperature[i];
            }
            rspStat.setTemperature(temperature);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -Temperature:" + Arrays.toString(temperature));
            
            // Pressure 大气压 I 4byte * 24 -- 96 byte
            int pressure_nums = 24;
            int[] pressure = new int[pressure_nums];
            for (int i = 0; i < pressure_nums; i++) {
                pressure[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, pos);
                pos += 4;
                
                // -1无效数据
                pressure[i] = -1 == pressure[i] ? 0 : pressure[i];
            }
            rspStat.setPressure(pressure);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -Pressure:" + Arrays.toString(pressure));
            
            // VO2Max 取当日最后一个有效值，无有效值为0 I 2byte * 24 -- 48 byte
            int vo2max_nums = 24;
            // Keeps the last non-zero hourly value, so [0, 45, 0, 47, 0, ...] stores 47. It stays
            // 0 when every hour is the invalid marker.
            int vo2maxTagVar = 0;
            int[] vo2max = new int[vo2max_nums];
            for (int i = 0; i < vo2max_nums; i++) {
                vo2max[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
                pos += 2;
                
                // 65535无效数据
                vo2max[i] = 65535 == vo2max[i] ? 0 : vo2max[i];
                
                if (vo2max[i] != 0) {
                    vo2maxTagVar = vo2max[i];
                }
            }
            
            rspStat.setVO2MaxMeasuring(vo2maxTagVar);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -VO2MaxMeasuring: tagVar=" + vo2maxTagVar + " " + Arrays.toString(vo2max));
            
            // lTSpeed
            int ltspeed_nums = 24;
            // Same last-non-zero rule as VO2Max.
            int ltspeedTagVar = 0;
            int[] ltspeed = new int[ltspeed_nums];
            for (int i = 0; i < ltspeed_nums; i++) {
                ltspeed[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
                pos += 2;
                
                // 65535无效数据
                ltspeed[i] = 65535 == ltspeed[i] ? 0 : ltspeed[i];
                
                if (ltspeed[i] != 0) {
                    ltspeedTagVar = ltspeed[i];
                }
            }
            
            rspStat.setLTSpeedMeasuring(ltspeedTagVar);
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -LTSpeedMeasuring:" + "tagVar=" + ltspeedTagVar + " " +  Arrays.toString(ltspeed));
            
            // lTBmp
            int ltbmp_nums = 24;
            // Same last-non-zero rule, read from single bytes.
            int ltbmpTagVar = 0;
            int[] ltbmp = new int[ltbmp_nums];
            for (int i = 0; i < ltbmp_nums; i++) {
                ltbmp[i] = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos++);  
                
                // 255无效数据
                ltbmp[i] = 255 == ltbmp[i] ? 0 : ltbmp[i];
                
                if (ltbmp[i] != 0) {
                    ltbmpTagVar = ltbmp[i];
                }
            }
            
            rspStat.setLTBmpMeasuring(ltbmpTagVar);
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " -LTBmpMeasuring:" + "tagVar=" + ltbmpTagVar + " " + Arrays.toString(ltbmp));
            
            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : " + statBean.getDate() + " date = " + rspStat.getDate() + " index = " + rspStat.getIndex());
            statBean.setRspBean(rspStat);
            return true;
        }
        
        return true;
    }

    // Result of the activity address bound check:
    //   -1: start or end address is not within the interval of the activity type
    //    1: end address is not greater than start address
    //    0: both addresses are within the interval and start address is less than end address
    private int checkBoundMainDayDataActItem(int type, int sAddr, int eAddr) {
        HYLog.i("DK_BLE_BUSI", "checkBoundMainDayDataActItem -> type=" + type);
        int bsAddr = mActAddrBoundaryMap.get(type).getsAddr();
        int beAddr = mActAddrBoundaryMap.get(type).geteAddr();

        if (sAddr < bsAddr || sAddr > beAddr ||
                eAddr < bsAddr || eAddr > beAddr) {  // bound check
            return -1;
        } else if (eAddr <= sAddr) {  // bound check
            return 1;
        } else {  // success
            return 0;
        }
    }

    /**
     * 获取盘信息
     *
     * @param value
     * @param type
     * @return
     */
    private boolean parseDial(byte value[], int type) {
        if (value == null || value.length < 171) {
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        DialBean rspDialBean = new DialBean();
        rspDialBean.type = type;

        String name = null;
        byte nameBuf[] = new byte[20];
        int nameLen;
        for (int i = 0; i < 5; ++i) {
            int index = util.getIntValue(ByteParseUtil.FORMAT_UINT16, startPos); // 盘索引
            startPos += 2;
            int address = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // 盘地址
            startPos += 4;
            int version = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // 盘版本
            startPos += 4;
            int vaild = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // 盘是否生效
            startPos += 4;

            // 盘名字， 20字节，不够补0
            nameLen = 0;
            for (int k = 0; k < 20; k++) {
                if (value[startPos] != 0) {
                    nameLen++;
                }

                nameBuf[k] = value[startPos];
                startPos++;
            }

            byte tempNameBuf[] = new byte[nameLen];
            System.arraycopy(nameBuf, 0, tempNameBuf, 0, nameLen);
            try {
                name = new String(tempNameBuf, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                name = null;
            }

            rspDialBean.dials[i].setIndex(index);
            rspDialBean.dials[i].setAddress(address);
            rspDialBean.dials[i].setVersion(version);
            rspDialBean.dials[i].setValid(vaild);
            rspDialBean.dials[i].setName(name);

            HYLog.i("DK_BLE_BUSI", "dial[" + i + "]:" + " index=" + index + " address=" + String.format("0x%08X", address) + " version=" + version + " vaild=" + vaild + " name=" + name);
        }

        if (1 == type) {  // is main dial data

            EventBus.getDefault().removeStickyEvent(EventDialBean.class);
            EventBus.getDefault().postSticky(new EventDialBean(rspDialBean));
        } else {  // is other dail data

            EventBus.getDefault().post(new EventDialBean(rspDialBean));
        }

        return true;
    }

    /**
     * 请求各活动类型的边界地址
     */
    private void requestMainDayDateActAddrBoundary() {

        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            return;
        }

        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestMainDayDateAddrBoundary")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("Actvity Address Boundary resp 87-XX...", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if (null != request.mGattChar) {
                            request.mGattChar.setValue(new byte[]{0x07});
                        }
                        HYLog.i("DK_BLE_BUSI", "REQ-活动详情边界地址 START");
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());

    }

    /**
     * 以子请求的方式请求各活动类型的边界地址
     */
    private void requestSyncMainDayDateActBoundaryAddr() {

        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestSyncMainDayDateActBoundaryAddr")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("Actvity Address Boundary resp 87-XX...", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if (null != request.mGattChar) {
                            request.mGattChar.setValue(new byte[]{0x07});
                        }
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                });

        RequestQueue.getInstance().addSubRequest(requestBuilder.build());

    }

    private boolean parseActivityAddrBound(byte value[]) {

        int temp;
        int mActAddrTemp[] = new int[24];

        mActAddrBoundaryMap.clear();

        if (value.length < 24) {
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        for (int i = 0; i < 24; i++) {

            int sAddr = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos);
            startPos += 4;
            temp = sAddr;
            mActAddrTemp[i] = temp;
            if (1 == i % 2) {
                int eAddr = sAddr;
                sAddr = mActAddrTemp[i - 1];
                int type = (i + 1) / 2 + 1801;
                HYLog.i("DK_BLE_BUSI", "parseActivityAddrBound -> type=" + type + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr));
                mActAddrBoundaryMap.put(type, new MainDayDataBean.BoundAddr(type, sAddr, eAddr, 0, 0));
            }
        }

        return true;
    }

    private void analyticData(List<Byte> bytes) {
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo  ->  analyticData bufSize:" +
                bytes.size() + "，CMD = " + ((bytes.size() > 1) ? (bytes.get(1) & 0XFF) : "null"));

        switch (bytes.get(1) & 0XFF) {

            case 0x91:
                HYLog.i("DK_BLE_BUSI", "REQ-APOLLO-VERSION END");
                if (parseVersionRsp(bytes)) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            case 0xB0:
                RequestQueue.getInstance().onResponseReady(true);
                if (bytes.get(5) == 0x10) {
                    sportParam(bytes);
                } else {
                    otherParam(bytes);
                }
                break;
            case 0xB8:
                RequestQueue.getInstance().onResponseReady(true);
                personInfoParam(bytes);
                break;
            case 0xB9:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xBA:
                RequestQueue.getInstance().onResponseReady(parseReadSportParam(bytes));
                break;
            case 0xBB:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xF3:
                if (parseWatchCalculateParam(bytes)) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            case 0xB6:
                HYLog.i("DK_BLE_BUSI", "REQ-SYS-TIME END");
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xBD:
                HYLog.i("DK_BLE_BUSI", "CMD_RESP_SYNC_APP_MESSAGE");
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xB7:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                count++;
                break;
            case 0x7B:
                RequestQueue.getInstance().onResponseReady(true);
                parseGpsOtaParam(bytes);
                break;

        }
    }

    /**
     * Logs the 0x7B test-data reply as hex; nothing else reads it.
     */
    private void parseGpsOtaParam(List<Byte> bytes) {
        byte[] value = new byte[bytes.size()];
        for (int i = 0; i < value.length; i++) {
            value[i] = bytes.get(i);
        }
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo -> parseGpsOtaParam:" + ParserUtils.byteArray2HEXString(value));
    }

    private void onParseQueryAstroResult(byte value[]) {

        if (value == null || value.length < 6) {  // 参数异常

            HYLog.i("DK_BLE_BUSI", "onParseQueryAstroResult -> ERROR!!(value length error)");
            EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_RESULT_ERR, 0, 0, false, false));

            RequestQueue.getInstance().onResponseReady(false);

            return;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int flag;

        int readAddr;
        int gnss;
        boolean offline;
        boolean online;

        flag = util.getIntValue(ByteParseUtil.FORMAT_UINT8, 1);
        offline = (flag & 0x01) == 0x00 ? true : false;
        online = (flag & 0x02) == 0x00 ? true : false;


        readAddr = util.getIntValue(ByteParseUtil.FORMAT_UINT32, 2);

        gnss = util.getIntValue(ByteParseUtil.FORMAT_UINT8, 6);
        if (1 == gnss) {
            online = false;
        }

        HYLog.i("DK_BLE_BUSI", "onParseQueryAstroResult -> address:" + String.format("0x%08x", readAddr) + " /gnssType:" + gnss +
                " /offline:" + offline + " /online:" + online);

        EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_RESULT_SUC, readAddr, gnss, offline, online));

        RequestQueue.getInstance().onResponseReady(true);
    }

    private void requestSyncMainDayDataAct(final String sDate, final int actIndex) {


        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestSyncMainDayDataAct")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        Request.DataRequest.DataRequestBuilder subRequestBuilder = new Request.DataRequest.DataRequestBuilder();
                        subRequestBuilder.setRequestName("Read Flash Data: requestSyncMainDayDataAct");
                        subRequestBuilder.setWaitGapExe(false);
                        subRequestBuilder.setRespWaiter(new ConditionWaiter("Resp Read Flash Data", null));
                        subRequestBuilder.setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        if (null == mMainDayDataBean) {
                                            return false;
                                        }

                                        int activityIndex = mMainDayDataBean.getReqActIndex(sDate, actIndex);


                                        MainDayDataBean.MainDayDataStat reqStatBean;
                                        reqStatBean = mMainDayDataBean.getRspBean().getCurStatBean();
                                        if (null == reqStatBean) {
                                            return false;
                                        }

                                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity request: " + reqStatBean.getDate() + " index:" + activityIndex + " address:" + reqStatBean.getAddress());

                                        byte cmdBuffer[] = new byte[9];
                                        cmdBuffer[0] = 0x06;
                                        cmdBuffer[1] = (byte) reqStatBean.getYear();
                                        cmdBuffer[2] = (byte) reqStatBean.getMonth();
                                        cmdBuffer[3] = (byte) reqStatBean.getDay();
                                        cmdBuffer[4] = (byte) (activityIndex);

                                        int startAddress = reqStatBean.getAddress();
                                        cmdBuffer[5] = (byte) (startAddress);
                                        cmdBuffer[6] = (byte) (startAddress >> 8);
                                        cmdBuffer[7] = (byte) (startAddress >> 16);
                                        cmdBuffer[8] = (byte) (startAddress >> 24);

                                        if (null != mFlashChar) {
                                            mFlashChar.setValue(cmdBuffer);
                                        }
                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                });
                        request.addSubRequest(subRequestBuilder.build());

                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mMainDayDataBean) return;

                        MainDayDataBean.MainDayDataStat dataStat;
                        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
                        if (null == dataStat) return;

                        MainDayDataBean.RspMainDayDataStat statRspBean;
                        statRspBean = dataStat.getRspBean();
                        if (null == statRspBean) return;

                        int lastActIndex = statRspBean.getLastActIndex();

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> success!! " + dataStat.getDate() + " index:" + lastActIndex);

                        updateActTriathonal();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mMainDayDataBean) return;

                        MainDayDataBean.MainDayDataStat dataStat;
                        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
                        if (null == dataStat) return;

                        MainDayDataBean.RspMainDayDataStat statRspBean;
                        statRspBean = dataStat.getRspBean();
                        if (null == statRspBean) return;

                        int lastActIndex = statRspBean.getLastActIndex();

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> fail!! " + dataStat.getDate() + " index:" + lastActIndex);
                    }
                });

        RequestQueue.getInstance().addSubRequest(requestBuilder.build());
    }


    private void updateActTriathonal() {

        MainDayDataBean.MainDayDataStat dataStat;
        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
        if (null == dataStat) return;

        MainDayDataBean.RspMainDayDataStat statRspBean;
        statRspBean = dataStat.getRspBean();
        if (null == statRspBean) return;

        MainDayDataBean.RspMainDayDataAct actRspBean;
        actRspBean = statRspBean.getCurActBean();
        if (null == actRspBean) return;

        SportBean sportBean = actRspBean.getSportBean(actRspBean.getActType());
        if (null != sportBean) {
            HYLongLog.i("DK_BLE_BUSI", "updateActTriathonal sportBean = " + sportBean.toString());
            sportBean.setActivityDate(actRspBean.getActSDate().substring(0, 10) + " 00:00:00");
            sportBean.setSynDate(TimeUtil.getTimesIM(System.currentTimeMillis()));
            sportBean.setCreateDateTime("0");
            if (actRspBean.getActType() == MainDayDataBean.TRIATHLON_SECOND) {
                mergeTriathlonSecondToFirst(statRspBean, sportBean);
            }


            if (((MainDayDataBean.TRIATHLON_FIRST == actRspBean.getActType()) ||
                    (MainDayDataBean.TRIATHONAL_CYCLING == actRspBean.getActType()) ||
                    (MainDayDataBean.TRIATHLON_SECOND == actRspBean.getActType()) ||
                    (MainDayDataBean.TRIATHONAL_RUN == actRspBean.getActType())
            )) {
                updateActIndex(statRspBean, actRspBean.getActIndex(), actRspBean.getActType());
            }
        }
    }

    private void mergeTriathlonSecondToFirst(MainDayDataBean.RspMainDayDataStat statRspBean, SportBean inSportBean) {

        for (MainDayDataBean.RspMainDayDataAct actRspBean : statRspBean.getActs().values()) {

            SportBean sportBean = actRspBean.getSportBean(actRspBean.getActType());
            if (MainDayDataBean.TRIATHLON_FIRST == actRspBean.getActType() && (inSportBean.getActivityId() - 1) == sportBean.getActivityId()) {
                sportBean.setStartDateSecond(inSportBean.getStartDateSecond());
                sportBean.setEndDateSecond(inSportBean.getEndDateSecond());
                sportBean.setActTimeSecond(inSportBean.getActTimeSecond());
                sportBean.setGpsDataSecond(inSportBean.getGpsDataSecond());
                sportBean.setPauseTimeDataSecond(inSportBean.getPauseTimeDataSecond());
                sportBean.setSynDate(inSportBean.getSynDate());

                inSportBean.setStartDateFirst(sportBean.getStartDateFirst());
                inSportBean.setEndDateFirst(sportBean.getEndDateFirst());
                inSportBean.setActTimeFirst(sportBean.getActTimeFirst());
                inSportBean.setGpsDataFirst(sportBean.getGpsDataFirst());
                inSportBean.setPauseTimeDataFirst(sportBean.getPauseTimeDataFirst());
                inSportBean.setSynDate(sportBean.getSynDate());
            }
        }
    }

    private void updateActIndex(MainDayDataBean.RspMainDayDataStat statRspBean, int index, int type) {
        for (MainDayDataBean.RspMainDayDataAct actRspBean : statRspBean.getActs().values()) {
            SportBean sportBean = actRspBean.getSportBean();
            if (MainDayDataBean.SPORT_TYPE_TRIATH_SWIM == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if (MainDayDataBean.TRIATHLON_FIRST == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if (MainDayDataBean.TRIATHONAL_CYCLING == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if ((MainDayDataBean.TRIATHLON_SECOND == actRspBean.getActType() && (index - 1) == sportBean.getActivityId())) {
                sportBean.setActivityId(index);
            }
        }
    }

    /**
     * 解析主日常数据
     */
    private boolean parseMainDailyData(byte value[]) {

        if (null == mMainDayDataBean) {
            return false;
        }

        if (null == value || value.length < 32) {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - LENGTH ERROR!");
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        int dayCount = 0;

        int dayYear;
        int dayMonth;
        int dayDay;
        int actCnt;
        int actAddr;
        int actSize;


        MainDayDataBean.RspMainDayDataBean rspDayDataBean = new MainDayDataBean.RspMainDayDataBean();
        mMainDayDataBean.setRspBean(rspDayDataBean);

        int curSetp = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // bytes 1~4
        startPos += 4;
        rspDayDataBean.setCurSetp(curSetp);

        int curEnergy = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // bytes 5~8
        startPos += 4;
        rspDayDataBean.setCurEnergy(curEnergy);

        int curDistance = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // bytes 9~12
        startPos += 4;
        rspDayDataBean.setCurDistance(curDistance);

        int vo2MaxMeasuring = util.getIntValue(ByteParseUtil.FORMAT_UINT16, startPos); // bytes 13~14
        startPos += 2;
        rspDayDataBean.setVO2MaxMeasuring(vo2MaxMeasuring);

        int ltSpeedMeasuring = util.getIntValue(ByteParseUtil.FORMAT_UINT16, startPos); // bytes 15~16
        startPos += 2;
        rspDayDataBean.setLTSpeedMeasuring(ltSpeedMeasuring);

        int ltBmpMeasuring = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos); // bytes 17
        startPos += 1;
        rspDayDataBean.setLTBmpMeasuring(ltBmpMeasuring);

        int heartrate = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos); // bytes 18
        startPos += 1;
        rspDayDataBean.setHeartrate(heartrate);

        startPos += 12;
        dayCount = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos); // bytes 31
        startPos += 1;
        rspDayDataBean.setDayCount(dayCount);

        HYLog.i("DK_BLE_BUSI", "sysn act data -> main data rspBean: " +
                "curSetp=" + curSetp + " curEnergy=" + curEnergy + " curDistance=" + curDistance +
                " totatVO2MaxMeasure=" + vo2MaxMeasuring + " totalLTSpeedMeasure=" + ltSpeedMeasuring +
                " totalLTBmpMeasure=" + ltBmpMeasuring + " totalHeartrate=" + heartrate +
                " dayCount=" + dayCount);

        if (dayCount < 0 || value.length < startPos + dayCount * 12) {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - DAY COUNT ERROR! dayCount=" + dayCount + " length=" + value.length);
            return false;
        }

        for (int i = 0; i < dayCount; i++) {

            dayYear = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos);
            startPos += 1;
            dayMonth = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos);
            startPos += 1;
            dayDay = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos);
            startPos += 1;
            actCnt = util.getIntValue(ByteParseUtil.FORMAT_UINT8, startPos);
            startPos += 1;

            actAddr = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // bytes 5~8
            startPos += 4;
            actSize = util.getIntValue(ByteParseUtil.FORMAT_UINT32, startPos); // bytes 9~12
            startPos += 4;

            if (dayYear <= 0 || dayYear == 255) {  // 非法的年


                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - YEAR ERROR! (" + (i + 1) + ") year=" + dayYear);

                return false;
            } else {

                MainDayDataBean.MainDayDataStat rspDayDataStatBean = new MainDayDataBean.MainDayDataStat();

                rspDayDataStatBean.setYear(dayYear);
                rspDayDataStatBean.setMonth(dayMonth);
                rspDayDataStatBean.setDay(dayDay);
                rspDayDataStatBean.setActCnt(actCnt);
                rspDayDataStatBean.setAddress(actAddr);
                rspDayDataStatBean.setSize(actSize);

                if (null != rspDayDataBean.getStatItems()) {
                    rspDayDataBean.getStatItems().add(rspDayDataStatBean);
                }

                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data rspDayDataBean: (" + (i + 1) + ") date=" + rspDayDataStatBean.getDate() +
                        " actCnt=" + rspDayDataStatBean.getActCnt() + " address=" + rspDayDataStatBean.getAddress() + " size=" + rspDayDataStatBean.getSize());
            }
        }


        MainDayDataBean.MainDayDataStat rspDayDataStatBean = null;


        int statNum = null != rspDayDataBean.getStatItems() ? rspDayDataBean.getStatItems().size() : 0;
        for (int tempi = 0; tempi < statNum; tempi++) {

            rspDayDataStatBean = (MainDayDataBean.MainDayDataStat) rspDayDataBean.getStatItems().get(tempi);

            if (TimeUtil.compareDate(TimeUtil.getCurrentDay(TimeUtil.FORMAT06), rspDayDataStatBean.getDate()) != 2) {

                requestSyncMainDailyDataStats(tempi);
                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data : " + rspDayDataStatBean.getDate() + " act count:" + rspDayDataStatBean.getActCnt());

                for (int dayActIndex = 0; dayActIndex < rspDayDataStatBean.getActCnt(); dayActIndex++) {
                    requestSyncMainDayDataAct(rspDayDataStatBean.getDate(), dayActIndex);
                }
            }
        }

        return true;
    }

    // 解析单个运动的概要数据及各记录的地址信息
    public boolean parseMainDayDataAct(byte[] data) {
        // Parses one activity packet into an act entry and its sport bean, then requests flash
        // records for every address pair with a size above zero. It returns false only when the
        // main data, response or current stat bean is missing, and nothing is stored in that case.
        if (mMainDayDataBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> mMainDayDataBean is null");
            return false;
        }

        ByteParseUtil byteParseUtil = new ByteParseUtil();
        byteParseUtil.setValue(data);

        // extract 解析运动数据
        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
        if (rspMainDayDataBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> rspBean is null");
            return false;
        }

        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
        if (statBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> statBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
        if (statRspBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> statRspBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataAct rspMainDayDataAct = new MainDayDataBean.RspMainDayDataAct();

        // 偏移: 1 类型, 2 序号, 3~8 开始时间, 9~14 结束时间, 15 每圈距离, 17 运动时长, 21起 24个地址
        int sportType = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 1);
        rspMainDayDataAct.setActType(sportType);

        int sportIndex = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 2);
        rspMainDayDataAct.setActIndex(sportIndex);
        // The act is stored under its index, and becomes the last index, before the sport bean is
        // checked. An unknown type therefore still leaves an entry in the acts map.
        statRspBean.setLastActIndex(sportIndex);
        statRspBean.getActs().put(sportIndex, rspMainDayDataAct);

        HYLog.i("DK_BLE_BUSI", "parseMainDayDataAct -> actType=" + String.format("0x%08X", sportType));

        SportBean sportBean = rspMainDayDataAct.getSportBean(sportType);
        if (sportBean == null) {
            HYLog.i("DK_BLE_BUSI", "parseMainDayDataAct -> ERROR!!("+ "actType:" + String.format("0x%08X", sportType) + ")");
            // Returning true treats the packet as handled, although nothing past the type and
            // index was parsed and no flash records are requested.
            return true;
        }

        // Types 170 through 174 are tagged with activity type 1, and all others with 0.
        switch (sportType) {
            case MainDayDataBean.SPORT_TYPE_TRIATH_SWIM:
            case MainDayDataBean.TRIATHLON_FIRST:
            case MainDayDataBean.TRIATHONAL_CYCLING:
            case MainDayDataBean.TRIATHLON_SECOND:
            case MainDayDataBean.TRIATHONAL_RUN:
                sportBean.setActivityType(1);
                break;
            default:
                sportBean.setActivityType(0);
                break;
        }

        sportBean.setActivityId(sportIndex);
        sportBean.setUserId(CommonApp.getInstance().getmUserId());
        sportBean.setWatchId(HYProtoCfg.readLastDeviceAddress());
        sportBean.setWatchModel(HYGblData.MODEL);
        String modelName = HYGblData.getWatchModeNameBySPreferences();
        // TextUtils.isEmpty is true for null as well, so the bean gets "" and never null.
        if (TextUtils.isEmpty(modelName)) {
            modelName = "";
        }
        sportBean.setWatchModelName(modelName);

        // start DateTime
        int year = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 3);
        int mon = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 4);
        int day = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 5);
        int hour = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 6);
        int minute = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 7);
        int second = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 8);
        StringBuffer bufDate = new StringBuffer();
        // The device sends a two-digit year, so "20" is prepended as text. Month, day and time
        // parts are padded to two digits, but the year is not padded.
        bufDate.append("20" + year);
        bufDate.append("-" + (mon < 10 ? "0" + mon : mon));
        bufDate.append("-" + (day < 10 ? "0" + day : day));
        bufDate.append(" " + (hour < 10 ? "0" + hour : hour));
        bufDate.append(":" + (minute < 10 ? "0" + minute : minute));
        bufDate.append(":" + (second < 10 ? "0" + second : second));
        rspMainDayDataAct.setActSDate(bufDate.toString());  // sdata 03~08
        // Types 171 and 173 keep their times in the First and Second fields of the bean, so the
        // plain start date is not set here for them.
        if (sportType == MainDayDataBean.TRIATHLON_FIRST) {
            sportBean.setStartDateFirst(bufDate.toString());
        } else if (sportType == MainDayDataBean.TRIATHLON_SECOND) {
            sportBean.setStartDateSecond(bufDate.toString());
        } else {
            sportBean.setStartDate(bufDate.toString());
        }
        // The same date is rebuilt without separators, as yyyyMMdd, and compared with the
        // requested activity date. On a match, this act's index becomes the requested index. When
        // several acts share that date, the last one parsed wins.
        bufDate = new StringBuffer();
        bufDate.append("20" + year);
        bufDate.append((mon < 10 ? "0" + mon : mon));
        bufDate.append((day < 10 ? "0" + day : day));
        if (bufDate.toString().equals(mMainDayDataBean.getReqActDate()))
            mMainDayDataBean.setReqActIndex(sportIndex);

        // end DateTime
        year = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 9);
        mon = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 10);
        day = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 11);
        hour = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 12);
        minute = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 13);
        second = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 14);
        bufDate = new StringBuffer();
        bufDate.append("20" + year);
        bufDate.append("-" + (mon < 10 ? "0" + mon : mon));
        bufDate.append("-" + (day < 10 ? "0" + day : day));
        bufDate.append(" " + (hour < 10 ? "0" + hour : hour));
        bufDate.append(":" + (minute < 10 ? "0" + minute : minute));
        bufDate.append(":" + (second < 10 ? "0" + second : second));
        rspMainDayDataAct.setActEDate(bufDate.toString());    // edata 09~14
        if (sportType == MainDayDataBean.TRIATHLON_FIRST) {
            sportBean.setEndDateFirst(bufDate.toString());
        } else if (sportType == MainDayDataBean.TRIATHLON_SECOND) {
            sportBean.setEndDateSecond(bufDate.toString());
        } else {
            sportBean.setEndDate(bufDate.toString());
        }


        //周长
        int singleDistance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 15); // circle distance 15~16
        rspMainDayDataAct.setCircleDisatnce(singleDistance);
        sportBean.setLapsDistance(singleDistance);

        //运动时间
        int sportTimes = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, 17);  //sport time 17~20
        // For 171 and 173, the act's own time is not set either. Only the bean's First or Second
        // time is.
        if (sportType == MainDayDataBean.TRIATHLON_FIRST) {
            sportBean.setActTimeFirst(sportTimes);
        } else if (sportType == MainDayDataBean.TRIATHLON_SECOND) {
            sportBean.setActTimeSecond(sportTimes);
        } else {
            rspMainDayDataAct.setActTime(sportTimes);
            sportBean.setActTime(sportTimes);
        }

        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse :"
                + " actType=" + String.format("0x%08X", sportType)
                + " actIndex=" + sportIndex
                + " sDate=" + rspMainDayDataAct.getActSDate()
                + " eDate=" + rspMainDayDataAct.getActEDate()
                + " circleDist=" + singleDistance
                + " actTime=" + sportTimes
        );

        //各记录的起止地址，每两个值为一组
        int[] actLen = new int[24];
        // The 24 four-byte values start at offset 21 and form 12 start/stop pairs, so they end at
        // offset 117, where the per-sport fields below begin. pos must carry on from here and not
        // be reset.
        int pos = 21;
        for (int index=0; index<actLen.length; index++) {
            actLen[index] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);    // addr 21~24
            pos += 4;

            if ((index % 2) == 1) {
                // Each pair gets a record type from its odd index. Index 1 gives 1802 and index 23
                // gives 1813, so the 12 pairs map to types 1802 through 1813 in order.
                int type = (index + 1)/2 + 1801;
                int rcdLen = 0;

                // The start is the even-index value read on the previous pass, and the stop is the
                // value just read.
                int startAddr = actLen[index-1];
                int stopAddr = actLen[index];

                // For type 1812, the pair goes to the sport-event parser when the start value
                // passes isSporEvent. Its size stays 0, so it is not fetched as a flash record
                // below.
                if (type == 1812
                        && isSporEvent(actLen[index-1]) == true) {
                    parseSportEvent(sportBean, actLen[index-1], actLen[index]);
                } else if (type == 1811
                        && sportType == MainDayDataBean.SPORT_TYPE_TEAM) {
                    // 此类型的起始值即为记录id
                    HYLog.d("DK_BLE_BUSI", " sysn act data -> activity -> parse : " + "(" + index + ")" + "actType = "
                                    + sportType + ", recordId = " + startAddr + ", stopAddr=" + stopAddr);
                    // For sport type 144, the type 1811 pair holds a record id in place of an
                    // address range. Its size stays 0.
                    sportBean.setRecordId(startAddr);
                } else {
                    // Every other pair gets its size from the boundary map entry for its type and
                    // the two raw values.
                    rcdLen = getFlashSizeByBoundAddr(type, mActAddrBoundaryMap, actLen[index-1], actLen[index]);
                }
                MainDayDataBean.BoundAddr addr = new MainDayDataBean.BoundAddr(
                        type,
                        startAddr,
                        stopAddr,
                        rcdLen,
                        0
                );
                rspMainDayDataAct.getAddrs().add(addr);

                HYLog.i("DK_BLE_BUSI", " sysn act data -> activity -> parse : " + "("
                                + index + ")"
                                + "(" + type + ")"
                                + "sAddr=" + String.format("0x%08X", actLen[index-1])
                                + " eAddr=" + String.format("0x%08X", actLen[index])
                                + " dataSize=" + rcdLen
                );
            }
        }

        StringBuffer rangeDataBuffer = new StringBuffer();

        switch (sportType){
            case MainDayDataBean.SPORT_TYPE_ROCKCLIMBING:
            case MainDayDataBean.SPORT_TYPE_ULTIMATE:
            case MainDayDataBean.SPORT_TYPE_AEROBICEXERCISE:
            case MainDayDataBean.SPORT_TYPE_FITNESS:
            case MainDayDataBean.SPORT_TYPE_TEAM:
            case MainDayDataBean.SPORT_TYPE_AI:
            case MainDayDataBean.SPORT_TYPE_ROWING:
            case MainDayDataBean.SPORT_TYPE_INTERVAL:
            case MainDayDataBean.SPORT_TYPE_RUN:
            case MainDayDataBean.SPORT_TYPE_WALK:
            case MainDayDataBean.SPORT_TYPE_MARATH:
            case MainDayDataBean.SPORT_TYPE_INDOOR_RUN:
            case MainDayDataBean.SPORT_TYPE_CROSS_COUNTRY:
            case MainDayDataBean.SPORT_TYPE_HIKING:
            case MainDayDataBean.TRIATHONAL_RUN:
            case MainDayDataBean.TRAIN_PLAN_RUN: {
                // Every layout below starts at offset 117 and reads in strict order. Each read
                // with width code 17, 18 or 20 is followed by an advance of 1, 2 or 4 bytes.
                // Adding, removing or reordering a field shifts every field after it.
                int steps = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int strokePace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setMaxSpeed(strokePace);

                int avgHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                // The heart rate zones take 4 bytes each and are also joined with commas for the
                // bean; zones 10, 20 and 30 give "10,20,30". rangeDataBuffer is shared by all
                // cases, but only one case runs per packet, so layouts never mix in it.
                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;

                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                int dropHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                // The drop height is the last field of this layout, so pos is not advanced after
                // it.
                sportBean.setDownHeight(dropHeight);

                // Steps per minute over the total time, using integer division, and 0 when the
                // time is 0. For example, 3000 steps over 1200 gives 150.
                int avgFrequency  = sportTimes == 0 ? 0 : steps * 60 / sportTimes;
                sportBean.setAvgFrequency(avgFrequency);

                // Distance per step, rounded to a whole number. For example, 5000 over 6000 steps
                // gives 0.83, stored as 1.
                int strokeFreq = Math.round(1f * distance / steps);
                sportBean.setAvgStride(strokeFreq);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " stroke=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + strokePace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + strokeFreq
                );
            } break;

            case MainDayDataBean.SPORT_TYPE_CLIMB: {
                int steps = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int strokePace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                // The two bytes are still read so the later offsets stay aligned. For type 168,
                // max speed is not set from them.
                if(sportType != MainDayDataBean.SPORT_TYPE_CLIMB){
                    sportBean.setMaxSpeed(strokePace);
                }

                int avgHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;

                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                int dropHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                sportBean.setDownHeight(dropHeight);

                // This type rounds where the first case truncates. For example, 101 steps over 7
                // gives 6060 / 7 = 865.7, stored as 866, where the integer form gives 865.
                int avgFrequency  = Math.round(steps * 60f / sportTimes);
                sportBean.setAvgFrequency(avgFrequency);

                int strokeFreq = Math.round(1f * distance / steps);
                sportBean.setAvgStride(strokeFreq);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " step=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + strokePace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + strokeFreq
                );
            } break;

            case MainDayDataBean.TRIATHLON_FIRST:
            case MainDayDataBean.TRIATHLON_SECOND:
            {
                int steps = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);
                int maxPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setMaxSpeed(maxPace);
                int avgHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                // In this layout the device sends the average frequency itself. The
                // steps-per-minute value computed from the total time is stored as the max
                // frequency. There are no height fields here.
                int avgFrequency = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                sportBean.setAvgFrequency(avgFrequency);
                // This uses the same integer form as the first case, so 3000 steps over 1200 gives
                // 150, and a zero time gives 0.
                int maxFrequency = sportTimes == 0 ? 0 : steps * 60 / sportTimes;
                sportBean.setMaxFrequency(maxFrequency);

                int avgStride = Math.round(1f * distance / steps);//平均步幅

                sportBean.setAvgStride(avgStride);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " stroke=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + maxPace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + avgStride
                );

            } break;

            case MainDayDataBean.SPORT_TYPE_SWIMMING:
            case MainDayDataBean.SPORT_TYPE_TRIATH_SWIM:
            case MainDayDataBean.TRAIN_PLAN_SWIMMING:
            {
                // 游泳
                int steps = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                // For swimming, the first 4-byte value is stored as the stroke count, not as
                // steps.
                sportBean.setStroke(steps);
                int distance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int swolf = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                // Swolf is divided by ten and rounded to a whole number. For example, 254 becomes
                // 25 and 255 becomes 26.
                sportBean.setSwolf(Math.round(swolf/10f));

                int avgHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ? rspMainDayDataAct.getHrZone()[i] : "," + rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int avgStroke  = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                // The average stroke rate is stored in the bean's frequency field.
                sportBean.setAvgFrequency(avgStroke);

                // The swim style is the last field of this layout, so pos is not advanced after
                // it.
                int  swimType = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                sportBean.setSwimmingStroke(swimType);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " cadence=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " swolf=" + swolf
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " aveStroke=" + avgStroke
                        + " swimType=" + swimType
                );

            } break;

            case MainDayDataBean.SPORT_TYPE_SNOWBOARDING:
            case MainDayDataBean.SPORT_TYPE_SKIING:
            case MainDayDataBean.SPORT_TYPE_SURFING:
            case MainDayDataBean.SPORT_TYPE_CYCLING:
            case MainDayDataBean.TRIATHONAL_CYCLING:
            case MainDayDataBean.TRAIN_PLAN_CYCLING:
            {
                // 骑行
                int cadence = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                // For cycling, the first 4-byte value is stored as cadence, in the slot where
                // other layouts keep steps.
                sportBean.setCendence(cadence);
                int distance = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);
                int maxPace = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setMaxSpeed(maxPace);
                int avgHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);
                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                // The drop height closes this layout as well. Cycling has no frequency or stride
                // fields.
                int dropHeight = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, pos);
                sportBean.setDownHeight(dropHeight);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " step=" + cadence
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + maxPace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                );
            } break;

            // Other types store no per-sport fields, but their address pairs were still recorded
            // above and can still be fetched below.
            default:
                break;

        }

        // 捞flash数据
        if (mActAddrBoundaryMap.size() <= 0) {
            requestSyncMainDayDateActBoundaryAddr();
        }

        // The 12 address entries added above line up with i, so entry i is the pair for type 1802
        // + i. Only entries with a size above zero are requested. The sport-event and record-id
        // pairs keep size 0 and are never requested here.
        for (int i=0; i< 12; i++) {
            if (rspMainDayDataAct.getAddrs().get(i).getSize() > 0)
                requestSyncMainDayDataActFlashItem(i);
        }

        return true;
    }

    /**
     * Returns distance divided by frequency for each index, using integer division and capped at
     * 180. A frequency of 0 gives 0. For example, 3000/20 gives 150 and 5000/20 gives 180. Only
     * the length of the shorter array is used, and null is returned if either array is null.
     */
    int[] getStrideData(int[] dis,int[] freq){
        if (null!= dis && null != freq){
            int length = Math.min(dis.length,freq.length);
            int[] ret=new int[length];
            for (int i=0;i<length;i++){

                if (freq[i] == 0){
                    ret[i] = 0;
                } else {

                    int value = dis[i] / freq[i];
                    if ( value > 180){
                        value = 180;
                    }
                    ret[i] = value;
                }

            }
            return ret;
        }

        return null;

    }

    private boolean dispatchTrackAddrResp(byte[] value){
        HYLog.i("DK_BLE_BUSI", " dispatchTrackAddrResp ");
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        int result = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,1);

        // Result 2 is handled here by posting an EventCode and returning true. Only result 1
        // continues to the flash writes, and any other value returns false.
        if (result == 2 ){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp ERROR!! (result == CMD_NO_SPACE)");
            EventBus.getDefault().post(new EventCode(1206,19,1,new Date()));
            return true;
        }

        if (result != 1 ){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp ERROR!! (result == "+ "result"+")");
            return false;
        }

        int number = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,5);
        int eraseAddr = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,9);
        int naviAddr = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,13);

        HYLog.i("DK_BLE_BUSI", "number= " +number + " eraseAddr = " + String.format("0x%08X",eraseAddr) + " naviAddr = "+String.format("0x%08X",naviAddr));

        // The body arrays come from trackBodyEx, so without it there is nothing to write and the
        // response is rejected.
        if (trackBodyEx == null){
            HYLog.i("DK_BLE_BUSI", "dispatchTrackAddrResp " + "ERROR!!(trackBodyEx == null)");
            return false;
        }

        byte[] body_gps_dis_data = trackBodyEx.makePDUArray()[1];
        byte[] body_speed_data = trackBodyEx.makePDUArray()[2];

        int bodySize0 = body_gps_dis_data.length;
        int bodySize1 = body_speed_data.length;


        int naviSize = bodySize0 + bodySize1;//two body
        int naviAddrEnd = naviAddr+naviSize;

        trackBodyEx.setExtra(number);
        // The two bodies sit back to back from naviAddr. For example, naviAddr 0x1000, bodySize0
        // 100 and bodySize1 50 give body 0 at 0x1000..0x1064 and body 1 at 0x1064..0x1096,
        // matching the layout of body_data below.
        trackBodyEx.addProtocolAddr(0,naviAddr,naviAddr+bodySize0);
        trackBodyEx.addProtocolAddr(1,naviAddr+bodySize0,naviAddrEnd);

        // The header is taken only after the record count and both address ranges have been set on
        // trackBodyEx just above, so keep this line below those three calls.
        byte[] head_data = trackBodyEx.makePDUArray()[0];
        byte[] body_data = new byte[naviSize];

        System.arraycopy(body_gps_dis_data,0,body_data,0,bodySize0);
        System.arraycopy(body_speed_data,0,body_data,bodySize0,bodySize1);

        // Three flash steps are issued in this order: erase from eraseAddr for the header plus
        // both bodies, write the joined bodies at naviAddr, then queue the header write as a
        // sub-request.
        onFlashEraseRaw(null,eraseAddr,head_data.length+body_data.length, BleFlash.EraseFlag.TRACK);

        onReqWriteFlash(null,4,naviAddr,body_data);

        onSubReqWriteTrackHeader(head_data);


        return true;
    }

    private void onSubReqWriteTrackHeader(final byte[] headData){
        Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName("Write Track Header")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRespWaiter(new ConditionWaiter("Resp Write Track Header 0X8C", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "onSubReqWriteTrackHeader -> onExecute ");

                        if (request.mGattChar != null){
                            byte[] headAddrValue = new byte[ headData.length +1];
                            // The header bytes are sent after a leading opcode byte of 12.
                            headAddrValue[0] = 12;
                            System.arraycopy(headData,0,headAddrValue,1,headData.length);
                            request.mGattChar.setValue(headAddrValue);
                        }

                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onSubReqWriteTrackHeader -> SuccessExe ");
                        EventBus.getDefault().post(new EventCode(1206,5,5,new Date()));
                    }
                });

        // The header write is added as a sub-request, so it runs under the request currently being
        // handled rather than at the end of the main queue.
        RequestQueue.getInstance().addSubRequest(builder.build());
    }

    private String parseString(byte[] srcBytes,int offset,int len){
        if (srcBytes == null || srcBytes.length == 0){
            return "";
        }

        char[] hexBytesNumber = "0123456789".toCharArray();
        char[] hexBytesLetter = "ABCDEF".toCharArray();
        int byteNow;

        StringBuilder strBuilder = new StringBuilder();

        for (int index = 0; index < len; index++) {
            // Bytes equal to 0xFF are skipped. Of the rest, only the characters 0-9, A-F and a-f
            // are kept; all other bytes are dropped.
            if ( ( srcBytes[offset + index] & 0x00FF ) != 0x00FF ){

                byteNow  = srcBytes[offset + index] & 0x00FF;

                if ((byteNow >= 0x30) && (byteNow <= 0x39)){
                    strBuilder.append(hexBytesNumber[byteNow - 0x30]);
                }

                if ((byteNow >= 0x41) && (byteNow <= 0x46)){
                    strBuilder.append(hexBytesLetter[ (int) byteNow - 0x41]);
                }

                byteNow  = srcBytes[offset + index] & 0x00FF;
                if ((byteNow >= 0x61) && (byteNow <= 0x66)){
                    strBuilder.append(hexBytesLetter[ byteNow - 0x61]);
                }
            }
        }

        // The letters are gathered in upper case and lowered here, so input in either case yields
        // the same lower-case string.
        return strBuilder.toString().toLowerCase();
    }

    private EventTrainPlanUUID parseRspTrainPlanUUID(byte[] value) {
        String strMd5 = null;
        String strUUID = null;

        String strStartTime = null;
        String strStopTime = null;

        String strSwHintTime = null;

        // The fields read below go up to offset 0x49, so at least 0x4A bytes are needed. A shorter
        // or null value yields an event with its flag false and null strings.
        if (value == null || value.length < 0x4A ) {
            return new EventTrainPlanUUID(false, strMd5, strUUID,strStartTime,strStopTime,0,strSwHintTime);
        }

        //md5
        strMd5 = parseString(value,0x01,0x20);

        //uuid
        strUUID = parseString(value, 0x21, 0x20);

        //time start
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        int timeStartYear = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x41);
        // A byte of 255 in any date, switch or time field is treated as 0, so an all-0xFF block
        // formats as year 2000 with month and day 00.
        if (255 == timeStartYear ){
            timeStartYear = 0;
        }
        int timeStartMonth = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x42);
        if (255 == timeStartMonth ){
            timeStartMonth = 0;
        }
        int timeStartDays = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x43);
        if (255 == timeStartDays ){
            timeStartDays = 0;
        }

        StringBuffer startStrBuffer = new StringBuffer();
        // The year is stored as an offset from 2000: a byte of 0 or 255 gives 2000.
        startStrBuffer.append(String.format("%d-%02d-%02d",timeStartYear + 2000,timeStartMonth,timeStartDays));


        //time stop
        int timeStopYear = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x44);
        if (255 == timeStopYear ){
            timeStopYear = 0;
        }
        int timeStopMonth = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x45);
        if (255 == timeStopMonth ){
            timeStopMonth = 0;
        }
        int timeStopDays = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x46);
        if (255 == timeStopDays ){
            timeStopDays = 0;
        }

        StringBuffer stopStrBuffer = new StringBuffer();
        stopStrBuffer.append(String.format("%d-%02d-%02d",timeStopYear + 2000,timeStopMonth,timeStopDays));


        //sw
        int switchVal = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x47);
        if (255 == switchVal ){
            switchVal = 0;
        }

        int hour = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x48);
        if (255 == hour ){
            hour = 0;
        }
        int minute= parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 0x49);
        if (255 == minute ){
            minute= 0;
        }

        StringBuffer hintStrBuffer = new StringBuffer();
        hintStrBuffer.append(String.format(TimeUtil.FORMAT19,hour,minute));

        HYLog.i("DK_BLE_BUSI","parseRspTrainPlanUUID -> md5 = " + strMd5 + " uuid = " + strUUID
         + " startTime=" + startStrBuffer.toString() + " stopTime=" + stopStrBuffer.toString()
         + " swHint=" + switchVal +" hintTime=" + hintStrBuffer.toString()
        );

        EventTrainPlanUUID eventTrainPlanUUID = new EventTrainPlanUUID(true,strMd5,strUUID,
                startStrBuffer.toString(),stopStrBuffer.toString(),switchVal,hintStrBuffer.toString());

        return eventTrainPlanUUID;
    }

    private EventTrainPlanResultUUID parseRspTrainPlanResultUUID(byte[] value){
        // A status byte plus two 32-byte fields makes 65 (0x41) bytes the minimum.
        if (value == null || value.length < 0x41 ) {
            return new EventTrainPlanResultUUID(false,null,null);
        }

        String strMd5,strUUID;

        ByteParseUtil parseUtil = new ByteParseUtil();

        //md5
        byte[] md5Data = new byte[32];
        // Each 32-byte field is copied into its own buffer, so getStringValue(0) sees only that
        // field and not the bytes after it.
        System.arraycopy(value,0x01,md5Data,0,32);

        parseUtil.setValue(md5Data);
        strMd5 = parseUtil.getStringValue(0);

        //uuid
        byte[] uuidData = new byte[32];
        System.arraycopy(value,0x21,uuidData,0,32);

        parseUtil.setValue(uuidData);
        strUUID = parseUtil.getStringValue(0);

        HYLog.i("DK_BLE_BUSI","parseRspTrainPlanResultUUID -> md5 = " + strMd5 + " uuid = " + strUUID);


        EventTrainPlanResultUUID event = new EventTrainPlanResultUUID(true,strMd5,strUUID);
        return event;
    }

    /**
     * Returns null for null input or input shorter than 8 bytes. Otherwise, the address is read
     * from offset 1 and the size from offset 5.
     */
    private RspTrainPlanAddressEraseBean parseTrainPlanEraseAddress(byte[] value){
        if (value == null || value.length < 0x08 ) {
            return null;
        }

        RspTrainPlanAddressEraseBean bean = new RspTrainPlanAddressEraseBean();

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        //address
        int address = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,0x01);
        bean.setAddress(address);

        //size
        int size = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,0x05);
        bean.setSize(size);
        return bean;
    }

    /**
     * Returns null for null input or input shorter than 8 bytes. Otherwise, the address is read
     * from offset 1 and the size from offset 5.
     */
    private RspTrainPlanResultAddressEraseBean parseTrainPlanResultEraseAddress(byte[] value) {

        if (value == null || value.length < 0x08 ) {
            return null;
        }

        RspTrainPlanResultAddressEraseBean bean = new RspTrainPlanResultAddressEraseBean();

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        //address
        int address = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,0x01);
        bean.setAddress(address);

        //size
        int size = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32,0x05);

        bean.setSize(size);

        return bean;
    }


    //write plan switch
    private Request createWritingPlanSwitchRequest(final ReqTrainPlanSwitchBean bean) {



        Request.RequestBuilder requestBuilder  = new Request.RequestBuilder()
                .setRequestName("write plan switch request( tpSwitch=" + bean.getTpSwitch() + " tpNtfSwitch=" + bean.getTpNtfSwitch()+")")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter( new ConditionWaiter("plan switch response",null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> onExecute");

                        int dataLen = bean.makePDUString().length;
                        byte[] pdu = new byte[dataLen + 1];
                        // The switch PDU is sent after a leading opcode byte of 21.
                        pdu[0] = 21;
                        for (int index = 0; index < dataLen; index++) {
                            pdu[index + 1] = bean.makePDUString()[index];
                        }

                        if (mFlashChar != null) {
                            mFlashChar.setValue(pdu);
                        }
                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> SuccessExe");

                        // The write-progress event is posted before the switch result event.
                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,3));

                        boolean mDayOn=(bean.getTpSwitch() == 1);
                        boolean mAutoReport=(bean.getTpNtfSwitch() == 1);

                        EventBus.getDefault().post(new EventTrainPlanSwitch(true,mDayOn,mAutoReport));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "createWritingPlanSwitchRequest -> FailExe");


                        // Both the success and fail paths report the switch values that were
                        // requested, not values read back from the device.
                        boolean mDayOn=(bean.getTpSwitch() == 1);
                        boolean mAutoReport=(bean.getTpNtfSwitch() == 1);

                        EventBus.getDefault().post(new EventTrainPlanSwitch(false,mDayOn,mAutoReport));


                    }
                })
                ;

        return requestBuilder.build();
    }

    //写训练结果UUID 到 flash
    private Request createWriteResultUUIDRequest(final byte[] data) {
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("write uuid to result req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // The bean fields are read when this request executes. The bean must be
                        // set by then, or this throws. The result area is erased before the UUID
                        // data is written to the same address.
                        request.addSubRequest(createEraseFlashRequest(
                                4,
                                mRspTrainPlanResultAddressEraseBean.getAddress(),
                                mRspTrainPlanResultAddressEraseBean.getSize()
                        ));

                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,5));

                        for (Request r : createWriteFlashDataRequest(
                                1,
                                mRspTrainPlanResultAddressEraseBean.getAddress(),
                                data)) {
                            request.addSubRequest(r);
                        }

                        return true;
                    }
                });

        return requestBuilder.build();
    }

    //擦除train plan
    private Request createErasePlanRequest() {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("erase plan wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get erase plan addr req")
                                .setRespWaiter(new ConditionWaiter("get erase plan addr req response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 22 asks for the plan erase address.
                                        // The erase step below depends on the bean being filled
                                        // from its response.
                                        final byte[] pdu = {22};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // erase addr
                        Request eraseReq = new Request.RequestBuilder()
                                .setRequestName("erase plan req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The bean is read when this step runs, after the
                                        // get-address sub-request above, not when the request is
                                        // built. If it is still null, nothing is erased and the
                                        // step still reports success.
                                        if (mRspTrainPlanAddressEraseBean != null) {
                                            EventBus.getDefault().post(new EventTrainPlanWrite(0,5,1));

                                            request.addSubRequest(
                                                    createEraseFlashRequest(
                                                            3,
                                                            mRspTrainPlanAddressEraseBean.getAddress(),
                                                            mRspTrainPlanAddressEraseBean.getSize())
                                            );
                                        }

                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(eraseReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    //擦除train result
    private Request createEraseTrainResultRequest() {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("erase train result wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get erase train result addr")
                                .setRespWaiter(new ConditionWaiter("get erase train result addr response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 23 asks for the train-result erase
                                        // address. It is queued before the erase step that uses
                                        // it.
                                        final byte[] pdu = {23};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // erase addr
                        Request eraseReq = new Request.RequestBuilder()
                                .setRequestName("erase train result req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        // Unlike the plan erase, a missing address bean fails this
                                        // step instead of passing with nothing erased.
                                        if (mRspTrainPlanResultAddressEraseBean == null) {
                                            return false;
                                        }

                                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,4));

                                        request.addSubRequest(
                                                createEraseFlashRequest(
                                                        4,
                                                        mRspTrainPlanResultAddressEraseBean.getAddress(),
                                                        mRspTrainPlanResultAddressEraseBean.getSize())
                                        );
                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(eraseReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    //写入训练计划数据
    private Request createWritePlanDataRequest(final byte[] data) {
        Request.RequestBuilder builderWrapper = new Request.RequestBuilder();
        builderWrapper.setRequestName("write plan wrapper req")
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // get addr
                        Request.RequestBuilder builderGetAddr = new Request.RequestBuilder();

                        Request reqGetAddr = builderGetAddr.setRequestName("get write plan addr ")
                                .setRespWaiter(new ConditionWaiter("get write plan addr response", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {
                                        // The single-byte PDU 17 asks for the plan write address.
                                        // It is queued before the data write that uses
                                        // mTrainPlanAddress.
                                        final byte[] pdu = {17};

                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(pdu);
                                        }

                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                })
                                .build();
                        request.addSubRequest(reqGetAddr);

                        // write plan data
                        Request writeDataReq = new Request.RequestBuilder()
                                .setRequestName("write plan data req")
                                .setWaitAck(false)
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        EventBus.getDefault().post(new EventTrainPlanWrite(0,5,2));

                                        // mTrainPlanAddress is read when this step runs, after the
                                        // get-address request above has been answered, not when
                                        // the wrapper is built.
                                        for (Request r : createWriteFlashDataRequest(
                                                1,
                                                mTrainPlanAddress,
                                                data)) {
                                            request.addSubRequest(r);
                                        }

                                        return true;
                                    }
                                }).build();

                        request.addSubRequest(writeDataReq);

                        return true;
                    }
                });

        return builderWrapper.build();
    }

    /** 读取运动结果数据  */
    private List<Request> trainResultReadFlashDataRequest(final int flashType,int addr,int size) {
        int curSize = 0;
        List<Request> list = new ArrayList<>();
        while (curSize < size) {
            int totalSize = size - curSize;
            // Data is read in chunks of at most 166 bytes. For example, size 400 gives reads of
            // 166, 166 and 68 bytes at addr, addr+166 and addr+332. A size of zero or less gives
            // an empty list.
            int readSize = totalSize >= BleFlash.READ_LENGTH_MAX ? BleFlash.READ_LENGTH_MAX : totalSize;

            final int readAddr = addr + curSize;

            HYLog.i("DK_BLE_BUSI", "trainResultReadFlashDataRequest -> readAddr="+ String.format("0x%08X",readAddr) +" readLength=" + readSize);

            curSize += readSize;

            // read command: type, flash type, address, length
            final byte[] pduData = new byte[17];
            byte index = 0;
            pduData[index++] = 1;

            pduData[index++] = 0;
            pduData[index++] = 0;
            pduData[index++] = 0;
            pduData[index++] = 0;

            pduData[index++] = (byte)(flashType);
            pduData[index++] = (byte)(flashType >> 8);
            pduData[index++] = (byte)(flashType >> 16);
            pduData[index++] = (byte)(flashType >> 24);

            pduData[index++] = (byte)(readAddr);
            pduData[index++] = (byte)(readAddr >> 8);
            pduData[index++] = (byte)(readAddr >> 16);
            pduData[index++] = (byte)(readAddr >> 24);

            pduData[index++] = (byte)(readSize);
            pduData[index++] = (byte)(readSize >> 8);
            pduData[index++] = (byte)(readSize >> 16);
            pduData[index++] = (byte)(readSize >> 24);

            Request request = new Request.RequestBuilder()
                    .setRequestName("trainResultReadFlashDataRequest ->  addr: " + String.format("0x%08x",readAddr) + " size:"  + readSize)
                    .setRespWaiter(new ConditionWaiter("trainResultReadFlashDataRequest Resp Read Flash Data", null))
                    .setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request request) {
                            if (mFlashChar != null) {
                                mFlashChar.setValue(pduData);
                            }
                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                        }
                    })
                    .build();

            list.add(request);

        }

        return list;
    }

    /**
     * Returns null for null or empty data. Otherwise, commond is read from offset 0, error from 1,
     * address from 5, dataSize from 9 and loopCount from 13.
     */
    public TrainPlanResultAddressBean parseTrainPlanResultAddress(byte[] data) {
        if (data != null && data.length > 0) {
            ByteParseUtil parse = new ByteParseUtil();
            parse.setValue(data);


            int commond = parse.getIntValue(ByteParseUtil.FORMAT_UINT8 , 0);
            int error = parse.getIntValue(ByteParseUtil.FORMAT_UINT32, 1);

            int address = parse.getIntValue(ByteParseUtil.FORMAT_UINT32, 5);
            int dataSize = parse.getIntValue(ByteParseUtil.FORMAT_UINT32, 9);
            int loopCount = parse.getIntValue(ByteParseUtil.FORMAT_UINT32, 13);

            HYLog.i("DK_BLE_BUSI", "parseTrainPlanResultAddress -> commond="+String.format("0x%08X",commond)+" error="+ error + " address=" + String.format("0x%08X",address) + " dataSize=" + dataSize + " loopCount=" + loopCount);

            return new TrainPlanResultAddressBean(error, address, dataSize, loopCount);
        }
        return null;
    }

    /**
     * Sends the one-byte 0x21 command as a sub-request of req and waits for a response. The
     * response name is A1.
     */
    private void onDfuStart(Request req) {
        // With no flash characteristic this step queues nothing and fires no fail callback or
        // event. The caller sees only a log line. Every step method below behaves the same way.
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onDfuStart: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onDfuStart")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onDfuStart Resp A1", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onDfuStart -> onExecute");
                        byte[] buff = new byte[1];
                        buff[0] = (byte) 0x21;

                        // At the start of each step, the DFU step flag and the second
                        // EventBleUpdate argument carry the same step number (2 here). Status 1
                        // marks the start, 2 marks overall success in onBleFinish, and 3 marks
                        // failure.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_UPDATE_START);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_UPDATE_START, 0L));

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onDfuStart -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onDfuStart -> FailExe");
                        // Every failure path resets the step and type to 0 before posting status
                        // 3, so a failed step ends the whole upgrade state.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_UPDATE_START, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    /**
     * Splits bean.datDatas into CRC-checked 0x22 packets sized to the MTU, each sent as its own
     * sub-request.
     */
    private void onBleDfuDatBootsetting(Request req, final BleDfuBean bean) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onBleDfuDatBootsetting: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onBleDfuDatBootsetting")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_BOOTSETTING);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_BOOTSETTING, 0L));

                        // Null or empty dat data fails the step before any chunk is queued. The
                        // step number and start event are already posted by then.
                        if (bean.datDatas == null || bean.datDatas.length <= 0)
                            return false;

                        byte[] dataArry = bean.datDatas;
                        int totalSize = dataArry.length;
                        // Each packet carries one opcode byte and four CRC bytes ahead of the
                        // data, so a chunk is getMtuSize() minus 5. If getMtuSize() returns 23,
                        // chunks are 18 bytes and every packet is 23 bytes. getMtuSize() must
                        // exceed 5, or offset never advances and the loop does not end.
                        int writeLength = HYBleCmd.getMtuSize() - 1 - 4;

                        HYLog.i("DK_BLE_BUSI", "onBleDfuDatBootsetting totalSize:" + totalSize);

                        if (totalSize == 0)
                            return false;

                        int offset = 0;
                        int lastLength = 0;
                        // A 40-byte dat with 18-byte chunks gives three sub-requests of 18, 18 and
                        // 4 bytes. Their names carry the offset after the chunk (18, 36, 40), not
                        // where it starts.
                        while (offset < totalSize) {
                            lastLength = totalSize - offset;
                            if (lastLength >= writeLength) {
                                lastLength = writeLength;
                            }

                            HYLog.i("DK_BLE_BUSI", "onBleDfuDatBootsetting -> request offset:" + offset
                                    + " /writeLength:" + lastLength + " /lastLength:" + (totalSize - offset) + " /totalSize:" + totalSize);

                            // packet: opcode, CRC32 of the chunk (little endian), then the chunk
                            byte[] code;
                            byte[] byteDatas = new byte[lastLength];

                            code = new byte[5 + lastLength];
                            code[0] = (byte) 0x22;

                            for (int i = 0; i < lastLength; i++) {
                                byteDatas[i] = dataArry[offset + i];
                                code[5 + i] = dataArry[offset + i];
                            }

                            int crcTab = ClassCRC.partialCrc(byteDatas);
                            // The CRC goes out low byte first. The cast keeps only the low 8 bits,
                            // so the sign fill from >> never reaches the packet.
                            code[1] = (byte) (crcTab & 0xff);
                            code[2] = (byte) (crcTab >> 8);
                            code[3] = (byte) (crcTab >> 16);
                            code[4] = (byte) (crcTab >> 24);
                            byte[] writeDatas = code;

                            offset += lastLength;
                            // Chunks are queued as sub-requests of this request, not written here.
                            // This executor returns true once they are queued, and each chunk is
                            // sent later with its own response waiter.
                            Request.RequestBuilder subBuild = new Request.DataRequest.DataRequestBuilder();

                            // Request and waiter names include the end offset, so log lines from
                            // different chunks can be told apart.
                            subBuild.setRequestName("onBleDfuDatBootsetting sub offset:" + offset);
                            subBuild.setWaitGapExe(false);
                            subBuild.setRespWaiter(new ConditionWaiter("Resp onBleDfuDatBootsetting sub offset:" + offset, null));
                            subBuild.setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request req) {
                                    if (mFlashChar != null) {
                                        // This writes the current mFlashChar field when the chunk
                                        // runs, not req.mGattChar. Its captured packet stays fixed
                                        // even if this method runs again.
                                        mFlashChar.setValue(writeDatas);
                                    }
                                    return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                }
                            });

                            req.addSubRequest(subBuild.build());
                        }

                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleDfuDatBootsetting -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleDfuDatBootsetting -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_BOOTSETTING, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    /**
     * Sends the one-byte 0x23 command (step 4) and waits for a response.
     */
    private void onBleDatPrevalidate(Request req) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onBleDatPrevalidate: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onBleDatPrevalidate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onBleDatPrevalidate Resp 0xA3", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onBleDatPrevalidate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_PREVALIDATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_PREVALIDATE, 0L));

                        byte[] buff = new byte[1];
                        buff[0] = (byte) 0x23;

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleDatPrevalidate -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleDatPrevalidate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_PREVALIDATE, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    private boolean parseBleDatPrevalidate(byte[] vaule) {
        boolean result = false;

        // Null input or fewer than 5 bytes counts as failure. Only a zero error value, as read by
        // ByteParseUtil, counts as success.
        if (vaule == null || vaule.length < 5)
            return result;

        ByteParseUtil byteParse = new ByteParseUtil();
        byteParse.setValue(vaule);

        int error = byteParse.getIntValue(ByteParseUtil.FORMAT_UINT32, 1);
        HYLog.i("DK_BLE_BUSI", "parseBleDatPrevalidate -> error : " + error);

        if (error == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Sends 0x24 with the bin length and its CRC32 (step 7) so the bin can be checked as a whole.
     */
    private void onBleBinPostvalidate(Request req, final BleDfuBean bean) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onBleBinPostvalidate: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onBleBinPostvalidate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onBleBinPostvalidate Resp 0xA4", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onBleBinPostvalidate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_POSTVALIDATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_POSTVALIDATE, 0L));

                        // binDatas must be non-null here. The length and CRC32 cover the whole
                        // bin, not one chunk.
                        byte[] verify = bean.binDatas;
                        int verifyLength = verify.length;
                        int crc32 = ClassCRC.partialCrc(verify);

                        // opcode, 4 header bytes, bin length and CRC32 (little endian)
                        byte[] buff = new byte[13];
                        buff[0] = (byte) 0x24;
                        buff[1] = 0;
                        buff[2] = 0;
                        buff[3] = 112;
                        buff[4] = 0;
                        buff[5] = (byte) (verifyLength & 0xff);
                        buff[6] = (byte) (verifyLength >> 8);
                        buff[7] = (byte) (verifyLength >> 16);
                        buff[8] = (byte) (verifyLength >> 24);
                        buff[9] = (byte) (crc32 & 0xff);
                        buff[10] = (byte) (crc32 >> 8);
                        buff[11] = (byte) (crc32 >> 16);
                        buff[12] = (byte) (crc32 >> 24);

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleBinPostvalidate -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleBinPostvalidate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_POSTVALIDATE, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    private boolean parseBleBinPostvalidate(byte[] vaule) {
        boolean result = false;
        // Null input or fewer than 5 bytes counts as failure, and only a zero error value counts
        // as success.
        if (vaule == null || vaule.length < 5)
            return result;

        ByteParseUtil byteParse = new ByteParseUtil();
        byteParse.setValue(vaule);

        int error = byteParse.getIntValue(ByteParseUtil.FORMAT_UINT32, 1);
        HYLog.i("DK_BLE_BUSI", "onBleBinPostvalidate -> error : " + error);

        if (error == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Sends the one-byte 0x25 command (step 9) and waits for a response.
     */
    private void onBleBinResetNActivate(Request req) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onBleBinResetNActivate: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onBleBinResetNActivate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onBleBinResetNActivate Resp 0xA4", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onBleBinResetNActivate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE, 0L));

                        byte[] buff = new byte[1];
                        buff[0] = (byte) 0x25;

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleBinResetNActivate -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleBinResetNActivate -> FailExe");

                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    /**
     * Sends the one-byte 0x26 command (step 11) as the final step. Its success is the only place
     * status 2 is posted.
     */
    private void onBleFinish() {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onBleFinish: mFlashChar = null");
            return;
        }

        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("onBleFinish")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onBleFinish Resp 0xA6", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onBleFinish -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_FINISH);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_FINISH, 0L));

                        byte[] buff = new byte[1];
                        buff[0] = (byte) 0x26;

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleFinish -> SuccessExe");

                        // Only this success path clears the DFU step and type and posts status 2.
                        // The other steps leave both set on success, so the upgrade stays marked
                        // in progress until this runs.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_SUC, BleDfuBean.DFU_STEP_BLE_FINISH, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleFinish -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_FINISH, 0L));
                    }
                });

        // Unlike the other steps, this one goes straight onto the shared RequestQueue as a
        // top-level request instead of under a parent request.
        RequestQueue.getInstance().addRequest(builder.build());
    }

    /**
     * Splits bean.datDatas into 0x27 packets (step 12) in the same way as the 0x22 chunking.
     */
    private void onApolloDfuDatBootsetting(final Request req, final BleDfuBean bean) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuDatBootsetting: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onApolloDfuDatBootsetting")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatBootsetting");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_BOOTSETTING);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_BOOTSETTING, 0L));

                        if (bean.datDatas == null || bean.datDatas.length <= 0)
                            return false;

                        byte[] dataArry = bean.datDatas;
                        int totalSize = dataArry.length;
                        // Same sizing as the 0x22 path: getMtuSize() minus one opcode byte and
                        // four CRC bytes, so it must exceed 5.
                        int writeLength = HYBleCmd.getMtuSize() - 1 - 4;

                        if (totalSize == 0)
                            return false;

                        int offset = 0;
                        int lastLength = 0;
                        while (offset < totalSize) {
                            lastLength = totalSize - offset;
                            if (lastLength >= writeLength) {
                                lastLength = writeLength;
                            }

                            HYLog.i("DK_BLE_BUSI", "onApolloDfuDatBootsetting -> request offset:" + offset
                                    + " /writeLength:" + lastLength + " /lastLength:" + (totalSize - offset) + " /totalSize:" + totalSize);

                            // packet: opcode, CRC32 of the chunk (little endian), then the chunk
                            byte[] code;
                            byte[] byteDatas = new byte[lastLength];

                            code = new byte[5 + lastLength];
                            // Same packet layout as the 0x22 chunks (opcode, little-endian CRC32
                            // of the chunk, chunk bytes), but with opcode 0x27.
                            code[0] = (byte) 0x27;

                            for (int i = 0; i < lastLength; i++) {
                                byteDatas[i] = dataArry[offset + i];
                                code[5 + i] = dataArry[offset + i];
                            }

                            int crcTab = ClassCRC.partialCrc(byteDatas);
                            code[1] = (byte) (crcTab & 0xff);
                            code[2] = (byte) (crcTab >> 8);
                            code[3] = (byte) (crcTab >> 16);
                            code[4] = (byte) (crcTab >> 24);
                            final byte[] writeDatas = code;
                            offset += lastLength;

                            Request.RequestBuilder subBuild = new Request.DataRequest.DataRequestBuilder();
                            subBuild.setRequestName("onApolloDfuDatBootsetting sub offset:" + offset);
                            subBuild.setWaitGapExe(false);
                            subBuild.setRespWaiter(new ConditionWaiter("Resp onApolloDfuDatBootsetting sub offset:" + offset, null));
                            subBuild.setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request req) {
                                    if (mFlashChar != null) {
                                        // This writes the mFlashChar field when the chunk runs,
                                        // using the packet captured for this chunk.
                                        mFlashChar.setValue(writeDatas);
                                    }
                                    return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                }
                            });

                            req.addSubRequest(subBuild.build());
                        }

                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatBootsetting -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatBootsetting -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_BOOTSETTING, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    private boolean parseApolloDfuDatBootsetting(byte[] vaule) {
        boolean result = false;
        // This check needs only 2 bytes, and it reads at 17 rather than 20 as the other parsers
        // do. Only a zero value counts as success.
        if (vaule == null || vaule.length < 2)
            return result;

        ByteParseUtil byteParse = new ByteParseUtil();
        byteParse.setValue(vaule);

        int error = byteParse.getIntValue(ByteParseUtil.FORMAT_UINT8, 1);
        HYLog.i("DK_BLE_BUSI", "parseApolloDfuDatBootsetting -> error : " + error);

        if (error == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Sends the one-byte 0x28 command (step 13) and waits for a response.
     */
    private void onApolloDfuDatPrevalidate(final Request req) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuDatPrevalidate: mFlashChar = null");
            return;
        }

        Request request = new Request.RequestBuilder().setRequestName("onApolloDfuDatPrevalidate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onApolloDfuDatPrevalidate Resp 0xA8", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatPrevalidate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_PREVALIDATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_PREVALIDATE, 0L));

                        byte[] buff = new byte[1];
                        buff[0] = (byte) 0x28;

                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(buff);
                            return writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatPrevalidate -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuDatPrevalidate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);

                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_PREVALIDATE, 0L));
                    }
                }).build();

        req.addSubRequest(request);
    }

    private boolean parseApolloDfuDatPrevalidate(byte[] vaule) {
        boolean result = false;
        // Null input or fewer than 5 bytes counts as failure, and only a zero error value counts
        // as success.
        if (vaule == null || vaule.length < 5)
            return result;

        ByteParseUtil byteParse = new ByteParseUtil();
        byteParse.setValue(vaule);

        int error = byteParse.getIntValue(ByteParseUtil.FORMAT_UINT32, 1);
        HYLog.i("DK_BLE_BUSI", "parseApolloDfuDatPrevalidate -> error : " + error);

        if (error == 0) {
            result = true;
        }

        return result;
    }

    /**
     * DFU Bin Post-validate 请求
     */
    private void onApolloDfuBinPostvalidate(Request req, final BleDfuBean bean) {
        // Without the flash characteristic no sub-request is added, so the parent request goes on
        // without post-validate.
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate: mFlashChar = null");
            return;
        }
        Request vdrq = new Request.RequestBuilder()
                .setRequestName("onApolloDfuBinPostvalidate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onApolloDfuBinPostvalidate Resp 0xA4", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> onExecute");

                        // The step flag is set to 16 before the write, and the fail path resets it
                        // and the DFU type to 0.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE);

						// post event
						EventBleUpdate event = new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE, 0);
						EventBus.getDefault().post(event);

						// The CRC covers the whole firmware image, and length and CRC go
						// little-endian into bytes 5-8 and 9-12. Example: length 0x00012345 is
						// sent as 45 23 01 00.
						int crc = ClassCRC.partialCrc(bean.binDatas);
						int totalLength = bean.binDatas.length;
						final byte[] value = new byte[13];
						value[0] = (byte) 0x29;
						value[1] = 0;
						value[2] = 0;
						value[3] = (byte) 0x70;
						value[4] = 0;

						value[5] = (byte) (totalLength & 0xff);
						value[6] = (byte) (totalLength >> 8);
						value[7] = (byte) (totalLength >> 16);
						value[8] = (byte) (totalLength >> 24);// 4B, 新固件的总长度

						value[9] = (byte) (crc & 0xff);
						value[10] = (byte) (crc >> 8);
						value[11] = (byte) (crc >> 16);
						value[12] = (byte) (crc >> 24);// 4B, 新固件的校验和

						// A missing characteristic returns false, which the request treats as a
						// failed write.
						boolean status = false;
						if (req.mGattChar != null) {
							req.mGattChar.setValue(value);
							status = writeCharacteristicApollo(mBleGatt, req.mGattChar);
						}
						return status;
					}
				}).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> SuccessExe");
					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE, 0);
                        EventBus.getDefault().post(event);
                    }
                }).build();
        req.addSubRequest(vdrq);
    }

    private boolean parseApolloDfuBinPostvalidate(byte[] vaule) {
        int tag = 0;
        int error = 0;
        // Null or fewer than 5 bytes gives false; otherwise the result is true only when the error
        // field reads 0.
        if (vaule != null && vaule.length >= 5) {
            ByteParseUtil parseUtil = new ByteParseUtil();
            parseUtil.setValue(vaule);

            error = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, 1);
            HYLog.i("DK_BLE_BUSI", "parseApolloDfuBinPostvalidate -> error : " + error);
            if (error == 0) {
                tag = 1;

            }
        }
        return tag == 1 ? true : false;

    }

    private void onApolloDfuBinResetNActivate(Request req) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate: mFlashChar = null");
            return;
        }
        Request rna = new Request.RequestBuilder()
                .setRequestName("onApolloDfuBinResetNActivate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onApolloDfuBinResetNActivate Resp 0xAA", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> onExecute");

                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0);
                        EventBus.getDefault().post(event);

                        // Reset-and-activate is a single-byte command with no payload.
                        final byte[] value = new byte[1];
                        value[0] = (byte) 0x2A;
                        boolean status = false;
                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(value);
                            status = writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }
                        return status;
                    }
                }).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> SuccessExe");
						// Both success and failure clear the step flag and DFU type, so neither
						// leaves step 17 set.
						HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
						HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
						// post event
						EventBleUpdate event = new EventBleUpdate(BleDfuBean.DFU_STATE_SUC, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0);
						EventBus.getDefault().post(event);
					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0);
                        EventBus.getDefault().post(event);
                    }
                }).build();
        req.addSubRequest(rna);

    }

    private void completeSyncSportData(boolean isBtuart) {
        if (isBtuart)
            // post event
            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.SportData, 3, 0, 0));

        else {
            // post event
            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.SportData, 4, 0, 0));
            // Only the non-UART path marks the last auto sync.
            HYGblData.mLastAutoSyncFlag = 1;
        }

    }

    /**
     * 读取Flash响应中的数据长度(第13~16字节)
     */
    private int getReadFlashRspDataSize(byte[] value) {
        int size = 0;
        // A null or short frame yields size 0.
        if (value != null && value.length >= 17) {
            // The byte-to-int casts sign-extend, so each shifted byte is masked to its own 8 bits
            // before OR-ing. The size is little-endian in bytes 13-16.
            size = ((int) value[13] & 0xff | (int) value[14] << 8 & 0xff00 | (int) value[15] << 16 & 0xff0000 | (int) value[16] << 24 & 0xff000000);
        }
        return size;
    }

    private byte[] checkReadFlashRspDataCRC(byte[] value) {

        if (value == null || value.length < 17)
            return null;

        // The expected CRC sits little-endian in bytes 1-4, and the payload starts at byte 17.
        int flashCrc = ((int) value[1] & 0xff | (int) value[2] << 8 & 0xff00 | (int) value[3] << 16 & 0xff0000 | (int) value[4] << 24 & 0xff000000);
        int length = getReadFlashRspDataSize(value);
        // Returns null when the frame is shorter than header plus declared length, or when the CRC
        // over the payload does not match.
        if (value.length < 17 + length)
            return null;

        byte[] flashData = new byte[length];
        System.arraycopy(value, 17, flashData, 0, length);
        int rspCrc = ClassCRC.partialCrc(flashData);
        if (flashCrc == rspCrc)
            return flashData;
        else
            return null;

    }


    /**
     * Nulling after destroy makes the pending success and fail callbacks return early instead of
     * touching a destroyed bean.
     */
    private void destoryMainDayData() {
        if (mMainDayDataBean != null) {
            mMainDayDataBean.destory();
            mMainDayDataBean = null;
        }
    }

    private void requestSyncMainDailyDataStats(final int index) {

        Request.RequestBuilder rb = new Request.RequestBuilder()
                .setRequestName("requestSyncMainDailyDataStats")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        // Returning false makes this request fail when the day data, its response
                        // bean or the indexed stat is missing, or when the stat has zero size.
                        if (mMainDayDataBean == null)
                            return false;

                        MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean.getRspBean();
                        if (rspBean == null)
                            return false;

                        // The stat index is set on the response bean before its chunks are queued.
                        rspBean.setStatIndex(index);
                        MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
                        if(statBean == null){
                            return false;
                        }

                        int totalSize = statBean.getSize();
                        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request " + statBean.getDate() + " date,totalSize:" + totalSize + ",index:" + index);
                        if (totalSize == 0)
                            return false;


                        // Flash is read in chunks of at most 166 bytes, one sub-request per chunk.
                        // Example: totalSize 400 gives reads of 166, 166 and 68 bytes at address,
                        // +166 and +332.
                        int offset = 0;
                        while (offset < totalSize) {
                            int readLength = totalSize - offset >= BleFlash.READ_LENGTH_MAX ? BleFlash.READ_LENGTH_MAX : totalSize - offset;
                            final int readAddr = statBean.getAddress() + offset;
                            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request " + statBean.getDate() + " readAddr=" + String.format("0x%08X", readAddr) + " readLength=" + readLength);

                            // Offset advances before the frame is built; readAddr already captured
                            // the start of this chunk.
                            offset += readLength;

                            // A new cmd array per chunk is needed because each executor captures
                            // its own frame and runs later. Bytes 1-4 stay zero.
                            final byte[] cmd = new byte[17];
                            cmd[0] = (byte) 0x01;
                            // Only the low 8 bits of 1902 survive the byte cast.
                            cmd[5] = (byte) 1902;
                            cmd[6] = (byte) 7;
                            cmd[7] = (byte) 0;
                            cmd[8] = (byte) 0;
                            // Address and size are sent little-endian, lowest byte first.
                            cmd[9] = (byte) readAddr;// 4B, Read address
                            cmd[10] = (byte) (readAddr >> 8);
                            cmd[11] = (byte) (readAddr >> 16);
                            cmd[12] = (byte) (readAddr >> 24);
                            cmd[13] = (byte) readLength;// 4B, Read size
                            cmd[14] = (byte) (readLength >> 8);
                            cmd[15] = (byte) (readLength >> 16);
                            cmd[16] = (byte) (readLength >> 24);

                            Request rr = new Request.DataRequest.DataRequestBuilder()
                                    .setRequestName("Read Flash Data: requestSyncMainDailyDataStats")
                                    .setWaitGapExe(false)
                                    .setRespWaiter(new ConditionWaiter("Resp Read Flash Data", null))
                                    .setExecutor(new Request.RequestExecutor() {
                                        @Override
                                        public boolean onExecute(Request req) {
                                            if (mFlashChar != null) {
                                                mFlashChar.setValue(cmd);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                    })
                                    .build();
                            req.addSubRequest(rr);
                        }
                        return true;
                    }
                }).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						if (mMainDayDataBean == null)
							return;

						MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean
								.getRspBean();
						if (rspBean == null)
							return;

						MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
						if (statBean != null) {
							HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request success " + statBean.getDate() + ",index:" + index);
						}

					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        if (mMainDayDataBean == null)
                            return;

                        MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean.getRspBean();
                        if (rspBean == null)
                            return;

                        MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
                        if (statBean != null) {
                            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request fail " + statBean.getDate() + ",index:" + index);
                        }
                    }
                });

        RequestQueue.getInstance().addSubRequest(rb.build());

    }


    /**
     * 返回帧中事件为运动相关事件
     */
    public boolean isSporEvent(int time) {
        // The packed time holds year in bits 0-5, month in 6-9, day in 10-14, hour in 15-19,
        // minute in 20-25 and start second in 26-31. Example: year 20, month 5, day 3 packs to 20
        // + (5 << 6) + (3 << 10) = 3412.
        int year = time & 0b111111;
        int month = (time & 0b111100_0000) >> 6;
        int day = (time & 0b11111_00_0000_0000) >> 10;
        int hour = (time & 0b1111_1000_0000_0000_0000) >> 15;
        int min = (time & 0b111111_0000_0000_0000_0000_0000) >> 20;
        // The mask's top bit is the int sign bit, so >>> keeps the result in 0..63 instead of
        // sign-extending.
        int sSec = (time & 0b111111_00_0000_0000_0000_0000_0000_0000) >>> 26;

        HYLog.i("DK_BLE_BUSI", "isSporEvent -> year:" + year + "\nmonth:" + month + "\nday:" + day + "\nhour:" + hour + "\nmin:" + min + "\nsSec:" + sSec);
        // The 6-bit year tops out at 63, so only 19..63 counts as a sport event.
        if (year >= 19 && year <= 63 && day <= 31 && month <= 12 && hour < 24 && min < 60 && sSec < 60) {
            HYLog.i("DK_BLE_BUSI", "isSporEvent true");
            return true;
        } else {
            HYLog.i("DK_BLE_BUSI", "isSporEvent false");
            return false;
        }

    }

    private void parseSportEvent(SportBean sportBean, int time, int endAndSchedule) {
        // time uses the same bit layout as isSporEvent.
        int year = time & 0b111111;
        int month = (time & 0b111100_0000) >> 6;
        int day = (time & 0b11111_00_0000_0000) >> 10;
        int hour = (time & 0b1111_1000_0000_0000_0000) >> 15;
        int min = (time & 0b111111_0000_0000_0000_0000_0000) >> 20;
        int sSec = (time & 0b111111_00_0000_0000_0000_0000_0000_0000) >>> 26;

        // endAndSchedule holds the end second in bits 0-5, the schedule id in bits 6-9 and the status
        // flag in bit 10.
        int eSec = endAndSchedule & 0b111111;
        int scheduleId = (endAndSchedule & 0b1111_00_0000) >> 6;
        int scheduleStatus = (endAndSchedule & 0x400) >> 10;


        StringBuffer eventSportEventId = new StringBuffer(year);
        // Each field is zero-padded to two digits, so month 5 appends "05". This keeps the id at a
        // fixed width per field.
        eventSportEventId.append(month < 10 ? 0 + "" + month : "" + month);//拼接月份
        eventSportEventId.append(day < 10 ? 0 + "" + day : "" + day);//拼接天
        eventSportEventId.append(hour < 10 ? 0 + "" + hour : "" + hour);//拼接小时
        eventSportEventId.append(min < 10 ? 0 + "" + min : "" + min);//拼接分
        eventSportEventId.append(sSec < 10 ? 0 + "" + sSec : "" + sSec);//拼接秒
        eventSportEventId.append(eSec < 10 ? 0 + "" + eSec : "" + eSec);//拼接eSec
        HYLog.i("DK_BLE_BUSI", "parseSportEvent -> year:" + year + "\nmonth:" + month + "\nday:" + day + "\nhour:" + hour + "\nmin:" + min + "\nsSec:" + sSec + "\neSec:" + eSec + "\nSportEventId:" + eventSportEventId.toString() + "\nscheduleId:" + scheduleId + "\nscheduleStatus:" + scheduleStatus);
        HYLog.i("DK_BLE_BUSI", "sportbean -> year:" + sportBean.toString());
        sportBean.setSportEventId(eventSportEventId.toString());
        sportBean.setSportScheduleId(scheduleId);
        sportBean.setSportEventStatus(scheduleStatus);

    }

    /**
     * 获取当前同步的地址前存在有效的地址上，这个地址是否有数据要同步
     */
    private int getFlashSizeByBoundAddr(int step, Map<Integer, MainDayDataBean.BoundAddr> addressMap, int sAddr, int eAddr) {
        int totalSize = 0;
        if (addressMap == null || addressMap.size() == 0)
            return totalSize;

        MainDayDataBean.BoundAddr addrBound = addressMap.get(step);
        if (addrBound == null) {
            return totalSize;
        }

        int sBoundAddr = addrBound.getsAddr();
        int eBoundAddr = addrBound.geteAddr();
        HYLog.i("DK_BLE_BUSI", " getFlashSizeByBoundAddr : type=" + step + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr) + " sBoundAddr=" + String.format("0x%08X", sBoundAddr) + " eBoundAddr=" + String.format("0x%08X", eBoundAddr));
        if (!(sAddr >= sBoundAddr && sAddr <= eBoundAddr && eAddr >= sBoundAddr && eAddr <= eBoundAddr))
            return totalSize;

        // Without wrap, eAddr is exclusive. On wrap (sAddr > eAddr) the two tails are added.
        // Example: bound 0x1000..0x1FFF, sAddr 0x1F00, eAddr 0x1100 gives 0xFF + 0x100 + 1 = 512
        // bytes.
        if (sAddr <= eAddr) {
            totalSize = eAddr - sAddr;
        } else {
            totalSize = eBoundAddr - sAddr + eAddr - sBoundAddr + 1;
        }
        return totalSize;
    }

    //
    // 执行同步主子flash
    //
    private void requestSyncMainDayDataActFlashItem(final int areaType) {
        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> index＝" + areaType);

        Request.RequestBuilder builder = new Request.RequestBuilder();

        builder.setRequestName("Read Flash Data(AddressID: requestSyncMainDayDataActFlashItem )").
                setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).
                setWaitGapExe(false).setRetryOnFail(true).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        boolean result = true;
                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute");

                        // A missing link in the bean chain returns false. The request is built
                        // with retry on fail.
                        if (mMainDayDataBean == null) {
                            return false;
                        }

                        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                        if (rspMainDayDataBean == null) {
                            return false;
                        }

                        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                        if (statBean == null) {
                            return false;
                        }

                        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                        if (statRspBean == null) {
                            return false;
                        }

                        int lastActIndex = statRspBean.getLastActIndex();

                        MainDayDataBean.RspMainDayDataAct actBean = statBean.getRspBean().getCurActBean();
                        actBean.setFlashIndex(areaType);
                        MainDayDataBean.BoundAddr boundBean = actBean.getCurBoundAddrBean();

                        if (boundBean == null) {
                            return false;
                        } else {
                            boundBean.clean();
                        }

                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> type=" + actBean.getActType());

                        // The map must hold an entry for the bound's type. Otherwise get returns
                        // null and the chained getter throws.
                        int tBoundSAddr = mActAddrBoundaryMap.get(boundBean.getType()).getsAddr();
                        int tBoundEAddr = mActAddrBoundaryMap.get(boundBean.getType()).geteAddr();

                        int sAddr = boundBean.getsAddr();
                        int eAddr = boundBean.geteAddr();

                        int type = boundBean.getType();

                        // The non-wrapping read length is eAddr minus sAddr, so eAddr is exclusive
                        // here.
                        int total = eAddr - sAddr;//实际读取数据
                        int totalSize1 = 0;
                        int lastSize1 = 0;
                        int totalSize2 = 0;
                        int lastSize2 = 0;

                        // A negative check only logs and returns true, so the parent completes
                        // with no read sub-requests.
                        int checkResult = checkBoundMainDayDataActItem(boundBean.getType(), sAddr, eAddr);
                        if (checkResult < 0) {
                            HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute ERROR!!");
                            return true;
                        } else if (0 == checkResult) {
                            totalSize1 = total;
                        } else if (1 == checkResult) {
                            // 跨越边界时分两段读取
                            totalSize1 = tBoundEAddr - sAddr + 1;
                            totalSize2 = eAddr - tBoundSAddr;
                        }

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash ："+ statBean.getDate() +  " actIndex:" + lastActIndex + " " +"("+areaType+")" + "area data" +
                                "\n size1="+totalSize1 + " size2="+totalSize2 + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr) +
                                " boundSAddr="+String.format("0x%08X", tBoundSAddr)+" boundEAddr="+String.format("0x%08X", tBoundEAddr));


                        // If both sizes are zero nothing is queued, and the parent still returns
                        // true.
                        if (totalSize1 != 0 || totalSize2 != 0) {

                            int progress = 0;
                            while (progress < totalSize1) {
                                lastSize1 = totalSize1 - progress;
                                // Chunks are capped at 166 bytes, so 256 bytes go out as 166 then
                                // 90.
                                if (totalSize1 - progress >= BleFlash.READ_LENGTH_MAX)
                                    lastSize1 = BleFlash.READ_LENGTH_MAX;

                                // 获取数据的起始位置
                                int readAddr = sAddr+progress;
                                HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute : readAddr = " + String.format("0x%08X", readAddr)
                                        + " readLength = " + lastSize1 + " lastLength = " + (totalSize1 - progress));
                                // Read command layout: byte 0 is opcode 0x01. Bytes 1-4 stay zero;
                                // in write commands that slot holds the checksum. Bytes 5-8 hold
                                // the type, 9-12 the address, 13-16 the length.
                                final byte[] code = new byte[17];
                                code[0] = 0x01;
                                code[5] = (byte) (type & 0xff);
                                code[6] = (byte) (type >> 8);
                                code[7] = (byte) (type >> 16);
                                code[8] = (byte) (type >> 24);
                                code[9] = (byte) (readAddr & 0xff);
                                code[10] = (byte) (readAddr >> 8);
                                code[11] = (byte) (readAddr >> 16);
                                code[12] = (byte) (readAddr >> 24);
                                code[13] = (byte) (lastSize1 & 0xff);
                                code[14] = (byte) (lastSize1 >> 8);
                                code[15] = (byte) (lastSize1 >> 16);
                                code[16] = (byte) (lastSize1 >> 24);
                                // Advanced only after the packet is filled, so the next chunk
                                // starts right after this one.
                                progress += lastSize1;

                                Request.DataRequest.DataRequestBuilder builderDataRequestBuilder = new Request.DataRequest.DataRequestBuilder();
                                builderDataRequestBuilder.setWaitGapExe(false);
                                builderDataRequestBuilder.setRequestName("Read Flash Data: requestSyncMainDayDataActFlashItem");

                                ConditionWaiter respWaiter = new ConditionWaiter("Resp Read Flash Data", null);
                                builderDataRequestBuilder.setRespWaiter(respWaiter);

                                builderDataRequestBuilder.setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        if (mFlashChar != null) {
                                            // code is captured per chunk, so each sub-request
                                            // writes its own address and length even though all
                                            // share one characteristic.
                                            mFlashChar.setValue(code);
                                        }
                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                });

                                // Sub-requests are attached in address order, with the first part
                                // before the wrapped part.
                                request.addSubRequest(builderDataRequestBuilder.build());

                            }

                            int progress2 = 0;
                            if (totalSize2 != 0) {
                                while (progress2 < totalSize2) {
                                    lastSize2 = totalSize2 - progress2;
                                    if (totalSize2 - progress2 >= BleFlash.READ_LENGTH_MAX)
                                        lastSize2 = BleFlash.READ_LENGTH_MAX;
                                    // The second part starts at the area start address, not at
                                    // sAddr.
                                    int readAddr = tBoundSAddr+progress2;
                                    HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute : readAddr = " + readAddr + " readLength = " + lastSize2 + " lastLength = " + (totalSize2 - progress2));

                                    final byte[] code = new byte[17];

                                    code[0] = 0x01;
                                    code[5] = (byte) (type & 0xff);
                                    code[6] = (byte) (type >> 8);
                                    code[7] = (byte) (type >> 16);
                                    code[8] = (byte) (type >> 24);
                                    code[9] = (byte) (readAddr & 0xff);
                                    code[10] = (byte) (readAddr >> 8);
                                    code[11] = (byte) (readAddr >> 16);
                                    code[12] = (byte) (readAddr >> 24);
                                    code[13] = (byte) (lastSize2 & 0xff);
                                    code[14] = (byte) (lastSize2 >> 8);
                                    code[15] = (byte) (lastSize2 >> 16);
                                    code[16] = (byte) (lastSize2 >> 24);
                                    progress2 += lastSize2;

                                    Request.DataRequest.DataRequestBuilder builderDataRequest = new Request.DataRequest.DataRequestBuilder();
                                    builderDataRequest.setWaitGapExe(false);
                                    builderDataRequest.setRequestName("Read Flash Data: requestSyncMainDayDataActFlashItem");

                                    ConditionWaiter respWaiter = new ConditionWaiter("Resp Read Flash Data", null);
                                    builderDataRequest.setRespWaiter(respWaiter);

                                    builderDataRequest.setExecutor(new Request.RequestExecutor() {
                                        @Override
                                        public boolean onExecute(Request request) {
                                            if (mFlashChar != null) {
                                                mFlashChar.setValue(code);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                    });

                                    request.addSubRequest(builderDataRequest.build());
                                }
                            }
                        }

                        return result;
                    }
                }).
                setSuccessExe(new Runnable() {
                    @Override
                    public void run() {

                        if (mMainDayDataBean == null) {
                            return;
                        }

                        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                        if (rspMainDayDataBean == null) {
                            return;
                        }

                        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                        if (statBean == null) {
                            return;
                        }

                        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                        if (statRspBean == null) {
                            return;
                        }

                        int lastActIndex = statRspBean.getLastActIndex();
                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash SUCCESS ："+ statBean.getDate() +  " actIndex:" + lastActIndex+ "("+areaType+")" + "area data");

                        HYLog.i("DK_BLE_BUSI", " requestSyncMainDayDataActFlashItem -> SUCCESS");

                    }
                }).setFailExe(new Runnable() {
            @Override
            public void run() {

                if (mMainDayDataBean == null) {
                    return;
                }

                MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                if (rspMainDayDataBean == null) {
                    return;
                }

                MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                if (statBean == null) {
                    return;
                }

                MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                if (statRspBean == null) {
                    return;
                }

                int lastActIndex = statRspBean.getLastActIndex();
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash FAIL ："+ statBean.getDate() +  " actIndex:" + lastActIndex+ "("+areaType+")" + "area data");

                HYLog.i("DK_BLE_BUSI", " requestSyncMainDayDataActFlashItem -> FAIL");
            }
        });

        // Queued on the shared queue on its own, not under a parent request.
        RequestQueue.getInstance().addSubRequest(builder.build());
    }

    ////OTA
    private void onFlashEraseRaw(Request flashRequest, final int address, final int size,final int type){

        // Erase command: 13 bytes, opcode 0x03, then type, address and size, 4 bytes each,
        // little-endian. Unlike read and write, it has no checksum slot.
        final byte[] data = new byte[13];

        data[0] = 0x03;
        data[1] = (byte) (type & 0xff);
        data[2] = (byte) (type >> 8);
        data[3] = (byte) (type >> 16);
        data[4] = (byte) (type >> 24);
        data[5] = (byte) (address & 0xff);
        data[6] = (byte) (address >> 8);
        data[7] = (byte) (address >> 16);
        data[8] = (byte) (address >> 24);
        data[9] = (byte) (size & 0xff);
        data[10] = (byte) (size >> 8);
        data[11] = (byte) (size >> 16);
        data[12] = (byte) (size >> 24);

        Request.RequestBuilder buid = new Request.RequestBuilder();

        buid.setRequestName("Erase Flash Raw").
                setBleGattChar(mFlashChar).setWaitGapExe(false).
                setRetryOnFail(true).
                setRespWaiter(new ConditionWaiter("Erase Flash Raw resp 83-00", null)).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> onExecute : size:"+size+" /address:"+String.format("0x%08X", address)+" /type:"+type);

                        // Types 6 and 7 move the DFU step to 5 and 14 before the write goes out.
                        // Type 8 reports image progress instead. Other types post nothing here.
                        if (type == BleFlash.EraseFlag.DFU_BLE_BIN) {
                            HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_FLASH_ERASE);
                            EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_FLASH_ERASE, 0L));
                        } else if (type == BleFlash.EraseFlag.DFU_APOLLO_BIN) {
                            HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_FLASH_ERASE);
                            EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_FLASH_ERASE, 0L));
                        } else if (type == BleFlash.EraseFlag.UPDATE_IMAGE_RES) {
                            EventBus.getDefault().post(new EventUpdateImageRes(1, 0L));
                        }

                        if(request.mGattChar != null) {
                            request.mGattChar.setValue(data);
                            return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                        }
                        return false;
                    }
                }).
                setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> SuccessExe : type:"+type);
                    }
                }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> onExecute : type:"+type);

                // Failure reporting depends on type. Types 1, 5 and 9 post an EventCode. Types 6
                // and 7 also reset the DFU step and DFU type to 0. Type 8 posts image result -1.
                if(type == BleFlash.EraseFlag.ASTRO){
                    EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.TLE, 20, 1, new Date()));
                }else if(type == BleFlash.EraseFlag.DIAL){
                    EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.DIAL, 20, 1, new Date()));
                }else if(type == BleFlash.EraseFlag.GPS_UPGRADE){
                    EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.GpsUpgrade, 20, 1, new Date()));
                } else if (type == BleFlash.EraseFlag.DFU_BLE_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                    HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_FLASH_ERASE, 0L));
                } else if (type == BleFlash.EraseFlag.DFU_APOLLO_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                    HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_FLASH_ERASE, 0L));
                } else if (type == BleFlash.EraseFlag.UPDATE_IMAGE_RES) {
                    EventBus.getDefault().post(new EventUpdateImageRes(-1, 0L));
                }

            }
        });

        // With a parent, the erase runs in that parent's sequence. With null, it goes to the
        // shared queue by itself.
        if(flashRequest != null) {
            flashRequest.addSubRequest(buid.build());
        }else {
            RequestQueue.getInstance().addSubRequest(buid.build());
        }
    }
    /**
     * Splits wrData into chunks of at most 166 bytes, each sent by its own retrying sub-request
     * created when this request executes. writeType is both written into every packet and used to
     * pick the progress and failure events.
     */
    private void onReqWriteFlash(Request flashRequest, final int writeType, final int startAddr, final byte[] wrData) {

        Request.RequestBuilder builder = new Request.RequestBuilder();
        builder.setRequestName("Write Flash data").setBleGattChar(mFlashChar).
                setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request request) {

                HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> onExecute : writeBack:"+writeType+" /startAddr:"+String.format("0x%08X", startAddr)+" /dataLen:"+wrData.length);

                // The write side reports DFU steps 6 and 15 for types 7 and 8. The erase side uses
                // types 6 and 7 for steps 5 and 14.
                if (writeType == BleFlash.WriteFlag.DFU_BLE_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_BLE_FLASH_WRITE);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_FLASH_WRITE, 0L));
                } else if (writeType == BleFlash.WriteFlag.DFU_APOLLO_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, 0L));
                } else if (writeType == BleFlash.WriteFlag.UPDATE_IMAGE_RES) {
                    EventBus.getDefault().post(new EventUpdateImageRes(2, 0L));
                }

                int wLength = 0;
                int offset = 0;
                int wrLength = wrData.length;


                // 按最多166字节分包写入
                do {
                    // Empty wrData gives wLength 0 on the first pass, so no chunk is queued and
                    // the request still returns true.
                    wLength = Math.min(wrLength - offset, BleFlash.WRITE_LENGTH_MAX);

                    if (wLength <= 0)
                        break;

                    // Example: 400 bytes from 0x1000 go out as 166 at 0x1000, 166 at 0x10A6 and 68
                    // at 0x114C.
                    int subStartAddr = startAddr + offset;

                    final byte[] wData = new byte[wLength];
                    System.arraycopy(wrData, offset, wData, 0, wLength);

                    // The checksum covers only this chunk's payload, not the 17-byte header.
                    int crc32Value = ClassCRC.partialCrc(wData);

                    // The packet is MTU-sized. getMtuSize must be at least 183 (a 17-byte header
                    // plus a full 166-byte chunk), or the payload copy throws. Bytes past the
                    // payload stay zero.
                    final byte[] data = new byte[HYBleCmd.getMtuSize()];
                    data[0] = 0x02;
                    data[1] = (byte) (crc32Value & 0xff);
                    data[2] = (byte) (crc32Value >> 8);
                    data[3] = (byte) (crc32Value >> 16);
                    data[4] = (byte) (crc32Value >> 24);
                    data[5] = (byte) (writeType & 0xff);
                    data[6] = (byte) (writeType >> 8);
                    data[7] = (byte) (writeType >> 16);
                    data[8] = (byte) (writeType >> 24);
                    data[9] = (byte) (subStartAddr & 0xff);
                    data[10] = (byte) (subStartAddr >> 8);
                    data[11] = (byte) (subStartAddr >> 16);
                    data[12] = (byte) (subStartAddr >> 24);
                    data[13] = (byte) (wLength & 0xff);
                    data[14] = (byte) (wLength >> 8);
                    data[15] = (byte) (wLength >> 16);
                    data[16] = (byte) (wLength >> 24);

                    System.arraycopy(wData,0,data,17,wLength);

                    HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> onExecute : length:"+wLength+" /offset:"+offset+" /address:"+String.format("0x%08X", subStartAddr)+" /type:"+ BleFlash.WriteFlag.getString(writeType));
                    // Advanced before queuing, so the progress handed on counts bytes done
                    // including this chunk. A 400-byte write reports 166, 332, then 400.
                    offset += wLength;

                    onSubReqWriteFlash(request, startAddr, wrData.length, offset, wLength, writeType, data);

                } while (true);

                return true;
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {

                // Only type 10 posts an image result on success. Type 9 reports through progress
                // events in the executor.
                if(writeType == BleFlash.WriteFlag.UPDATE_IMAGE_RES_SIZE)
                    EventBus.getDefault().post(new EventUpdateImageRes(3, 0L));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> FailExe writeBack:"+writeType);

                // Codes 1206 and 1211 for types 4 and 2 match the codes used in the per-chunk
                // progress events.
                if(writeType == 4)
                    EventBus.getDefault().post(new EventCode(1206, 4, 7, new Date()));
                else if(writeType == BleFlash.WriteFlag.DIAL)
                    EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.DIAL, 4, 7, new Date()));
                else if (writeType == BleFlash.WriteFlag.DFU_BLE_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                    HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_BLE_FLASH_WRITE, 0L));
                } else if (writeType == BleFlash.WriteFlag.DFU_APOLLO_BIN) {
                    HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                    HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                    EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, 0L));
                } else if (writeType == BleFlash.WriteFlag.UPDATE_IMAGE_RES || writeType == BleFlash.WriteFlag.UPDATE_IMAGE_RES_SIZE) {
                    EventBus.getDefault().post(new EventUpdateImageRes(-1, 0L));
                }
            }
        });

        if(flashRequest != null) {
            flashRequest.addSubRequest(builder.build());
        }else {
            RequestQueue.getInstance().addSubRequest(builder.build());
        }
    }

    /**
     * Queues one chunk of a flash write. The whole MTU-sized buffer goes to the request. totalSize
     * and offset become the total and current progress read back in the executor.
     */
    private void onSubReqWriteFlash(final Request parentReq, final int startAddr, final int totalSize, final int offset, final int wLength, final int writeType, final byte []data){

        Request.DataRequest.DataRequestBuilder builder = new Request.DataRequest.DataRequestBuilder();
        builder.setWaitGapExe(false);
        builder.setRetryOnFail(true);
        builder.setTotalAndCurProgress(totalSize, offset);
        builder.setRequestName("onSubReqWriteFlash writeLen : " + wLength);
        builder.setRespWaiter(new ConditionWaiter("onSubReqWriteFlash write <" + BleFlash.WriteFlag.getString(writeType) + "> Tx Data:", null));
        builder.setDataAndSize(data, HYBleCmd.getMtuSize()).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        Request.DataRequest req = (Request.DataRequest)request;
                        // These progress codes pair with the failure codes in onReqWriteFlash.
                        // Keep both in step when adding a type.
                        if (4 == writeType) {
                            EventBus.getDefault().post(new EventUartProgress(1206, 1, req.mTotal, req.mCurr));
                        } else if (BleFlash.WriteFlag.DIAL == writeType) {
                            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.DIAL, 1, req.mTotal, req.mCurr));
                        } else if (writeType == BleFlash.WriteFlag.DFU_BLE_BIN) {
                            EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_FLASH_WRITE, req.mCurr));
                        } else if (writeType == BleFlash.WriteFlag.DFU_APOLLO_BIN) {
                            EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, req.mCurr));
                        } else if (writeType == BleFlash.WriteFlag.UPDATE_IMAGE_RES) {
                            EventBus.getDefault().post(new EventUpdateImageRes(2, req.mCurr));
                        }

                        if (mFlashChar != null) {
                            // Writes the request's own buffer, set through setDataAndSize, rather
                            // than the captured array.
                            mFlashChar.setValue(req.mDatas);
                        }

                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onSubReqWriteFlash -> SuccessExe totalSize:"+totalSize+" /offset:"+offset+" /wLength:"+wLength+" /writeBack:"+BleFlash.WriteFlag.getString(writeType));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onSubReqWriteFlash -> FailExe totalSize:"+totalSize+" /offset:"+offset+" /wLength:"+wLength+" /writeBack:"+BleFlash.WriteFlag.getString(writeType));
            }
        });

        // Chunks are added in ascending offset order.
        parentReq.addSubRequest(builder.build());
    }

    private Request createEraseFlashRequest(final int dataType, int addr, int size) {
        // Two-slot arrays hold the erase ranges. They are final so the anonymous executor can read
        // them. Slot 1 stays zero unless the range is split.
        final int[] beginAddr = new int[2];
        final int[] eraseSize = new int[2];
        final int[] endAddrs = new int[2];

        beginAddr[0] = addr;
        eraseSize[0] = size;
        endAddrs[0] = beginAddr[0] + eraseSize[0];
        beginAddr[1] = 0;
        eraseSize[1] = 0;
        endAddrs[1] = 0;

        // The range is split only when it strictly straddles eAddr (begin < eAddr < end). For
        // example, with addr 0x1F00, size 0x200, eAddr 0x2000 and sAddr 0x1000, this erases 0x100
        // bytes at 0x1F00, then 0x100 bytes at 0x1000. A range that starts at or past eAddr is
        // erased as given, without wrapping. mActAddrBoundaryMap must be assigned before this
        // runs, or get() throws.
        MainDayDataBean.BoundAddr boundAddr = mActAddrBoundaryMap.get(dataType);
        if (boundAddr != null) {
            // 判断本次擦写扇区是否超过边界
            if (endAddrs[0] > boundAddr.geteAddr() && beginAddr[0] < boundAddr.geteAddr()) {
                // 超过边界，需要从起始地址到边界进行一次擦写，然后从边界起始地址进行第二次擦写
                eraseSize[0] = boundAddr.geteAddr() - beginAddr[0];
                endAddrs[0] = boundAddr.geteAddr();
                beginAddr[1] = boundAddr.getsAddr();
                eraseSize[1] = size - eraseSize[0];
                endAddrs[1] = beginAddr[1] + eraseSize[1];
            }
        }
        Request.RequestBuilder requestBuilder1 = null;
        // A zero second size means no split was needed, so a single erase request is sent.
        if (eraseSize[1] == 0) {
            //只有一次擦档区
            requestBuilder1 = new Request.RequestBuilder().setRequestName(
                    "Erase Flash addr: " + String.format("0x%08x", addr) + " size:" +
                            size + " dataType:" + dataType)
                    .setMessageBody(new EraseFlashReqParam(3, dataType, addr, size)).setRespWaiter(new ConditionWaiter("erase Flash resp", null)).setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {

                        @Override
                        public boolean onExecute(Request req) {
                            boolean writeCharacteristic = false;
                            // With no flash characteristic, nothing is written and the request
                            // reports failure.
                            if (mFlashChar != null) {
                                mFlashChar.setValue(req.mBody.makePDUString());
                                writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                            }
                            return writeCharacteristic;
                        }
                    });
        } else {
            //两段擦档区
            Request.RequestBuilder requestBuilder = Request.RequestBuilder.createCollectionRequestBuilder("erase flash req wrapper");
            requestBuilder.setExecutor(new Request.RequestExecutor() {
                @Override
                public boolean onExecute(final Request req) {
                    boolean ret = true;
                    // The two sub-requests are built only when the wrapper executes, and are added
                    // to it in order, low range first. The wrapper itself always reports success.
                    for (int i = 0; i < 2; i++) {
                        Request.RequestBuilder subRequest = new Request.RequestBuilder().setRequestName(
                                "Erase Flash ranage addr: " + String.format("0x%08x", beginAddr[i]) + " size:" +
                                        eraseSize[i] + " dataType:" + dataType)
                                .setMessageBody(new EraseFlashReqParam(3, dataType, beginAddr[i], eraseSize[i])).setRespWaiter(new ConditionWaiter("Resp erase Flash range ", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {

                                    @Override
                                    public boolean onExecute(Request req) {
                                        boolean writeCharacteristic = false;
                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(req.mBody.makePDUString());
                                            writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                        return writeCharacteristic;
                                    }
                                });
                        req.addSubRequest(subRequest.build());
                    }

                    return ret;
                }
            });
            requestBuilder1 = requestBuilder;
        }

        return requestBuilder1.build();
    }

    /**
     * Splits data into flash-write requests of at most 166 bytes, each with its own CRC. For
     * example, 400 bytes give chunks of 166, 166 and 68. Null or empty data gives an empty list.
     */
    private List<Request> createWriteFlashDataRequest(final int dataType, int addr, byte[] data) {
        List<Request> requests = new ArrayList<>();
        if (data == null || data.length <= 0) return requests;
        int offset = 0;
        int dataSize = data.length;
        while (offset < dataSize) {
            int size = dataSize - offset;
            // 每包最多写166字节
            if (size > BleFlash.WRITE_LENGTH_MAX) {
                size = BleFlash.WRITE_LENGTH_MAX;
            }
            int nextAddr = addr + size;
            MainDayDataBean.BoundAddr boundAddr = mActAddrBoundaryMap.get(dataType);
            if (boundAddr != null) {
                // A chunk that would cross eAddr is cut short so it ends exactly at eAddr. The
                // next pass then has addr == eAddr, takes the else branch and restarts at sAddr.
                // For example, with addr = eAddr - 10 and 100 bytes of data, the requests are 10
                // bytes at eAddr - 10, then 90 bytes at sAddr.
                if (nextAddr > boundAddr.geteAddr() && addr < boundAddr.geteAddr()) {
                    // 数据超过结束地址边界，需要把本次写数据截断到结束地址边界处
                    size = boundAddr.geteAddr() - addr;
                    nextAddr = boundAddr.geteAddr();
                } else if (addr >= boundAddr.geteAddr()) {
                    // 数据偏移地址在结束地址边界以后，需要重新设置起始地址
                    addr = boundAddr.getsAddr();
                    nextAddr = addr + size;
                }
            }
            // The chunk is copied so each request owns its bytes after offset moves on.
            byte[] bytes = new byte[size];
            System.arraycopy(data, offset, bytes, 0, size);

            int crc32 = ClassCRC.partialCrc(bytes);
            final byte[] curBytes = bytes;
            Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName(
                    "write flash data dataType:" + dataType + " addr: " + String.format("0x%08x", addr))
                    .setMessageBody(new WriteFlashReqParam(2, dataType, addr, curBytes, crc32)).setRespWaiter(new ConditionWaiter("write flash response", null)).setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {

                        @Override
                        public boolean onExecute(Request req) {
                            if (req.mBody == null) return false;
                            boolean writeCharacteristic;
                            HYLog.i("DK_BLE_BUSI", req.mBody.makeLogString());
                            if (mFlashChar != null) {
                                mFlashChar.setValue(req.mBody.makePDUString());
                            }
                            writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                            return writeCharacteristic;
                        }
                    });
            requests.add(builder.build());

            offset += size;
            // addr and offset advance by the same size, except that a wrap resets addr to sAddr.
            addr = nextAddr;

        }
        return requests;
    }

    /**
     * The field is cleared after destroy, so a second call does nothing.
     */
    private void destoryTrainPlanResult() {
        if (mTrainPlanResultOptBean != null) {
            mTrainPlanResultOptBean.destory();
            mTrainPlanResultOptBean = null;
        }
    }


    /**
     * The list must hold at least 57 bytes (indexes up to 56), or get() throws. The method always
     * returns true, and resets count to 0 on every version response.
     */
    private boolean parseVersionRsp(List<Byte> requestVersion) {
        count = 0;
        String[] strings = new String[5];
        int appversion = -1;
        // Four 4-byte fields start at byte 4. Each is little-endian and is printed most
        // significant byte first. For example, bytes 8..11 = 04 03 02 01 give "V1.2.3B4", and for
        // i == 1 appversion = 0x01020304.
        for (int i = 0; i < 4; i++) {
            int loop = i * 4;
            StringBuffer stringBuffer = new StringBuffer();
            int v1 = (requestVersion.get(7 + loop)) & 0xFF;
            int v2 = (requestVersion.get(6 + loop)) & 0xFF;
            int v3 = (requestVersion.get(5 + loop)) & 0xFF;
            int v4 = (requestVersion.get(4 + loop)) & 0xFF;
            stringBuffer.append("V");
            stringBuffer.append("" + v1);
            stringBuffer.append("." + v2);
            stringBuffer.append("." + v3);
            stringBuffer.append("B" + v4);
            int i1 = i + 1;
            HYLog.i("DK_BLE_BUSI", "版本号version[" + i1 + "]=" + stringBuffer);
            strings[i] = stringBuffer.toString();
            // 第二个版本号为应用版本
            if (1 == i) {
                appversion = (v1 << 24) + (v2 << 16) + (v3 << 8) + v4;
            }
        }


        StringBuilder sb = new StringBuilder();
        char v03 = (char) ((requestVersion.get(32)) & 0xff);
        char v02 = (char) ((requestVersion.get(31)) & 0xff);
        char v01 = (char) ((requestVersion.get(30)) & 0xff);
        char v00 = (char) ((requestVersion.get(29)) & 0xff);
        char v_00 = (char) ((requestVersion.get(28)) & 0xff);
        sb.append(v_00).append(v00).append(v01).append(v02).append(v03);
        HYLog.i("DK_BLE_BUSI", "MODEL=" + sb);

        strings[4] = sb.toString();
        HYGblData.updateWatchModeName2SPreferences(strings[4]);

        int proVersion = -1, sportParams = 0, navigation = 0, gpsUpgrade = 0;
        // The protocol version and feature flags are only trusted when the model is known and the
        // app version is at least that model's base. Otherwise proVersion stays -1 and the
        // HYGblData support flags are left unchanged.
        if (checkParseBleProtocalVersion(strings[4], appversion)) {
            /* 设置固件支持协议版本 */
            proVersion = (requestVersion.get(33)) & 0xff;

            // Byte 34 holds flags: bit 0 is sport params, bit 1 is navigation, and bit 3 is GPS
            // upgrade. Masking with 0x01 after the shift hides any sign extension from the Byte.
            int v_1 = (requestVersion.get(34)) & 0x01;
            int v_2 = (requestVersion.get(34) >> 1) & 0x01;
            int v_4 = (requestVersion.get(34) >> 3) & 0x01;
            sportParams = v_1;
            navigation = v_2;
            gpsUpgrade = v_4;

            HYGblData.setSupportWatchSettingSportParams(1 == sportParams);
            HYGblData.setSupportWatchSettingNavigation(1 == navigation);
            HYGblData.setSupportWatchSettingGpsUpgrade(1 == gpsUpgrade);
        }

        HYLog.i("DK_BLE_BUSI", "proVersion:" + proVersion + " /sportParams:" + sportParams + " /navigation:" + navigation+" /gpsUpgrade:" + gpsUpgrade);


        // Bytes 37..56 are read as 20 chars. They are stored only when the model string is
        // "HY200".
        StringBuilder sb2 = new StringBuilder();
        char cat1v37 = (char) ((requestVersion.get(37)) & 0xff);
        char cat1v38 = (char) ((requestVersion.get(38)) & 0xff);
        char cat1v39 = (char) ((requestVersion.get(39)) & 0xff);
        char cat1v40 = (char) ((requestVersion.get(40)) & 0xff);
        char cat1v41 = (char) ((requestVersion.get(41)) & 0xff);
        char cat1v42 = (char) ((requestVersion.get(42)) & 0xff);
        char cat1v43 = (char) ((requestVersion.get(43)) & 0xff);
        char cat1v44 = (char) ((requestVersion.get(44)) & 0xff);
        char cat1v45 = (char) ((requestVersion.get(45)) & 0xff);
        char cat1v46 = (char) ((requestVersion.get(46)) & 0xff);
        char cat1v47 = (char) ((requestVersion.get(47)) & 0xff);
        char cat1v48 = (char) ((requestVersion.get(48)) & 0xff);
        char cat1v49 = (char) ((requestVersion.get(49)) & 0xff);
        char cat1v50 = (char) ((requestVersion.get(50)) & 0xff);
        char cat1v51 = (char) ((requestVersion.get(51)) & 0xff);
        char cat1v52 = (char) ((requestVersion.get(52)) & 0xff);
        char cat1v53 = (char) ((requestVersion.get(53)) & 0xff);
        char cat1v54 = (char) ((requestVersion.get(54)) & 0xff);
        char cat1v55 = (char) ((requestVersion.get(55)) & 0xff);
        char cat1v56 = (char) ((requestVersion.get(56)) & 0xff);

        sb2.append(cat1v37).append(cat1v38).append(cat1v39).append(cat1v40).append(cat1v41).append(cat1v42).append(cat1v43).append(cat1v44).append(cat1v45).append(cat1v46).append(cat1v47).append(cat1v48).append(cat1v49).append(cat1v50).append(cat1v51).append(cat1v52).append(cat1v53).append(cat1v54).append(cat1v55).append(cat1v56);
        HYLog.i("DK_BLE_BUSI", "cat1Phone=" + sb2);

        String cat1Phone = sb2.toString();

        if (TextUtils.equals("HY200", strings[4])) {
            HYGblData.updateWatchPhone2SPreferences(cat1Phone);
        } else {
            HYLog.i("DK_BLE_BUSI", "cat1Phone非此类设备");
        }

        // When the DFU step flag is 9, an update event is posted and the version event reports
        // failure instead of the parsed strings.
        int dfuStepFlag = HYGblData.getDfuStepFlag();
        if (BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE == dfuStepFlag) {
            EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_START, 0L));
            EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
            return true;
        }

        EventBus.getDefault().post(new EventApolloVersion(true, strings, proVersion));
        return true;
    }

    /**
     * Returns false for an empty model or the -1 "no app version" marker. Otherwise the version
     * must be at least the stored base for that model.
     */
    private boolean checkParseBleProtocalVersion(String model, int appVersionCode) {
        HYLog.i("DK_BLE_BUSI", "checkParseBleProtocalVersion->model:" + model + " /appVersionCode:" + appVersionCode);

        if (TextUtils.isEmpty(model) || -1 == appVersionCode)
            return false;

        int appVersionCodeBase = HYGblData.getBleProtocalVersionBase(model);
        HYLog.i("DK_BLE_BUSI", "checkParseBleProtocalVersion->model:" + model + " /appVersionCode:" + appVersionCode + " /appVersionCodeBase:" + appVersionCodeBase + " " + (appVersionCode >= appVersionCodeBase));
        if (appVersionCode >= appVersionCodeBase)
            return true;

        return false;
    }

    private boolean parseWatchCalculateParam(List<Byte> requestVersion) {
        byte[] bValue = new byte[requestVersion.size()];
        for (int i = 0; i < requestVersion.size(); i++) {
            bValue[i] = requestVersion.get(i);
        }

        ByteParseUtil parseUtil = new ByteParseUtil();

        parseUtil.setValue(bValue);


        // The CRC is stored as uint32 at byte 4 and covers bytes 8..33. The response must be at
        // least 34 bytes long.
        byte[] ca = new byte[0x1A]; //计算CRC的字节数组：26字长
        System.arraycopy(bValue, 8, ca, 0, 0x1A);

        int crc = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
        int dataCrc = ClassCRC.partialCrc(ca);
        if (crc != dataCrc) {
            HYLog.i("DK_BLE_BUSI", "parseWatchCalculateParam crc ERROR! crc=" + crc + " dataCrc=" + dataCrc);
            EventBus.getDefault().post(new EventWatchCalculateParams(false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0));
            return false;
        }

        int caIndoorRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8);//室内跑配速校准值 8
        // 0xFF (or 0xFFFF for 16-bit fields) marks an unset value, which is reported as 0.
        if (255 == caIndoorRun) caIndoorRun = 0;
        int caRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);//跑步配速校准值  9
        if (255 == caRun) caRun = 0;
        int caMarathonRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10);//马拉松 10
        if (255 == caMarathonRun) caMarathonRun = 0;
        int caCrossCRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11);//越野 11
        if (255 == caCrossCRun) caCrossCRun = 0;
        int caWalk = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12);//步行 12
        if (255 == caWalk) caWalk = 0;
        int caHiking = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13);//健走 13
        if (255 == caHiking) caHiking = 0;
        int caRidingRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14);// 14
        if (255 == caRidingRun) caRidingRun = 0;
        // Byte 14 is also stored globally as the indoor-run stride. parseReadSportParam later
        // reports this global as irunStrideValue, so that value is only current after this
        // response has been parsed.
        HYGblData.mStepLengthIndoorRun = caRidingRun;
        int caRidingSpeed = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15);// 骑行速度校准值 15
        if (255 == caRidingSpeed) caRidingSpeed = 0;
        // gps
        int caGpsPace = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 16);// GPS配速校准值 16
        if (65535 == caGpsPace) caGpsPace = 0;
        int caGpsDistance = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 18);// GPS 距离校准值 18
        if (65535 == caGpsDistance) caGpsDistance = 0;
        //计步步长校准
        int gaitAutomatic = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 20);// 自动步长校准值 20
        if (255 == gaitAutomatic) gaitAutomatic = 0;
        int gaitIndoorRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 21);// 室内跑步步长校准值 21
        if (255 == gaitIndoorRun) gaitIndoorRun = 0;

        HYLog.i("DK_BLE_BUSI", "parseWatchCalculateParam: " + caIndoorRun + " " + caRun + " " + caMarathonRun + " " + caCrossCRun + " " + caWalk + " " + caHiking + " " + caRidingRun + " " + caRidingSpeed + " " + caGpsPace + " " + caGpsDistance  + " " + gaitAutomatic + " " + gaitIndoorRun);
        EventBus.getDefault().post(new EventWatchCalculateParams(true, caIndoorRun, caRun, caMarathonRun, caCrossCRun, caWalk, caHiking, caRidingRun, caRidingSpeed, caGpsPace, caGpsDistance, gaitAutomatic, gaitIndoorRun));



        return true;
    }

    /* CAT_SPORT_PARAM*/
    private boolean parseReadSportParam(List<Byte> requestVersion) {
        byte[] bValue = new byte[requestVersion.size()];
        for (int i = 0; i < requestVersion.size(); i++) {
            bValue[i] = requestVersion.get(i);
        }

        ByteParseUtil parseUtil = new ByteParseUtil();

        parseUtil.setValue(bValue);



        // The CRC at byte 4 covers bytes 8..99, so the response must be at least 100 bytes long.
        // If it fails, only a failure event is posted.
        byte[] ca = new byte[0x5C]; //计算CRC的字节数组：92字长
        System.arraycopy(bValue, 8, ca, 0, 0x5C);

        int crc = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
        int dataCrc = ClassCRC.partialCrc(ca);
        if (crc != dataCrc) {
            HYLog.i("DK_BLE_BUSI", "parseReadSportParam crc ERROR! crc=" + crc + " dataCrc=" + dataCrc);
            EventBus.getDefault().post(new EventRspReadSportParams(false));
            return false;
        }

        EventRspReadSportParams params = new EventRspReadSportParams();
        // sportsMask 已读取，但各运动位均按开启处理
        parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0x8).intValue();

        int dailyBit = 1;
        int runBit = 1;
        int marathBit = 1;
        int crossRunBit = 1;
        int indswBit = 1;
        int ridBit = 1;
        int mountBit = 1;
        int walkBit = 1;
        int hikBit = 1;
        int inRunBit = 1;
        int thirathBit = 1;

        HYLog.i("DK_BLE_BUSI", "parseReadSportParam sportsMask -> dailyBit : " + dailyBit
                + " runBit : " + runBit
                + " marathBit : " + marathBit
                + " crossRunBit : " + crossRunBit
                + " indswBit : " + indswBit
                + " ridBit : " + ridBit
                + " mountBit : " + mountBit
                + " walkBit : " + walkBit
                + " hikBit : " + hikBit
                + " inRunBit : " + inRunBit
                + " thirathBit : " + thirathBit
        );

        //-- daily -- 日常
        int dailySteps = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0xC);
        int dailyCal = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0xE);
        int dailyDist = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x10);

        HYLog.i("DK_BLE_BUSI", "parseReadSportParam daily -> goalSteps : " + dailySteps
                + " goalCal : " + dailyCal
                + " goalDist : " + dailyDist
        );
        params.mDaily = new SportSettingData.DailyItem(dailySteps, dailyCal, dailyDist);

        //-- run -- 跑步
        params.mRun = parseReadSportRunParam(parseUtil, 0x12);

        // -- marathon --
        params.mMarathon = parseReadSportMarathonParam(parseUtil, 0x19);

        //-- crossRun -- 越野跑
        params.mCrossCRun = parseReadSportCrossRunParam(parseUtil, 0x20);

        //-- indoorSW -- 室内泳
        params.mIndoorSW = parseReadSportIndoorSwimmingParam(parseUtil, 0x27);

        //-- rid --骑行
        params.mRid = parseReadSportRidParam(parseUtil, 0x2c);

        //-- mount -- 登山
        params.mMountain = parseReadSportMountainParam(parseUtil, 0x35);

        //-- walk --徒步
        params.mWalk = parseReadSportWalkParam(parseUtil, 0x3c);

        //-- hiking --健走
        params.mHiking = parseReadSportHikingParam(parseUtil, 0x43);

        // -- indoorRun --
        params.mIndoorRun = parseReadSportIndoorRunParam(parseUtil, 0x48);

        // -- triathlon -- 铁三项
        int triatSetting = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0x4f);
        // Byte 0x4F is a bit field, read from bit 0 upward. objTime and heightEnable are parsed
        // here but are not passed into TriathlonItem.
        boolean heartREnable = (triatSetting & 1) > 0, paceEnable = (triatSetting & 0x02) > 0,
                distEnable = (triatSetting & 0x04) > 0, autoLapsEnable = (triatSetting & 0x08) > 0,
                lapsEnable = (triatSetting & 0x10) > 0, goalCalEnable = (triatSetting & 0x20) > 0,
                objTime = (triatSetting & 0x40) > 0, heightEnable = (triatSetting & 0x80) > 0;

        int goalTime = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x50);
        int lapsDist = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x52);
        HYLog.i("DK_BLE_BUSI", "parseReadSportTriathlonParam ->\n" +
                " heartREnable : " + heartREnable + "\n" +
                " paceEnable : " + paceEnable + "\n" +
                " distEnable : " + distEnable + "\n" +
                " autoLapsEnable : " + autoLapsEnable + "\n" +
                " lapsEnable : " + lapsEnable + "\n" +
                " goalCalEnable : " + goalCalEnable + "\n" +
                " objTime : " + objTime + "\n" +
                " heightEnable : " + heightEnable + "\n" +
                " goalTime : " + goalTime + "" +
                " lapsDist : " + lapsDist
        );

        //先解析骑行数据，再解析跑步数据
        SportSettingData.RidingItem ridingItem = parseReadSportRidParam(parseUtil, 0x54);
        SportSettingData.RunItem runItem = parseReadSportRunParam(parseUtil, 0x5d);
        params.mTriathlon = new SportSettingData.TriathlonItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalTime, lapsDist, ridingItem,
                runItem);

        // The heart-rate alarm and the stride come from globals, not from this response.
        params.hrAlarmValue = HYGblData.mHeartAlarm;
        params.irunStrideValue = HYGblData.mStepLengthIndoorRun;
        params.optResult = true;
        HYLog.i("DK_BLE_BUSI", "parseReadSportParam -> hrAlarmValue : " + params.hrAlarmValue
                + " irunStrideValue : " + params.irunStrideValue);
        EventBus.getDefault().post(params);

        return true;
    }

    //运动设置 跑步
    private SportSettingData.RunItem parseReadSportRunParam(ByteParseUtil byteParseUtil, int pos) {
        // The first byte is a switch mask. Bit 0 is heart rate, then pace, distance, auto laps,
        // laps, calorie goal, time goal, and bit 7 is height. For example, 0x15 turns on heart
        // rate, distance and laps.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        // Layout after the mask: goal pace, goal distance and lap distance as UINT16 each, so the
        // record spans 7 bytes from the start pos.
        int goalPace = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportRunParam -> switchMask：" + booleanSettingValue + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalPace : " + goalPace + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist);
        SportSettingData.RunItem runSportSetting = new SportSettingData.RunItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalPace, goalDist, lapsDist);
        return runSportSetting;
    }

    //运动设置 马拉松
    private SportSettingData.MarathonItem parseReadSportMarathonParam(ByteParseUtil byteParseUtil, int pos) {
        // Same mask and 7-byte layout as the run record: mask, goal pace, goal distance, lap
        // distance.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalPace = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportMarathonParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalPace : " + goalPace + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist);
        SportSettingData.MarathonItem marathonSetting = new SportSettingData.MarathonItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalPace, goalDist, lapsDist);
        return marathonSetting;
    }

    //运动设置 越野跑
    private SportSettingData.CrossCountryRunItem parseReadSportCrossRunParam(ByteParseUtil byteParseUtil, int pos) {
        // Same mask and 7-byte layout as the run record.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalPace = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportCrossRunParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalPace : " + goalPace + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist);
        SportSettingData.CrossCountryRunItem crossCountryRunSetting = new SportSettingData.CrossCountryRunItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalPace, goalDist, lapsDist);
        return crossCountryRunSetting;
    }

    //运动设置 游泳
    private SportSettingData.IndoorSwimmingItem parseReadSportIndoorSwimmingParam(ByteParseUtil byteParseUtil, int pos) {
        // Same switch mask as the other sports, but the fields differ. After the mask come goal
        // laps (UINT8), goal time (UINT16) and lap distance (UINT8), 5 bytes in all.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalLaps = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        int goalTime = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportIndoorSwimmingParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalLaps : " + goalLaps + "\n goalTime : "
                + goalTime + "\n lapsDist : " + lapsDist);
        // Only heart rate, laps, time goal and auto laps switches are passed on. lapsDist fills
        // the last two arguments.
        SportSettingData.IndoorSwimmingItem IndoorSwimming = new SportSettingData.IndoorSwimmingItem(heartREnable, lapsEnable, goalLaps,
                objTimeEnable, goalTime, autoLapsEnable, lapsDist, lapsDist);
        return IndoorSwimming;
    }

    //运动设置 骑行
    private SportSettingData.RidingItem parseReadSportRidParam(ByteParseUtil byteParseUtil, int pos) {
        // Riding carries an extra field: mask, goal speed, goal distance, lap distance and wheel
        // length, each UINT16 after the mask, 9 bytes in all.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalSpeed = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos += 2;
        int wheelLen = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportRidParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalSpeed : " + goalSpeed + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist + "\n wheelLen : " + wheelLen);
        // Wheel length is passed as its decimal string, e.g. 2096 becomes "2096".
        SportSettingData.RidingItem Riding = new SportSettingData.RidingItem(heartREnable, paceEnable, goalSpeed,
                distEnable, goalDist, autoLapsEnable, lapsDist, String.valueOf(wheelLen));
        return Riding;
    }

    //运动设置 登山
    private SportSettingData.MountainItem parseReadSportMountainParam(ByteParseUtil byteParseUtil, int pos) {
        // Mask, then goal height, goal distance and lap distance as UINT16, 7 bytes. The height
        // switch is bit 7 of the mask.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalHigh = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportMountainParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalHigh : " + goalHigh + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist);
        SportSettingData.MountainItem Mountain = new SportSettingData.MountainItem(heartREnable, heightEnable, goalHigh,
                distEnable, goalDist, autoLapsEnable, lapsDist);
        return Mountain;
    }

    //运动设置 走路
    private SportSettingData.WalkItem parseReadSportWalkParam(ByteParseUtil byteParseUtil, int pos) {
        // Mask, then goal calories, goal time and lap distance as UINT16, 7 bytes. Only the
        // calorie, time and auto laps switches reach the WalkItem.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalCal = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalTime = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportWalkParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalCal : " + goalCal + "\n goalTime : "
                + goalTime + "\n lapsDist : " + lapsDist);
        SportSettingData.WalkItem Walk = new SportSettingData.WalkItem(goalCalEnable, goalCal, objTimeEnable, goalTime,
                autoLapsEnable, lapsDist);
        return Walk;
    }

    //运动设置 徒步
    private SportSettingData.HikingItem parseReadSportHikingParam(ByteParseUtil byteParseUtil, int pos) {
        // Hiking has a shorter record: mask, goal calories and lap distance, 5 bytes in all.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalCal = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportHikingParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalCal : " + goalCal + "\n lapsDist : " + lapsDist);
        SportSettingData.HikingItem Hiking = new SportSettingData.HikingItem(goalCalEnable, goalCal, autoLapsEnable, lapsDist);
        return Hiking;
    }

    //运动设置 室内跑
    private SportSettingData.IndoorRunItem parseReadSportIndoorRunParam(ByteParseUtil byteParseUtil, int pos) {
        // Same mask and 7-byte layout as the run record.
        int booleanSettingValue = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
        pos = pos + 1;
        boolean heartREnable = (booleanSettingValue & 0x01) > 0 ? true : false;
        boolean paceEnable = (booleanSettingValue & 0x02) > 0 ? true : false;
        boolean distEnable = (booleanSettingValue & 0x04) > 0 ? true : false;
        boolean autoLapsEnable = (booleanSettingValue & 0x08) > 0 ? true : false;
        boolean lapsEnable = (booleanSettingValue & 0x10) > 0 ? true : false;
        boolean goalCalEnable = (booleanSettingValue & 0x20) > 0 ? true : false;
        boolean objTimeEnable = (booleanSettingValue & 0x40) > 0 ? true : false;
        boolean heightEnable = (booleanSettingValue & 0x80) > 0 ? true : false;
        int goalPace = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int goalDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        pos = pos + 2;
        int lapsDist = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, pos);
        HYLog.i("DK_BLE_BUSI", "parseReadSportIndoorRunParam ->" + "\n heartREnable : "
                + heartREnable + "\n paceEnable : " + paceEnable + "\n distEnable : " + distEnable + "\n autoLapsEnable : "
                + autoLapsEnable + "\n lapsEnable : " + lapsEnable + "\n goalCalEnable : " + goalCalEnable + "\n objTime : "
                + objTimeEnable + "\n heightEnable : " + heightEnable + "\n goalPace : " + goalPace + "\n goalDist : "
                + goalDist + "\n lapsDist : " + lapsDist);
        SportSettingData.IndoorRunItem IndoorRun = new SportSettingData.IndoorRunItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalPace, goalDist, lapsDist);
        return IndoorRun;
    }

    //个人信息设置(普通命令)
    private void personInfoParam(List<Byte> list) {
        //第4、5、6、7这四字节为CRC校验位置
        byte[] receivecrc = new byte[20];
        for (int i = 0; i < receivecrc.length; i++) {
            // The CRC covers the 20 data bytes 8..27. The list must hold at least 28 entries, or
            // get() throws.
            receivecrc[i] = list.get(i + 8);//8代表有效数据起始位置
        }
        // The received CRC sits little-endian in bytes 4..7. For example, 0x78, 0x56, 0x34, 0x12
        // gives 0x12345678. Each byte is masked after shifting so sign extension of a negative
        // Byte cannot spill into other bits.
        int cmdCrc = list.get(4) & 0xFF | (list.get(5) << 8) & 0xFF00 | (list.get(6) << 16) & 0xFF0000 | (list.get(7) << 24) & 0xFF000000;
        int mCRC = ClassCRC.partialCrc(receivecrc);

        HYLog.i("DK_BLE_BUSI", "personInfoParam: receive CRC=" + cmdCrc + " mCRC=" + mCRC);
        // Fields are only read and stored when the computed CRC matches the received one. On a
        // mismatch nothing changes.
        if (mCRC == cmdCrc) {
            int[] heartLimitArray = new int[10];
            int gender = (list.get(8) & 0xFF);
            int age = (list.get(9) & 0xFF);
            int height = (list.get(10) & 0xFF);
            int weight = (list.get(11) & 0xFF);
            int stepLen = (list.get(12) & 0xFF);
            int maxOxygen = ((((list.get(14) >> 8) & 0xff) | (list.get(13) & 0xff)));
            int mAcidThreshold = ((((list.get(16) >> 8) & 0xff) | (list.get(15) & 0xff)));
            int mAcidHeartRate = (list.get(17) & 0xFF);

            for (int i = 0; i < 10; i++) {
                // The ten heart limit bytes are list entries 18..27, the last ten bytes covered by
                // the CRC.
                heartLimitArray[i] = list.get(i + 18) & 0xFF;
            }

            // Only the ninth heart limit entry is kept globally, as the heart alarm value. The
            // rest are only logged.
            HYGblData.mHeartAlarm = heartLimitArray[8];
            HYLog.i("DK_BLE_BUSI", "gender=" + gender + " age=" + age
                    + " height=" + height + " weight=" + weight + " stepLen=" + stepLen + " maxOxygen=" + maxOxygen + " mAcidThreshold=" + mAcidThreshold
                    + " mAcidHeartRate=" + mAcidHeartRate
                    + " heart zone low/high:" + Arrays.toString(heartLimitArray));
        }
    }

    //其他参数设置(普通命令)
    private void otherParam(List<Byte> list) {
        byte[] receivecrc = new byte[18];
        for (int i = 0; i < receivecrc.length; i++) {
            receivecrc[i] = list.get(i + 4);
        }
    }

    //运动参数设置有返回(普通命令)
    private void sportParam(List<Byte> list) {
        byte packages = list.get(6);
        byte cmdPerLen = list.get(23);
        int dataLen = packages * (17 + cmdPerLen * (1 + list.get(24) * 17));
        int endPos = dataLen + 6 + 1;
        int crcpos = endPos;
        for (int i = 0; i < crcpos; i++) {
            list.get(i).byteValue();
        }
    }

    //DFU 升级应用包设置(普通命令)
    private boolean parseBleDfuDatBootsetting(byte[] vaule) {
        // Byte 0 is not read. Byte 1 is the result code, and the frame must hold at least 2 bytes.
        if (vaule != null && vaule.length >= 2) {
            ByteParseUtil byteParseUtil = new ByteParseUtil();
            byteParseUtil.setValue(vaule);
            int pos = 1;
            int error = byteParseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, pos);
            HYLog.i("DK_BLE_BUSI", "parseBleDfuDatBootsetting -> error : " + error);
            // Only a result code of 0 counts as success. A null or short array, or any other code,
            // returns false.
            if (error == 0) {
                return true;
            }
        }
        return false;
    }

    public void requestApollo2Version() {
        // A Cosmo7 device gets its own information request, and nothing is queued here.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_INFORMATION_APOLLO3();
            return;
        }

        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("get apollo2 version").setBleGattChar(mUartChar)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        // The frame is always 256 bytes, whatever the opcode length, and the bytes
                        // after the opcode are zero.
                        byte[] specific = new byte[256];
                        System.arraycopy(OP_CODE_INFO_APOLLO2, 0, specific, 0, OP_CODE_INFO_APOLLO2.length);

                        // split the 256-byte command into MTU-sized sub requests
                        int pos = 0;
                        while (true) {
                            // One chunk is at most the MTU size, so the 256-byte frame goes out as
                            // several writes. With an MTU of 20 that is 12 chunks of 20 bytes and
                            // a last one of 16. If getMtuSize() returns zero or less, the loop
                            // ends at once and no sub request is added.
                            int length = Math.min(specific.length - pos, HYBleCmd.getMtuSize());
                            if (length <= 0) {
                                break;
                            }
                            byte[] temp = new byte[length];
                            System.arraycopy(specific, pos, temp, 0, length);
                            // progress is the byte count written once this chunk is sent. It
                            // becomes the next pos, ends the loop at 256 and is shown in the sub
                            // request name.
                            final int progress = pos + length;
                            Request.DataRequest.DataRequestBuilder subReq = new Request.DataRequest.DataRequestBuilder();
                            subReq.setWaitGapExe(false);
                            subReq.setTotalAndCurProgress(specific.length, progress);
                            subReq.setRequestName("get apollo2 version:" + progress);
                            subReq.setDataAndSize(temp, temp.length).setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request subReq) {
                                    Request.DataRequest dreq = (Request.DataRequest) subReq;
                                    if (mUartChar != null) {
                                        mUartChar.setValue(dreq.mDatas);
                                    }
                                    return writeCharacteristicApollo(mBleGatt, mUartChar);
                                }
                            });

                            // Only the chunk that completes the frame (progress == 256) gets a
                            // response waiter. The version reply is therefore awaited after all
                            // 256 bytes are written, not after each chunk.
                            if (specific.length == progress) {
                                HYLog.i("DK_BLE_BUSI", "REQ-APOLLO-VERSION START");
                                ConditionWaiter waiter = new ConditionWaiter("get apollo2 version A5-91-02-00-XX", null);
                                subReq.setRespWaiter(waiter);
                            }

                            pos = progress;
                            req.addSubRequest(subReq.build());
                        }

                        // Returns true once all chunks are queued as sub requests. The reply
                        // itself is handled by the waiter on the last chunk.
                        return true;
                    }
                }).
                setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "REQ-APOLLO-VERSION FAIL");
                        EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
                    }
                });

        // The request is only queued here. Execution and chunk writes happen later on the queue.
        RequestQueue.getInstance().addRequest(builder.build());
    }

    public void requestSyncCurrentTime() {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_CURRENT_TIME_WRITE(getTimeCode());
            return;
        }

        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("Sync time to dev")
                .setBleGattChar(mUartChar)
                .setWaitGapExe(false)
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        if (null != req.mGattChar) {
                            int offset = 0;
                            //A5-36-02-00
                            byte[] exeData = packageCommand(OP_CODE_WRITE_CURRENT_TIME, getTimeCode());
                            while (true) {
                                // Split the packet into chunks of at most the MTU. For example, 45
                                // bytes with an MTU of 20 gives chunks of 20, 20 and 5, and the
                                // next pass gets 0 and breaks. A chunk size of zero or less ends
                                // the loop at once with nothing queued.
                                int partLen = Math.min(exeData.length - offset, HYBleCmd.getMtuSize());
                                if (partLen > 0) {
                                    byte[] dataBlock = new byte[partLen];
                                    System.arraycopy(exeData, offset, dataBlock, 0, partLen);
                                    offset += partLen;
                                    DataRequestBuilder builder = new DataRequestBuilder();
                                    builder.setTotalAndCurProgress(exeData.length, offset);
                                    builder.setRequestName("Sync time:" + offset);
                                    builder.setWaitGapExe(false);
                                    builder.setDataAndSize(dataBlock, partLen)
                                            .setExecutor(new RequestExecutor() {
                                                @Override
                                                public boolean onExecute(Request rq) {
                                                    DataRequest dataRequest = (DataRequest) rq;
                                                    if (mUartChar != null) {
                                                        mUartChar.setValue(dataRequest.mDatas);
                                                    }
                                                    return writeCharacteristicApollo(mBleGatt, mUartChar);
                                                }
                                            });
                                    // The response waiter is attached only to the chunk after
                                    // which the running offset equals exactly 256. With 128-byte
                                    // chunks that is the second chunk. With 20-byte chunks the
                                    // offsets go 240 then 260, so no chunk waits for a reply.
                                    // Packets shorter than 256 bytes never wait either.
                                    if (256 == offset) {
                                        HYLog.i("DK_BLE_BUSI", "REQ-SYS-TIME START");
                                        builder.setRespWaiter(new ConditionWaiter("Sync time A5-B6-02-00-XX", null));
                                    }
                                    req.addSubRequest(builder.build());
                                } else {
                                    break;
                                }
                            }
                        }
                        // True is returned even when mGattChar is null and no chunk was queued.
                        return true;
                    }

                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners learn the result only through EventRspSyncCurDate, with true
                        // for success and false for failure.
                        EventBus.getDefault().post(new EventRspSyncCurDate(true));

                        HYLog.i("DK_BLE_BUSI", "requestSyncCurrentTime setSuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRspSyncCurDate(false));

                        HYLog.i("DK_BLE_BUSI", "requestSyncCurrentTime setFailExe");
                    }
                });

        RequestQueue.getInstance().addRequest(reqB.build());
    }

    /**
     * Only dialVersion 1 sends 0x2B; any other value sends 0x2C. Cosmo7 devices get nothing.
     */
    public void requestSyncDialVersionInfo(final int dialVersion) {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            return;
        }
        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("requestSyncDialVersionInfo")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("requestSyncDialVersionInfo RESP...", null))
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(final Request req) {
                        HYLog.i("DK_BLE_BUSI", "requestSyncDialVersionInfo -> onExecute type:" + dialVersion);
                        if (null != mFlashChar) {
                            if (1 == dialVersion) {
                                HYLog.i("DK_BLE_BUSI", "REQ-SYS-DIAL-VERSION-1 START");
                                mFlashChar.setValue(new byte[]{(byte) 0x2B});
                            } else {
                                HYLog.i("DK_BLE_BUSI", "REQ-SYS-DIAL-VERSION-2 START");
                                mFlashChar.setValue(new byte[]{(byte) 0x2C});
                            }
                        }
                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }

                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSyncDialVersionInfo -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSyncDialVersionInfo -> FailExe");
                    }
                });

        RequestQueue.getInstance().addRequest(reqB.build());
    }

    public void requestSyncAppMessage(final MessagesInfo msg) {
        // The missing-UART check comes before the Cosmo7 branch, so Cosmo7 messages are also
        // dropped when mUartChar is null. requestWeatherInfo and requestWriteSportParam follow the
        // same order.
        if (null == mUartChar) {
            HYLog.i("DK_BLE_BUSI", "requestSyncAppMessage mUartChar == null");
            return;
        }

        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_APP_MESSAGE_ANDROID(msg);
            return;
        }

        // Only message type 1 is queued with exclusion set.
        boolean bNotification = (msg.getMsgType() == 1);
        String messageInfo = msg.makeLogString();
        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("requestSyncAppMessage msg:" + messageInfo)
                .setMessageBody(msg)
                .setWaitGapExe(false)
                .setExclusion(bNotification)
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        if (mUartChar == null)
                            return false;
                        // A null or empty PDU fails the request before any chunk is built.
                        byte[] messageInfo = req.mBody.makePDUString();
                        if (messageInfo == null || messageInfo.length <= 0)
                            return false;
                        int offset = 0;
                        byte[] exeData = HYProtoCfg.packageCommand(OP_CODE_WRITE_APP_MSG, messageInfo);
                        // If packaging returns null, no chunks are queued, but onExecute still
                        // returns true.
                        while (exeData != null) {
                            int partLen = Math.min(exeData.length - offset, HYBleCmd.getMtuSize());
                            if (partLen > 0) {
                                byte[] dataBlock = new byte[partLen];
                                System.arraycopy(exeData, offset, dataBlock, 0, partLen);
                                offset += partLen;
                                HYLog.i("DK_BLE_BUSI", "requestSyncAppMessage totalSize:" + exeData.length + "\noffset:" + offset + "\nlength:" + partLen);
                                DataRequestBuilder builder = new DataRequestBuilder();
                                builder.setWaitGapExe(false);
                                builder.setTotalAndCurProgress(exeData.length, offset);

                                builder.setRequestName("Sync App Message to sport.rujun:" + offset);
                                builder.setDataAndSize(dataBlock, partLen)
                                        .setExecutor(new RequestExecutor() {
                                            @Override
                                            public boolean onExecute(Request rq) {
                                                // Unlike the other chunk writers, this one also
                                                // refuses to write when mBleGatt is null.
                                                if (mUartChar == null || mBleGatt == null) {
                                                    return false;
                                                }
                                                DataRequest dataRequest = (DataRequest) rq;
                                                mUartChar.setValue(dataRequest.mDatas);
                                                return writeCharacteristicApollo(mBleGatt, mUartChar);
                                            }
                                        });

                                // As in the time sync, only the chunk ending exactly at byte 256
                                // waits for the A5-BD reply. This depends on the chunk size
                                // dividing 256.
                                if (256 == offset) {
                                    builder.setRespWaiter(new ConditionWaiter("Sync App Message A5-BD-02-00-XX", null));
                                }

                                req.addSubRequest(builder.build());
                            } else {
                                break;
                            }
                        }
                        return true;
                    }

                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSyncAppMessage  ->  SuccessExe");
                        // The result is posted as 0 for success and -1 for failure.
                        EventBus.getDefault().post(new EventRspSendMsg(0));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSyncAppMessage  ->  FailExe");
                        EventBus.getDefault().post(new EventRspSendMsg(-1));
                    }
                });

        RequestQueue.getInstance().addRequest(reqB.build());
    }

    public void requestSyncMainDailyData(final SportData bean) {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            // Cosmo7 devices read through their own command and skip the bracketing requests
            // queued below.
            BleSeviceCosmo7.getInstance().CMD_REQ_MAIN_DAY_DATA_READ(bean);
            return;
        }

        // Retry on failure is enabled, and a retry runs onExecute again, which builds a new bean.
        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("requestSyncMainDailyData")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(final Request req) {
                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDailyData -> onExecute date=" + bean.getmDate() + " index=" + (int) bean.getmActivityNumber());
                        // This runs every time the request executes, so any bean left by an
                        // earlier attempt is discarded first. The fresh bean records the requested
                        // date and activity index.
                        destoryMainDayData();
                        mMainDayDataBean = new MainDayDataBean();
                        mMainDayDataBean.setReqActDate(bean.getmDate());
                        mMainDayDataBean.setReqActIndex(bean.getmActivityNumber());
                        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.SportData, 0, new Date()));
                        DataRequestBuilder builder = new DataRequestBuilder();
                        builder.setRequestName("Read Flash Data: requestSyncMainDailyData");
                        builder.setWaitGapExe(false);
                        // The read sub-request completes only after the flash reply arrives.
                        builder.setRespWaiter(new ConditionWaiter("Resp Read Flash Data", null));
                        builder.setExecutor(new RequestExecutor() {
                            @Override
                            public boolean onExecute(Request rq) {
                                byte[] pdu = bean.makePDUString();
                                // A PDU shorter than 4 bytes fails the sub-request before anything
                                // is written. A 4-byte PDU becomes a 5-byte write: 0x05 followed
                                // by the PDU.
                                if (pdu == null || pdu.length < 4)
                                    return false;
                                // Command byte 0x05 followed by the PDU
                                byte[] exeData = new byte[pdu.length + 1];
                                exeData[0] = 0x05;
                                System.arraycopy(pdu, 0, exeData, 1, pdu.length);
                                if (mFlashChar != null) {
                                    mFlashChar.setValue(exeData);
                                }
                                return writeCharacteristicApollo(mBleGatt, mFlashChar);
                            }
                        });
                        req.addSubRequest(builder.build());
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        // Without a logged-in user, nothing is saved and the sync is reported as
                        // failed. Every exit from this runnable and from the fail path calls
                        // destoryMainDayData, so the bean never outlives the request.
                        if (CommonApp.getInstance().getmUser() == null) {
                            HYLog.i("DK_BLE_BUSI", "requestSyncMainDailyData -> SuccessExe -> ERROR!!!(NULL==user)");
                            completeSyncSportData(false);
                            destoryMainDayData();
                            return;
                        }
                        // An exception while saving counts as a failed sync, not a success.
                        try {
                            mMainDayDataBean.saveDataToDB(bean.mSlds);
                        } catch (Exception e) {
                            HYLog.i("DK_BLE_BUSI", "requestSyncMainDailyData -> FailExe : Exception!!info=" + e.toString());
                            completeSyncSportData(false);
                            destoryMainDayData();
                            return;
                        }
                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDailyData -> SuccessExe");
                        completeSyncSportData(true);
                        destoryMainDayData();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDailyData -> FailExe");
                        completeSyncSportData(false);
                        destoryMainDayData();
                    }
                });
        // The read is added between mFastRequest and mSlowRequest, in that order, so those two
        // bracket it in the queue.
        RequestQueue.getInstance().addRequest(mFastRequest);
        RequestQueue.getInstance().addRequest(reqB.build());
        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public void requestWeatherInfo(final IMessageBody data) {
        // Without a UART characteristic, nothing is sent and no progress event is posted, on
        // either device path.
        if (null == mUartChar)
            return;

        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_WEATHER_INFO_WRITE(data);
            return;
        }
        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.WeatherInfo, 0, new Date()));

        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("sync Weather data")
                .setBleGattChar(mUartChar)
                .setMessageBody(data)
                .setWaitGapExe(false)
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        byte[] messageInfo = req.mBody.makePDUString();
                        // An empty PDU fails the request and logs the message body.
                        if (messageInfo.length == 0) {
                            HYLog.i("DK_BLE_BUSI", "invalidate message : " + req.mBody.makeLogString());
                            return false;
                        }

                        // mOutgoingBuffer and mBufferOffset are fields shared with
                        // requestWriteSportParam, not locals. Each path overwrites the buffer and
                        // resets the offset to 0 before chunking.
                        mOutgoingBuffer = packageCommand(OP_CODE_SYNC_WEATHER, messageInfo);
                        mBufferOffset = 0;
                        while (mOutgoingBuffer != null) {
                            int partLen = Math.min(mOutgoingBuffer.length - mBufferOffset, HYBleCmd.getMtuSize());
                            if (partLen > 0) {
                                byte[] dataBlock = new byte[partLen];

                                System.arraycopy(mOutgoingBuffer, mBufferOffset, dataBlock, 0, partLen);
                                mBufferOffset += partLen;
                                DataRequestBuilder builder = new DataRequestBuilder();
                                builder.setTotalAndCurProgress(mOutgoingBuffer.length, mBufferOffset);
                                builder.setRequestName("Sync WeatherData:" + mBufferOffset);
                                builder.setWaitGapExe(false);
                                builder.setDataAndSize(dataBlock, partLen)
                                        .setExecutor(new RequestExecutor() {
                                            @Override
                                            public boolean onExecute(Request rq) {
                                                DataRequest dataRequest = (DataRequest) rq;
                                                if (mUartChar != null) {
                                                    mUartChar.setValue(dataRequest.mDatas);
                                                }
                                                return writeCharacteristicApollo(mBleGatt, mUartChar);
                                            }
                                        })
                                        .setSuccessExe(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This condition reads the shared offset when the
                                                // chunk completes, not the value it had when the
                                                // chunk was built.
                                                if (mBufferOffset == HYBleCmd.getMtuSize()) {
                                                    EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.WeatherInfo, 0, 0, new Date()));
                                                }
                                            }
                                        }).setFailExe(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.WeatherInfo, 4, 0L, 0L));
                                            }
                                        });

                                // The reply waiter only goes on the chunk whose cumulative end is
                                // exactly 256 bytes, so whether one is set depends on both the MTU
                                // and the packet length.
                                if (256 == mBufferOffset) {
                                    builder.setRespWaiter(new ConditionWaiter("Sync Weather A5-B7-02-00-XX", null));
                                }
                                req.addSubRequest(builder.build());
                            } else {
                                break;
                            }
                        }
                        return true;
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        // Failure is recorded in the global auto-sync flag; the success runnable
                        // leaves it unchanged.
                        HYGblData.mLastAutoSyncFlag = 2;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
        RequestQueue.getInstance().addRequest(reqB.build());
    }

    public void requestWriteSportParam(final IMessageBody data) {
        if (mUartChar == null) {
            HYLog.i("DK_BLE_BUSI", "requestWriteSportParam fail mUartChar==null");
            return;
        }

        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_SPORTS_DATA_WRITE(data);
            // Both device paths follow the parameter write with requestWatchCalculateParamRead. On
            // this path it is issued right after the Cosmo7 write call.
            requestWatchCalculateParamRead();
            return;
        }

        RequestBuilder reqB = new RequestBuilder()
                .setRequestName("requestWriteSportParam")
                .setBleGattChar(mUartChar)
                .setMessageBody(data)
                .setWaitGapExe(false)
                .setExecutor(new RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.SportSettingInfo, 0, new Date()));
                        HYLog.i("DK_BLE_BUSI", "requestWriteSportParam  : " + req.mBody.makeLogString());
                        byte[] messageInfo = req.mBody.makePDUString();
                        // Returning false here fails the whole request, so the failure EventCode
                        // below is posted.
                        if (mUartChar == null || messageInfo.length <= 0)
                            return false;

                        mOutgoingBuffer = packageCommand(CMD_SPORT_PARAM_WRITE_REQ, messageInfo);
                        mBufferOffset = 0;
                        while (mOutgoingBuffer != null) {
                            int partLen = Math.min(mOutgoingBuffer.length - mBufferOffset, HYBleCmd.getMtuSize());
                            if (partLen > 0) {
                                byte[] dataBlock = new byte[partLen];
                                System.arraycopy(mOutgoingBuffer, mBufferOffset, dataBlock, 0, partLen);
                                mBufferOffset += partLen;
                                DataRequestBuilder builder = new DataRequestBuilder();
                                builder.setWaitGapExe(false);
                                builder.setTotalAndCurProgress(mOutgoingBuffer.length, mBufferOffset);
                                builder.setRequestName("Set sport param:" + mBufferOffset);
                                builder.setDataAndSize(dataBlock, partLen)
                                        .setExecutor(new RequestExecutor() {
                                            @Override
                                            public boolean onExecute(Request rq) {
                                                DataRequest dataRequest = (DataRequest) rq;
                                                if (mUartChar != null) {
                                                    mUartChar.setValue(dataRequest.mDatas);
                                                }
                                                return writeCharacteristicApollo(mBleGatt, mUartChar);
                                            }
                                        });

                                // A reply waiter is set only when a chunk ends exactly at offset
                                // 256. For example, with an MTU of 64 it lands on the fourth
                                // chunk.
                                if (256 == mBufferOffset) {
                                    builder.setRespWaiter(new ConditionWaiter("Set sport param A5-BB-02-00-XX", null));
                                }
                                req.addSubRequest(builder.build());
                            } else {
                                break;
                            }
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        // EventCode 1210 carries 5 on success and 1 on failure.
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.SportSettingInfo, 4, 5, new Date()));
                        HYLog.i("DK_BLE_BUSI", "requestWriteSportParam -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.SportSettingInfo, 4, 1, new Date()));
                        HYLog.i("DK_BLE_BUSI", "requestWriteSportParam -> FailExe");
                    }
                });
        RequestQueue.getInstance().addRequest(reqB.build());

        // This is added to the queue after the write request, so the read is queued behind the
        // parameter write.
        requestWatchCalculateParamRead();
    }

    public void requestWatchCalculateParamRead() {
        if (!(BleSeviceCosmo7.getInstance().isCosmo7())) {
            Request.RequestBuilder builder = new Request.RequestBuilder()
                    .setRequestName("requestWatchCalculateParamRead")
                    .setBleGattChar(mUartChar)
                    .setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request req) {
                            HYLog.i("DK_BLE_BUSI", "requestWatchCalculateParamRead -> Executor");
                            // Returning false reports this run as failed to the queue. The two
                            // reads below return true when the characteristic is missing.
                            if (mUartChar == null) {
                                return false;
                            }
                            //1.form the command byte buffer
                            int cmdLength = CMD_WATCH_CALCULATE_PARAM_READ_REQ.length;
                            // The frame is always 256 bytes. The 4-byte opcode sits at the front
                            // and is followed by zeros, and the zero padding is sent too.
                            int size = 256;
                            byte[] cmd = new byte[size];
                            System.arraycopy(CMD_WATCH_CALCULATE_PARAM_READ_REQ, 0, cmd, 0, cmdLength);
                            // mBufferOffset is one field shared by every sender in this class. It
                            // is reset here, and the loop runs to its end before returning, so the
                            // chunk names and progress values come from this run only.
                            mBufferOffset = 0;
                            // Splits the frame into MTU-sized chunks and queues each one as its
                            // own sub-request, in order. With an MTU of 20, the 256-byte frame
                            // gives 13 chunks: twelve of 20 bytes and a last one of 16. If
                            // getMtuSize returns zero or less, no chunk is queued, but the
                            // executor still returns true.
                            while (true) {
                                //2.caculate the left size
                                int left = size - mBufferOffset;
                                int len = Math.min(left, HYBleCmd.getMtuSize());
                                if (len > 0) {
                                    byte[] buffer = new byte[len];
                                    System.arraycopy(cmd, mBufferOffset, buffer, 0, len);

                                    mBufferOffset += len;

                                    Request.DataRequest.DataRequestBuilder dataBuilder = new Request.DataRequest.DataRequestBuilder();
                                    dataBuilder.setWaitGapExe(false);
                                    dataBuilder.setTotalAndCurProgress(size, mBufferOffset);

                                    dataBuilder.setRequestName("requestWatchCalculateParamRead" + mBufferOffset);

                                    dataBuilder.setDataAndSize(buffer, len).setExecutor(new Request.RequestExecutor() {

                                        @Override
                                        public boolean onExecute(Request subReq) {
                                            Request.DataRequest request = (Request.DataRequest) subReq;
                                            // mUartChar is shared by all chunks, so its value is
                                            // set just before each write. The bytes come from the
                                            // sub-request, taken from the frame when the chunk was
                                            // built.
                                            if (mUartChar != null) {
                                                mUartChar.setValue(request.mDatas);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mUartChar);
                                        }
                                    });

                                    // Only the chunk that ends the frame waits for the watch's
                                    // reply. The earlier chunks are written without waiting.
                                    if (size == mBufferOffset) {
                                        dataBuilder.setRespWaiter(new ConditionWaiter("requestWatchCalculateParamRead A5-73-02-00-XX", null));
                                    }

                                    req.addSubRequest(dataBuilder.build());
                                } else {
                                    break;
                                }
                            }
                            return true;
                        }
                    }).setSuccessExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestWatchCalculateParamRead -> SuccessExe");
                        }
                    }).setFailExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestWatchCalculateParamRead -> FailExe");
                        }
                    });
            RequestQueue.getInstance().addRequest(builder.build());
        }
    }

    /**
     * Cosmo7 watches get their own read command. Other watches get the 256-byte UART frame below.
     */
    public void requestReadPersonalInfo() {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_PERSONAL_INFO_READ();
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder()
                    .setRequestName("read personal Info")
                    .setBleGattChar(mUartChar)
                    .setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request req) {
                            if (mUartChar == null) {
                                return true;
                            }
                            //1.form the command byte buffer
                            int cmdLength = OP_CODE_READ_PERSON_INFO.length;
                            int size = 256;
                            byte[] cmd = new byte[size];
                            System.arraycopy(OP_CODE_READ_PERSON_INFO, 0, cmd, 0, cmdLength);
                            mBufferOffset = 0;
                            while (true) {
                                //2.caculate the left size
                                int left = size - mBufferOffset;
                                int len = Math.min(left, HYBleCmd.getMtuSize());
                                if (len > 0) {
                                    byte[] buffer = new byte[len];
                                    System.arraycopy(cmd, mBufferOffset, buffer, 0, len);

                                    mBufferOffset += len;

                                    Request.DataRequest.DataRequestBuilder dataBuilder = new Request.DataRequest.DataRequestBuilder();
                                    dataBuilder.setWaitGapExe(false);
                                    dataBuilder.setTotalAndCurProgress(size, mBufferOffset);

                                    dataBuilder.setRequestName("read personal Info:" + mBufferOffset);
                                    dataBuilder.setDataAndSize(buffer, len).setExecutor(new Request.RequestExecutor() {

                                        @Override
                                        public boolean onExecute(Request subReq) {
                                            Request.DataRequest request = (Request.DataRequest) subReq;
                                            if (mUartChar != null) {
                                                mUartChar.setValue(request.mDatas);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mUartChar);
                                        }
                                    });

                                    if (size == mBufferOffset) {
                                        dataBuilder.setRespWaiter(new ConditionWaiter("read personal Info A5-B8-02-00-XX", null));
                                    }

                                    req.addSubRequest(dataBuilder.build());
                                } else {
                                    break;
                                }
                            }
                            return true;
                        }
                    }).setSuccessExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestReadPersonalInfo->SuccessExe");
                        }
                    }).setFailExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestReadPersonalInfo->SuccessExe");
                        }
                    });
            RequestQueue.getInstance().addRequest(builder.build());
        }
    }

    /**
     * Cosmo7 receives sportMode directly. Other watches get a fixed frame that does not include
     * sportMode.
     */
    public void requestSportParam(final byte sportMode) {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_SPORTS_DATA_READ(sportMode);
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder()
                    .setRequestName("read sport param")
                    .setBleGattChar(mUartChar)
                    .setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request req) {
                            if (mUartChar == null) {
                                return true;
                            }
                            //1.form the command byte buffer
                            int cmdLength = CMD_SPORT_PARAM_READ_REQ.length;
                            int size = 256;
                            byte[] cmd = new byte[size];
                            System.arraycopy(CMD_SPORT_PARAM_READ_REQ, 0, cmd, 0, cmdLength);
                            mBufferOffset = 0;
                            while (true) {
                                //2.caculate the left size
                                int left = size - mBufferOffset;
                                int len = Math.min(left, HYBleCmd.getMtuSize());
                                if (len > 0) {
                                    byte[] buffer = new byte[len];
                                    System.arraycopy(cmd, mBufferOffset, buffer, 0, len);

                                    mBufferOffset += len;

                                    Request.DataRequest.DataRequestBuilder dataBuilder = new Request.DataRequest.DataRequestBuilder();
                                    dataBuilder.setWaitGapExe(false);
                                    dataBuilder.setTotalAndCurProgress(size, mBufferOffset);

                                    dataBuilder.setRequestName("read sport param :" + mBufferOffset);
                                    dataBuilder.setDataAndSize(buffer, len).setExecutor(new Request.RequestExecutor() {

                                        @Override
                                        public boolean onExecute(Request subReq) {
                                            Request.DataRequest request = (Request.DataRequest) subReq;
                                            if (mUartChar != null) {
                                                mUartChar.setValue(request.mDatas);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mUartChar);
                                        }
                                    });

                                    if (size == mBufferOffset) {
                                        dataBuilder.setRespWaiter(new ConditionWaiter("read sport param Info A5-BA-02-00-XX", null));
                                    }

                                    req.addSubRequest(dataBuilder.build());
                                } else {
                                    break;
                                }
                            }
                            return true;
                        }
                    }).setSuccessExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestReadSportParam -> Success ");
                        }
                    }).setFailExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestReadSportParam -> Fail ");
                        }
                    });
            RequestQueue.getInstance().addRequest(builder.build());
        }
    }

    public void requestReadSportParam(final int sportType) {

        // On watches other than Cosmo7, two global values are cleared and the personal info and
        // calculation parameter reads are queued before the sport read. On Cosmo7 only the sport
        // read is sent.
        if (!(BleSeviceCosmo7.getInstance().isCosmo7())) {
            HYGblData.mStepLengthIndoorRun = 0;
            HYGblData.mHeartAlarm = 0;
            requestReadPersonalInfo();
            requestWatchCalculateParamRead();
        }
        // The cast keeps only the low 8 bits of sportType, so 200 becomes (byte) -56, which is
        // 0xC8.
        requestSportParam((byte) sportType);
    }

    //====DFU=======
    public void requestDfuBle(final BleDfuBean bean) {
        // The update event is posted before the request is queued, so listeners get it even if the
        // request never runs. Unlike requestDfuApollo, this method has no Cosmo7 check.
        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_UPDATE_START, 0L));
        HYGblData.setDfuType(bean.type);
        // Retry is turned off for the whole update, so a failed step does not restart the
        // sequence.
        Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName("onDfuBle Request")
                .setRetryOnFail(false)
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onDfuBle -> onExecute");
                        // Sub-requests run in the order they are added here, starting with
                        // mFastRequest. The erase must come before the write. Both start at
                        // 0x700000 and use the bin length, so the erased range matches what gets
                        // written.
                        req.addSubRequest(mFastRequest);
                        // 2.add the onDfuStart steps
                        onDfuStart(req);
                        // 3.add the onBleDfuDatBootsetting steps
                        onBleDfuDatBootsetting(req, bean);
                        // 4.add the onBleDatPrevalidate steps
                        onBleDatPrevalidate(req);
                        // 5.add the erase flash request
                        onFlashEraseRaw(req, 0x700000, bean.binDatas.length, BleFlash.EraseFlag.DFU_BLE_BIN);
                        // 6.add the write flash request
                        onReqWriteFlash(req, BleFlash.WriteFlag.DFU_BLE_BIN, 0x700000, bean.binDatas);
                        // 7.add the onBleBinPostvalidate steps
                        onBleBinPostvalidate(req, bean);
                        // 8.add the onBleBinResetNActivate steps
                        onBleBinResetNActivate(req);
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onWriteApollo -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onWriteApollo -> FailExe");
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    public void requestDfuBleFinish() {
        // The finish step runs only when the stored DFU type, set from bean.type by one of the DFU
        // requests, equals 1.
        if (BleDfuBean.DFU_TYPE_BLE == HYGblData.getDfuType()) {
            onBleFinish();
        }
    }

    public void requestDfuApollo(final BleDfuBean bean) {
        // Returns before any event is posted or DFU type is stored, so nothing changes on Cosmo7.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            return;
        }
        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_UPDATE_START, 0L));
        HYGblData.setDfuType(bean.type);
        Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName("onDfuApollo Request")
                .setRetryOnFail(false)
                .setWaitAck(false)
                .setWaitGapExe(false)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onDfuApollo -> onExecute");
                        // Same sequence as requestDfuBle, with the Apollo boot setting, validation
                        // and activation steps in place of the BLE ones.
                        req.addSubRequest(mFastRequest);
                        // 2.add the onDfuStart steps
                        onDfuStart(req);
                        // 3.add the onApolloDfuDatBootsetting steps
                        onApolloDfuDatBootsetting(req, bean);
                        // 4.add the onApolloDfuDatPrevalidate steps
                        onApolloDfuDatPrevalidate(req);
                        // 5.add the erase flash request
                        onFlashEraseRaw(req, 0x700000, bean.binDatas.length, BleFlash.EraseFlag.DFU_APOLLO_BIN);
                        // 6.add the write flash request
                        onReqWriteFlash(req, BleFlash.WriteFlag.DFU_APOLLO_BIN, 0x700000, bean.binDatas);
                        // 7.add the onApolloDfuBinPostvalidate steps
                        onApolloDfuBinPostvalidate(req, bean);
                        // 8.add the onApolloDfuBinResetNActivate steps
                        onApolloDfuBinResetNActivate(req);
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onDfuApollo -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onDfuApollo -> FailExe");
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    public void requestWritePersonalInfo(final IMessageBody msg) {
        // This check comes before the Cosmo7 branch, so a missing UART characteristic also stops
        // the Cosmo7 write.
        if (mUartChar == null) {
            return;
        }
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_PERSONAL_INFO_WRITE(msg);
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder()
                    .setRequestName("Write personal info")
                    .setBleGattChar(mUartChar)
                    .setMessageBody(msg)
                    .setWaitGapExe(false)
                    .setReqGroupType(BleConstant.RequestGroupType.RGT_SETTING)
                    .setExecutor(new Request.RequestExecutor() {
                        @Override
                        public boolean onExecute(Request req) {
                            //1. get send body
                            byte[] pdu = req.mBody.makePDUString();
                            HYLog.i("DK_BLE_BUSI", req.mBody.makeLogString());
                            // An empty payload stops the run before any chunk is queued.
                            if (pdu.length <= 0) {
                                return false;
                            }
                            //1.form the command byte buffer
                            byte[] cmd = packageCommand(OP_CODE_WRITE_PERSON_INFO, pdu);
                            mBufferOffset = 0;
                            while (true) {
                                //2.caculate the left size
                                int left = cmd.length - mBufferOffset;
                                int len = Math.min(left, HYBleCmd.getMtuSize());
                                if (len > 0) {
                                    byte[] buffer = new byte[len];
                                    System.arraycopy(cmd, mBufferOffset, buffer, 0, len);

                                    mBufferOffset += len;

                                    Request.DataRequest.DataRequestBuilder dataBuilder = new Request.DataRequest.DataRequestBuilder();
                                    dataBuilder.setTotalAndCurProgress(cmd.length, mBufferOffset);
                                    dataBuilder.setRequestName("Write personal info:" + mBufferOffset);
                                    dataBuilder.setWaitGapExe(false);
                                    dataBuilder.setDataAndSize(buffer, len).setExecutor(new Request.RequestExecutor() {

                                        @Override
                                        public boolean onExecute(Request subReq) {
                                            Request.DataRequest request = (Request.DataRequest) subReq;
                                            if (mUartChar != null) {
                                                mUartChar.setValue(request.mDatas);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mUartChar);
                                        }
                                    });

                                    if (256 == mBufferOffset) {
                                        dataBuilder.setRespWaiter(new ConditionWaiter("Write personal info A5-B9-02-00-XX", null));
                                    }
                                    req.addSubRequest(dataBuilder.build());
                                } else {
                                    break;
                                }
                            }
                            return true;
                        }
                    }).setSuccessExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestWritePersonalInfo->SuccessExe");
                            // Listeners learn the result through EventRspSyncWritePersonalInfo on
                            // both success and failure.
                            EventBus.getDefault().post(new EventRspSyncWritePersonalInfo(true));
                        }
                    }).setFailExe(new Runnable() {
                        @Override
                        public void run() {
                            HYLog.i("DK_BLE_BUSI", "requestWritePersonalInfo->FailExe");
                            EventBus.getDefault().post(new EventRspSyncWritePersonalInfo(false));
                        }
                    });
            RequestQueue.getInstance().addRequest(builder.build());
        }
    }


    public void requestQueryAstro() {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_ASTRO_UPDATE_START();
        } else {
            // The astro query goes over the flash characteristic, not UART. If that characteristic
            // is missing, nothing is queued and no event is posted.
            if (mFlashChar != null) {
                Request.RequestBuilder builder = new Request.RequestBuilder()
                        .setRequestName("requestQueryAstro")
                        .setBleGattChar(mFlashChar)
                        .setWaitGapExe(false)
                        .setRetryOnFail(true)
                        .setRespWaiter(new ConditionWaiter("requestQueryAstro Resp 84-XX-XX-XX-XX", null))
                        .setExecutor(new Request.RequestExecutor() {
                            @Override
                            public boolean onExecute(Request req) {
                                HYLog.i("DK_BLE_BUSI", "requestQueryAstro");
                                // This event is posted on every execution, before the write is
                                // attempted.
                                EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_START, 0, 0, false, false));
                                boolean ret = false;
                                // When the characteristic is gone by execution time, false is
                                // returned without writing.
                                if (req.mGattChar != null) {
                                    req.mGattChar.setValue(OP_CODE_ASTRO_ADDR_REQUEST);
                                    ret = writeCharacteristicApollo(mBleGatt, req.mGattChar);
                                }
                                return ret;
                            }
                        }).setSuccessExe(new Runnable() {
                            @Override
                            public void run() {
                                HYLog.i("DK_BLE_BUSI", "requestQueryAstro -> SuccessExe");
                                // Success is reported under code 1207, the same code the failure
                                // progress event uses.
                                EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.TLE, 0, 0, new Date()));
                            }
                        }).setFailExe(new Runnable() {
                            @Override
                            public void run() {
                                HYLog.i("DK_BLE_BUSI", "requestQueryAstro -> FailExe");
                                // On failure the global auto-sync flag is set to 3 alongside the
                                // progress event.
                                HYGblData.mLastAutoSyncFlag = 3;
                                EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.TLE, 4, 0L, 0L));
                            }
                        });
                RequestQueue.getInstance().addRequest(builder.build());
            }
        }
    }

    public void requestWriteAstroInfo(final TLEInfo astroinfo) {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_ASTRO_DATA_WRITE(astroinfo);
            return;
        }

        // The Cosmo7 branch runs before this check, so a null astroinfo is passed on to it
        // unchanged.
        if (astroinfo == null) return;

        //要发送的星历的地址：
        int address = astroinfo.getAddress();
        if (astroinfo.isOnline()) {
            // Online ephemeris goes 80 * 1024 = 81920 bytes above the stored address.
            address += 80 * 1024;
        }

        int size = astroinfo.makePDUString().length;

        HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo ->下发星历address：" + address + ", isOnline：" + astroinfo.isOnline() + ", tleFilePath：" + astroinfo.getTleFilePath());

        // The erase uses the same start address and byte count that the chunks below write to.
        onFlashEraseRaw(null, address, size, BleFlash.EraseFlag.ASTRO);//tle文件的字节大小
        final int addr = address;
        Request.RequestBuilder requestBuilder = new Request.RequestBuilder().setRequestName("requestWriteAstroInfo isOnline:" + astroinfo.isOnline())
                .setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false)
                .setMessageBody(astroinfo)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request curRequest) {
                        // The PDU is rebuilt when the request runs, but the erase above used the
                        // length taken at queue time. The body must not change in between, or the
                        // erased and written ranges differ.
                        mOutgoingBuffer = curRequest.mBody.makePDUString();
                        final int dataLen = mOutgoingBuffer.length;
                        HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo ->setExecutor dataLen" + dataLen);
                        // An empty PDU fails the request, so setFailExe posts state 4.
                        if (dataLen == 0) {
                            HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo -> ERROR!!(dataLen length error)");
                            return false;
                        }
                        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.TLE, 0, new Date()));
                        // mBufferOffset is a shared field. It is reset here on every execution, so
                        // only one chunked write may be in progress at a time.
                        mBufferOffset = 0;
                        final int mtu = HYBleCmd.getMtuSize();
                        int length = 0;
                        while (true) {
                            // Payloads are cut into chunks of at most 166 bytes. For example, 400
                            // bytes become chunks of 166, 166 and 68 at addr, addr+166 and
                            // addr+332. The loop ends when no bytes are left.
                            length = Math.min(dataLen - mBufferOffset, BleFlash.WRITE_LENGTH_MAX);
                            if (length <= 0) {
                                break;
                            }
                            int curAddr = addr + mBufferOffset;
                            //分片数据的crc校验码
                            byte[] crcData = new byte[length];
                            System.arraycopy(mOutgoingBuffer, mBufferOffset, crcData, 0, length);

                            // The CRC covers only this chunk's payload, not the header or the
                            // whole file.
                            int crc = ClassCRC.partialCrc(crcData);
                            // The packet buffer is sized to the full MTU and sent at that size, so
                            // the zero bytes after the payload go out too. The MTU must be at
                            // least 17 + length (183 for a full 166-byte chunk), or the arraycopy
                            // into it throws.
                            byte[] datas = new byte[mtu];
                            // Packet layout: [0]=0x02, [1..4] chunk CRC, [5] type 0x06, [6..8]
                            // zero, [9..12] flash address, [13..16] chunk length, payload from
                            // byte 17. Multi-byte fields are little-endian.
                            datas[0] = (byte) 0x02;
                            datas[1] = (byte) (crc & 0xff);//1~4byte crc
                            datas[2] = (byte) (crc >> 8);
                            datas[3] = (byte) (crc >> 16);
                            datas[4] = (byte) (crc >> 24);
                            datas[5] = (byte) 0x06;//5~8byte Type

                            datas[6] = (byte) 0x00;
                            datas[7] = (byte) 0x00;
                            datas[8] = (byte) 0x00;

                            datas[9] = (byte) (curAddr & 0xff);//9~12byte address
                            datas[10] = (byte) (curAddr >> 8);
                            datas[11] = (byte) (curAddr >> 16);
                            datas[12] = (byte) (curAddr >> 24);

                            datas[13] = (byte) (length & 0xff);//13~16byte 数据长度
                            datas[14] = (byte) (length >> 8);
                            datas[15] = (byte) (length >> 16);
                            datas[16] = (byte) (length >> 24);

                            System.arraycopy(crcData, 0, datas, 17, length);
                            HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo -> write flash -> address:" + String.format("0x%08x", curAddr) + " /wLength:" + length);
                            mBufferOffset += length;

                            Request.DataRequest.DataRequestBuilder builder = new Request.DataRequest.DataRequestBuilder();
                            builder.setWaitGapExe(false);
                            // This is set after the offset has advanced, so the current progress
                            // counts the bytes sent up to and including this chunk.
                            builder.setTotalAndCurProgress(dataLen, mBufferOffset);
                            builder.setRequestName("requestWriteAstroInfo : address:" + String.format("0x%08x", curAddr) + " /wLength:" + length).setRespWaiter(new ConditionWaiter("Resp requestWriteAstroInfo Tx Data", null));
                            builder.setDataAndSize(datas, HYBleCmd.getMtuSize()).setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request curRequest) {
                                    Request.DataRequest dataRequest = (Request.DataRequest) curRequest;
                                    EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.TLE, 1, dataRequest.mTotal, dataRequest.mCurr));

                                    // If mFlashChar is null no value is set, but the write is
                                    // still attempted.
                                    if (mFlashChar != null) {
                                        mFlashChar.setValue(dataRequest.mDatas);
                                    }
                                    return BleSeviceApollo.this.writeCharacteristicApollo(mBleGatt, mFlashChar);
                                }
                            });
                            // All chunk sub-requests are built up front, in address order. Nothing
                            // is written until the queue runs them.
                            curRequest.addSubRequest(builder.build());
                        }
                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo ->setSuccessExe isOnline:" + astroinfo.isOnline());
                        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.TLE, 3, astroinfo.isOnline() ? 1L : 0L, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo ->setFailExe isOnline:" + astroinfo.isOnline());
                        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.TLE, 4, astroinfo.isOnline() ? 1L : 0L, 0L));
                    }
                });

        // mFastRequest is queued before the work and mSlowRequest after it, so the work runs
        // between them. Keep this order.
        RequestQueue.getInstance().addRequest(mFastRequest);
        RequestQueue.getInstance().addRequest(requestBuilder.build());
        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public void requestTrackAddress(TrackInfo body) {
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            BleSeviceCosmo7.getInstance().CMD_REQ_SHARED_TRACK_UPDATE_START(0, body);
            return;
        }

        // The body is kept in a field for the steps that follow the address response.
        trackBodyEx = body;

        Request.RequestBuilder requestBuilder = new Request.RequestBuilder().setRequestName("Request Track Address").setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setRespWaiter(new ConditionWaiter("Track Addr Resp 0X8B-XX...", null)).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                if (curRequest.mGattChar != null) {
                    mOutgoingBuffer = curRequest.mBody.makePDUString();
                    // Only the one-byte opcode 0x0B is written. The body's PDU is kept in
                    // mOutgoingBuffer for later steps.
                    curRequest.mGattChar.setValue(OP_CODE_TRACK_ADDRESS);
                }
                return writeCharacteristicApollo(mBleGatt, curRequest.mGattChar);
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                // Only failure posts an event (1206, state 4). The success runnable does nothing.
                EventBus.getDefault().post(new EventCode(1206, 4, 1, new Date()));
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
            }
        });

        RequestQueue.getInstance().addRequest(requestBuilder.build());
    }

    public void requestTrainPlanUUID(final IMessageBody body) {
        HYLog.i("DK_BLE_BUSI", "requestTrainPlanUUID");
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            // On Cosmo7 this returns without queuing anything or posting any event, so callers get
            // no fail event either.
            return;
        }

        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("request Train Plan UUID").setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setRespWaiter(new ConditionWaiter("Plan UUID resp", null)).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                // The body must be a ReqTrainPlanUuidBean, or this cast throws when the request
                // runs.
                byte[] data = ((ReqTrainPlanUuidBean) body).makePDUString();
                int len = data.length;

                HYLog.i("DK_BLE_BUSI", "requestTrainPlanUUID -> onExecute LENGTH:" + len);

                byte[] datas = new byte[len + 1];
                // The first byte is the datatype. The rest is the bean's PDU copied unchanged.
                datas[0] = 13;//DATATYPE
                System.arraycopy(data, 0, datas, 1, len);

                if (mFlashChar != null) {
                    mFlashChar.setValue(datas);
                }
                return writeCharacteristicApollo(mBleGatt, mFlashChar);
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanUUID -> SuccessExe");
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanUUID -> FailExe");
                EventBus.getDefault().post(new EventTrainPlanUUID(false, null, null, null, null, 0, null));
            }
        });

        RequestQueue.getInstance().addRequest(builder.build());
    }

    /**
     * Unlike requestTrainPlanUUID, there is no Cosmo7 check here. The body must be a
     * ReqTrainPlanUuidResultBean.
     */
    public void requestTrainPlanResultUUID(final IMessageBody body) {
        HYLog.i("DK_BLE_BUSI", "requestTrainPlanUUID");
        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("requestTrainPlanResultUUID").setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanResultUUID -> onExecute");
                byte[] data = ((ReqTrainPlanUuidResultBean) body).makePDUString();
                int len = data.length;

                byte[] datas = new byte[len + 1];
                datas[0] = 18;//DATATYPE
                System.arraycopy(data, 0, datas, 1, len);

                if (mFlashChar != null) {
                    mFlashChar.setValue(datas);
                }
                return writeCharacteristicApollo(mBleGatt, mFlashChar);
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanResultUUID -> SuccessExe");
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanResultUUID -> FailExe");
                EventBus.getDefault().post(new EventTrainPlanResultUUID(false, null, null));
            }
        });

        RequestQueue.getInstance().addRequest(builder.build());
    }

    public void requestTrainPlanSwitch(final ReqTrainPlanSwitchBean bean) {
        // Retried on failure, and success waits for the device response.
        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("requestTrainPlanSwitch  " + "tpSwitch=" + bean.getTpSwitch() + " tpNtfSwitch=" + bean.getTpNtfSwitch() + ")").setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setRetryOnFail(true).setRespWaiter(new ConditionWaiter("requestTrainPlanSwitch", null)).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanSwitch -> onExecute " + bean.makeLogString());
                byte[] data = bean.makePDUString();
                int len = data.length;
                byte[] datas = new byte[len + 1];
                datas[0] = 21;//DATATYPE
                System.arraycopy(data, 0, datas, 1, len);

                if (mFlashChar != null) {
                    mFlashChar.setValue(datas);
                }
                return writeCharacteristicApollo(mBleGatt, mFlashChar);
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanSwitch -> SuccessExe");
                // Only a value of 1 counts as on. Any other value is reported as off.
                boolean tpSwitch = bean.getTpSwitch() == 1 ? true : false;
                boolean tpNtfSwitch = bean.getTpNtfSwitch() == 1 ? true : false;
                EventBus.getDefault().post(new EventTrainPlanSwitch(true, tpSwitch, tpNtfSwitch));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainPlanSwitch -> FailExe");
                boolean tpSwitch = bean.getTpSwitch() == 1 ? true : false;
                boolean tpNtfSwitch = bean.getTpNtfSwitch() == 1 ? true : false;
                EventBus.getDefault().post(new EventTrainPlanSwitch(false, tpSwitch, tpNtfSwitch));
            }
        });

        RequestQueue.getInstance().addRequest(builder.build());
    }

    public void requestJoinTrainPlan(final ReqTrainPlanBean trainPlanBean) {
        HYLog.i("DK_BLE_BUSI", "requestJoinTrainPlan");
        // The wrapper does not wait for an ack itself. Retry on fail applies to the whole
        // sequence.
        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("join train plan Request").setRetryOnFail(true).setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                // The sub-requests run in the order added: erase plan, write plan, switch on,
                // erase result, write result UUID. Writing the UUID relies on the result area
                // already being erased.
                HYLog.i("DK_BLE_BUSI", "requestJoinTrainPlan -> onExecute");
                //clear train plan data
                curRequest.addSubRequest(createErasePlanRequest());

                //write train plan data
                curRequest.addSubRequest(createWritePlanDataRequest(trainPlanBean.makePDUString()));

                //set train plan switch
                int tpNtfSwitch = 1 == trainPlanBean.getTpNtfSwitch() ? 1 : 2;
                // The plan switch is forced on (1). A notification value of 1 is passed through,
                // and any other value is sent as 2.
                curRequest.addSubRequest(createWritingPlanSwitchRequest(new ReqTrainPlanSwitchBean(1, tpNtfSwitch)));

                //clear train plan result
                curRequest.addSubRequest(createEraseTrainResultRequest());

                //write result uuid
                curRequest.addSubRequest(createWriteResultUUIDRequest(trainPlanBean.makeUUIDPDUString()));

                return true;
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestJoinTrainPlan -> SuccessExe");
                EventBus.getDefault().post(new EventTrainPlanWrite(1, 0L, 0L));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestJoinTrainPlan -> FailExe");
                EventBus.getDefault().post(new EventTrainPlanWrite(-1, 0L, 0L));
            }
        });

        RequestQueue.getInstance().addRequest(mFastRequest);
        RequestQueue.getInstance().addRequest(builder.build());
        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public void requestTrainResult(final IMessageBody bean) {
        Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName("req TrainPlan Result wrapper").setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request curRequest) {
                HYLog.i("DK_BLE_BUSI", "requestTrainResult -> onExecute");

                //获取训练结果的地址以及长度
                curRequest.addSubRequest(new Request.RequestBuilder().setRequestName("get Train Result addr").setRespWaiter(new ConditionWaiter("get Train Result addr resposne", null)).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request curRequest) {
                        byte[] data = bean.makePDUString();
                        int len = data.length;
                        byte[] datas = new byte[len + 1];
                        datas[0] = 19;//DATATYPE
                        System.arraycopy(data, 0, datas, 1, len);

                        if (mFlashChar != null) {
                            mFlashChar.setValue(datas);
                        }
                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                }).build());

                //逻辑是：如果成功获取到 【训练结果地址 + 长度】， 再执行读取数据的使用
                curRequest.addSubRequest(new Request.RequestBuilder().setRequestName("read train result data wrapper").setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setWaitAck(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request curRequest) {
                        // This step depends on mTrainPlanResultAddressBean as it stands when the
                        // step runs, not when it is queued. If the field is null the step fails
                        // and the wrapper takes the fail path.
                        if (mTrainPlanResultAddressBean == null) return false;

                        // The read is issued with datatype 1901 over the address and size from the
                        // address response.
                        int datatype = 1901;
                        int addr = mTrainPlanResultAddressBean.getAddress();
                        int size = mTrainPlanResultAddressBean.getSize();

                        List<Request> tmpRequests = trainResultReadFlashDataRequest(datatype, addr, size);
                        for (Request tmpRequest : tmpRequests) {
                            curRequest.addSubRequest(tmpRequest);
                        }
                        return true;
                    }
                }).build());

                return true;
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "requestTrainResult -> SuccessExe");
                // On success the stored result is destroyed before the event is posted.
                destoryTrainPlanResult();
                EventBus.getDefault().post(new EventTrainPlanResult(true));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                // A fail with an address bean whose error is 0 is still reported as success, and
                // the stored result is kept. Any other failure destroys it and reports false.
                if (mTrainPlanResultAddressBean != null && mTrainPlanResultAddressBean.getError() == 0) {
                    EventBus.getDefault().post(new EventTrainPlanResult(true));
                    HYLog.i("DK_BLE_BUSI", "requestTrainResult -> SuccessExe");
                } else {
                    HYLog.i("DK_BLE_BUSI", "requestTrainResult -> FailExe");
                    destoryTrainPlanResult();
                    EventBus.getDefault().post(new EventTrainPlanResult(false));
                }
            }
        });

        RequestQueue.getInstance().addRequest(mFastRequest);
        RequestQueue.getInstance().addRequest(builder.build());
        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public void requestTrainPlanErase() {
        Request requestBuilder = createErasePlanRequest();
        RequestQueue.getInstance().addRequest(requestBuilder);
    }

    /**
     * 清除训练结果
     */
    public void requestTrainPlanResultErase() {
        // Erasing the result is queued before the switch-off request, so the two run in that
        // order.
        Request requestBuilder = createEraseTrainResultRequest();
        RequestQueue.getInstance().addRequest(requestBuilder);

        Request setTrainSwitchBuilder = createWritingPlanSwitchRequest(new ReqTrainPlanSwitchBean(2, 2));//清除计划和计划结果的时候关闭训练通知
        RequestQueue.getInstance().addRequest(setTrainSwitchBuilder);
    }

    public void requestWriteDial(final ReqWriteDialBean bean) {
        Request.RequestBuilder fastReqBuilder
                = new Request.RequestBuilder().setRequestName("requestWriteDial Request")
                .setRetryOnFail(false).setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "requestWriteDial -> onExecute");

                        // Erase comes before the write of bean.data at the same address, over
                        // bean.data.length bytes.
                        onFlashEraseRaw(request, bean.address, bean.data.length, BleFlash.EraseFlag.DIAL);
                        onReqWriteFlash(request, BleFlash.WriteFlag.DIAL, bean.address, bean.data);
                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "ReqWriteDialBean -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "ReqWriteDialBean -> FailExe");
                    }
                });

        Request.RequestBuilder overReqBuilder =
                new Request.RequestBuilder().setRequestName("writeOverDialReq Request")
                .setRetryOnFail(true).setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "writeOverDialReq -> onExecute");
                        if (mFlashChar != null) {
                            // bean.index is truncated to a single byte.
                            byte cmdData[] = {0x2D, (byte) bean.index};
                            mFlashChar.setValue(cmdData);
                        }
                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "writeOverDialReq -> SuccessExe");
                        // Success of the finish command is the only point where this sequence
                        // posts an event.
                        EventBus.getDefault().post(new EventCode(EventDefine.SyncDataRequest.DIAL, 4, 5, new Date()));

                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "writeOverDialReq -> FailExe");
                    }
                });

        // The same fast/slow pairing as the upload: erase and write, then the 0x2D finish command,
        // all between mFastRequest and mSlowRequest.
        RequestQueue.getInstance().addRequest(mFastRequest);

        RequestQueue.getInstance().addRequest(fastReqBuilder.build());
        RequestQueue.getInstance().addRequest(overReqBuilder.build());

        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public void requestSensorCmd(final SensorReportBean bean) {
        Request.RequestBuilder sensorReqBuilder
                = new Request.RequestBuilder().setRequestName("requestSensorCmd")
                .setBleGattChar(mSensorChar).setBleGattDesp(mSensorCCDesp).setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(
                        new ConditionWaiter("requestSensorCmd resp ...", null)
                ).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "requestSensorCmd -> onExecute cmdId:" + bean.cmd+",cmdType:"+bean.dataType+",sw:"+bean.sw);

                        // cmd, dataType and sw are each truncated to one byte, in that order.
                        byte cmdData[] = {(byte)bean.cmd, (byte) bean.dataType, (byte) bean.sw};
                        if (request.mGattChar != null) {
                            request.mGattChar.setValue(cmdData);
                        }
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestSensorCmd -> SuccessExe cmdId:" + bean.cmd+",cmdType:"+bean.dataType+",sw:"+bean.sw);
                        // Success and failure both post EventRspSensor with the same fields,
                        // differing only in the flag.
                        EventBus.getDefault().post(new EventRspSensor(true, bean.cmd, bean.dataType, bean.sw));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventRspSensor(false, bean.cmd, bean.dataType, bean.sw));
                        HYLog.i("DK_BLE_BUSI", "requestSensorCmd -> FailExe cmdId:" + bean.cmd+",cmdType:"+bean.dataType+",sw:"+bean.sw);
                    }
                });

        RequestQueue.getInstance().addRequest(sensorReqBuilder.build());
    }

    public void requestQueryResourceVersion() {
        Request.RequestBuilder queryReqBuilder
                = new Request.RequestBuilder().setRequestName("requestQueryResourceVersion")
                .setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(
                        new ConditionWaiter("requestQueryResourceVersion rsp...", null)
                ).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        // A one-byte command. The reply is read by parseQueryResourceVersion.
                        byte cmdData[] = {0x2F};
                        if (request.mGattChar != null) {
                            request.mGattChar.setValue(cmdData);
                        }
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                });

        RequestQueue.getInstance().addRequest(queryReqBuilder.build());
    }

    private boolean parseQueryResourceVersion(byte[] vaule) {
        // Input shorter than 11 bytes returns false and posts no event.
        if(vaule==null||vaule.length<11)
            return false;

        ByteParseUtil p = new ByteParseUtil();
        p.setValue(vaule);

        // The mask keeps only the low 16 bits, so the sentinel checks below compare 16-bit values.
        int version = p.getIntValue(ByteParseUtil.FORMAT_UINT32, 1)&0xFFFF;
        HYLog.i("DK_BLE_BUSI", "parseQueryResourceVersion -> version : " + version);

        // 0xFFFF and 0x7777 are reported as "no version"
        if (0xFFFF==version || 0x7777==version) {
            version = 0;
        }

        int address = p.getIntValue(ByteParseUtil.FORMAT_UINT32, 3);
        int spaceSize = p.getIntValue(ByteParseUtil.FORMAT_UINT32, 7);

        // A recognised reply always posts success=true. The version may be 0 here.
        EventBus.getDefault().post(new EventRspQueryRse(true, version, address, spaceSize));

        HYLog.i("DK_BLE_BUSI", "parseQueryResourceVersion -> version : " + version +",address:"+String.format("0x%08X", address)+",spaceSize:"+spaceSize);

        return true;
    }

    public void requestUploadWatchImageRes(final EventReqUplaodImageRse bean) {
        // mFastRequest is queued before the upload request and mSlowRequest after it, so the erase
        // and writes run between them.
        RequestQueue.getInstance().addRequest(mFastRequest);

        Request.RequestBuilder fastReqBuilder
                = new Request.RequestBuilder().setRequestName("requestUploadWatchImageRes Request")
                .setRetryOnFail(false).setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "requestUploadWatchImageRes -> onExecute");

                        // init
                        onFlashEraseRaw(request, bean.address, bean.datas.length, BleFlash.EraseFlag.UPDATE_IMAGE_RES);

                        // send data
                        byte cmdData[] = new byte[bean.datas.length - 2];
                        System.arraycopy(bean.datas, 2, cmdData, 0, bean.datas.length - 2);
                        // The body goes at bean.address + 2, leaving the first two bytes of the
                        // erased area for the size.
                        onReqWriteFlash(request, BleFlash.WriteFlag.UPDATE_IMAGE_RES, bean.address + 2, cmdData);

                        // write size
                        byte sizedatas[] = {bean.datas[0],bean.datas[1]};
                        HYLog.i("WATCH_IMAGE_UPLOAD", "onFileDownSuccDo sizedatas[0]:" + sizedatas[0] + ",sizedatas[1]:" + sizedatas[1]);
                        // The size bytes are written last, after the body, so they are the final
                        // write of this sequence.
                        onReqWriteFlash(request, BleFlash.WriteFlag.UPDATE_IMAGE_RES_SIZE, bean.address, sizedatas);

                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestUploadWatchImageRes -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestUploadWatchImageRes -> FailExe");
                    }
                });


        RequestQueue.getInstance().addRequest(fastReqBuilder.build());
        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    private void requestGpsUpgradeInfo(){
        // Nothing is queued on Cosmo7 or when mFlashChar is null, so callers get no response
        // event.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) return ;

        if (mFlashChar == null) return;

        Request.RequestBuilder queryReqBuilder
                = new Request.RequestBuilder().setRequestName("requestGpsUpgradeInfo")
                .setBleGattChar(mFlashChar).setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(
                        new ConditionWaiter("requestGpsUpgradeInfo Resp B1-XX-XX-XX-XX", null)
                ).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "requestGpsUpgradeInfo");
                        // When the setting is unsupported the executor reports failure without
                        // writing.
                        if (!HYGblData.isSupportWatchSettingGpsUpgrade()) return false;

                        if (request.mGattChar != null) {
                            byte cmdData[] = {0x31};
                            request.mGattChar.setValue(cmdData);

                            return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestGpsUpgradeInfo -> SuccessExe");

                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestGpsUpgradeInfo -> FailExe");
                    }
                });

        RequestQueue.getInstance().addRequest(queryReqBuilder.build());
    }

    private boolean parseQueryGpsUpgradeInfo(byte[] vaule) {
        // Input shorter than 5 bytes returns false and posts nothing. Unlike the resource version,
        // the value is not masked.
        if(vaule==null||vaule.length<5)
            return false;

        ByteParseUtil p = new ByteParseUtil();
        p.setValue(vaule);

        int version = p.getIntValue(ByteParseUtil.FORMAT_UINT32,1);
        HYLog.i("DK_BLE_BUSI", "parseQueryGpsUpgradeInfo -> gps固件version : " + version);

        EventBus.getDefault().post(new EventGpsUpgradeQuery(version));

        return true;
    }

    public  void syncGpsUpgrade() {
        GpsUpgradeInfo model = new GpsUpgradeInfo();
        String filePath = (String) SPfUtils.getInstance().getValue("gps_upgrade","");
        model.setTleFilePath(filePath);
        model.setAddress(4194304);
        // index only limits logging. It is reset here so that just the first 50 chunks of each
        // upgrade dump their bytes.
        index = 0;

        byte[] customDataBt20 = model.makePDUString();
        int len = customDataBt20.length;

        HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade -> write flash -> 下发GPS固件address：4194304, tleFilePath："+ model.getTleFilePath());

        // The erase is called directly with a null request when syncGpsUpgrade is called. It is
        // not part of the queued sequence below.
        onFlashEraseRaw(null, 4194304, len, BleFlash.EraseFlag.GPS_UPGRADE);

        Request.RequestBuilder overReqBuilder =
                new Request.RequestBuilder().setRequestName("syncGpsUpgrade")
                        .setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).setWaitGapExe(false)
                        .setMessageBody(model).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        // The PDU is built again from the request body here. The erase length in
                        // syncGpsUpgrade came from an earlier build of the same model.
                        mOutgoingBuffer = request.mBody.makePDUString();
                        final int dataLen = mOutgoingBuffer.length;
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade -> write flash -> ->setExecutor dataLen"+ dataLen);
                        // An empty PDU fails the request before any progress event is posted.
                        if(dataLen == 0) {
                            HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade -> write flash -> -> ERROR!!(dataLen length error)");
                            return false;
                        }

                        EventBus.getDefault().post(new EventProgress(EventDefine.SyncDataRequest.GpsUpgrade, 0, new Date()));
                        // mBufferOffset and mOutgoingBuffer are instance fields, so they are reset
                        // on each execution before chunking starts.
                        mBufferOffset = 0;

                        while (true) {
                            int rLength = dataLen - mBufferOffset;
                            // Each packet carries at most 166 payload bytes. For a 400-byte PDU
                            // the chunks are 166, 166 and 68 bytes, at addresses 4194304, 4194470
                            // and 4194636.
                            int wLength = Math.min(rLength, BleFlash.WRITE_LENGTH_MAX);
                            if (wLength <= 0) break;

                            int address = 4194304 + mBufferOffset;
                            byte wDatasOriginal[] = new byte[wLength];

                            System.arraycopy(mOutgoingBuffer, mBufferOffset , wDatasOriginal, 0, wLength);

                            final int crc = ClassCRC.partialCrc(wDatasOriginal);
                            // Bytes after the payload stay zero. setDataAndSize gets the full MTU
                            // size, so every packet is MTU-sized whatever wLength is.
                            byte[] mCopyData = new byte[HYBleCmd.getMtuSize()];

                            // header: flag, crc, opcode, address, length; payload follows at offset 17
                            mCopyData[0] = 0x02;
                            // CRC, address and length are written least significant byte first.
                            // The byte casts keep the low 8 bits of each shifted int.
                            mCopyData[1] =(byte) (crc & 0xFF);
                            mCopyData[2] =(byte) (crc >> 8);
                            mCopyData[3] =(byte) (crc >> 16);
                            mCopyData[4] =(byte) (crc >> 24);
                            mCopyData[5] = 0x0B;
                            mCopyData[6] = 0x00;
                            mCopyData[7] = 0x00;
                            mCopyData[8] = 0x00;
                            mCopyData[9] = (byte) (address & 0xFF);
                            mCopyData[10] = (byte) (address >> 8);
                            mCopyData[11] = (byte) (address >> 16);
                            mCopyData[12] = (byte) (address >> 24);
                            mCopyData[13] = (byte) (wLength & 0xFF);
                            mCopyData[14] = (byte) (wLength >> 8);
                            mCopyData[15] = (byte) (wLength >> 16);
                            mCopyData[16] = (byte) (wLength >> 24);
                            // The 17-byte header is 1 flag byte plus four 4-byte fields, so the
                            // payload starts at 1 + 4*4 = 17. mCopyData has HYBleCmd.getMtuSize()
                            // bytes, so the MTU size must be at least 17 + 166 = 183, or this copy
                            // throws for a full chunk.
                            System.arraycopy(wDatasOriginal, 0, mCopyData, 1 + (4 + 4 + 4 + 4), wLength);

                            if(index<50)
                                HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade -> write flash -> address:"
                                        + String.format("0x%08x", address) + " length:" + mCopyData.length +","+ wDatasOriginal.length +
                                        ", cmdData=" + ParserUtils.byteArray2HEXString(mCopyData));
                            index ++;

                            // The offset moves on before the sub-request is built, so the progress
                            // given to setTotalAndCurProgress counts this chunk. For 400 bytes it
                            // reports 166, 332, then 400 of 400.
                            mBufferOffset += wLength;

                            Request.DataRequest.DataRequestBuilder mReqBuilder = new Request.DataRequest.DataRequestBuilder();
                            mReqBuilder.setWaitGapExe(false);
                            mReqBuilder.setRetryOnFail(true);
                            mReqBuilder.setTotalAndCurProgress(dataLen, mBufferOffset);
                            mReqBuilder.setRequestName("syncGpsUpgrade : address:" + String.format("0x%08x", address) + " /wLength:" + wLength);
                            mReqBuilder.setRespWaiter(
                                    new ConditionWaiter("Resp syncGpsUpgrade Tx Data", null)
                            );
                            mReqBuilder.setDataAndSize(mCopyData, HYBleCmd.getMtuSize()).setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request request) {
                                    final Request.DataRequest mRequest = (Request.DataRequest) request;


                                    // Stage 1 of code 1212 reports each chunk. Success posts stage
                                    // 3, failure stage 4, and parseQueryGpsUpgradeEnd posts stage
                                    // 8 with the install status.
                                    EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.GpsUpgrade, 1, mRequest.mTotal, mRequest.mCurr));

                                    if (mFlashChar != null) mFlashChar.setValue(mRequest.mDatas);
                                    return writeCharacteristicApollo(mBleGatt, mFlashChar);

                                }
                            });

                            // This executor only queues one sub-request per chunk and returns
                            // true. The flash writes happen when the queue runs those
                            // sub-requests.
                            request.addSubRequest(mReqBuilder.build());
                        }

                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade ->setSuccessExe");
                        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.GpsUpgrade, 3, 0L, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade ->setFailExe");
                        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.GpsUpgrade, 4, 0L, 0L));
                    }
                });


        // The upgrade request sits between mFastRequest and mSlowRequest, so all of its chunk
        // sub-requests run inside that pair. Keep this order.
        RequestQueue.getInstance().addRequest(mFastRequest);

        RequestQueue.getInstance().addRequest(overReqBuilder.build());

        RequestQueue.getInstance().addRequest(mSlowRequest);
    }

    public  void syncGpsUpgradeStart() {

        Request.RequestBuilder sensorReqBuilder
                = new Request.RequestBuilder().setRequestName("syncGpsUpgradeStart")
                .setBleGattChar(mFlashChar).setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(
                        new ConditionWaiter("syncGpsUpgradeStart Resp B2-XX-XX-XX-XX", null)
                ).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeStart");
                        if (!HYGblData.isSupportWatchSettingGpsUpgrade()) return false;

                        if (request.mGattChar != null) {
                            byte cmdData[] = {0x32};
                            request.mGattChar.setValue(cmdData);

                            return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeStart -> SuccessExe");

                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeStart -> FailExe");
                    }
                });

        RequestQueue.getInstance().addRequest(sensorReqBuilder.build());
    }

    public void syncGpsUpgradeEnd() {
        Request.RequestBuilder queryReqBuilder
                = new Request.RequestBuilder().setRequestName("syncGpsUpgradeEnd")
                .setBleGattChar(mFlashChar).setWaitGapExe(false)
                .setRetryOnFail(false)
                .setRespWaiter(
                        new ConditionWaiter("syncGpsUpgradeEnd Resp B3-XX-XX-XX-XX", null)
                ).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeEnd");
                        if (!HYGblData.isSupportWatchSettingGpsUpgrade()) return false;

                        if (request.mGattChar != null) {
                            byte cmdData[] = {0x33};
                            request.mGattChar.setValue(cmdData);

                            return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                        }

                        return false;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeEnd -> SuccessExe");

                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgradeEnd -> FailExe");
                    }
                });

        RequestQueue.getInstance().addRequest(queryReqBuilder.build());
    }

    private boolean parseQueryGpsUpgradeEnd(byte[] vaule) {
        // Input shorter than 2 bytes returns false and posts no status.
        if(vaule==null||vaule.length<2)
            return false;

        ByteParseUtil p = new ByteParseUtil();
        p.setValue(vaule);

        int status = p.getIntValue(ByteParseUtil.FORMAT_UINT8,1);
        HYLog.i("DK_BLE_BUSI", "parseQueryGpsUpgradeEnd -> gps固件安装status : " + status);

        EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.GpsUpgrade, 8, status, 0L));

        return true;
    }

    /**
     * The CMD_REQ_* methods only forward to BleSeviceCosmo7 when isCosmo7() is true, and do
     * nothing otherwise.
     */
    public void CMD_REQ_MTU_REQUEST() {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_MTU_REQUEST();
    }

    public void CMD_REQ_CONN_DATA_UPDATE(boolean isQK) {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_CONN_DATA_UPDATE(isQK);
    }

    public void CMD_REQ_CONN_DATA_SET_FAST_SLOW(boolean mFastSlow) {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_CONN_DATA_SET_FAST_SLOW(mFastSlow);
    }

    public void CMD_REQ_ACTIVITY_DATA_READ() {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_ACTIVITY_DATA_READ();
    }

    public void CMD_REQ_ACTIVITY_DATA_READ_SUCCESS() {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_ACTIVITY_DATA_READ_SUCCESS();
    }

    public void CMD_REQ_SHARED_TRACK_UPDATE_START() {
        if (BleSeviceCosmo7.getInstance().isCosmo7())
            BleSeviceCosmo7.getInstance().CMD_REQ_SHARED_TRACK_UPDATE_START(0, null);
    }

    @Override
    protected String getServiceName() {
        return "BleSeviceApollo";
    }
}
