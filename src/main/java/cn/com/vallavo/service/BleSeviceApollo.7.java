package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙业务接口
 */
public class BleSeviceApollo extends BleSeviceBase {
    protected BluetoothGatt mBleGatt;
    /**
     * Every DFU step writes to this characteristic. While it is null, each step method returns
     * without queuing anything.
     */
    private BluetoothGattCharacteristic mFlashChar;
    /**
     * Only the two chunked dat requests attach this descriptor to the request they build.
     */
    private BluetoothGattDescriptor mFlashCCDesp;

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
                        HYGblData.setDfuStepFlag(2);
                        EventBus.getDefault().post(new EventBleUpdate(1, 2, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 2, 0L));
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
                        HYGblData.setDfuStepFlag(3);
                        EventBus.getDefault().post(new EventBleUpdate(1, 3, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 3, 0L));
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
                        HYGblData.setDfuStepFlag(4);
                        EventBus.getDefault().post(new EventBleUpdate(1, 4, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 4, 0L));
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

        int error = byteParse.getIntValue(20, 1);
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
                        HYGblData.setDfuStepFlag(7);
                        EventBus.getDefault().post(new EventBleUpdate(1, 7, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 7, 0L));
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

        int error = byteParse.getIntValue(20, 1);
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
                        HYGblData.setDfuStepFlag(9);
                        EventBus.getDefault().post(new EventBleUpdate(1, 9, 0L));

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

                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 9, 0L));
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
                        HYGblData.setDfuStepFlag(11);
                        EventBus.getDefault().post(new EventBleUpdate(1, 11, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(2, 11, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onBleFinish -> FailExe");
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 11, 0L));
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
                        HYGblData.setDfuStepFlag(12);
                        EventBus.getDefault().post(new EventBleUpdate(1, 12, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 12, 0L));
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

        int error = byteParse.getIntValue(17, 1);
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
                        HYGblData.setDfuStepFlag(13);
                        EventBus.getDefault().post(new EventBleUpdate(1, 13, 0L));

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
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);

                        EventBus.getDefault().post(new EventBleUpdate(3, 13, 0L));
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

        int error = byteParse.getIntValue(20, 1);
        HYLog.i("DK_BLE_BUSI", "parseApolloDfuDatPrevalidate -> error : " + error);

        if (error == 0) {
            result = true;
        }

        return result;
    }
}
