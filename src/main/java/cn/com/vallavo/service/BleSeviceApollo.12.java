package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.MessagesInfo;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.busi.EventRspSendMsg;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventRspSyncCurDate;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.Request.DataRequest;
import cn.com.vallavo.queue.Request.DataRequest.DataRequestBuilder;
import cn.com.vallavo.queue.Request.RequestBuilder;
import cn.com.vallavo.queue.Request.RequestExecutor;
import cn.com.vallavo.queue.RequestQueue;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * BLE service for the Apollo command set. When BleSeviceCosmo7 reports a Cosmo7 device, each
 * request is handed to it instead (or dropped, for the dial version). Otherwise a request is
 * queued that writes chunked, framed packets to the UART characteristic, or a single command to
 * the flash characteristic.
 */
public class BleSeviceApollo extends BleSeviceBase {
    /**
     * Four-byte command headers passed to packageCommand. The waiter labels below name each reply
     * with 0x80 added to the second byte, e.g. 0x3B here and BB in the sport-param waiter.
     */
    private static final byte[] CMD_SPORT_PARAM_WRITE_REQ = new byte[]{(byte) 0xA5, (byte) 0x3B, 0x02, 0x00};
    private static final byte[] OP_CODE_WRITE_CURRENT_TIME = {(byte) 0xA5, (byte) 0x36, 0x02, 0x00};
    private static final byte[] OP_CODE_SYNC_WEATHER = {(byte) 0xA5, (byte) 0x37, 0x02, 0x00};
    private static final byte[] OP_CODE_WRITE_APP_MSG = {(byte) 0xA5, (byte) 0x3D, 0x02, 0x00};
    private MainDayDataBean mMainDayDataBean;
    private byte[] mOutgoingBuffer;

    protected BluetoothGatt mBleGatt;

    private BluetoothGattCharacteristic mUartChar;

    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;

    private int mBufferOffset;

    private final Request mFastRequest;

    private final Request mSlowRequest;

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
                        EventBus.getDefault().post(new EventProgress(1202, 0, new Date()));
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
        EventBus.getDefault().post(new EventProgress(1203, 0, new Date()));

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
                                                    EventBus.getDefault().post(new EventCode(1203, 0, 0, new Date()));
                                                }
                                            }
                                        }).setFailExe(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new EventUartProgress(1203, 4, 0L, 0L));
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
                        EventBus.getDefault().post(new EventProgress(1210, 0, new Date()));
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
                        EventBus.getDefault().post(new EventCode(1210, 4, 5, new Date()));
                        HYLog.i("DK_BLE_BUSI", "requestWriteSportParam -> SuccessExe");
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventCode(1210, 4, 1, new Date()));
                        HYLog.i("DK_BLE_BUSI", "requestWriteSportParam -> FailExe");
                    }
                });
        RequestQueue.getInstance().addRequest(reqB.build());

        // This is added to the queue after the write request, so the read is queued behind the
        // parameter write.
        requestWatchCalculateParamRead();
    }

}
