package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Parses sport and personal settings frames and sends the version request over the UART
 * characteristic. When the connected device is a Cosmo7, the version request goes to
 * BleSeviceCosmo7 instead.
 */
public class BleSeviceApollo extends BleSeviceBase {
    /**
     * This 4-byte opcode is copied to the start of a 256-byte frame, and the remaining 252 bytes
     * stay zero.
     */
    private static final byte[] OP_CODE_INFO_APOLLO2 = new byte[]{(byte) 0xA5, (byte) 0x11, 0x02, 0x00};

    /**
     * This is the characteristic every chunk of the version request is written to. It may be null
     * when a chunk runs, and then no value is set before the write call.
     */
    private BluetoothGattCharacteristic mUartChar;
    protected BluetoothGatt mBleGatt;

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
}
