package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Apollo Android BLE业务处理者
 */
public class BleSeviceApollo extends BleSeviceBase {


    protected BluetoothGatt mBleGatt;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private MainDayDataBean mMainDayDataBean;

    /**
     * DFU Bin Post-validate 请求
     */
    private void onApolloDfuBinPostvalidate(Request req, final BleDfuBean bean) {
        // Without the flash characteristic no sub-request is added, so the parent request goes on
        // without post-validate.
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate: mFlashChar = null");
            return;
        }
        Request vdrq = new Request.RequestBuilder()
                .setRequestName("onApolloDfuBinPostvalidate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onApolloDfuBinPostvalidate Resp 0xA4", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> onExecute");

                        // The step flag is set to 16 before the write, and the fail path resets it
                        // and the DFU type to 0.
                        HYGblData.setDfuStepFlag(16);

						// post event
						EventBleUpdate event = new EventBleUpdate(1, 16, 0);
						EventBus.getDefault().post(event);

						// The CRC covers the whole firmware image, and length and CRC go
						// little-endian into bytes 5-8 and 9-12. Example: length 0x00012345 is
						// sent as 45 23 01 00.
						int crc = ClassCRC.partialCrc(bean.binDatas);
						int totalLength = bean.binDatas.length;
						final byte[] value = new byte[13];
						value[0] = (byte) 0x29;
						value[1] = 0;
						value[2] = 0;
						value[3] = (byte) 0x70;
						value[4] = 0;

						value[5] = (byte) (totalLength & 0xff);
						value[6] = (byte) (totalLength >> 8);
						value[7] = (byte) (totalLength >> 16);
						value[8] = (byte) (totalLength >> 24);// 4B, 新固件的总长度

						value[9] = (byte) (crc & 0xff);
						value[10] = (byte) (crc >> 8);
						value[11] = (byte) (crc >> 16);
						value[12] = (byte) (crc >> 24);// 4B, 新固件的校验和

						// A missing characteristic returns false, which the request treats as a
						// failed write.
						boolean status = false;
						if (req.mGattChar != null) {
							req.mGattChar.setValue(value);
							status = writeCharacteristicApollo(mBleGatt, req.mGattChar);
						}
						return status;
					}
				}).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> SuccessExe");
					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinPostvalidate -> FailExe");
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(3, 16, 0);
                        EventBus.getDefault().post(event);
                    }
                }).build();
        req.addSubRequest(vdrq);
    }

    private boolean parseApolloDfuBinPostvalidate(byte[] vaule) {
        int tag = 0;
        int error = 0;
        // Null or fewer than 5 bytes gives false; otherwise the result is true only when the error
        // field reads 0.
        if (vaule != null && vaule.length >= 5) {
            ByteParseUtil parseUtil = new ByteParseUtil();
            parseUtil.setValue(vaule);

            error = parseUtil.getIntValue(20, 1);
            HYLog.i("DK_BLE_BUSI", "parseApolloDfuBinPostvalidate -> error : " + error);
            if (error == 0) {
                tag = 1;

            }
        }
        return tag == 1 ? true : false;

    }

    private void onApolloDfuBinResetNActivate(Request req) {
        if (mFlashChar == null) {
            HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate: mFlashChar = null");
            return;
        }
        Request rna = new Request.RequestBuilder()
                .setRequestName("onApolloDfuBinResetNActivate")
                .setBleGattChar(mFlashChar)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("onApolloDfuBinResetNActivate Resp 0xAA", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> onExecute");

                        HYGblData.setDfuStepFlag(17);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(1, 17, 0);
                        EventBus.getDefault().post(event);

                        // Reset-and-activate is a single-byte command with no payload.
                        final byte[] value = new byte[1];
                        value[0] = (byte) 0x2A;
                        boolean status = false;
                        if (req.mGattChar != null) {
                            req.mGattChar.setValue(value);
                            status = writeCharacteristicApollo(mBleGatt, req.mGattChar);
                        }
                        return status;
                    }
                }).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> SuccessExe");
						// Both success and failure clear the step flag and DFU type, so neither
						// leaves step 17 set.
						HYGblData.setDfuStepFlag(0);
						HYGblData.setDfuType(0);
						// post event
						EventBleUpdate event = new EventBleUpdate(2, 17, 0);
						EventBus.getDefault().post(event);
					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        HYLog.i("DK_BLE_BUSI", "onApolloDfuBinResetNActivate -> FailExe");
                        HYGblData.setDfuStepFlag(0);
                        HYGblData.setDfuType(0);
                        // post event
                        EventBleUpdate event = new EventBleUpdate(3, 17, 0);
                        EventBus.getDefault().post(event);
                    }
                }).build();
        req.addSubRequest(rna);

    }

    private void completeSyncSportData(boolean isBtuart) {
        if (isBtuart)
            // post event
            EventBus.getDefault().post(new EventUartProgress(1202, 3, 0, 0));

        else {
            // post event
            EventBus.getDefault().post(new EventUartProgress(1202, 4, 0, 0));
            // Only the non-UART path marks the last auto sync.
            HYGblData.mLastAutoSyncFlag = 1;
        }

    }

    /**
     * 读取Flash响应中的数据长度(第13~16字节)
     */
    private int getReadFlashRspDataSize(byte[] value) {
        int size = 0;
        // A null or short frame yields size 0.
        if (value != null && value.length >= 17) {
            // The byte-to-int casts sign-extend, so each shifted byte is masked to its own 8 bits
            // before OR-ing. The size is little-endian in bytes 13-16.
            size = ((int) value[13] & 0xff | (int) value[14] << 8 & 0xff00 | (int) value[15] << 16 & 0xff0000 | (int) value[16] << 24 & 0xff000000);
        }
        return size;
    }

    private byte[] checkReadFlashRspDataCRC(byte[] value) {

        if (value == null || value.length < 17)
            return null;

        // The expected CRC sits little-endian in bytes 1-4, and the payload starts at byte 17.
        int flashCrc = ((int) value[1] & 0xff | (int) value[2] << 8 & 0xff00 | (int) value[3] << 16 & 0xff0000 | (int) value[4] << 24 & 0xff000000);
        int length = getReadFlashRspDataSize(value);
        // Returns null when the frame is shorter than header plus declared length, or when the CRC
        // over the payload does not match.
        if (value.length < 17 + length)
            return null;

        byte[] flashData = new byte[length];
        System.arraycopy(value, 17, flashData, 0, length);
        int rspCrc = ClassCRC.partialCrc(flashData);
        if (flashCrc == rspCrc)
            return flashData;
        else
            return null;

    }


    /**
     * Nulling after destroy makes the pending success and fail callbacks return early instead of
     * touching a destroyed bean.
     */
    private void destoryMainDayData() {
        if (mMainDayDataBean != null) {
            mMainDayDataBean.destory();
            mMainDayDataBean = null;
        }
    }

    private void requestSyncMainDailyDataStats(final int index) {

        Request.RequestBuilder rb = new Request.RequestBuilder()
                .setRequestName("requestSyncMainDailyDataStats")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request req) {
                        // Returning false makes this request fail when the day data, its response
                        // bean or the indexed stat is missing, or when the stat has zero size.
                        if (mMainDayDataBean == null)
                            return false;

                        MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean.getRspBean();
                        if (rspBean == null)
                            return false;

                        // The stat index is set on the response bean before its chunks are queued.
                        rspBean.setStatIndex(index);
                        MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
                        if(statBean == null){
                            return false;
                        }

                        int totalSize = statBean.getSize();
                        HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request " + statBean.getDate() + " date,totalSize:" + totalSize + ",index:" + index);
                        if (totalSize == 0)
                            return false;


                        // Flash is read in chunks of at most 166 bytes, one sub-request per chunk.
                        // Example: totalSize 400 gives reads of 166, 166 and 68 bytes at address,
                        // +166 and +332.
                        int offset = 0;
                        while (offset < totalSize) {
                            int readLength = totalSize - offset >= 166 ? 166 : totalSize - offset;
                            final int readAddr = statBean.getAddress() + offset;
                            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request " + statBean.getDate() + " readAddr=" + String.format("0x%08X", readAddr) + " readLength=" + readLength);

                            // Offset advances before the frame is built; readAddr already captured
                            // the start of this chunk.
                            offset += readLength;

                            // A new cmd array per chunk is needed because each executor captures
                            // its own frame and runs later. Bytes 1-4 stay zero.
                            final byte[] cmd = new byte[17];
                            cmd[0] = (byte) 0x01;
                            // Only the low 8 bits of 1902 survive the byte cast.
                            cmd[5] = (byte) 1902;
                            cmd[6] = (byte) 7;
                            cmd[7] = (byte) 0;
                            cmd[8] = (byte) 0;
                            // Address and size are sent little-endian, lowest byte first.
                            cmd[9] = (byte) readAddr;// 4B, Read address
                            cmd[10] = (byte) (readAddr >> 8);
                            cmd[11] = (byte) (readAddr >> 16);
                            cmd[12] = (byte) (readAddr >> 24);
                            cmd[13] = (byte) readLength;// 4B, Read size
                            cmd[14] = (byte) (readLength >> 8);
                            cmd[15] = (byte) (readLength >> 16);
                            cmd[16] = (byte) (readLength >> 24);

                            Request rr = new Request.DataRequest.DataRequestBuilder()
                                    .setRequestName("Read Flash Data: requestSyncMainDailyDataStats")
                                    .setWaitGapExe(false)
                                    .setRespWaiter(new ConditionWaiter("Resp Read Flash Data", null))
                                    .setExecutor(new Request.RequestExecutor() {
                                        @Override
                                        public boolean onExecute(Request req) {
                                            if (mFlashChar != null) {
                                                mFlashChar.setValue(cmd);
                                            }
                                            return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                    })
                                    .build();
                            req.addSubRequest(rr);
                        }
                        return true;
                    }
                }).setSuccessExe(new Runnable() {// 设置成功后执行的动作
					@Override
					public void run() {
						if (mMainDayDataBean == null)
							return;

						MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean
								.getRspBean();
						if (rspBean == null)
							return;

						MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
						if (statBean != null) {
							HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request success " + statBean.getDate() + ",index:" + index);
						}

					}
				}).setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        if (mMainDayDataBean == null)
                            return;

                        MainDayDataBean.RspMainDayDataBean rspBean = mMainDayDataBean.getRspBean();
                        if (rspBean == null)
                            return;

                        MainDayDataBean.MainDayDataStat statBean = rspBean.getStatBeanByIndex(index);
                        if (statBean != null) {
                            HYLog.i("DK_BLE_BUSI", "sysn act data -> stat : request fail " + statBean.getDate() + ",index:" + index);
                        }
                    }
                });

        RequestQueue.getInstance().addSubRequest(rb.build());

    }


    /**
     * 返回帧中事件为运动相关事件
     */
    public boolean isSporEvent(int time) {
        // The packed time holds year in bits 0-5, month in 6-9, day in 10-14, hour in 15-19,
        // minute in 20-25 and start second in 26-31. Example: year 20, month 5, day 3 packs to 20
        // + (5 << 6) + (3 << 10) = 3412.
        int year = time & 0b111111;
        int month = (time & 0b111100_0000) >> 6;
        int day = (time & 0b11111_00_0000_0000) >> 10;
        int hour = (time & 0b1111_1000_0000_0000_0000) >> 15;
        int min = (time & 0b111111_0000_0000_0000_0000_0000) >> 20;
        // The mask's top bit is the int sign bit, so >>> keeps the result in 0..63 instead of
        // sign-extending.
        int sSec = (time & 0b111111_00_0000_0000_0000_0000_0000_0000) >>> 26;

        HYLog.i("DK_BLE_BUSI", "isSporEvent -> year:" + year + "\nmonth:" + month + "\nday:" + day + "\nhour:" + hour + "\nmin:" + min + "\nsSec:" + sSec);
        // The 6-bit year tops out at 63, so only 19..63 counts as a sport event.
        if (year >= 19 && year <= 63 && day <= 31 && month <= 12 && hour < 24 && min < 60 && sSec < 60) {
            HYLog.i("DK_BLE_BUSI", "isSporEvent true");
            return true;
        } else {
            HYLog.i("DK_BLE_BUSI", "isSporEvent false");
            return false;
        }

    }

    private void parseSportEvent(SportBean temp, int param1, int param2) {
        // param1 uses the same bit layout as isSporEvent.
        int year = param1 & 0b111111;
        int month = (param1 & 0b111100_0000) >> 6;
        int day = (param1 & 0b11111_00_0000_0000) >> 10;
        int hour = (param1 & 0b1111_1000_0000_0000_0000) >> 15;
        int min = (param1 & 0b111111_0000_0000_0000_0000_0000) >> 20;
        int sSec = (param1 & 0b111111_00_0000_0000_0000_0000_0000_0000) >>> 26;

        // param2 holds the end second in bits 0-5, the schedule id in bits 6-9 and the status flag
        // in bit 10.
        int eSec = param2 & 0b111111;
        int scheduleId = (param2 & 0b1111_00_0000) >> 6;
        int scheduleStatus = (param2 & 0x400) >> 10;


        StringBuffer eventSportEventId = new StringBuffer(year);
        // Each field is zero-padded to two digits, so month 5 appends "05". This keeps the id at a
        // fixed width per field.
        eventSportEventId.append(month < 10 ? 0 + "" + month : "" + month);//拼接月份
        eventSportEventId.append(day < 10 ? 0 + "" + day : "" + day);//拼接天
        eventSportEventId.append(hour < 10 ? 0 + "" + hour : "" + hour);//拼接小时
        eventSportEventId.append(min < 10 ? 0 + "" + min : "" + min);//拼接分
        eventSportEventId.append(sSec < 10 ? 0 + "" + sSec : "" + sSec);//拼接秒
        eventSportEventId.append(eSec < 10 ? 0 + "" + eSec : "" + eSec);//拼接eSec
        HYLog.i("DK_BLE_BUSI", "parseSportEvent -> year:" + year + "\nmonth:" + month + "\nday:" + day + "\nhour:" + hour + "\nmin:" + min + "\nsSec:" + sSec + "\neSec:" + eSec + "\nSportEventId:" + eventSportEventId.toString() + "\nscheduleId:" + scheduleId + "\nscheduleStatus:" + scheduleStatus);
        HYLog.i("DK_BLE_BUSI", "sportbean -> year:" + temp.toString());
        temp.setSportEventId(eventSportEventId.toString());
        temp.setSportScheduleId(scheduleId);
        temp.setSportEventStatus(scheduleStatus);

    }

    /**
     * 获取当前同步的地址前存在有效的地址上，这个地址是否有数据要同步
     */
    private int getFlashSizeByBoundAddr(int step, Map<Integer, MainDayDataBean.BoundAddr> addressMap, int sAddr, int eAddr) {
        int totalSize = 0;
        if (addressMap == null || addressMap.size() == 0)
            return totalSize;

        MainDayDataBean.BoundAddr addrBound = addressMap.get(step);
        if (addrBound == null) {
            return totalSize;
        }

        int sBoundAddr = addrBound.getsAddr();
        int eBoundAddr = addrBound.geteAddr();
        HYLog.i("DK_BLE_BUSI", " getFlashSizeByBoundAddr : type=" + step + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr) + " sBoundAddr=" + String.format("0x%08X", sBoundAddr) + " eBoundAddr=" + String.format("0x%08X", eBoundAddr));
        if (!(sAddr >= sBoundAddr && sAddr <= eBoundAddr && eAddr >= sBoundAddr && eAddr <= eBoundAddr))
            return totalSize;

        // Without wrap, eAddr is exclusive. On wrap (sAddr > eAddr) the two tails are added.
        // Example: bound 0x1000..0x1FFF, sAddr 0x1F00, eAddr 0x1100 gives 0xFF + 0x100 + 1 = 512
        // bytes.
        if (sAddr <= eAddr) {
            totalSize = eAddr - sAddr;
        } else {
            totalSize = eBoundAddr - sAddr + eAddr - sBoundAddr + 1;
        }
        return totalSize;
    }

}
