package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventRspSyncWritePersonalInfo;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends watch commands over the UART characteristic as queued requests, and hands each one to
 * BleSeviceCosmo7 when isCosmo7 is true.
 */
public class BleSeviceApollo extends BleSeviceBase {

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
        EventBus.getDefault().post(new EventBleUpdate(1, 2, 0L));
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
                        onFlashEraseRaw(req, 0x700000, bean.binDatas.length, 6);
                        // 6.add the write flash request
                        onReqWriteFlash(req, 7, 0x700000, bean.binDatas);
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
        if (1 == HYGblData.getDfuType()) {
            onBleFinish();
        }
    }

    public void requestDfuApollo(final BleDfuBean bean) {
        // Returns before any event is posted or DFU type is stored, so nothing changes on Cosmo7.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            return;
        }
        EventBus.getDefault().post(new EventBleUpdate(1, 2, 0L));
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
                        onFlashEraseRaw(req, 0x700000, bean.binDatas.length, 7);
                        // 6.add the write flash request
                        onReqWriteFlash(req, 8, 0x700000, bean.binDatas);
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
                    .setReqGroupType(3)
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
                                EventBus.getDefault().post(new EventAstroQuery(1, 0, 0, false, false));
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
                                EventBus.getDefault().post(new EventCode(1207, 0, 0, new Date()));
                            }
                        }).setFailExe(new Runnable() {
                            @Override
                            public void run() {
                                HYLog.i("DK_BLE_BUSI", "requestQueryAstro -> FailExe");
                                // On failure the global auto-sync flag is set to 3 alongside the
                                // progress event.
                                HYGblData.mLastAutoSyncFlag = 3;
                                EventBus.getDefault().post(new EventUartProgress(1207, 4, 0L, 0L));
                            }
                        });
                RequestQueue.getInstance().addRequest(builder.build());
            }
        }
    }

    private static final byte[] OP_CODE_ASTRO_ADDR_REQUEST = {0x04};
    /**
     * These 4-byte opcodes are copied to the front of a frame. For the reads that frame is 256
     * bytes, and the rest is zero.
     */
    private static final byte[] OP_CODE_WRITE_PERSON_INFO = {(byte) 0xA5, (byte) 0x39, (byte) 0x02, (byte) 0x00};//A5-39-02-XX
    private static final byte[] OP_CODE_READ_PERSON_INFO = {(byte) 0xA5, (byte) 0x38, (byte) 0x02, (byte) 0x00};//A5-38-02-XX
    private static final byte[] CMD_WATCH_CALCULATE_PARAM_READ_REQ = new byte[]{
            (byte) 0xA5, (byte) 0x73, (byte) 0x02, (byte) 0x00
    };
    private static final byte[] CMD_SPORT_PARAM_READ_REQ = new byte[]{
            (byte) 0xA5, (byte) 0x3A, (byte) 0x02, (byte) 0x00
    };
    protected BluetoothGatt mBleGatt;
    /**
     * This is the write position within the current frame. It is only valid while one executor's
     * chunking loop is running.
     */
    private int mBufferOffset;
    /**
     * This request is added as the first step of both DFU sequences.
     */
    private final Request mFastRequest;
    private BluetoothGattCharacteristic mUartChar;
    /**
     * Only the astro query uses this characteristic.
     */
    private BluetoothGattCharacteristic mFlashChar;

}
