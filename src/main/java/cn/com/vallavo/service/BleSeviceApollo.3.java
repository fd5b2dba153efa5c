package cn.com.vallavo.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import cn.com.vallavo.bean.BleFlash;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.bean.TrainPlanResultOptBean;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

public class BleSeviceApollo extends BleSeviceBase {

    private MainDayDataBean mMainDayDataBean;
    
    private TrainPlanResultBean mTrainPlanResultBean;

    protected BluetoothGattService mBleGattSrv;
    
    private BluetoothGattCharacteristic mUartChar;
    private BluetoothGattDescriptor mUartCCDesp;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private BluetoothGattCharacteristic mSensorChar;
    private BluetoothGattDescriptor mSensorCCDesp;
    
    private final Object lock;
    
    private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap;

    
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
    
    private TrainPlanResultAddressBean mTrainPlanResultAddressBean;
    
    private TrainPlanResultOptBean mTrainPlanResultOptBean;
    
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
            int durationByActType = 178 != actBean.getActType() ? sportBean.getStep() : 0;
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
                    if (168 == actBean.getActType()) {
                        sportBean.setMaxHeight(Float.parseFloat(parseObj.obj3));
                        sportBean.setMinHeight(Float.parseFloat(parseObj.obj4));
                    }
                }
                break;
                case 1805 : {
                    // Act type 171 fills the first GPS slot, 173 the second, and every other type
                    // the plain GPS field.
                    if (171 == actBean.getActType()) {
                        sportBean.setGpsDataFirst(parseObj.obj1);
                    } else if (173 == actBean.getActType()) {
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
                    if (168 == actBean.getActType()) {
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
}
