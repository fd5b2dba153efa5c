package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import cn.com.vallavo.HYBleCmd;
import cn.com.vallavo.bean.BleFlash;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.even.EventUpdateImageRes;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Queues flash read, erase and write commands to the watch as requests over one flash
 * characteristic. Every multi-byte command field is packed little-endian, low byte first.
 */
public class BleSeviceApollo extends BleSeviceBase {


    // 生活数据的最终成型bean
    private MainDayDataBean mMainDayDataBean;

    /**
     * Shared by all flash requests. Each executor sets its value just before writing, so whatever
     * the currently executing request last put there is what gets written.
     */
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    // 记录要读取在Flash中的活动类型数据及地址
    private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap;
    protected BluetoothGatt mBleGatt;

    //
    // 执行同步主子flash
    //
    private void requestSyncMainDayDataActFlashItem(final int areaType) {
        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> index＝" + areaType);

        Request.RequestBuilder builder = new Request.RequestBuilder();

        builder.setRequestName("Read Flash Data(AddressID: requestSyncMainDayDataActFlashItem )").
                setBleGattChar(mFlashChar).setBleGattDesp(mFlashCCDesp).
                setWaitGapExe(false).setRetryOnFail(true).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        boolean result = true;
                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute");

                        // A missing link in the bean chain returns false. The request is built
                        // with retry on fail.
                        if (mMainDayDataBean == null) {
                            return false;
                        }

                        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                        if (rspMainDayDataBean == null) {
                            return false;
                        }

                        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                        if (statBean == null) {
                            return false;
                        }

                        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                        if (statRspBean == null) {
                            return false;
                        }

                        int lastActIndex = statRspBean.getLastActIndex();

                        MainDayDataBean.RspMainDayDataAct actBean = statBean.getRspBean().getCurActBean();
                        actBean.setFlashIndex(areaType);
                        MainDayDataBean.BoundAddr boundBean = actBean.getCurBoundAddrBean();

                        if (boundBean == null) {
                            return false;
                        } else {
                            boundBean.clean();
                        }

                        HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> type=" + actBean.getActType());

                        // The map must hold an entry for the bound's type. Otherwise get returns
                        // null and the chained getter throws.
                        int tBoundSAddr = mActAddrBoundaryMap.get(boundBean.getType()).getsAddr();
                        int tBoundEAddr = mActAddrBoundaryMap.get(boundBean.getType()).geteAddr();

                        int sAddr = boundBean.getsAddr();
                        int eAddr = boundBean.geteAddr();

                        int type = boundBean.getType();

                        // The non-wrapping read length is eAddr minus sAddr, so eAddr is exclusive
                        // here.
                        int total = eAddr - sAddr;//实际读取数据
                        int totalSize1 = 0;
                        int lastSize1 = 0;
                        int totalSize2 = 0;
                        int lastSize2 = 0;

                        // A negative check only logs and returns true, so the parent completes
                        // with no read sub-requests.
                        int checkResult = checkBoundMainDayDataActItem(boundBean.getType(), sAddr, eAddr);
                        if (checkResult < 0) {
                            HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute ERROR!!");
                            return true;
                        } else if (0 == checkResult) {
                            totalSize1 = total;
                        } else if (1 == checkResult) {
                            // 跨越边界时分两段读取
                            totalSize1 = tBoundEAddr - sAddr + 1;
                            totalSize2 = eAddr - tBoundSAddr;
                        }

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash ："+ statBean.getDate() +  " actIndex:" + lastActIndex + " " +"("+areaType+")" + "area data" +
                                "\n size1="+totalSize1 + " size2="+totalSize2 + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr) +
                                " boundSAddr="+String.format("0x%08X", tBoundSAddr)+" boundEAddr="+String.format("0x%08X", tBoundEAddr));


                        // If both sizes are zero nothing is queued, and the parent still returns
                        // true.
                        if (totalSize1 != 0 || totalSize2 != 0) {

                            int progress = 0;
                            while (progress < totalSize1) {
                                lastSize1 = totalSize1 - progress;
                                // Chunks are capped at 166 bytes, so 256 bytes go out as 166 then
                                // 90.
                                if (totalSize1 - progress >= 166)
                                    lastSize1 = 166;

                                // 获取数据的起始位置
                                int readAddr = sAddr+progress;
                                HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute : readAddr = " + String.format("0x%08X", readAddr)
                                        + " readLength = " + lastSize1 + " lastLength = " + (totalSize1 - progress));
                                // Read command layout: byte 0 is opcode 0x01. Bytes 1-4 stay zero;
                                // in write commands that slot holds the checksum. Bytes 5-8 hold
                                // the type, 9-12 the address, 13-16 the length.
                                final byte[] code = new byte[17];
                                code[0] = 0x01;
                                code[5] = (byte) (type & 0xff);
                                code[6] = (byte) (type >> 8);
                                code[7] = (byte) (type >> 16);
                                code[8] = (byte) (type >> 24);
                                code[9] = (byte) (readAddr & 0xff);
                                code[10] = (byte) (readAddr >> 8);
                                code[11] = (byte) (readAddr >> 16);
                                code[12] = (byte) (readAddr >> 24);
                                code[13] = (byte) (lastSize1 & 0xff);
                                code[14] = (byte) (lastSize1 >> 8);
                                code[15] = (byte) (lastSize1 >> 16);
                                code[16] = (byte) (lastSize1 >> 24);
                                // Advanced only after the packet is filled, so the next chunk
                                // starts right after this one.
                                progress += lastSize1;

                                Request.DataRequest.DataRequestBuilder builderDataRequestBuilder = new Request.DataRequest.DataRequestBuilder();
                                builderDataRequestBuilder.setWaitGapExe(false);
                                builderDataRequestBuilder.setRequestName("Read Flash Data: requestSyncMainDayDataActFlashItem");

                                ConditionWaiter respWaiter = new ConditionWaiter("Resp Read Flash Data", null);
                                builderDataRequestBuilder.setRespWaiter(respWaiter);

                                builderDataRequestBuilder.setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        if (mFlashChar != null) {
                                            // code is captured per chunk, so each sub-request
                                            // writes its own address and length even though all
                                            // share one characteristic.
                                            mFlashChar.setValue(code);
                                        }
                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                });

                                // Sub-requests are attached in address order, with the first part
                                // before the wrapped part.
                                request.addSubRequest(builderDataRequestBuilder.build());

                            }

                            int progress2 = 0;
                            if (totalSize2 != 0) {
                                while (progress2 < totalSize2) {
                                    lastSize2 = totalSize2 - progress2;
                                    if (totalSize2 - progress2 >= 166)
                                        lastSize2 = 166;
                                    // The second part starts at the area start address, not at
                                    // sAddr.
                                    int readAddr = tBoundSAddr+progress2;
                                    HYLog.i("DK_BLE_BUSI", "requestSyncMainDayDataActFlashItem -> onExecute : readAddr = " + readAddr + " readLength = " + lastSize2 + " lastLength = " + (totalSize2 - progress2));

                                    final byte[] code = new byte[17];

                                    code[0] = 0x01;
                                    code[5] = (byte) (type & 0xff);
                                    code[6] = (byte) (type >> 8);
                                    code[7] = (byte) (type >> 16);
                                    code[8] = (byte) (type >> 24);
                                    code[9] = (byte) (readAddr & 0xff);
                                    code[10] = (byte) (readAddr >> 8);
                                    code[11] = (byte) (readAddr >> 16);
                                    code[12] = (byte) (readAddr >> 24);
                                    code[13] = (byte) (lastSize2 & 0xff);
                                    code[14] = (byte) (lastSize2 >> 8);
                                    code[15] = (byte) (lastSize2 >> 16);
                                    code[16] = (byte) (lastSize2 >> 24);
                                    progress2 += lastSize2;

                                    Request.DataRequest.DataRequestBuilder builderDataRequest = new Request.DataRequest.DataRequestBuilder();
                                    builderDataRequest.setWaitGapExe(false);
                                    builderDataRequest.setRequestName("Read Flash Data: requestSyncMainDayDataActFlashItem");

                                    ConditionWaiter respWaiter = new ConditionWaiter("Resp Read Flash Data", null);
                                    builderDataRequest.setRespWaiter(respWaiter);

                                    builderDataRequest.setExecutor(new Request.RequestExecutor() {
                                        @Override
                                        public boolean onExecute(Request request) {
                                            if (mFlashChar != null) {
                                                mFlashChar.setValue(code);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                    });

                                    request.addSubRequest(builderDataRequest.build());
                                }
                            }
                        }

                        return result;
                    }
                }).
                setSuccessExe(new Runnable() {
                    @Override
                    public void run() {

                        if (mMainDayDataBean == null) {
                            return;
                        }

                        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                        if (rspMainDayDataBean == null) {
                            return;
                        }

                        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                        if (statBean == null) {
                            return;
                        }

                        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                        if (statRspBean == null) {
                            return;
                        }

                        int lastActIndex = statRspBean.getLastActIndex();
                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash SUCCESS ："+ statBean.getDate() +  " actIndex:" + lastActIndex+ "("+areaType+")" + "area data");

                        HYLog.i("DK_BLE_BUSI", " requestSyncMainDayDataActFlashItem -> SUCCESS");

                    }
                }).setFailExe(new Runnable() {
            @Override
            public void run() {

                if (mMainDayDataBean == null) {
                    return;
                }

                MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
                if (rspMainDayDataBean == null) {
                    return;
                }

                MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
                if (statBean == null) {
                    return;
                }

                MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
                if (statRspBean == null) {
                    return;
                }

                int lastActIndex = statRspBean.getLastActIndex();
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> flash FAIL ："+ statBean.getDate() +  " actIndex:" + lastActIndex+ "("+areaType+")" + "area data");

                HYLog.i("DK_BLE_BUSI", " requestSyncMainDayDataActFlashItem -> FAIL");
            }
        });

        // Queued on the shared queue on its own, not under a parent request.
        RequestQueue.getInstance().addSubRequest(builder.build());
    }

    ////OTA
    private void onFlashEraseRaw(Request flashRequest, final int address, final int size,final int type){

        // Erase command: 13 bytes, opcode 0x03, then type, address and size, 4 bytes each,
        // little-endian. Unlike read and write, it has no checksum slot.
        final byte[] data = new byte[13];

        data[0] = 0x03;
        data[1] = (byte) (type & 0xff);
        data[2] = (byte) (type >> 8);
        data[3] = (byte) (type >> 16);
        data[4] = (byte) (type >> 24);
        data[5] = (byte) (address & 0xff);
        data[6] = (byte) (address >> 8);
        data[7] = (byte) (address >> 16);
        data[8] = (byte) (address >> 24);
        data[9] = (byte) (size & 0xff);
        data[10] = (byte) (size >> 8);
        data[11] = (byte) (size >> 16);
        data[12] = (byte) (size >> 24);

        Request.RequestBuilder buid = new Request.RequestBuilder();

        buid.setRequestName("Erase Flash Raw").
                setBleGattChar(mFlashChar).setWaitGapExe(false).
                setRetryOnFail(true).
                setRespWaiter(new ConditionWaiter("Erase Flash Raw resp 83-00", null)).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> onExecute : size:"+size+" /address:"+String.format("0x%08X", address)+" /type:"+type);

                        // Types 6 and 7 move the DFU step to 5 and 14 before the write goes out.
                        // Type 8 reports image progress instead. Other types post nothing here.
                        if (type == 6) {
                            HYGblData.setDfuStepFlag(5);
                            EventBus.getDefault().post(new EventBleUpdate(1, 5, 0L));
                        } else if (type == 7) {
                            HYGblData.setDfuStepFlag(14);
                            EventBus.getDefault().post(new EventBleUpdate(1, 14, 0L));
                        } else if (type == 8) {
                            EventBus.getDefault().post(new EventUpdateImageRes(1, 0L));
                        }

                        if(request.mGattChar != null) {
                            request.mGattChar.setValue(data);
                            return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                        }
                        return false;
                    }
                }).
                setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> SuccessExe : type:"+type);
                    }
                }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onFlashEraseRaw -> onExecute : type:"+type);

                // Failure reporting depends on type. Types 1, 5 and 9 post an EventCode. Types 6
                // and 7 also reset the DFU step and DFU type to 0. Type 8 posts image result -1.
                if(type == 1){
                    EventBus.getDefault().post(new EventCode(1207, 20, 1, new Date()));
                }else if(type == 5){
                    EventBus.getDefault().post(new EventCode(1211, 20, 1, new Date()));
                }else if(type == 9){
                    EventBus.getDefault().post(new EventCode(1212, 20, 1, new Date()));
                } else if (type == 6) {
                    HYGblData.setDfuStepFlag(0);
                    HYGblData.setDfuType(0);
                    EventBus.getDefault().post(new EventBleUpdate(3, 5, 0L));
                } else if (type == 7) {
                    HYGblData.setDfuStepFlag(0);
                    HYGblData.setDfuType(0);
                    EventBus.getDefault().post(new EventBleUpdate(3, 14, 0L));
                } else if (type == 8) {
                    EventBus.getDefault().post(new EventUpdateImageRes(-1, 0L));
                }

            }
        });

        // With a parent, the erase runs in that parent's sequence. With null, it goes to the
        // shared queue by itself.
        if(flashRequest != null) {
            flashRequest.addSubRequest(buid.build());
        }else {
            RequestQueue.getInstance().addSubRequest(buid.build());
        }
    }
    /**
     * Splits wrData into chunks of at most 166 bytes, each sent by its own retrying sub-request
     * created when this request executes. writeType is both written into every packet and used to
     * pick the progress and failure events.
     */
    private void onReqWriteFlash(Request flashRequest, final int writeType, final int startAddr, final byte[] wrData) {

        Request.RequestBuilder builder = new Request.RequestBuilder();
        builder.setRequestName("Write Flash data").setBleGattChar(mFlashChar).
                setBleGattDesp(mFlashCCDesp).setWaitGapExe(false).setExecutor(new Request.RequestExecutor() {
            @Override
            public boolean onExecute(Request request) {

                HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> onExecute : writeBack:"+writeType+" /startAddr:"+String.format("0x%08X", startAddr)+" /dataLen:"+wrData.length);

                // The write side reports DFU steps 6 and 15 for types 7 and 8. The erase side uses
                // types 6 and 7 for steps 5 and 14.
                if (writeType == 7) {
                    HYGblData.setDfuStepFlag(6);
                    EventBus.getDefault().post(new EventBleUpdate(1, 6, 0L));
                } else if (writeType == 8) {
                    HYGblData.setDfuStepFlag(15);
                    EventBus.getDefault().post(new EventBleUpdate(1, 15, 0L));
                } else if (writeType == 9) {
                    EventBus.getDefault().post(new EventUpdateImageRes(2, 0L));
                }

                int wLength = 0;
                int offset = 0;
                int wrLength = wrData.length;


                // 按最多166字节分包写入
                do {
                    // Empty wrData gives wLength 0 on the first pass, so no chunk is queued and
                    // the request still returns true.
                    wLength = Math.min(wrLength - offset, 166);

                    if (wLength <= 0)
                        break;

                    // Example: 400 bytes from 0x1000 go out as 166 at 0x1000, 166 at 0x10A6 and 68
                    // at 0x114C.
                    int subStartAddr = startAddr + offset;

                    final byte[] wData = new byte[wLength];
                    System.arraycopy(wrData, offset, wData, 0, wLength);

                    // The checksum covers only this chunk's payload, not the 17-byte header.
                    int crc32Value = ClassCRC.partialCrc(wData);

                    // The packet is MTU-sized. getMtuSize must be at least 183 (a 17-byte header
                    // plus a full 166-byte chunk), or the payload copy throws. Bytes past the
                    // payload stay zero.
                    final byte[] data = new byte[HYBleCmd.getMtuSize()];
                    data[0] = 0x02;
                    data[1] = (byte) (crc32Value & 0xff);
                    data[2] = (byte) (crc32Value >> 8);
                    data[3] = (byte) (crc32Value >> 16);
                    data[4] = (byte) (crc32Value >> 24);
                    data[5] = (byte) (writeType & 0xff);
                    data[6] = (byte) (writeType >> 8);
                    data[7] = (byte) (writeType >> 16);
                    data[8] = (byte) (writeType >> 24);
                    data[9] = (byte) (subStartAddr & 0xff);
                    data[10] = (byte) (subStartAddr >> 8);
                    data[11] = (byte) (subStartAddr >> 16);
                    data[12] = (byte) (subStartAddr >> 24);
                    data[13] = (byte) (wLength & 0xff);
                    data[14] = (byte) (wLength >> 8);
                    data[15] = (byte) (wLength >> 16);
                    data[16] = (byte) (wLength >> 24);

                    System.arraycopy(wData,0,data,17,wLength);

                    HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> onExecute : length:"+wLength+" /offset:"+offset+" /address:"+String.format("0x%08X", subStartAddr)+" /type:"+ BleFlash.WriteFlag.getString(writeType));
                    // Advanced before queuing, so the progress handed on counts bytes done
                    // including this chunk. A 400-byte write reports 166, 332, then 400.
                    offset += wLength;

                    onSubReqWriteFlash(request, startAddr, wrData.length, offset, wLength, writeType, data);

                } while (true);

                return true;
            }
        }).setSuccessExe(new Runnable() {
            @Override
            public void run() {

                // Only type 10 posts an image result on success. Type 9 reports through progress
                // events in the executor.
                if(writeType == 10)
                    EventBus.getDefault().post(new EventUpdateImageRes(3, 0L));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onReqWriteFlash -> FailExe writeBack:"+writeType);

                // Codes 1206 and 1211 for types 4 and 2 match the codes used in the per-chunk
                // progress events.
                if(writeType == 4)
                    EventBus.getDefault().post(new EventCode(1206, 4, 7, new Date()));
                else if(writeType == 2)
                    EventBus.getDefault().post(new EventCode(1211, 4, 7, new Date()));
                else if (writeType == 7) {
                    HYGblData.setDfuStepFlag(0);
                    HYGblData.setDfuType(0);
                    EventBus.getDefault().post(new EventBleUpdate(3, 6, 0L));
                } else if (writeType == 8) {
                    HYGblData.setDfuStepFlag(0);
                    HYGblData.setDfuType(0);
                    EventBus.getDefault().post(new EventBleUpdate(3, 15, 0L));
                } else if (writeType == 9 || writeType == 10) {
                    EventBus.getDefault().post(new EventUpdateImageRes(-1, 0L));
                }
            }
        });

        if(flashRequest != null) {
            flashRequest.addSubRequest(builder.build());
        }else {
            RequestQueue.getInstance().addSubRequest(builder.build());
        }
    }

    /**
     * Queues one chunk of a flash write. The whole MTU-sized buffer goes to the request. totalSize
     * and offset become the total and current progress read back in the executor.
     */
    private void onSubReqWriteFlash(final Request parentReq, final int startAddr, final int totalSize, final int offset, final int wLength, final int writeType, final byte []data){

        Request.DataRequest.DataRequestBuilder builder = new Request.DataRequest.DataRequestBuilder();
        builder.setWaitGapExe(false);
        builder.setRetryOnFail(true);
        builder.setTotalAndCurProgress(totalSize, offset);
        builder.setRequestName("onSubReqWriteFlash writeLen : " + wLength);
        builder.setRespWaiter(new ConditionWaiter("onSubReqWriteFlash write <" + BleFlash.WriteFlag.getString(writeType) + "> Tx Data:", null));
        builder.setDataAndSize(data, HYBleCmd.getMtuSize()).
                setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        Request.DataRequest req = (Request.DataRequest)request;
                        // These progress codes pair with the failure codes in onReqWriteFlash.
                        // Keep both in step when adding a type.
                        if (4 == writeType) {
                            EventBus.getDefault().post(new EventUartProgress(1206, 1, req.mTotal, req.mCurr));
                        } else if (2 == writeType) {
                            EventBus.getDefault().post(new EventUartProgress(1211, 1, req.mTotal, req.mCurr));
                        } else if (writeType == 7) {
                            EventBus.getDefault().post(new EventBleUpdate(1, 6, req.mCurr));
                        } else if (writeType == 8) {
                            EventBus.getDefault().post(new EventBleUpdate(1, 15, req.mCurr));
                        } else if (writeType == 9) {
                            EventBus.getDefault().post(new EventUpdateImageRes(2, req.mCurr));
                        }

                        if (mFlashChar != null) {
                            // Writes the request's own buffer, set through setDataAndSize, rather
                            // than the captured array.
                            mFlashChar.setValue(req.mDatas);
                        }

                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                    }
                }).setSuccessExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onSubReqWriteFlash -> SuccessExe totalSize:"+totalSize+" /offset:"+offset+" /wLength:"+wLength+" /writeBack:"+BleFlash.WriteFlag.getString(writeType));
            }
        }).setFailExe(new Runnable() {
            @Override
            public void run() {
                HYLog.i("DK_BLE_BUSI", "onSubReqWriteFlash -> FailExe totalSize:"+totalSize+" /offset:"+offset+" /wLength:"+wLength+" /writeBack:"+BleFlash.WriteFlag.getString(writeType));
            }
        });

        // Chunks are added in ascending offset order.
        parentReq.addSubRequest(builder.build());
    }


}
