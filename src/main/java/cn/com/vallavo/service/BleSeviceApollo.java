package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import cn.com.vallavo.bean.IMessageBodyEx;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.RspTrainPlanAddressEraseBean;
import cn.com.vallavo.bean.RspTrainPlanResultAddressEraseBean;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.bean.TrainPlanResultOptBean;
import cn.com.vallavo.even.EventSportRealReport;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.utils.ByteParseUtil;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * GATT handler for the Apollo service. It looks up the UART, flash and sensor characteristics,
 * switches the Cosmo7 singleton between DFU and normal mode, and holds the frame and opcode tables
 * for this link.
 */
public class BleSeviceApollo extends BleSeviceBase {
	private static final int APOLLO_PACKET_TOTAL_SIZE = 256;
	private final int RESULT_SUCCESS = 0x00;
	private final int RESULT_FAIL = 0x01;
	// UUID
	protected BluetoothGattService mBleGattSrv = null;
	protected BluetoothGatt mBleGatt = null;

	private BluetoothGattCharacteristic mUartChar = null;
	private BluetoothGattDescriptor mUartCCDesp = null;
	private BluetoothGattCharacteristic mFlashChar = null;
	private BluetoothGattDescriptor mFlashCCDesp = null;
	private BluetoothGattCharacteristic mSensorChar = null;
	private BluetoothGattDescriptor mSensorCCDesp = null;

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

	private static final byte[] OP_CODE_INFO_APOLLO2 = new byte[]{
		(byte) 0xA5, (byte) 0x11, (byte) 0x02, (byte) 0x00
	};
	private static final byte[] OP_CODE_WRITE_CURRENT_TIME = new byte[]{
		(byte) 0xA5, (byte) 0x36, (byte) 0x02, (byte) 0x00
	};
	private static final byte[] OP_CODE_SYNC_WEATHER = new byte[]{
		(byte) 0xA5, (byte) 0x37, (byte) 0x02, (byte) 0x00
	};

	private static final byte[] OP_CODE_WRITE_PERSON_INFO = new byte[]{
		(byte) 0xA5, (byte) 0x39, (byte) 0x02, (byte) 0x00
	};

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

	private int count;

	private String charactValue = "";

	private int mBufferOffset = 0;
	private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap = new HashMap<Integer, MainDayDataBean.BoundAddr>();

	private MainDayDataBean mMainDayDataBean;
	private IMessageBodyEx trackBodyEx;

	private RspTrainPlanAddressEraseBean mRspTrainPlanAddressEraseBean;
	private RspTrainPlanResultAddressEraseBean mRspTrainPlanResultAddressEraseBean;

	private final Object lock = new Object();

	private TrainPlanResultAddressBean mTrainPlanResultAddressBean;
	private TrainPlanResultBean mTrainPlanResultBean;
	private TrainPlanResultOptBean mTrainPlanResultOptBean;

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

}
