package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventDialBean;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BleSeviceApollo extends BleSeviceBase {

    private MainDayDataBean mMainDayDataBean;
    protected BluetoothGatt mBleGatt;
    private BluetoothGattCharacteristic mFlashChar;
    private BluetoothGattDescriptor mFlashCCDesp;
    private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap;

    private int count = 0;

    // Result of the activity address bound check:
    //   -1: start or end address is not within the interval of the activity type
    //    1: end address is not greater than start address
    //    0: both addresses are within the interval and start address is less than end address
    private int checkBoundMainDayDataActItem(int type, int sAddr, int eAddr) {
        HYLog.i("DK_BLE_BUSI", "checkBoundMainDayDataActItem -> type=" + type);
        int bsAddr = mActAddrBoundaryMap.get(type).getsAddr();
        int beAddr = mActAddrBoundaryMap.get(type).geteAddr();

        if (sAddr < bsAddr || sAddr > beAddr ||
                eAddr < bsAddr || eAddr > beAddr) {  // bound check
            return -1;
        } else if (eAddr <= sAddr) {  // bound check
            return 1;
        } else {  // success
            return 0;
        }
    }

    /**
     * 获取盘信息
     *
     * @param value
     * @param type
     * @return
     */
    private boolean parseDial(byte value[], int type) {
        if (value == null || value.length < 171) {
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        DialBean rspDialBean = new DialBean();
        rspDialBean.type = type;

        String name = null;
        byte nameBuf[] = new byte[20];
        int nameLen;
        for (int i = 0; i < 5; ++i) {
            int index = util.getIntValue(18, startPos); // 盘索引
            startPos += 2;
            int address = util.getIntValue(20, startPos); // 盘地址
            startPos += 4;
            int version = util.getIntValue(20, startPos); // 盘版本
            startPos += 4;
            int vaild = util.getIntValue(20, startPos); // 盘是否生效
            startPos += 4;

            // 盘名字， 20字节，不够补0
            nameLen = 0;
            for (int k = 0; k < 20; k++) {
                if (value[startPos] != 0) {
                    nameLen++;
                }

                nameBuf[k] = value[startPos];
                startPos++;
            }

            byte tempNameBuf[] = new byte[nameLen];
            System.arraycopy(nameBuf, 0, tempNameBuf, 0, nameLen);
            try {
                name = new String(tempNameBuf, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                name = null;
            }

            rspDialBean.dials[i].setIndex(index);
            rspDialBean.dials[i].setAddress(address);
            rspDialBean.dials[i].setVersion(version);
            rspDialBean.dials[i].setValid(vaild);
            rspDialBean.dials[i].setName(name);

            HYLog.i("DK_BLE_BUSI", "dial[" + i + "]:" + " index=" + index + " address=" + String.format("0x%08X", address) + " version=" + version + " vaild=" + vaild + " name=" + name);
        }

        if (1 == type) {  // is main dial data

            EventBus.getDefault().removeStickyEvent(EventDialBean.class);
            EventBus.getDefault().postSticky(new EventDialBean(rspDialBean));
        } else {  // is other dail data

            EventBus.getDefault().post(new EventDialBean(rspDialBean));
        }

        return true;
    }

    /**
     * 请求各活动类型的边界地址
     */
    private void requestMainDayDateActAddrBoundary() {

        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            return;
        }

        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestMainDayDateAddrBoundary")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("Actvity Address Boundary resp 87-XX...", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if (null != request.mGattChar) {
                            request.mGattChar.setValue(new byte[]{0x07});
                        }
                        HYLog.i("DK_BLE_BUSI", "REQ-活动详情边界地址 START");
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                });

        RequestQueue.getInstance().addRequest(requestBuilder.build());

    }

    /**
     * 以子请求的方式请求各活动类型的边界地址
     */
    private void requestSyncMainDayDateActBoundaryAddr() {

        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestSyncMainDayDateActBoundaryAddr")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setRespWaiter(new ConditionWaiter("Actvity Address Boundary resp 87-XX...", null))
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {
                        if (null != request.mGattChar) {
                            request.mGattChar.setValue(new byte[]{0x07});
                        }
                        return writeCharacteristicApollo(mBleGatt, request.mGattChar);
                    }
                });

        RequestQueue.getInstance().addSubRequest(requestBuilder.build());

    }

    private boolean parseActivityAddrBound(byte value[]) {

        int temp;
        int mActAddrTemp[] = new int[24];

        mActAddrBoundaryMap.clear();

        if (value.length < 24) {
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        for (int i = 0; i < 24; i++) {

            int sAddr = util.getIntValue(20, startPos);
            startPos += 4;
            temp = sAddr;
            mActAddrTemp[i] = temp;
            if (1 == i % 2) {
                int eAddr = sAddr;
                sAddr = mActAddrTemp[i - 1];
                int type = (i + 1) / 2 + 1801;
                HYLog.i("DK_BLE_BUSI", "parseActivityAddrBound -> type=" + type + " sAddr=" + String.format("0x%08X", sAddr) + " eAddr=" + String.format("0x%08X", eAddr));
                mActAddrBoundaryMap.put(type, new MainDayDataBean.BoundAddr(type, sAddr, eAddr, 0, 0));
            }
        }

        return true;
    }

    private void analyticData(List<Byte> bytes) {
        HYLog.i("DK_BLE_BUSI", "BleSeviceApollo  ->  analyticData bufSize:" +
                bytes.size() + "，CMD = " + ((bytes.size() > 1) ? (bytes.get(1) & 0XFF) : "null"));

        switch (bytes.get(1) & 0XFF) {

            case 0x91:
                HYLog.i("DK_BLE_BUSI", "REQ-APOLLO-VERSION END");
                if (parseVersionRsp(bytes)) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            case 0xB0:
                RequestQueue.getInstance().onResponseReady(true);
                if (bytes.get(5) == 0x10) {
                    sportParam(bytes);
                } else {
                    otherParam(bytes);
                }
                break;
            case 0xB8:
                RequestQueue.getInstance().onResponseReady(true);
                personInfoParam(bytes);
                break;
            case 0xB9:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xBA:
                RequestQueue.getInstance().onResponseReady(parseReadSportParam(bytes));
                break;
            case 0xBB:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xF3:
                if (parseWatchCalculateParam(bytes)) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            case 0xB6:
                HYLog.i("DK_BLE_BUSI", "REQ-SYS-TIME END");
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xBD:
                HYLog.i("DK_BLE_BUSI", "CMD_RESP_SYNC_APP_MESSAGE");
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                break;
            case 0xB7:
                RequestQueue.getInstance().onResponseReady(bytes.get(4) == 0 ? true : false);
                count++;
                break;
            case 0x7B:
                RequestQueue.getInstance().onResponseReady(true);
                parseGpsOtaParam(bytes);
                break;

        }
    }

    private void onParseQueryAstroResult(byte value[]) {

        if (value == null || value.length < 6) {  // 参数异常

            HYLog.i("DK_BLE_BUSI", "onParseQueryAstroResult -> ERROR!!(value length error)");
            EventBus.getDefault().post(new EventAstroQuery(3, 0, 0, false, false));

            RequestQueue.getInstance().onResponseReady(false);

            return;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int flag;

        int readAddr;
        int gnss;
        boolean offline;
        boolean online;

        flag = util.getIntValue(17, 1);
        offline = (flag & 0x01) == 0x00 ? true : false;
        online = (flag & 0x02) == 0x00 ? true : false;


        readAddr = util.getIntValue(20, 2);

        gnss = util.getIntValue(17, 6);
        if (1 == gnss) {
            online = false;
        }

        HYLog.i("DK_BLE_BUSI", "onParseQueryAstroResult -> address:" + String.format("0x%08x", readAddr) + " /gnssType:" + gnss +
                " /offline:" + offline + " /online:" + online);

        EventBus.getDefault().post(new EventAstroQuery(2, readAddr, gnss, offline, online));

        RequestQueue.getInstance().onResponseReady(true);
    }

    private void requestSyncMainDayDataAct(final String sDate, final int actIndex) {


        Request.RequestBuilder requestBuilder = new Request.RequestBuilder();
        requestBuilder.setRequestName("requestSyncMainDayDataAct")
                .setBleGattChar(mFlashChar)
                .setBleGattDesp(mFlashCCDesp)
                .setWaitGapExe(false)
                .setRetryOnFail(true)
                .setExecutor(new Request.RequestExecutor() {
                    @Override
                    public boolean onExecute(Request request) {

                        Request.DataRequest.DataRequestBuilder subRequestBuilder = new Request.DataRequest.DataRequestBuilder();
                        subRequestBuilder.setRequestName("Read Flash Data: requestSyncMainDayDataAct");
                        subRequestBuilder.setWaitGapExe(false);
                        subRequestBuilder.setRespWaiter(new ConditionWaiter("Resp Read Flash Data", null));
                        subRequestBuilder.setExecutor(new Request.RequestExecutor() {
                                    @Override
                                    public boolean onExecute(Request request) {

                                        if (null == mMainDayDataBean) {
                                            return false;
                                        }

                                        int activityIndex = mMainDayDataBean.getReqActIndex(sDate, actIndex);


                                        MainDayDataBean.MainDayDataStat reqStatBean;
                                        reqStatBean = mMainDayDataBean.getRspBean().getCurStatBean();
                                        if (null == reqStatBean) {
                                            return false;
                                        }

                                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity request: " + reqStatBean.getDate() + " index:" + activityIndex + " address:" + reqStatBean.getAddress());

                                        byte cmdBuffer[] = new byte[9];
                                        cmdBuffer[0] = 0x06;
                                        cmdBuffer[1] = (byte) reqStatBean.getYear();
                                        cmdBuffer[2] = (byte) reqStatBean.getMonth();
                                        cmdBuffer[3] = (byte) reqStatBean.getDay();
                                        cmdBuffer[4] = (byte) (activityIndex);

                                        int startAddress = reqStatBean.getAddress();
                                        cmdBuffer[5] = (byte) (startAddress);
                                        cmdBuffer[6] = (byte) (startAddress >> 8);
                                        cmdBuffer[7] = (byte) (startAddress >> 16);
                                        cmdBuffer[8] = (byte) (startAddress >> 24);

                                        if (null != mFlashChar) {
                                            mFlashChar.setValue(cmdBuffer);
                                        }
                                        return writeCharacteristicApollo(mBleGatt, mFlashChar);
                                    }
                                });
                        request.addSubRequest(subRequestBuilder.build());

                        return true;
                    }
                })
                .setSuccessExe(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mMainDayDataBean) return;

                        MainDayDataBean.MainDayDataStat dataStat;
                        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
                        if (null == dataStat) return;

                        MainDayDataBean.RspMainDayDataStat statRspBean;
                        statRspBean = dataStat.getRspBean();
                        if (null == statRspBean) return;

                        int lastActIndex = statRspBean.getLastActIndex();

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> success!! " + dataStat.getDate() + " index:" + lastActIndex);

                        updateActTriathonal();
                    }
                })
                .setFailExe(new Runnable() {
                    @Override
                    public void run() {
                        if (null == mMainDayDataBean) return;

                        MainDayDataBean.MainDayDataStat dataStat;
                        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
                        if (null == dataStat) return;

                        MainDayDataBean.RspMainDayDataStat statRspBean;
                        statRspBean = dataStat.getRspBean();
                        if (null == statRspBean) return;

                        int lastActIndex = statRspBean.getLastActIndex();

                        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> fail!! " + dataStat.getDate() + " index:" + lastActIndex);
                    }
                });

        RequestQueue.getInstance().addSubRequest(requestBuilder.build());
    }


    private void updateActTriathonal() {

        MainDayDataBean.MainDayDataStat dataStat;
        dataStat = mMainDayDataBean.getRspBean().getCurStatBean();
        if (null == dataStat) return;

        MainDayDataBean.RspMainDayDataStat statRspBean;
        statRspBean = dataStat.getRspBean();
        if (null == statRspBean) return;

        MainDayDataBean.RspMainDayDataAct actRspBean;
        actRspBean = statRspBean.getCurActBean();
        if (null == actRspBean) return;

        SportBean sportBean = actRspBean.getSportBean(actRspBean.getActType());
        if (null != sportBean) {
            HYLongLog.i("DK_BLE_BUSI", "updateActTriathonal sportBean = " + sportBean.toString());
            sportBean.setActivityDate(actRspBean.getActSDate().substring(0, 10) + " 00:00:00");
            sportBean.setSynDate(TimeUtil.getTimesIM(System.currentTimeMillis()));
            sportBean.setCreateDateTime("0");
            if (actRspBean.getActType() == 173) {
                mergeTriathlonSecondToFirst(statRspBean, sportBean);
            }


            if (((171 == actRspBean.getActType()) ||
                    (172 == actRspBean.getActType()) ||
                    (173 == actRspBean.getActType()) ||
                    (174 == actRspBean.getActType())
            )) {
                updateActIndex(statRspBean, actRspBean.getActIndex(), actRspBean.getActType());
            }
        }
    }

    private void mergeTriathlonSecondToFirst(MainDayDataBean.RspMainDayDataStat statRspBean, SportBean inSportBean) {

        for (MainDayDataBean.RspMainDayDataAct actRspBean : statRspBean.getActs().values()) {

            SportBean sportBean = actRspBean.getSportBean(actRspBean.getActType());
            if (171 == actRspBean.getActType() && (inSportBean.getActivityId() - 1) == sportBean.getActivityId()) {
                sportBean.setStartDateSecond(inSportBean.getStartDateSecond());
                sportBean.setEndDateSecond(inSportBean.getEndDateSecond());
                sportBean.setActTimeSecond(inSportBean.getActTimeSecond());
                sportBean.setGpsDataSecond(inSportBean.getGpsDataSecond());
                sportBean.setPauseTimeDataSecond(inSportBean.getPauseTimeDataSecond());
                sportBean.setSynDate(inSportBean.getSynDate());

                inSportBean.setStartDateFirst(sportBean.getStartDateFirst());
                inSportBean.setEndDateFirst(sportBean.getEndDateFirst());
                inSportBean.setActTimeFirst(sportBean.getActTimeFirst());
                inSportBean.setGpsDataFirst(sportBean.getGpsDataFirst());
                inSportBean.setPauseTimeDataFirst(sportBean.getPauseTimeDataFirst());
                inSportBean.setSynDate(sportBean.getSynDate());
            }
        }
    }

    private void updateActIndex(MainDayDataBean.RspMainDayDataStat statRspBean, int index, int type) {
        for (MainDayDataBean.RspMainDayDataAct actRspBean : statRspBean.getActs().values()) {
            SportBean sportBean = actRspBean.getSportBean();
            if (170 == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if (171 == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if (172 == actRspBean.getActType() && (index - 1) == sportBean.getActivityId()) {
                sportBean.setActivityId(index);
            } else if ((173 == actRspBean.getActType() && (index - 1) == sportBean.getActivityId())) {
                sportBean.setActivityId(index);
            }
        }
    }

    /**
     * 解析主日常数据
     */
    private boolean parseMainDailyData(byte value[]) {

        if (null == mMainDayDataBean) {
            return false;
        }

        if (null == value || value.length < 32) {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - LENGTH ERROR!");
            return false;
        }

        ByteParseUtil util = new ByteParseUtil();
        util.setValue(value);

        int startPos = 1;

        int dayCount = 0;

        int dayYear;
        int dayMonth;
        int dayDay;
        int actCnt;
        int actAddr;
        int actSize;


        MainDayDataBean.RspMainDayDataBean rspDayDataBean = new MainDayDataBean.RspMainDayDataBean();
        mMainDayDataBean.setRspBean(rspDayDataBean);

        int curSetp = util.getIntValue(20, startPos); // bytes 1~4
        startPos += 4;
        rspDayDataBean.setCurSetp(curSetp);

        int curEnergy = util.getIntValue(20, startPos); // bytes 5~8
        startPos += 4;
        rspDayDataBean.setCurEnergy(curEnergy);

        int curDistance = util.getIntValue(20, startPos); // bytes 9~12
        startPos += 4;
        rspDayDataBean.setCurDistance(curDistance);

        int vo2MaxMeasuring = util.getIntValue(18, startPos); // bytes 13~14
        startPos += 2;
        rspDayDataBean.setVO2MaxMeasuring(vo2MaxMeasuring);

        int ltSpeedMeasuring = util.getIntValue(18, startPos); // bytes 15~16
        startPos += 2;
        rspDayDataBean.setLTSpeedMeasuring(ltSpeedMeasuring);

        int ltBmpMeasuring = util.getIntValue(17, startPos); // bytes 17
        startPos += 1;
        rspDayDataBean.setLTBmpMeasuring(ltBmpMeasuring);

        int heartrate = util.getIntValue(17, startPos); // bytes 18
        startPos += 1;
        rspDayDataBean.setHeartrate(heartrate);

        startPos += 12;
        dayCount = util.getIntValue(17, startPos); // bytes 31
        startPos += 1;
        rspDayDataBean.setDayCount(dayCount);

        HYLog.i("DK_BLE_BUSI", "sysn act data -> main data rspBean: " +
                "curSetp=" + curSetp + " curEnergy=" + curEnergy + " curDistance=" + curDistance +
                " totatVO2MaxMeasure=" + vo2MaxMeasuring + " totalLTSpeedMeasure=" + ltSpeedMeasuring +
                " totalLTBmpMeasure=" + ltBmpMeasuring + " totalHeartrate=" + heartrate +
                " dayCount=" + dayCount);

        if (dayCount < 0 || value.length < startPos + dayCount * 12) {
            HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - DAY COUNT ERROR! dayCount=" + dayCount + " length=" + value.length);
            return false;
        }

        for (int i = 0; i < dayCount; i++) {

            dayYear = util.getIntValue(17, startPos);
            startPos += 1;
            dayMonth = util.getIntValue(17, startPos);
            startPos += 1;
            dayDay = util.getIntValue(17, startPos);
            startPos += 1;
            actCnt = util.getIntValue(17, startPos);
            startPos += 1;

            actAddr = util.getIntValue(20, startPos); // bytes 5~8
            startPos += 4;
            actSize = util.getIntValue(20, startPos); // bytes 9~12
            startPos += 4;

            if (dayYear <= 0 || dayYear == 255) {  // 非法的年


                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data - YEAR ERROR! (" + (i + 1) + ") year=" + dayYear);

                return false;
            } else {

                MainDayDataBean.MainDayDataStat rspDayDataStatBean = new MainDayDataBean.MainDayDataStat();

                rspDayDataStatBean.setYear(dayYear);
                rspDayDataStatBean.setMonth(dayMonth);
                rspDayDataStatBean.setDay(dayDay);
                rspDayDataStatBean.setActCnt(actCnt);
                rspDayDataStatBean.setAddress(actAddr);
                rspDayDataStatBean.setSize(actSize);

                if (null != rspDayDataBean.getStatItems()) {
                    rspDayDataBean.getStatItems().add(rspDayDataStatBean);
                }

                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data rspDayDataBean: (" + (i + 1) + ") date=" + rspDayDataStatBean.getDate() +
                        " actCnt=" + rspDayDataStatBean.getActCnt() + " address=" + rspDayDataStatBean.getAddress() + " size=" + rspDayDataStatBean.getSize());
            }
        }


        MainDayDataBean.MainDayDataStat rspDayDataStatBean = null;


        int statNum = null != rspDayDataBean.getStatItems() ? rspDayDataBean.getStatItems().size() : 0;
        for (int tempi = 0; tempi < statNum; tempi++) {

            rspDayDataStatBean = (MainDayDataBean.MainDayDataStat) rspDayDataBean.getStatItems().get(tempi);

            if (TimeUtil.compareDate(TimeUtil.getCurrentDay(TimeUtil.FORMAT06), rspDayDataStatBean.getDate()) != 2) {

                requestSyncMainDailyDataStats(tempi);
                HYLog.i("DK_BLE_BUSI", "sysn act data -> main data : " + rspDayDataStatBean.getDate() + " act count:" + rspDayDataStatBean.getActCnt());

                for (int dayActIndex = 0; dayActIndex < rspDayDataStatBean.getActCnt(); dayActIndex++) {
                    requestSyncMainDayDataAct(rspDayDataStatBean.getDate(), dayActIndex);
                }
            }
        }

        return true;
    }
}
