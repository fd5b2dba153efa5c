package cn.com.vallavo.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.TrainPlanResultOptBean;
import cn.com.vallavo.bean.flash.EraseFlashReqParam;
import cn.com.vallavo.bean.flash.WriteFlashReqParam;
import cn.com.vallavo.bean.sport.EventRspReadSportParams;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventWatchCalculateParams;
import cn.com.vallavo.queue.ConditionWaiter;
import cn.com.vallavo.queue.Request;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BleSeviceApollo extends BleSeviceBase {

    private BluetoothGattCharacteristic mFlashChar;//需要初始化
    private int count = 0;
    protected BluetoothGatt mBleGatt;//需要初始化

    private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap;

    private Request createEraseFlashRequest(final int dataType, int addr, int size) {
        // Two-slot arrays hold the erase ranges. They are final so the anonymous executor can read
        // them. Slot 1 stays zero unless the range is split.
        final int[] beginAddr = new int[2];
        final int[] eraseSize = new int[2];
        final int[] endAddrs = new int[2];

        beginAddr[0] = addr;
        eraseSize[0] = size;
        endAddrs[0] = beginAddr[0] + eraseSize[0];
        beginAddr[1] = 0;
        eraseSize[1] = 0;
        endAddrs[1] = 0;

        // The range is split only when it strictly straddles eAddr (begin < eAddr < end). For
        // example, with addr 0x1F00, size 0x200, eAddr 0x2000 and sAddr 0x1000, this erases 0x100
        // bytes at 0x1F00, then 0x100 bytes at 0x1000. A range that starts at or past eAddr is
        // erased as given, without wrapping. mActAddrBoundaryMap must be assigned before this
        // runs, or get() throws.
        MainDayDataBean.BoundAddr boundAddr = mActAddrBoundaryMap.get(dataType);
        if (boundAddr != null) {
            // 判断本次擦写扇区是否超过边界
            if (endAddrs[0] > boundAddr.geteAddr() && beginAddr[0] < boundAddr.geteAddr()) {
                // 超过边界，需要从起始地址到边界进行一次擦写，然后从边界起始地址进行第二次擦写
                eraseSize[0] = boundAddr.geteAddr() - beginAddr[0];
                endAddrs[0] = boundAddr.geteAddr();
                beginAddr[1] = boundAddr.getsAddr();
                eraseSize[1] = size - eraseSize[0];
                endAddrs[1] = beginAddr[1] + eraseSize[1];
            }
        }
        Request.RequestBuilder requestBuilder1 = null;
        // A zero second size means no split was needed, so a single erase request is sent.
        if (eraseSize[1] == 0) {
            //只有一次擦档区
            requestBuilder1 = new Request.RequestBuilder().setRequestName(
                    "Erase Flash addr: " + String.format("0x%08x", addr) + " size:" +
                            size + " dataType:" + dataType)
                    .setMessageBody(new EraseFlashReqParam(3, dataType, addr, size)).setRespWaiter(new ConditionWaiter("erase Flash resp", null)).setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {

                        @Override
                        public boolean onExecute(Request req) {
                            boolean writeCharacteristic = false;
                            // With no flash characteristic, nothing is written and the request
                            // reports failure.
                            if (mFlashChar != null) {
                                mFlashChar.setValue(req.mBody.makePDUString());
                                writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                            }
                            return writeCharacteristic;
                        }
                    });
        } else {
            //两段擦档区
            Request.RequestBuilder requestBuilder = Request.RequestBuilder.createCollectionRequestBuilder("erase flash req wrapper");
            requestBuilder.setExecutor(new Request.RequestExecutor() {
                @Override
                public boolean onExecute(final Request req) {
                    boolean ret = true;
                    // The two sub-requests are built only when the wrapper executes, and are added
                    // to it in order, low range first. The wrapper itself always reports success.
                    for (int i = 0; i < 2; i++) {
                        Request.RequestBuilder subRequest = new Request.RequestBuilder().setRequestName(
                                "Erase Flash ranage addr: " + String.format("0x%08x", beginAddr[i]) + " size:" +
                                        eraseSize[i] + " dataType:" + dataType)
                                .setMessageBody(new EraseFlashReqParam(3, dataType, beginAddr[i], eraseSize[i])).setRespWaiter(new ConditionWaiter("Resp erase Flash range ", null))
                                .setWaitGapExe(false)
                                .setExecutor(new Request.RequestExecutor() {

                                    @Override
                                    public boolean onExecute(Request req) {
                                        boolean writeCharacteristic = false;
                                        if (mFlashChar != null) {
                                            mFlashChar.setValue(req.mBody.makePDUString());
                                            writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                                        }
                                        return writeCharacteristic;
                                    }
                                });
                        req.addSubRequest(subRequest.build());
                    }

                    return ret;
                }
            });
            requestBuilder1 = requestBuilder;
        }

        return requestBuilder1.build();
    }

    /**
     * Splits data into flash-write requests of at most 166 bytes, each with its own CRC. For
     * example, 400 bytes give chunks of 166, 166 and 68. Null or empty data gives an empty list.
     */
    private List<Request> createWriteFlashDataRequest(final int dataType, int addr, byte[] data) {
        List<Request> requests = new ArrayList<>();
        if (data == null || data.length <= 0) return requests;
        int offset = 0;
        int dataSize = data.length;
        while (offset < dataSize) {
            int size = dataSize - offset;
            // 每包最多写166字节
            if (size > 166) {
                size = 166;
            }
            int nextAddr = addr + size;
            MainDayDataBean.BoundAddr boundAddr = mActAddrBoundaryMap.get(dataType);
            if (boundAddr != null) {
                // A chunk that would cross eAddr is cut short so it ends exactly at eAddr. The
                // next pass then has addr == eAddr, takes the else branch and restarts at sAddr.
                // For example, with addr = eAddr - 10 and 100 bytes of data, the requests are 10
                // bytes at eAddr - 10, then 90 bytes at sAddr.
                if (nextAddr > boundAddr.geteAddr() && addr < boundAddr.geteAddr()) {
                    // 数据超过结束地址边界，需要把本次写数据截断到结束地址边界处
                    size = boundAddr.geteAddr() - addr;
                    nextAddr = boundAddr.geteAddr();
                } else if (addr >= boundAddr.geteAddr()) {
                    // 数据偏移地址在结束地址边界以后，需要重新设置起始地址
                    addr = boundAddr.getsAddr();
                    nextAddr = addr + size;
                }
            }
            // The chunk is copied so each request owns its bytes after offset moves on.
            byte[] bytes = new byte[size];
            System.arraycopy(data, offset, bytes, 0, size);

            int crc32 = ClassCRC.partialCrc(bytes);
            final byte[] curBytes = bytes;
            Request.RequestBuilder builder = new Request.RequestBuilder().setRequestName(
                    "write flash data dataType:" + dataType + " addr: " + String.format("0x%08x", addr))
                    .setMessageBody(new WriteFlashReqParam(2, dataType, addr, curBytes, crc32)).setRespWaiter(new ConditionWaiter("write flash response", null)).setWaitGapExe(false)
                    .setExecutor(new Request.RequestExecutor() {

                        @Override
                        public boolean onExecute(Request req) {
                            if (req.mBody == null) return false;
                            boolean writeCharacteristic;
                            HYLog.i("DK_BLE_BUSI", req.mBody.makeLogString());
                            if (mFlashChar != null) {
                                mFlashChar.setValue(req.mBody.makePDUString());
                            }
                            writeCharacteristic = writeCharacteristicApollo(mBleGatt, mFlashChar);
                            return writeCharacteristic;
                        }
                    });
            requests.add(builder.build());

            offset += size;
            // addr and offset advance by the same size, except that a wrap resets addr to sAddr.
            addr = nextAddr;

        }
        return requests;
    }

    private TrainPlanResultOptBean mTrainPlanResultOptBean;

    /**
     * The field is cleared after destroy, so a second call does nothing.
     */
    private void destoryTrainPlanResult() {
        if (mTrainPlanResultOptBean != null) {
            mTrainPlanResultOptBean.destory();
            mTrainPlanResultOptBean = null;
        }
    }


    /**
     * The list must hold at least 57 bytes (indexes up to 56), or get() throws. The method always
     * returns true, and resets count to 0 on every version response.
     */
    private boolean parseVersionRsp(List<Byte> requestVersion) {
        count = 0;
        String[] strings = new String[5];
        int appversion = -1;
        // Four 4-byte fields start at byte 4. Each is little-endian and is printed most
        // significant byte first. For example, bytes 8..11 = 04 03 02 01 give "V1.2.3B4", and for
        // i == 1 appversion = 0x01020304.
        for (int i = 0; i < 4; i++) {
            int loop = i * 4;
            StringBuffer stringBuffer = new StringBuffer();
            int v1 = (requestVersion.get(7 + loop)) & 0xFF;
            int v2 = (requestVersion.get(6 + loop)) & 0xFF;
            int v3 = (requestVersion.get(5 + loop)) & 0xFF;
            int v4 = (requestVersion.get(4 + loop)) & 0xFF;
            stringBuffer.append("V");
            stringBuffer.append("" + v1);
            stringBuffer.append("." + v2);
            stringBuffer.append("." + v3);
            stringBuffer.append("B" + v4);
            int i1 = i + 1;
            HYLog.i("DK_BLE_BUSI", "版本号version[" + i1 + "]=" + stringBuffer);
            strings[i] = stringBuffer.toString();
            // 第二个版本号为应用版本
            if (1 == i) {
                appversion = (v1 << 24) + (v2 << 16) + (v3 << 8) + v4;
            }
        }


        StringBuilder sb = new StringBuilder();
        char v03 = (char) ((requestVersion.get(32)) & 0xff);
        char v02 = (char) ((requestVersion.get(31)) & 0xff);
        char v01 = (char) ((requestVersion.get(30)) & 0xff);
        char v00 = (char) ((requestVersion.get(29)) & 0xff);
        char v_00 = (char) ((requestVersion.get(28)) & 0xff);
        sb.append(v_00).append(v00).append(v01).append(v02).append(v03);
        HYLog.i("DK_BLE_BUSI", "MODEL=" + sb);

        strings[4] = sb.toString();
        HYGblData.updateWatchModeName2SPreferences(strings[4]);

        int proVersion = -1, sportParams = 0, navigation = 0, gpsUpgrade = 0;
        // The protocol version and feature flags are only trusted when the model is known and the
        // app version is at least that model's base. Otherwise proVersion stays -1 and the
        // HYGblData support flags are left unchanged.
        if (checkParseBleProtocalVersion(strings[4], appversion)) {
            /* 设置固件支持协议版本 */
            proVersion = (requestVersion.get(33)) & 0xff;

            // Byte 34 holds flags: bit 0 is sport params, bit 1 is navigation, and bit 3 is GPS
            // upgrade. Masking with 0x01 after the shift hides any sign extension from the Byte.
            int v_1 = (requestVersion.get(34)) & 0x01;
            int v_2 = (requestVersion.get(34) >> 1) & 0x01;
            int v_4 = (requestVersion.get(34) >> 3) & 0x01;
            sportParams = v_1;
            navigation = v_2;
            gpsUpgrade = v_4;

            HYGblData.setSupportWatchSettingSportParams(1 == sportParams);
            HYGblData.setSupportWatchSettingNavigation(1 == navigation);
            HYGblData.setSupportWatchSettingGpsUpgrade(1 == gpsUpgrade);
        }

        HYLog.i("DK_BLE_BUSI", "proVersion:" + proVersion + " /sportParams:" + sportParams + " /navigation:" + navigation+" /gpsUpgrade:" + gpsUpgrade);


        // Bytes 37..56 are read as 20 chars. They are stored only when the model string is
        // "HY200".
        StringBuilder sb2 = new StringBuilder();
        char cat1v37 = (char) ((requestVersion.get(37)) & 0xff);
        char cat1v38 = (char) ((requestVersion.get(38)) & 0xff);
        char cat1v39 = (char) ((requestVersion.get(39)) & 0xff);
        char cat1v40 = (char) ((requestVersion.get(40)) & 0xff);
        char cat1v41 = (char) ((requestVersion.get(41)) & 0xff);
        char cat1v42 = (char) ((requestVersion.get(42)) & 0xff);
        char cat1v43 = (char) ((requestVersion.get(43)) & 0xff);
        char cat1v44 = (char) ((requestVersion.get(44)) & 0xff);
        char cat1v45 = (char) ((requestVersion.get(45)) & 0xff);
        char cat1v46 = (char) ((requestVersion.get(46)) & 0xff);
        char cat1v47 = (char) ((requestVersion.get(47)) & 0xff);
        char cat1v48 = (char) ((requestVersion.get(48)) & 0xff);
        char cat1v49 = (char) ((requestVersion.get(49)) & 0xff);
        char cat1v50 = (char) ((requestVersion.get(50)) & 0xff);
        char cat1v51 = (char) ((requestVersion.get(51)) & 0xff);
        char cat1v52 = (char) ((requestVersion.get(52)) & 0xff);
        char cat1v53 = (char) ((requestVersion.get(53)) & 0xff);
        char cat1v54 = (char) ((requestVersion.get(54)) & 0xff);
        char cat1v55 = (char) ((requestVersion.get(55)) & 0xff);
        char cat1v56 = (char) ((requestVersion.get(56)) & 0xff);

        sb2.append(cat1v37).append(cat1v38).append(cat1v39).append(cat1v40).append(cat1v41).append(cat1v42).append(cat1v43).append(cat1v44).append(cat1v45).append(cat1v46).append(cat1v47).append(cat1v48).append(cat1v49).append(cat1v50).append(cat1v51).append(cat1v52).append(cat1v53).append(cat1v54).append(cat1v55).append(cat1v56);
        HYLog.i("DK_BLE_BUSI", "cat1Phone=" + sb2);

        String cat1Phone = sb2.toString();

        if (TextUtils.equals("HY200", strings[4])) {
            HYGblData.updateWatchPhone2SPreferences(cat1Phone);
        } else {
            HYLog.i("DK_BLE_BUSI", "cat1Phone非此类设备");
        }

        // When the DFU step flag is 9, an update event is posted and the version event reports
        // failure instead of the parsed strings.
        int dfuStepFlag = HYGblData.getDfuStepFlag();
        if (9 == dfuStepFlag) {
            EventBus.getDefault().post(new EventBleUpdate(1, 10, 0L));
            EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
            return true;
        }

        EventBus.getDefault().post(new EventApolloVersion(true, strings, proVersion));
        return true;
    }

    /**
     * Returns false for an empty model or the -1 "no app version" marker. Otherwise the version
     * must be at least the stored base for that model.
     */
    private boolean checkParseBleProtocalVersion(String model, int appVersionCode) {
        HYLog.i("DK_BLE_BUSI", "checkParseBleProtocalVersion->model:" + model + " /appVersionCode:" + appVersionCode);

        if (TextUtils.isEmpty(model) || -1 == appVersionCode)
            return false;

        int appVersionCodeBase = HYGblData.getBleProtocalVersionBase(model);
        HYLog.i("DK_BLE_BUSI", "checkParseBleProtocalVersion->model:" + model + " /appVersionCode:" + appVersionCode + " /appVersionCodeBase:" + appVersionCodeBase + " " + (appVersionCode >= appVersionCodeBase));
        if (appVersionCode >= appVersionCodeBase)
            return true;

        return false;
    }

    private boolean parseWatchCalculateParam(List<Byte> requestVersion) {
        byte[] bValue = new byte[requestVersion.size()];
        for (int i = 0; i < requestVersion.size(); i++) {
            bValue[i] = requestVersion.get(i);
        }

        ByteParseUtil parseUtil = new ByteParseUtil();

        parseUtil.setValue(bValue);


        // The CRC is stored as uint32 at byte 4 and covers bytes 8..33. The response must be at
        // least 34 bytes long.
        byte[] ca = new byte[0x1A]; //计算CRC的字节数组：26字长
        System.arraycopy(bValue, 8, ca, 0, 0x1A);

        int crc = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
        int dataCrc = ClassCRC.partialCrc(ca);
        if (crc != dataCrc) {
            HYLog.i("DK_BLE_BUSI", "parseWatchCalculateParam crc ERROR! crc=" + crc + " dataCrc=" + dataCrc);
            EventBus.getDefault().post(new EventWatchCalculateParams(false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0));
            return false;
        }

        int caIndoorRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8);//室内跑配速校准值 8
        // 0xFF (or 0xFFFF for 16-bit fields) marks an unset value, which is reported as 0.
        if (255 == caIndoorRun) caIndoorRun = 0;
        int caRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);//跑步配速校准值  9
        if (255 == caRun) caRun = 0;
        int caMarathonRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10);//马拉松 10
        if (255 == caMarathonRun) caMarathonRun = 0;
        int caCrossCRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11);//越野 11
        if (255 == caCrossCRun) caCrossCRun = 0;
        int caWalk = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12);//步行 12
        if (255 == caWalk) caWalk = 0;
        int caHiking = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13);//健走 13
        if (255 == caHiking) caHiking = 0;
        int caRidingRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14);// 14
        if (255 == caRidingRun) caRidingRun = 0;
        // Byte 14 is also stored globally as the indoor-run stride. parseReadSportParam later
        // reports this global as irunStrideValue, so that value is only current after this
        // response has been parsed.
        HYGblData.mStepLengthIndoorRun = caRidingRun;
        int caRidingSpeed = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15);// 骑行速度校准值 15
        if (255 == caRidingSpeed) caRidingSpeed = 0;
        // gps
        int caGpsPace = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 16);// GPS配速校准值 16
        if (65535 == caGpsPace) caGpsPace = 0;
        int caGpsDistance = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 18);// GPS 距离校准值 18
        if (65535 == caGpsDistance) caGpsDistance = 0;
        //计步步长校准
        int gaitAutomatic = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 20);// 自动步长校准值 20
        if (255 == gaitAutomatic) gaitAutomatic = 0;
        int gaitIndoorRun = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 21);// 室内跑步步长校准值 21
        if (255 == gaitIndoorRun) gaitIndoorRun = 0;

        HYLog.i("DK_BLE_BUSI", "parseWatchCalculateParam: " + caIndoorRun + " " + caRun + " " + caMarathonRun + " " + caCrossCRun + " " + caWalk + " " + caHiking + " " + caRidingRun + " " + caRidingSpeed + " " + caGpsPace + " " + caGpsDistance  + " " + gaitAutomatic + " " + gaitIndoorRun);
        EventBus.getDefault().post(new EventWatchCalculateParams(true, caIndoorRun, caRun, caMarathonRun, caCrossCRun, caWalk, caHiking, caRidingRun, caRidingSpeed, caGpsPace, caGpsDistance, gaitAutomatic, gaitIndoorRun));



        return true;
    }

    /* CAT_SPORT_PARAM*/
    private boolean parseReadSportParam(List<Byte> requestVersion) {
        byte[] bValue = new byte[requestVersion.size()];
        for (int i = 0; i < requestVersion.size(); i++) {
            bValue[i] = requestVersion.get(i);
        }

        ByteParseUtil parseUtil = new ByteParseUtil();

        parseUtil.setValue(bValue);



        // The CRC at byte 4 covers bytes 8..99, so the response must be at least 100 bytes long.
        // If it fails, only a failure event is posted.
        byte[] ca = new byte[0x5C]; //计算CRC的字节数组：92字长
        System.arraycopy(bValue, 8, ca, 0, 0x5C);

        int crc = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
        int dataCrc = ClassCRC.partialCrc(ca);
        if (crc != dataCrc) {
            HYLog.i("DK_BLE_BUSI", "parseReadSportParam crc ERROR! crc=" + crc + " dataCrc=" + dataCrc);
            EventBus.getDefault().post(new EventRspReadSportParams(false));
            return false;
        }

        EventRspReadSportParams params = new EventRspReadSportParams();
        // sportsMask 已读取，但各运动位均按开启处理
        parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0x8).intValue();

        int dailyBit = 1;
        int runBit = 1;
        int marathBit = 1;
        int crossRunBit = 1;
        int indswBit = 1;
        int ridBit = 1;
        int mountBit = 1;
        int walkBit = 1;
        int hikBit = 1;
        int inRunBit = 1;
        int thirathBit = 1;

        HYLog.i("DK_BLE_BUSI", "parseReadSportParam sportsMask -> dailyBit : " + dailyBit
                + " runBit : " + runBit
                + " marathBit : " + marathBit
                + " crossRunBit : " + crossRunBit
                + " indswBit : " + indswBit
                + " ridBit : " + ridBit
                + " mountBit : " + mountBit
                + " walkBit : " + walkBit
                + " hikBit : " + hikBit
                + " inRunBit : " + inRunBit
                + " thirathBit : " + thirathBit
        );

        //-- daily -- 日常
        int dailySteps = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0xC);
        int dailyCal = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0xE);
        int dailyDist = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x10);

        HYLog.i("DK_BLE_BUSI", "parseReadSportParam daily -> goalSteps : " + dailySteps
                + " goalCal : " + dailyCal
                + " goalDist : " + dailyDist
        );
        params.mDaily = new SportSettingData.DailyItem(dailySteps, dailyCal, dailyDist);

        //-- run -- 跑步
        params.mRun = parseReadSportRunParam(parseUtil, 0x12);

        // -- marathon --
        params.mMarathon = parseReadSportMarathonParam(parseUtil, 0x19);

        //-- crossRun -- 越野跑
        params.mCrossCRun = parseReadSportCrossRunParam(parseUtil, 0x20);

        //-- indoorSW -- 室内泳
        params.mIndoorSW = parseReadSportIndoorSwimmingParam(parseUtil, 0x27);

        //-- rid --骑行
        params.mRid = parseReadSportRidParam(parseUtil, 0x2c);

        //-- mount -- 登山
        params.mMountain = parseReadSportMountainParam(parseUtil, 0x35);

        //-- walk --徒步
        params.mWalk = parseReadSportWalkParam(parseUtil, 0x3c);

        //-- hiking --健走
        params.mHiking = parseReadSportHikingParam(parseUtil, 0x43);

        // -- indoorRun --
        params.mIndoorRun = parseReadSportIndoorRunParam(parseUtil, 0x48);

        // -- triathlon -- 铁三项
        int triatSetting = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0x4f);
        // Byte 0x4F is a bit field, read from bit 0 upward. objTime and heightEnable are parsed
        // here but are not passed into TriathlonItem.
        boolean heartREnable = (triatSetting & 1) > 0, paceEnable = (triatSetting & 0x02) > 0,
                distEnable = (triatSetting & 0x04) > 0, autoLapsEnable = (triatSetting & 0x08) > 0,
                lapsEnable = (triatSetting & 0x10) > 0, goalCalEnable = (triatSetting & 0x20) > 0,
                objTime = (triatSetting & 0x40) > 0, heightEnable = (triatSetting & 0x80) > 0;

        int goalTime = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x50);
        int lapsDist = parseUtil.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0x52);
        HYLog.i("DK_BLE_BUSI", "parseReadSportTriathlonParam ->\n" +
                " heartREnable : " + heartREnable + "\n" +
                " paceEnable : " + paceEnable + "\n" +
                " distEnable : " + distEnable + "\n" +
                " autoLapsEnable : " + autoLapsEnable + "\n" +
                " lapsEnable : " + lapsEnable + "\n" +
                " goalCalEnable : " + goalCalEnable + "\n" +
                " objTime : " + objTime + "\n" +
                " heightEnable : " + heightEnable + "\n" +
                " goalTime : " + goalTime + "" +
                " lapsDist : " + lapsDist
        );

        //先解析骑行数据，再解析跑步数据
        SportSettingData.RidingItem ridingItem = parseReadSportRidParam(parseUtil, 0x54);
        SportSettingData.RunItem runItem = parseReadSportRunParam(parseUtil, 0x5d);
        params.mTriathlon = new SportSettingData.TriathlonItem(heartREnable, paceEnable, distEnable,
                autoLapsEnable, lapsEnable, goalCalEnable, goalTime, lapsDist, ridingItem,
                runItem);

        // The heart-rate alarm and the stride come from globals, not from this response.
        params.hrAlarmValue = HYGblData.mHeartAlarm;
        params.irunStrideValue = HYGblData.mStepLengthIndoorRun;
        params.optResult = true;
        HYLog.i("DK_BLE_BUSI", "parseReadSportParam -> hrAlarmValue : " + params.hrAlarmValue
                + " irunStrideValue : " + params.irunStrideValue);
        EventBus.getDefault().post(params);

        return true;
    }


}
