package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.GpsUpgradeInfo;
import cn.com.vallavo.bean.ReqWriteDialBean;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.busi.EventReqUplaodImageRse;
import cn.com.vallavo.busi.EventRspQueryRse;
import cn.com.vallavo.busi.EventRspSensor;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventGpsUpgradeQuery;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Apollo BLE commands. Each public method builds Request objects and adds them to the shared
 * RequestQueue. Multi-step flash transfers are queued between mFastRequest and mSlowRequest.
 */
public class BleSeviceApollo extends BleSeviceBase{
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private BluetoothGattCharacteristic mSensorChar;
    private BluetoothGattDescriptor mSensorCCDesp;
    private int mBufferOffset;
    private byte[] mOutgoingBuffer;
    protected BluetoothGatt mBleGatt;

    int index;

    private final Request mFastRequest;
    private final Request mSlowRequest;

    public void requestWriteDial(final ReqWriteDialBean bean) {
        Request.RequestBuilder fastReqBuilder
                = new Request.RequestBuilder().setRequestName("requestWriteDial Request")
                .setRetryOnFail(false).setWaitAck(false).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "requestWriteDial -> onExecute");

                        // Erase comes before the write of bean.data at the same address, over
                        // bean.data.length bytes.
                        onFlashEraseRaw(request, bean.address, bean.data.length, 5);
                        onReqWriteFlash(request, 2, bean.address, bean.data);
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
                        EventBus.getDefault().post(new EventCode(1211, 4, 5, new Date()));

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
        int version = p.getIntValue(20, 1)&0xFFFF;
        HYLog.i("DK_BLE_BUSI", "parseQueryResourceVersion -> version : " + version);

        // 0xFFFF and 0x7777 are reported as "no version"
        if (0xFFFF==version || 0x7777==version) {
            version = 0;
        }

        int address = p.getIntValue(20, 3);
        int spaceSize = p.getIntValue(20, 7);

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
                        onFlashEraseRaw(request, bean.address, bean.datas.length, 8);

                        // send data
                        byte cmdData[] = new byte[bean.datas.length - 2];
                        System.arraycopy(bean.datas, 2, cmdData, 0, bean.datas.length - 2);
                        // The body goes at bean.address + 2, leaving the first two bytes of the
                        // erased area for the size.
                        onReqWriteFlash(request, 9, bean.address + 2, cmdData);

                        // write size
                        byte sizedatas[] = {bean.datas[0],bean.datas[1]};
                        HYLog.i("WATCH_IMAGE_UPLOAD", "onFileDownSuccDo sizedatas[0]:" + sizedatas[0] + ",sizedatas[1]:" + sizedatas[1]);
                        // The size bytes are written last, after the body, so they are the final
                        // write of this sequence.
                        onReqWriteFlash(request, 10, bean.address, sizedatas);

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

        int version = p.getIntValue(20,1);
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
        onFlashEraseRaw(null, 4194304, len, 9);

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

                        EventBus.getDefault().post(new EventProgress(1212, 0, new Date()));
                        // mBufferOffset and mOutgoingBuffer are instance fields, so they are reset
                        // on each execution before chunking starts.
                        mBufferOffset = 0;

                        while (true) {
                            int rLength = dataLen - mBufferOffset;
                            // Each packet carries at most 166 payload bytes. For a 400-byte PDU
                            // the chunks are 166, 166 and 68 bytes, at addresses 4194304, 4194470
                            // and 4194636.
                            int wLength = Math.min(rLength, 166);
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
                                        ", cmdData=" + byte2Hex(mCopyData));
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
                                    EventBus.getDefault().post(new EventUartProgress(1212, 1, mRequest.mTotal, mRequest.mCurr));

                                    if (mFlashChar != null) mFlashChar.setValue(mRequest.mDatas);
                                    boolean rrr= writeCharacteristicApollo(mBleGatt, mFlashChar);


                                    return rrr;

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
                        EventBus.getDefault().post(new EventUartProgress(1212, 3, 0L, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "syncGpsUpgrade ->setFailExe");
                        EventBus.getDefault().post(new EventUartProgress(1212, 4, 0L, 0L));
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

        int status = p.getIntValue(17,1);
        HYLog.i("DK_BLE_BUSI", "parseQueryGpsUpgradeEnd -> gps固件安装status : " + status);

        EventBus.getDefault().post(new EventUartProgress(1212, 8, status, 0L));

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

}
