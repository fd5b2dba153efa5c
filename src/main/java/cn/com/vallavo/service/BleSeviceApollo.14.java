package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.IMessageBodyEx;
import cn.com.vallavo.bean.ReqTrainPlanBean;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.ReqTrainPlanUuidBean;
import cn.com.vallavo.bean.ReqTrainPlanUuidResultBean;
import cn.com.vallavo.bean.TLEInfo;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.bean.TrainPlanResultAddressBean;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventTrainPlanResult;
import cn.com.vallavo.even.EventTrainPlanResultUUID;
import cn.com.vallavo.even.EventTrainPlanSwitch;
import cn.com.vallavo.even.EventTrainPlanUUID;
import cn.com.vallavo.even.EventTrainPlanWrite;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends requests to the watch through the shared RequestQueue. Each public method builds its
 * requests and queues them, and the results come back as EventBus events.
 */
public class BleSeviceApollo extends BleSeviceBase {
    /**
     * This is the single-byte opcode written to request the track address.
     */
    private static final byte[] OP_CODE_TRACK_ADDRESS = {
            (byte) 0x0B
    };
    private final Request mFastRequest;
    private final Request mSlowRequest;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private byte[] mOutgoingBuffer;
    private int mBufferOffset;
    private TrainPlanResultAddressBean mTrainPlanResultAddressBean;
    private IMessageBodyEx trackBodyEx;
    protected BluetoothGatt mBleGatt;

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
        onFlashEraseRaw(null, address, size, 1);//tle文件的字节大小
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
                        EventBus.getDefault().post(new EventProgress(1207, 0, new Date()));
                        // mBufferOffset is a shared field. It is reset here on every execution, so
                        // only one chunked write may be in progress at a time.
                        mBufferOffset = 0;
                        final int mtu = HYBleCmd.getMtuSize();
                        int length = 0;
                        while (true) {
                            // Payloads are cut into chunks of at most 166 bytes. For example, 400
                            // bytes become chunks of 166, 166 and 68 at addr, addr+166 and
                            // addr+332. The loop ends when no bytes are left.
                            length = Math.min(dataLen - mBufferOffset, 166);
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
                                    EventBus.getDefault().post(new EventUartProgress(1207, 1, dataRequest.mTotal, dataRequest.mCurr));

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
                        EventBus.getDefault().post(new EventUartProgress(1207, 3, astroinfo.isOnline() ? 1L : 0L, 0L));
                    }
                }).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "requestWriteAstroInfo ->setFailExe isOnline:" + astroinfo.isOnline());
                        EventBus.getDefault().post(new EventUartProgress(1207, 4, astroinfo.isOnline() ? 1L : 0L, 0L));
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
}
