package cn.com.vallavo.service;

import android.text.TextUtils;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.utils.ByteParseUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import java.util.Arrays;
import java.util.Map;

/**
 * ble 业务实现类
 */
public class BleSeviceApollo extends BleSeviceBase {

    // 设备上传的主体数据类
    private MainDayDataBean mMainDayDataBean;

    // 各类型记录的flash地址边界
    private Map<Integer, MainDayDataBean.BoundAddr> mActAddrBoundaryMap;

    // 解析单个运动的概要数据及各记录的地址信息
    public boolean parseMainDayDataAct(byte[] data) {
        // Parses one activity packet into an act entry and its sport bean, then requests flash
        // records for every address pair with a size above zero. It returns false only when the
        // main data, response or current stat bean is missing, and nothing is stored in that case.
        if (mMainDayDataBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> mMainDayDataBean is null");
            return false;
        }

        ByteParseUtil byteParseUtil = new ByteParseUtil();
        byteParseUtil.setValue(data);

        // extract 解析运动数据
        MainDayDataBean.RspMainDayDataBean rspMainDayDataBean = mMainDayDataBean.getRspBean();
        if (rspMainDayDataBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> rspBean is null");
            return false;
        }

        MainDayDataBean.MainDayDataStat statBean = rspMainDayDataBean.getCurStatBean();
        if (statBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> statBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataStat statRspBean = statBean.getRspBean();
        if (statRspBean == null) {
            HYLog.w("DK_BLE_BUSI", "parseMainDayDataAct -> statRspBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataAct rspMainDayDataAct = new MainDayDataBean.RspMainDayDataAct();

        // 偏移: 1 类型, 2 序号, 3~8 开始时间, 9~14 结束时间, 15 每圈距离, 17 运动时长, 21起 24个地址
        int sportType = byteParseUtil.getIntValue(17, 1);
        rspMainDayDataAct.setActType(sportType);

        int sportIndex = byteParseUtil.getIntValue(17, 2);
        rspMainDayDataAct.setActIndex(sportIndex);
        // The act is stored under its index, and becomes the last index, before the sport bean is
        // checked. An unknown type therefore still leaves an entry in the acts map.
        statRspBean.setLastActIndex(sportIndex);
        statRspBean.getActs().put(sportIndex, rspMainDayDataAct);

        HYLog.i("DK_BLE_BUSI", "parseMainDayDataAct -> actType=" + String.format("0x%08X", sportType));

        SportBean sportBean = rspMainDayDataAct.getSportBean(sportType);
        if (sportBean == null) {
            HYLog.i("DK_BLE_BUSI", "parseMainDayDataAct -> ERROR!!("+ "actType:" + String.format("0x%08X", sportType) + ")");
            // Returning true treats the packet as handled, although nothing past the type and
            // index was parsed and no flash records are requested.
            return true;
        }

        // Types 170 through 174 are tagged with activity type 1, and all others with 0.
        switch (sportType) {
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
                sportBean.setActivityType(1);
                break;
            default:
                sportBean.setActivityType(0);
                break;
        }

        sportBean.setActivityId(sportIndex);
        sportBean.setUserId(CommonApp.getInstance().getmUserId());
        sportBean.setWatchId(HYProtoCfg.readLastDeviceAddress());
        sportBean.setWatchModel(HYGblData.MODEL);
        String modelName = HYGblData.getWatchModeNameBySPreferences();
        // TextUtils.isEmpty is true for null as well, so the bean gets "" and never null.
        if (TextUtils.isEmpty(modelName)) {
            modelName = "";
        }
        sportBean.setWatchModelName(modelName);

        // start DateTime
        int year = byteParseUtil.getIntValue(17, 3);
        int mon = byteParseUtil.getIntValue(17, 4);
        int day = byteParseUtil.getIntValue(17, 5);
        int hour = byteParseUtil.getIntValue(17, 6);
        int minute = byteParseUtil.getIntValue(17, 7);
        int second = byteParseUtil.getIntValue(17, 8);
        StringBuffer bufDate = new StringBuffer();
        // The device sends a two-digit year, so "20" is prepended as text. Month, day and time
        // parts are padded to two digits, but the year is not padded.
        bufDate.append("20" + year);
        bufDate.append("-" + (mon < 10 ? "0" + mon : mon));
        bufDate.append("-" + (day < 10 ? "0" + day : day));
        bufDate.append(" " + (hour < 10 ? "0" + hour : hour));
        bufDate.append(":" + (minute < 10 ? "0" + minute : minute));
        bufDate.append(":" + (second < 10 ? "0" + second : second));
        rspMainDayDataAct.setActSDate(bufDate.toString());  // sdata 03~08
        // Types 171 and 173 keep their times in the First and Second fields of the bean, so the
        // plain start date is not set here for them.
        if (sportType == 171) {
            sportBean.setStartDateFirst(bufDate.toString());
        } else if (sportType == 173) {
            sportBean.setStartDateSecond(bufDate.toString());
        } else {
            sportBean.setStartDate(bufDate.toString());
        }
        // The same date is rebuilt without separators, as yyyyMMdd, and compared with the
        // requested activity date. On a match, this act's index becomes the requested index. When
        // several acts share that date, the last one parsed wins.
        bufDate = new StringBuffer();
        bufDate.append("20" + year);
        bufDate.append((mon < 10 ? "0" + mon : mon));
        bufDate.append((day < 10 ? "0" + day : day));
        if (bufDate.toString().equals(mMainDayDataBean.getReqActDate()))
            mMainDayDataBean.setReqActIndex(sportIndex);

        // end DateTime
        year = byteParseUtil.getIntValue(17, 9);
        mon = byteParseUtil.getIntValue(17, 10);
        day = byteParseUtil.getIntValue(17, 11);
        hour = byteParseUtil.getIntValue(17, 12);
        minute = byteParseUtil.getIntValue(17, 13);
        second = byteParseUtil.getIntValue(17, 14);
        bufDate = new StringBuffer();
        bufDate.append("20" + year);
        bufDate.append("-" + (mon < 10 ? "0" + mon : mon));
        bufDate.append("-" + (day < 10 ? "0" + day : day));
        bufDate.append(" " + (hour < 10 ? "0" + hour : hour));
        bufDate.append(":" + (minute < 10 ? "0" + minute : minute));
        bufDate.append(":" + (second < 10 ? "0" + second : second));
        rspMainDayDataAct.setActEDate(bufDate.toString());    // edata 09~14
        if (sportType == 171) {
            sportBean.setEndDateFirst(bufDate.toString());
        } else if (sportType == 173) {
            sportBean.setEndDateSecond(bufDate.toString());
        } else {
            sportBean.setEndDate(bufDate.toString());
        }


        //周长
        int singleDistance = byteParseUtil.getIntValue(18, 15); // circle distance 15~16
        rspMainDayDataAct.setCircleDisatnce(singleDistance);
        sportBean.setLapsDistance(singleDistance);

        //运动时间
        int sportTimes = byteParseUtil.getIntValue(20, 17);  //sport time 17~20
        // For 171 and 173, the act's own time is not set either. Only the bean's First or Second
        // time is.
        if (sportType == 171) {
            sportBean.setActTimeFirst(sportTimes);
        } else if (sportType == 173) {
            sportBean.setActTimeSecond(sportTimes);
        } else {
            rspMainDayDataAct.setActTime(sportTimes);
            sportBean.setActTime(sportTimes);
        }

        HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse :"
                + " actType=" + String.format("0x%08X", sportType)
                + " actIndex=" + sportIndex
                + " sDate=" + rspMainDayDataAct.getActSDate()
                + " eDate=" + rspMainDayDataAct.getActEDate()
                + " circleDist=" + singleDistance
                + " actTime=" + sportTimes
        );

        //各记录的起止地址，每两个值为一组
        int[] actLen = new int[24];
        // The 24 four-byte values start at offset 21 and form 12 start/stop pairs, so they end at
        // offset 117, where the per-sport fields below begin. pos must carry on from here and not
        // be reset.
        int pos = 21;
        for (int index=0; index<actLen.length; index++) {
            actLen[index] = byteParseUtil.getIntValue(20, pos);    // addr 21~24
            pos += 4;

            if ((index % 2) == 1) {
                // Each pair gets a record type from its odd index. Index 1 gives 1802 and index 23
                // gives 1813, so the 12 pairs map to types 1802 through 1813 in order.
                int type = (index + 1)/2 + 1801;
                int rcdLen = 0;

                // The start is the even-index value read on the previous pass, and the stop is the
                // value just read.
                int startAddr = actLen[index-1];
                int stopAddr = actLen[index];

                // For type 1812, the pair goes to the sport-event parser when the start value
                // passes isSporEvent. Its size stays 0, so it is not fetched as a flash record
                // below.
                if (type == 1812
                        && isSporEvent(actLen[index-1]) == true) {
                    parseSportEvent(sportBean, actLen[index-1], actLen[index]);
                } else if (type == 1811
                        && sportType == 144) {
                    // 此类型的起始值即为记录id
                    HYLog.d("DK_BLE_BUSI", " sysn act data -> activity -> parse : " + "(" + index + ")" + "actType = "
                                    + sportType + ", recordId = " + startAddr + ", stopAddr=" + stopAddr);
                    // For sport type 144, the type 1811 pair holds a record id in place of an
                    // address range. Its size stays 0.
                    sportBean.setRecordId(startAddr);
                } else {
                    // Every other pair gets its size from the boundary map entry for its type and
                    // the two raw values.
                    rcdLen = getFlashSizeByBoundAddr(type, mActAddrBoundaryMap, actLen[index-1], actLen[index]);
                }
                MainDayDataBean.BoundAddr addr = new MainDayDataBean.BoundAddr(
                        type,
                        startAddr,
                        stopAddr,
                        rcdLen,
                        0
                );
                rspMainDayDataAct.getAddrs().add(addr);

                HYLog.i("DK_BLE_BUSI", " sysn act data -> activity -> parse : " + "("
                                + index + ")"
                                + "(" + type + ")"
                                + "sAddr=" + String.format("0x%08X", actLen[index-1])
                                + " eAddr=" + String.format("0x%08X", actLen[index])
                                + " dataSize=" + rcdLen
                );
            }
        }

        StringBuffer rangeDataBuffer = new StringBuffer();

        switch (sportType){
            case 131:
            case 132:
            case 133:
            case 134:
            case 144:
            case 145:
            case 146:
            case 147:
            case 161:
            case 162:
            case 163:
            case 165:
            case 166:
            case 167:
            case 174:
            case 175: {
                // Every layout below starts at offset 117 and reads in strict order. Each read
                // with width code 17, 18 or 20 is followed by an advance of 1, 2 or 4 bytes.
                // Adding, removing or reordering a field shifts every field after it.
                int steps = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int strokePace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setMaxSpeed(strokePace);

                int avgHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                // The heart rate zones take 4 bytes each and are also joined with commas for the
                // bean; zones 10, 20 and 30 give "10,20,30". rangeDataBuffer is shared by all
                // cases, but only one case runs per packet, so layouts never mix in it.
                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(20, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(17, pos);
                pos += 1;

                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                int dropHeight = byteParseUtil.getIntValue(18, pos);
                // The drop height is the last field of this layout, so pos is not advanced after
                // it.
                sportBean.setDownHeight(dropHeight);

                // Steps per minute over the total time, using integer division, and 0 when the
                // time is 0. For example, 3000 steps over 1200 gives 150.
                int avgFrequency  = sportTimes == 0 ? 0 : steps * 60 / sportTimes;
                sportBean.setAvgFrequency(avgFrequency);

                // Distance per step, rounded to a whole number. For example, 5000 over 6000 steps
                // gives 0.83, stored as 1.
                int strokeFreq = Math.round(1f * distance / steps);
                sportBean.setAvgStride(strokeFreq);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " stroke=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + strokePace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + strokeFreq
                );
            } break;

            case 168: {
                int steps = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int strokePace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                // The two bytes are still read so the later offsets stay aligned. For type 168,
                // max speed is not set from them.
                if(sportType != 168){
                    sportBean.setMaxSpeed(strokePace);
                }

                int avgHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(20, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(17, pos);
                pos += 1;

                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                int dropHeight = byteParseUtil.getIntValue(18, pos);
                sportBean.setDownHeight(dropHeight);

                // This type rounds where the first case truncates. For example, 101 steps over 7
                // gives 6060 / 7 = 865.7, stored as 866, where the integer form gives 865.
                int avgFrequency  = Math.round(steps * 60f / sportTimes);
                sportBean.setAvgFrequency(avgFrequency);

                int strokeFreq = Math.round(1f * distance / steps);
                sportBean.setAvgStride(strokeFreq);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " step=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + strokePace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + strokeFreq
                );
            } break;

            case 171:
            case 173:
            {
                int steps = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setStep(steps);
                int distance = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);
                int maxPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setMaxSpeed(maxPace);
                int avgHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(20, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                // In this layout the device sends the average frequency itself. The
                // steps-per-minute value computed from the total time is stored as the max
                // frequency. There are no height fields here.
                int avgFrequency = byteParseUtil.getIntValue(18, pos);
                sportBean.setAvgFrequency(avgFrequency);
                // This uses the same integer form as the first case, so 3000 steps over 1200 gives
                // 150, and a zero time gives 0.
                int maxFrequency = sportTimes == 0 ? 0 : steps * 60 / sportTimes;
                sportBean.setMaxFrequency(maxFrequency);

                int avgStride = Math.round(1f * distance / steps);//平均步幅

                sportBean.setAvgStride(avgStride);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " stroke=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + maxPace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " avgFrequency=" + avgFrequency
                        + " avgStride=" + avgStride
                );

            } break;

            case 164:
            case 170:
            case 178:
            {
                // 游泳
                int steps = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                // For swimming, the first 4-byte value is stored as the stroke count, not as
                // steps.
                sportBean.setStroke(steps);
                int distance = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);

                int swolf = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                // Swolf is divided by ten and rounded to a whole number. For example, 254 becomes
                // 25 and 255 becomes 26.
                sportBean.setSwolf(Math.round(swolf/10f));

                int avgHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);

                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(20, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ? rspMainDayDataAct.getHrZone()[i] : "," + rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int avgStroke  = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                // The average stroke rate is stored in the bean's frequency field.
                sportBean.setAvgFrequency(avgStroke);

                // The swim style is the last field of this layout, so pos is not advanced after
                // it.
                int  swimType = byteParseUtil.getIntValue(17, pos);
                sportBean.setSwimmingStroke(swimType);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " cadence=" + steps
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " swolf=" + swolf
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " aveStroke=" + avgStroke
                        + " swimType=" + swimType
                );

            } break;

            case 128:
            case 129:
            case 130:
            case 169:
            case 172:
            case 177:
            {
                // 骑行
                int cadence = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                // For cycling, the first 4-byte value is stored as cadence, in the slot where
                // other layouts keep steps.
                sportBean.setCendence(cadence);
                int distance = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setDistance(distance);
                int calorie = byteParseUtil.getIntValue(20, pos);
                pos += 4;
                sportBean.setCalories(calorie);
                int avgPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setAvgSpeed(avgPace);
                int maxPace = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setMaxSpeed(maxPace);
                int avgHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAvgHeart(avgHR);
                int maxHR = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setMaxHeart(maxHR);
                int aerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAerobic(aerobicEffect);
                int anaerobicEffect = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setAnaerobic(anaerobicEffect);
                for (int i=0; i<rspMainDayDataAct.getHrZone().length; i++) {
                    rspMainDayDataAct.getHrZone()[i] = byteParseUtil.getIntValue(20, pos);
                    pos += 4;
                    rangeDataBuffer.append( i == 0 ?  rspMainDayDataAct.getHrZone()[i] : "," +rspMainDayDataAct.getHrZone()[i]);
                }
                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse HrZone：" + Arrays.toString(rspMainDayDataAct.getHrZone()));
                sportBean.setHeartrateRangeData(rangeDataBuffer.toString());
                int recoveryTime = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setRecoveryTime(recoveryTime);
                int returnEvl = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setSubjectiveEvaluation(returnEvl);
                int heartRateRecovery = byteParseUtil.getIntValue(17, pos);
                pos += 1;
                sportBean.setHeartRateRecovery(heartRateRecovery);

                int riseHeight = byteParseUtil.getIntValue(18, pos);
                pos += 2;
                sportBean.setUpHeight(riseHeight);
                // The drop height closes this layout as well. Cycling has no frequency or stride
                // fields.
                int dropHeight = byteParseUtil.getIntValue(18, pos);
                sportBean.setDownHeight(dropHeight);

                HYLog.i("DK_BLE_BUSI", "sysn act data -> activity -> parse result：\nactType="
                        + String.format("0x%08X", sportType)
                        + " step=" + cadence
                        + " distant=" + distance
                        + " calory=" + calorie
                        + " pace=" + avgPace
                        + " optSpeed=" + maxPace
                        + " aveHR=" + avgHR
                        + " maxHR=" + maxHR
                        + " aeroEffect=" + aerobicEffect
                        + " anaeroEffect=" + anaerobicEffect
                        + " recoveryTime=" + recoveryTime
                        + " subjEvaluate=" + returnEvl
                        + " heartRateRecovery=" + heartRateRecovery
                        + " riseHeight=" + riseHeight
                        + " dropHeight=" + dropHeight
                );
            } break;

            // Other types store no per-sport fields, but their address pairs were still recorded
            // above and can still be fetched below.
            default:
                break;

        }

        // 捞flash数据
        if (mActAddrBoundaryMap.size() <= 0) {
            requestSyncMainDayDateActBoundaryAddr();
        }

        // The 12 address entries added above line up with i, so entry i is the pair for type 1802
        // + i. Only entries with a size above zero are requested. The sport-event and record-id
        // pairs keep size 0 and are never requested here.
        for (int i=0; i< 12; i++) {
            if (rspMainDayDataAct.getAddrs().get(i).getSize() > 0)
                requestSyncMainDayDataActFlashItem(i);
        }

        return true;
    }


}
