package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.text.TextUtils;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.RspTrainPlanAddressEraseBean;
import cn.com.vallavo.bean.RspTrainPlanResultAddressEraseBean;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.bean.TrainPlanResultOptBean;
import cn.com.vallavo.busi.EventRspQueryRse;
import cn.com.vallavo.busi.EventSensorData;
import cn.com.vallavo.even.EventTrainPlanResultUUID;
import cn.com.vallavo.even.EventTrainPlanUUID;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes GATT notifications by characteristic UUID and first byte. Most handled frames finish the
 * pending RequestQueue request through onResponseReady.
 */
public class BleSeviceApollo extends BleSeviceBase {
    private RspTrainPlanAddressEraseBean mRspTrainPlanAddressEraseBean;
    private RspTrainPlanResultAddressEraseBean mRspTrainPlanResultAddressEraseBean;
    /**
     * Set only from a successful 145 response.
     */
    private int mTrainPlanAddress;
    private TrainPlanResultAddressBean mTrainPlanResultAddressBean;
    private TrainPlanResultBean mTrainPlanResultBean;
    private TrainPlanResultOptBean mTrainPlanResultOptBean;
    protected BluetoothGatt mBleGatt;
    private BluetoothGattCharacteristic mUartChar;
    private BluetoothGattDescriptor mUartCCDesp;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private BluetoothGattCharacteristic mSensorChar;
    private BluetoothGattDescriptor mSensorCCDesp;

    // 降噪 重复数据
    private String charactValue = null;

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
                byte[] apolloBuffer = HYBleCmd.getApolloRspBuffer();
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
        if(9 == HYGblData.getDfuStepFlag()) {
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
        Request.RequestBuilder builder = new Request.RequestBuilder().setReqGroupType(1)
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


}
