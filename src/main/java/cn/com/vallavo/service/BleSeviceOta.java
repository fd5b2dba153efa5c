/*
 * Runs a firmware update over one BLE GATT service. It finds a write characteristic and a notify
 * characteristic, enables notifications, then pushes the update through the shared RequestQueue as
 * a chain of requests: a header command, chunked data packets, a verify command and a reset
 * command. Each step is queued from the previous step's success callback, and the data chunks and
 * the verify command are attached as sub-requests of one parent request. Device notifications are
 * checked in onCharacteristicChanged and turned into a pass or fail for the queue. Progress and
 * outcome are posted as EventBleUpdate, while HYGblData holds the current step and update type.
 */
package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.util.HYLog;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleSeviceOta extends BleSeviceBase {
    private String TAG = BleSeviceOta.class.getSimpleName();

    /**Bluetooth profile Stuff*/
    protected BluetoothGattService mBleGattSrv = null;
    /**
     * Set only by a successful onServicesDiscovered. Every write in this class goes through it,
     * and writeCharacteristicOta refuses to write while it is null.
     */
    protected BluetoothGatt mBleGatt = null;
    /**
     * Target of every command and data write. It is null until discovery finds it and again after
     * onGattServiceUnavaliable. While it is null, writeCharacteristicOta returns false and the
     * verify and reset steps queue nothing.
     */
    private BluetoothGattCharacteristic mCharOtaWrite = null;
    private BluetoothGattDescriptor mDespOtaWrite = null;
    private BluetoothGattCharacteristic mCharOtaNotify = null;
    /**
     * Passed into the notification-enable request. It stays null if the notify characteristic has
     * no descriptor with that UUID.
     */
    private BluetoothGattDescriptor mDespOtaNotify = null;

    /**
     * Command codes go in byte 2 of every frame sent and are matched against byte 2 of each
     * notification. They are final with constant initializers, so the switch statements can use
     * them as case labels.
     */
    public final byte CMD_REQ_WRITE_FW_HEADER = 0x01;
    public final byte CMD_REQ_WRITE_FW_DATA = 0x02;
    public final byte CMD_REQ_FW_VERIFY = 0x03;
    public final byte CMD_REQ_FW_RESET = 0x04;


    /**
     * 连接状态变化回调
     */
    @Override
    protected void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
    }

    /**
     * 服务发现方法
     */
    @Override
    protected void onServicesDiscovered(BluetoothGatt gatt, int status) {
        HYLog.i(TAG, "BleSeviceOta -> onServicesDiscovered status:" + status);
        // A failed discovery or a null gatt leaves every field as it was, so earlier
        // characteristics stay in place.
        if ((status != BluetoothGatt.GATT_SUCCESS) || (gatt == null)) {
            return;
        }
        mBleGatt = gatt;
        mBleGattSrv = mBleGatt.getService(UUID.fromString(
                HYProtoCfg.OtaUuid.SVC_UUID));
        // Without the service, no characteristics are looked up and notifications are never
        // enabled.
        if (mBleGattSrv == null) {
            HYLog.e(TAG, "BleSeviceOta -> onServicesDiscovered mBleGattSrv is null");
            return;
        }
        mCharOtaWrite = mBleGattSrv.getCharacteristic(UUID.fromString(
                HYProtoCfg.OtaUuid.CHAR_OTA_UUID_WRITE));
        if (mCharOtaWrite != null) {
            // The fixed UUID is the standard Client Characteristic Configuration descriptor.
            mDespOtaWrite = mCharOtaWrite.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        }

        mCharOtaNotify = mBleGattSrv.getCharacteristic(UUID.fromString(
                HYProtoCfg.OtaUuid.CHAR_OTA_UUID_NOTIFY));
        if (mCharOtaNotify != null) {
            mDespOtaNotify = mCharOtaNotify.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        }

        // Enabling notifications is queued rather than done directly, so it runs in order with the
        // other queued requests.
        enableNotifications();
    }

    /**
     * 收到设备返回数据
     */
    @Override
    protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (null == characteristic || null == characteristic.getValue()) return;
        final byte[] payload = characteristic.getValue();
        // Frames shorter than 7 bytes are logged and dropped without reporting anything to the
        // queue. Seven bytes is the size of a command frame with no payload.
        if (payload.length < 7) {
            HYLog.i(TAG, "BleSeviceOta -> onCharacteristicChanged 接收数据异常：" + ParserUtils.parse(payload));
            return;
        }

        UUID uuid = characteristic.getUuid();
        HYLog.i(TAG, "BleSeviceOta -> onCharacteristicChanged 接收数据："
                + ("(0x)"
                + String.format("%02X", payload[0]) + "-"
                + String.format("%02X", payload[1]) + "-"
                + String.format("%02X", payload[2])) + "...");
        // Only notifications on the notify characteristic are handled; frames from any other
        // characteristic are ignored.
        if (uuid.equals(UUID.fromString(HYProtoCfg.OtaUuid.CHAR_OTA_UUID_NOTIFY))) {
            //排除不是当前协议继续
            final int value = payload[0] & 0xFF | (payload[1] & 0xFF) << 8;
            if ((value != payload.length - 3) || (payload[3] != 0)) {
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }
            // A valid frame carrying any of the four command codes reports success. The code is
            // not compared with the command that is actually awaited, and an unknown code reports
            // nothing.
            switch (payload[2]) {
                case CMD_REQ_WRITE_FW_HEADER:
                case CMD_REQ_WRITE_FW_DATA:
                case CMD_REQ_FW_VERIFY:
                case CMD_REQ_FW_RESET:
                    RequestQueue.getInstance().onResponseReady(true);
                    break;
            }
        }
    }

    @Override
    protected void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    /**
     * The empty body means MTU changes are not forwarded to the base class.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    @Override
    protected String getServiceName() {
        return "BleSeviceOta";
    }

    private void enableNotifications() {
        // Without a gatt or a notify characteristic, no request is queued and notifications stay
        // off.
        if (null == mBleGatt) return;
        if (null != mCharOtaNotify) {
            Request.RequestBuilder notifyRequest =
                    new Request.RequestBuilder()
                            .setRequestName("enable nrf control notification")
                            .setBleGattChar(this.mCharOtaNotify)
                            .setBleGattDesp(this.mDespOtaNotify)
                            .setWaitGapExe(false)
                            .setExecutor(new Request.RequestExecutor() {
                                @Override
                                public boolean onExecute(Request req) {
                                    // Runs when the queue reaches this request and calls the
                                    // base-class overload with enable set to true. No response
                                    // waiter is set for this request.
                                    return BleSeviceOta.this.enableNotifications(mBleGatt, req.mGattChar, req.mGattDesp, true);
                                }
                            });
            RequestQueue.getInstance().addRequest(notifyRequest.build());
        }
    }

    @Override
    protected void onGattServiceUnavaliable() {
        // Only the two characteristics are cleared. mBleGatt and the descriptors remain, and later
        // writes fail at the null check in writeCharacteristicOta.
        mCharOtaWrite = null;
        mCharOtaNotify = null;
    }

    /**
     * 请求 DFU UBIN
     */
    public void requestDfuApollo(final BleDfuBean bean) {
        // The start event is posted before anything is queued, even when no write characteristic
        // was found.
        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_BLE_UPDATE_START, 0L));
        HYGblData.setDfuType(bean.type);
        // The header request is the only one with a 30-second response limit. The later steps use
        // the builder's default limit.
        final Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName(common2String(CMD_REQ_WRITE_FW_HEADER))
                .setBleGattChar(mCharOtaWrite)
                .setRetryOnFail(false)
                .setWaitGapExe(false)
                .setRespMaxMillsTime(30 * 1000)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + common2String(CMD_REQ_WRITE_FW_HEADER) + " resp", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        // If no characteristic was bound when the request was built, the executor
                        // reports true without writing anything.
                        if (null != req.mGattChar) {
                            // packageCommand wraps the header bytes into a frame 7 bytes longer.
                            // For example, a 10-byte header becomes a 17-byte frame.
                            return writeCharacteristicOta(packageCommand(CMD_REQ_WRITE_FW_HEADER, bean.datDatas));
                        }
                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, common2String(CMD_REQ_WRITE_FW_HEADER) + " Success");
                        // The data stage is queued only from this success callback, so the
                        // firmware bytes are never sent unless the header was acknowledged.
                        onReqWriteFlash(bean.binDatas);
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, common2String(CMD_REQ_WRITE_FW_HEADER) + " FAIL");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_BOOTSETTING, 0L));
                        // On header failure the global step and type are reset, and the whole
                        // queue is cleared.
                        RequestQueue.getInstance().clear();
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    /**
     * 请求 DFU COSMO7 下载 BIN
     */
    private void onReqWriteFlash(final byte[] binDatas) {
        // The timer starts when the data request is built, not when its executor runs. It stops in
        // the verify success callback.
        otaStartTime = System.currentTimeMillis();
        final Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName("Write Flash data")
                .setBleGattChar(mCharOtaWrite)
                .setWaitGapExe(false)
                .setRetryOnFail(false)
                .setRespWaiter(new ConditionWaiter("waiter Cosmo7 " + common2String(CMD_REQ_WRITE_FW_DATA) + " resp", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, 0L));
                        /*分包发送数据*/
                        int totalSize = binDatas.length;
                        // Each chunk leaves 5 bytes for the packet header. For example, with an
                        // MTU of 23, chunks are 18 bytes, so a 40-byte image goes out as 18, 18
                        // and 4 bytes with sequence numbers 0, 1 and 2.
                        int pkgSize = HYBleCmd.getMtuSize() - 5;
                        int offset = 0;
                        int seq = 0;
                        int wLength = Math.min(totalSize - offset, pkgSize);
                        // An empty image or an MTU of 5 or less makes wLength zero or negative.
                        // The loop is then skipped and only the verify step is added.
                        while (wLength > 0) {
                            final byte[] writeBuf = new byte[wLength];
                            System.arraycopy(binDatas, offset, writeBuf, 0, wLength);
                            byte[] sendBuf = new byte[wLength + 5];
                            // The little-endian length counts the two sequence bytes plus the
                            // data, so wLength + 2. Unlike command frames, data packets carry no
                            // CRC.
                            sendBuf[0] = (byte) ((byte) (wLength + 2) & 0xff);
                            sendBuf[1] = (byte) ((wLength + 2) >> 8);
                            sendBuf[2] = CMD_REQ_WRITE_FW_DATA;
                            sendBuf[3] = (byte) (seq & 0xff);
                            sendBuf[4] = (byte) (seq >> 8);
                            System.arraycopy(writeBuf, 0, sendBuf, 5, wLength);
                            // The offset is advanced before the sub-request is built, so its
                            // progress counts this chunk. In the 40-byte example, progress reads
                            // 18, then 36, then 40.
                            offset += wLength;
                            seq++;
                            // Chunks are attached as sub-requests of this request, not added to
                            // the queue directly.
                            onSubReqWriteFlash(req, totalSize, offset, wLength, sendBuf);
                            wLength = Math.min(totalSize - offset, pkgSize);
                        }
                        // The verify command is added after the last chunk, so it sits at the end
                        // of the sub-request list.
                        onApolloDfuBinPostvalidate(req);
                        // This returns true regardless of the chunk results. Each chunk's outcome
                        // is reported by its own sub-request.
                        return true;
                    }
                }).setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, "onReqWriteFlash -> SuccessExe");
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, "onReqWriteFlash -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, 0L));
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    /**
     * 请求 DFU COSMO7 下载 BIN
     */
    private void onSubReqWriteFlash(final Request req, final int totalSize, final int offset, final int wLength, final byte[] data) {
        final Request.DataRequest.DataRequestBuilder writeBuilder = new Request.DataRequest.DataRequestBuilder();
        writeBuilder.setWaitGapExe(false);
        writeBuilder.setRetryOnFail(false);
        // The total and current values become the progress that the executor posts through
        // dataReq.mCurr.
        writeBuilder.setTotalAndCurProgress(totalSize, offset);
        writeBuilder.setRequestName("onSubReqWriteFlash writeLen : " + wLength + "(" + (offset) + "/" + totalSize + ")");
        writeBuilder.setRespWaiter(new ConditionWaiter("onSubReqWriteFlash write <" + common2String(CMD_REQ_WRITE_FW_DATA) + "> Tx Data:", null));
        writeBuilder.setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request req) {
                Request.DataRequest dataReq = (Request.DataRequest) req;
                EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_FLASH_WRITE, dataReq.mCurr));
                // The prepared packet is written unchanged. The return value is whether
                // writeCharacteristic started the write.
                return writeCharacteristicOta(data);
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i(TAG, "onSubReqWriteFlash -> SuccessExe" + " totalSize:" + totalSize + " /offset:" + offset + " /wLength:" + wLength);
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i(TAG, "onSubReqWriteFlash -> FailExe" + " totalSize:" + totalSize + " /offset:" + offset + " /wLength:" + wLength);
            }
        });
        req.addSubRequest(writeBuilder.build());
    }

    /**
     * 请求 DFU UBIN 校验
     */
    private void onApolloDfuBinPostvalidate(final Request req) {
        // Without the write characteristic, no verify request is added and no error event is
        // posted, so the chain stops silently.
        if (null == mCharOtaWrite) {
            HYLog.i(TAG, "onApolloDfuBinPostvalidate: mCharOtaWrite = null");
            return;
        }
        final Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName(common2String(CMD_REQ_FW_VERIFY) + " onApolloDfuBinPostvalidate")
                .setBleGattChar(mCharOtaWrite)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter(common2String(CMD_REQ_FW_VERIFY) + " onApolloDfuBinPostvalidate Resp 0x" + "03", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i(TAG, common2String(CMD_REQ_FW_VERIFY) + " onApolloDfuBinPostvalidate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE, 0L));
                        // Verify carries no payload, so its frame is 7 bytes: 04 00 03 followed by
                        // a 4-byte CRC.
                        return writeCharacteristicOta(packageCommand(CMD_REQ_FW_VERIFY, null));
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        otaEndTime = System.currentTimeMillis();
                        // Logs the elapsed time in milliseconds from building the data request to
                        // the verify acknowledgement.
                        HYLog.i(TAG, common2String(CMD_REQ_FW_VERIFY) + " onApolloDfuBinPostvalidate -> SuccessExe:" + (otaEndTime - otaStartTime));
                        // The reset request is added to the main queue, not as another
                        // sub-request.
                        onApolloDfuBinResetNActivate();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, common2String(CMD_REQ_FW_VERIFY) + " onApolloDfuBinPostvalidate -> FailExe");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_ERR, BleDfuBean.DFU_STEP_APOLLO_POSTVALIDATE, 0L));
                    }
                });
        req.addSubRequest(builder.build());
    }

    /**
     * 请求 DFU COSMO7 重启设备
     */
    private void onApolloDfuBinResetNActivate() {
        // As with verify, a missing write characteristic ends the chain without posting an event.
        if (null == mCharOtaWrite) {
            HYLog.i(TAG, "onApolloDfuBinResetNActivate: mFlashChar = null");
            return;
        }
        final Request.RequestBuilder builder = new Request.RequestBuilder()
                .setRequestName(common2String(CMD_REQ_FW_RESET) + " onApolloDfuBinResetNActivate")
                .setBleGattChar(mCharOtaWrite)
                .setWaitGapExe(false)
                .setRetryOnFail(false)
                .setRespWaiter(new ConditionWaiter(common2String(CMD_REQ_FW_RESET) + " onApolloDfuBinResetNActivate Resp 0x" + "04", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i(TAG, common2String(CMD_REQ_FW_RESET) + " onApolloDfuBinResetNActivate -> onExecute");
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0L));
                        return writeCharacteristicOta(packageCommand(CMD_REQ_FW_RESET, null));
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, common2String(CMD_REQ_FW_RESET) + " onApolloDfuBinResetNActivate -> SuccessExe");
                        // A successful reset returns the global step and type to idle and reports
                        // the update as succeeded.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_SUC, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0L));
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i(TAG, common2String(CMD_REQ_FW_RESET) + " onApolloDfuBinResetNActivate -> FailExe");
                        // The failure path clears the same global state and posts the same event
                        // as the success path.
                        HYGblData.setDfuStepFlag(BleDfuBean.DFU_STEP_IDLE);
                        HYGblData.setDfuType(BleDfuBean.DFU_TYPE_UNKONW);
                        EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_SUC, BleDfuBean.DFU_STEP_APOLLO_RESET_N_ACTIVATE, 0L));
                    }
                });
        RequestQueue.getInstance().addRequest(builder.build());
    }

    /**
     * 往设备写数据
     */
    private boolean writeCharacteristicOta(final byte[] writeValue) {
        // Both the gatt and the write characteristic are needed. If either is missing, the method
        // returns false and posts no event.
        if (null != mBleGatt && null != mCharOtaWrite) {
            HYLog.i(TAG, "BleService -> BleSeviceOta -> Writing characteristic \n" + "charUuid:" + mCharOtaWrite.getUuid().toString() + "\n" + "writeValue:" + ParserUtils.parse(writeValue));
            mCharOtaWrite.setValue(writeValue);
            // BluetoothGatt.writeCharacteristic returns only whether the write was started.
            // Confirmation of the command itself comes later as a notification.
            boolean b = mBleGatt.writeCharacteristic(mCharOtaWrite);
            HYLog.i(TAG, "BleSeviceOta -> Writing characteristic 写入数据：" + b);
            // The ON_WRITE event is posted whether or not the write started.
            EventBus.getDefault().post(new EventBleState(BleState.ON_WRITE, writeValue));
            return b;
        } else {
            HYLog.i(TAG, "BleSeviceOta -> Writing characteristic gatt or char is null");
            return false;
        }
    }

    /***
     * 生成 payload
     */
    private byte[] packageCommand(byte cmdType, byte[] binFile) {
        int length = 0;
        if (binFile != null) length = binFile.length;
        HYLog.i(TAG, "buffer data = " + length);
        // The length field is the payload length plus 4, which equals the final frame size minus
        // 3. This is the same rule onCharacteristicChanged checks on replies.
        int totalSize = length + 4;
        // Only the low 16 bits are kept, so the field holds payload lengths up to 65531.
        byte[] sizeBytes = int2TwoBytes(totalSize);
        byte[] byteCMD = new byte[1];
        byteCMD[0] = cmdType;
        int minSize = sizeBytes.length + byteCMD.length + length;
        byte[] buffer = new byte[minSize];

        System.arraycopy(sizeBytes, 0, buffer, 0, sizeBytes.length);
        System.arraycopy(byteCMD, 0, buffer, sizeBytes.length, byteCMD.length);
        if (null != binFile && 0 != length)
            System.arraycopy(binFile, 0, buffer, sizeBytes.length + byteCMD.length, length);

        HYLog.i(TAG, "buffer = " + ParserUtils.parseAlgorData(buffer));
        // The CRC covers the length, command and payload bytes. It is appended as 4 little-endian
        // bytes.
        int crc = ClassCRC.partialCrc(buffer);
        byte[] byteCRC = int2Bytes(crc);
        HYLog.i(TAG, "byteCRC = " + ParserUtils.parseAlgorData(byteCRC));

        // The final frame is payload length plus 7 bytes: 2 length bytes, 1 command byte, the
        // payload and 4 CRC bytes.
        byte[] cmdDatas = new byte[minSize + 4];
        System.arraycopy(buffer, 0, cmdDatas, 0, buffer.length);
        System.arraycopy(byteCRC, 0, cmdDatas, buffer.length, byteCRC.length);
        return cmdDatas;
    }

    /**
     * Splits an int into four bytes, least significant first. For example, 0x12345678 becomes 78
     * 56 34 12.
     */
    private byte[] int2Bytes(int number) {
        byte[] b = new byte[4];
        b[0] = (byte) (number & 0xff);
        b[1] = (byte) (number >> 8 & 0xff);
        b[2] = (byte) (number >> 16 & 0xff);
        b[3] = (byte) (number >> 24 & 0xff);
        return b;
    }

    /**
     * Keeps only the low two bytes, least significant first. For example, 4 becomes 04 00.
     */
    private byte[] int2TwoBytes(int number) {
        byte[] b = new byte[2];
        b[0] = (byte) (number & 0xff);
        b[1] = (byte) (number >> 8 & 0xff);
        return b;
    }

    /**
     * 时间测试
     */
    private long otaStartTime = 0L, otaEndTime = 0L;

    /**
     * Takes an int, so the byte command codes widen to 1 through 4 for the comparison. Any other
     * value returns "UNKONW".
     */
    public String common2String(int command) {
        switch (command) {
            case CMD_REQ_WRITE_FW_HEADER:
                return "CMD_REQ_WRITE_FW_HEADER";
            case CMD_REQ_WRITE_FW_DATA:
                return "CMD_REQ_WRITE_FW_DATA";
            case CMD_REQ_FW_VERIFY:
                return "CMD_REQ_FW_VERIFY";
            case CMD_REQ_FW_RESET:
                return "CMD_REQ_FW_RESET";
        }
        return "UNKONW";
    }
}
