/*
 * Reassembles and decodes two kinds of multi-packet device responses: a daily summary with per-day
 * hourly statistics, and one recorded activity with its point data. The results go into the beans
 * hung off a shared MainDayDataBean. Packets are buffered until a header packet (bytes 3 and 4
 * both 0xFF) arrives. The buffered packets are then reordered by index and joined without their
 * five-byte prefixes, and the result is checked against the header's packet count, length and CRC.
 * Each header outcome is reported through RequestQueue.onResponseReady. setMainDayDataBean must
 * run first, because it creates the target bean and resets both buffers.
 */
package cn.com.vallavo.service.analytic;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleFlash;
import cn.com.vallavo.bean.MainDayDataBean;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.utils.ByteParseUtil;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one packet buffer per response kind, the current target bean and the updateDone flag as
 * instance state that persists across calls.
 */
public class MainDayDataAnalytic {

    private final String TAG = "MainDayDataAnalytic";

    /**
     * Daily-summary data packets in arrival order; emptied when a header gets past its status
     * checks, or by setMainDayDataBean.
     */
    private final ArrayList<byte[]> mMainDayDatas = new ArrayList<>();
    /**
     * Target of all parsing. It is null until setMainDayDataBean is called with a non-null
     * SportData, and is replaced there, after the old one is destroyed.
     */
    private MainDayDataBean mMainDayDataBean;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MainDayDataAnalytic mInstance;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static MainDayDataAnalytic getInstance() {
        if (mInstance == null) {
            synchronized (MainDayDataAnalytic.class) {
                if (mInstance == null) {
                    mInstance = new MainDayDataAnalytic();
                }
            }
        }
        return mInstance;
    }

    /**
     * Public, so callers can also build separate instances whose buffers are not shared with the
     * singleton.
     */
    public MainDayDataAnalytic() {
    }

    /**
     * Resets parsing for a new request by destroying any previous bean and building a new one from
     * the SportData date and activity number. With null input the old bean is still destroyed and
     * the field is left null. The early return then skips the buffer clearing below, and activity
     * packets are ignored until a non-null bean is set.
     */
    public void setMainDayDataBean(SportData bean) {
        if (mMainDayDataBean != null) {
            mMainDayDataBean.destory();
            mMainDayDataBean = null;
        }
        HYLog.i(TAG, "setMainDayDataBean start : " + (bean != null));
        if (bean == null) return;

        mMainDayDataBean = new MainDayDataBean();
        mMainDayDataBean.setReqActDate(bean.getmDate());
        mMainDayDataBean.setReqActIndex(bean.getmActivityNumber());
        HYLog.i(TAG, "setMainDayDataBean mMainDayDataBean = " + mMainDayDataBean.toString());
        // Both buffers are emptied so that packets left over from an earlier, unfinished exchange
        // are not merged into the next response.
        mMainDayDatas.clear();
        mSportDatas.clear();//切换活动索引的时候应该清除以前的数据
    }

    /**
     * Needs a prior setMainDayDataBean with non-null input; otherwise the field is null and this
     * call throws NullPointerException.
     */
    public void saveMainDayDataBean(SettingLocalDataSource mSlds) {
        mMainDayDataBean.saveDataToDB(mSlds);
    }

    /**
     * Posts a sport-data progress event on the default EventBus, with 3 when isSec is true and 4
     * otherwise, plus two zero long values. Only the second case also sets
     * HYGblData.mLastAutoSyncFlag to 1.
     */
    public void completeSyncSportData(boolean isSec) {
        if (isSec) {
            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.SportData, 3, 0L, 0L));
        } else {
            EventBus.getDefault().post(new EventUartProgress(EventDefine.SyncDataRequest.SportData, 4, 0L, 0L));
            HYGblData.mLastAutoSyncFlag = 1;
        }
    }

    /**
     * Receives every packet of a daily-summary response. Data packets are buffered, and the header
     * packet triggers validation, decoding and exactly one onResponseReady call. Input shorter
     * than 5 bytes is dropped with no response at all.
     */
    public void onParseMainDataResult(byte[] mValue) {
        if (mValue == null || mValue.length < 5) {
            HYLog.i(TAG, "日常数据解析, 数据包长度不正确");
            return;
        }
        // Bytes 3 and 4 both 0xFF mark the header packet. In data packets these two bytes hold the
        // little-endian packet index instead, so index 0xFFFF cannot carry data.
        if (mValue[3] == (byte) 0xFF && mValue[4] == (byte) 0xFF) {
            // The header fields read below end at byte 15, so anything shorter is rejected. This
            // return and the status return below leave the buffer untouched, so its packets stay
            // for the next header.
            if (mValue.length < 16) {
                HYLog.i(TAG, "日常数据解析, 数据包长度不正确：" + mValue.length);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }
            // Byte 5 is a status byte; any nonzero value fails the response without looking at the
            // buffered packets.
            if (mValue[5] != 0) {
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            int offset = 5;

            // Bytes 6 to 9, little-endian, give the total payload length. Each byte is masked
            // after shifting because a Java byte is sign-extended; without the mask, a byte of
            // 0x80 or more would fill the upper bits with ones. Example: 0x20 0x03 0x00 0x00 gives
            // 0x0320 = 800.
            int dataLen = (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00)
                    |(mValue[++offset]<< 16 & 0xFF0000)|(mValue[++offset]<< 24 & 0xFF000000);

            HYLog.i(TAG, "日常数据解析, dataLen：" + dataLen);

            // Bytes 10 to 13, little-endian, hold the CRC expected over the merged payload.
            int dataCRC = (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00)
                    |(mValue[++offset]<< 16 & 0xFF0000)|(mValue[++offset]<< 24 & 0xFF000000);
            HYLog.i(TAG, "日常数据解析, dataCRC：" + dataCRC);

            // Bytes 14 and 15 give the number of data packets that make up the payload, 0 to
            // 65535.
            int packageNum =  (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00);
            HYLog.i(TAG, "日常数据解析, packageNum：" + packageNum);

            // Reorders the packets by index and drops duplicates. The buffer is emptied right
            // after, so when any check below fails, every packet must arrive again.
            ArrayList<byte[]> dataList = dataJudge(mMainDayDatas, packageNum);
            mMainDayDatas.clear();

            HYLog.i(TAG, "日常数据解析, dataSize：" + dataList.size());

            // This count check catches missing packets, extra indices, and the short case where
            // dataJudge hands back the buffer unchanged.
            if (dataList.size() != packageNum) {
                HYLog.i(TAG, "日常数据解析, 添加个数不正确: " + dataList.size() + " <------> " + packageNum);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            // Joins the payloads after stripping each packet's 5-byte prefix. The total must equal
            // the header length before the CRC is computed.
            byte[] mergedBytes = dataMerge(dataList);
            HYLongLog.i(TAG, "日常数据解析, mValue：" + mergedBytes.length);
            if (mergedBytes.length != dataLen) {
                HYLog.i(TAG, "日常数据解析, 数据长度不正确："+ mergedBytes.length +" <------> " + dataLen);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            // CRC over the whole merged payload, compared as a signed int with the header value,
            // so both sides cover the same 32 bits.
            int crc = ClassCRC.partialCrc(mergedBytes);
            HYLog.i(TAG, "日常数据解析, CRC：" + crc);

            if (crc != dataCRC) {
                HYLog.i(TAG, "日常数据解析, CRC不正确"+ crc  + " <------> " + dataCRC);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            HYLog.i(TAG, "日常数据解析, 开始offset: " + 16);

            // Success is reported only when decoding returns true, although decoding can still
            // leave out individual days that fail their own checks.
            boolean isParseOK = parseMainDailyData(mergedBytes);
            RequestQueue.getInstance().onResponseReady(isParseOK);
        } else {
            // A non-header packet is kept as received, prefix included, until the header arrives.
            mMainDayDatas.add(mValue);
        }
    }

    /**
     * 按包序号排序
     */
    private ArrayList<byte[]> dataJudge(ArrayList<byte[]> listDatas, int size) {
        // Each packet's index is read from bytes 3 and 4, little-endian. When the packet count
        // differs from the expected size, the indices present are logged first.
        HYLog.i(TAG, "数据排序：" + listDatas.size() + " <------> " + size);

        if (listDatas.size() != size) {
            String strTemp = "";
            for (byte[] item : listDatas) {
                int mIndexPkg = (item[3] & 0xFF)|(item[4] << 8 & 0xFF00);
                strTemp += (mIndexPkg + ",");
            }
            HYLog.i(TAG, "数据排序：datas=" + strTemp);
        }

        // With fewer packets than expected, the input list itself is returned and the caller's
        // count check rejects it. Otherwise, for each index from 0 through size inclusive, the
        // first packet in buffer order carrying that index is taken. Later duplicates and
        // out-of-range indices are dropped, and a missing index leaves the result short. Example:
        // size 3 with packets indexed 2, 0, 1, 1 yields those for 0, 1 and 2, a list of 3.
        if (listDatas.size() >= size) {
            ArrayList<byte[]> dataNew = new ArrayList<>();
            for (int i = 0; i <= size; i++) {
                for (byte[] item : listDatas) {
                    int mIndexPkg = (item[3] & 0xFF)|(item[4]  << 8 & 0xFF00);
                    if (mIndexPkg == i) {
                        HYLog.i(TAG, "数据排序：" + i + " -->(" + item.length + ")");
                        dataNew.add(item);
                        break;
                    }
                }
            }
            return dataNew;
        } else return listDatas;
    }

    /**
     * Concatenates bytes 5 onward of each packet in list order; a packet of 5 bytes or fewer adds
     * nothing. Example: two 20-byte packets merge into 30 bytes. The bytes pass through a boxed
     * Byte list before being copied into the final array.
     */
    private byte[] dataMerge(ArrayList<byte[]> list) {
        ArrayList<Byte> byteList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            for (int j = 5; j < list.get(i).length; j++) {
                byteList.add(list.get(i)[j]);
            }
        }

        byte[] bytes = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            bytes[i] = byteList.get(i);
        }

        return bytes;
    }

    /**
     * Decodes the merged daily summary: totals at fixed offsets, a day count at byte 30, then that
     * many 800-byte day records starting at byte 31. The fresh response bean is attached before
     * any field is read, so it takes the place of an earlier one even if decoding fails later.
     * mMainDayDataBean must be non-null here.
     */
    private boolean parseMainDailyData(byte[] data) {
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(data);

        int offset = 0;
        MainDayDataBean.RspMainDayDataBean rspBean = new MainDayDataBean.RspMainDayDataBean();
        mMainDayDataBean.setRspBean(rspBean);

        // Layout: bytes 0-3 steps, 4-7 energy and 8-11 distance as 32-bit values, then 12-13 and
        // 14-15 as 16-bit values, then single bytes at 16 and 17. Each read advances offset by its
        // field's width.
        int curSetp = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        rspBean.setCurSetp(curSetp);
        offset += 4;

        int curEnergy = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        rspBean.setCurEnergy(curEnergy);
        offset += 4;

        int curDistance = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        rspBean.setCurDistance(curDistance);
        offset += 4;

        int totatVO2MaxMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
        rspBean.setVO2MaxMeasuring(totatVO2MaxMeasure);
        offset += 2;

        int totalLTSpeedMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
        rspBean.setLTSpeedMeasuring(totalLTSpeedMeasure);
        offset += 2;

        int totalLTBmpMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspBean.setLTBmpMeasuring(totalLTBmpMeasure);
        offset += 1;

        int totalHeartrate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspBean.setHeartrate(totalHeartrate);
        // 17 plus 13: bytes 18 through 29 are skipped unread.
        offset += 13;//day count is at offset 30

        int dayCount = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspBean.setDayCount(dayCount);
        offset += 1;

        HYLog.i(TAG, "sysn act data -> main data rspBean: "
                + "curSetp=" + curSetp + " curEnergy=" + curEnergy
                + " curDistance=" + curDistance
                + " totatVO2MaxMeasure=" + totatVO2MaxMeasure
                + " totalLTSpeedMeasure=" + totalLTSpeedMeasure
                + " totalLTBmpMeasure=" + totalLTBmpMeasure
                + " totalHeartrate=" + totalHeartrate
                + " dayCount=" + dayCount);

        // each day record is 800 bytes long
        int parseLenStat = 800;

        // Rejects a negative count, or one whose records would run past the payload. The sum is
        // done in long so that a large count times 800 cannot wrap around. Example: dayCount 2
        // needs 31 + 1600 = 1631 bytes.
        if (dayCount < 0 || (long) offset + (long) dayCount * parseLenStat > data.length) {
            HYLog.i(TAG, "sysn act data -> main data dayCount不正确: " + dayCount + " <------> " + data.length);
            return false;
        }

        // Day i covers bytes 31 + 800*i up to, but not including, 31 + 800*(i+1). Each record is
        // copied out so the per-day parser reads it from offset 0. The per-day result is ignored,
        // so a rejected day is simply left out.
        for (int i = 0; i < dayCount; i++) {
            int ioStat = offset + i * parseLenStat;
            int dataLen = ioStat + parseLenStat;
            byte[] mainDataStatBuf = Arrays.copyOfRange(data, ioStat, dataLen);
            parseMainDailyDataStats(mainDataStatBuf);
        }

        return true;
    }

    /**
     * Decodes one 800-byte day record into a MainDayDataStat and appends it to the current
     * response's stat list. Layout used: bytes 0-2 day, month and two-digit year; 3 index; 4 base
     * heart rate; 5-6 and 7-8 16-bit values; 9 a byte. Bytes 32-607 hold six arrays of 24 hourly
     * 32-bit values and bytes 608-655 hold 24 hourly 16-bit pressures. Bytes 10-31 and 656-799 are
     * not read. It returns false, adding nothing, when the bean chain is missing or the date check
     * fails.
     */
    private boolean parseMainDailyDataStats(byte[] data) {
        if (mMainDayDataBean == null) {
            HYLog.w(TAG, "parseMainDailyDataStats -> mMainDayDataBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataBean rspMainRspBean = mMainDayDataBean.getRspBean();
        if (rspMainRspBean == null) {
            HYLog.w(TAG, "parseMainDailyDataStats -> rspBean is null");
            return false;
        }

        // The raw record is kept on the stat, and the byte parser reads from what the stat hands
        // back.
        MainDayDataBean.MainDayDataStat dataStatBean = new MainDayDataBean.MainDayDataStat();
        dataStatBean.setData(data);

        MainDayDataBean.RspMainDayDataStat rspBean = new MainDayDataBean.RspMainDayDataStat();

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(dataStatBean.getData());

        int offset = 0;
        // Each date byte is read signed and masked to 0-255, so a stored 0xC8 gives 200 rather
        // than -56.
        int dNum = parseUtil.getIntValue(ByteParseUtil.FORMAT_SINT8, offset) & 0xFF;
        offset += 1;//dayLen = 1;
        int mNum = parseUtil.getIntValue(ByteParseUtil.FORMAT_SINT8, offset) & 0xFF;
        offset += 1;//monLen = 1;
        int yNum = parseUtil.getIntValue(ByteParseUtil.FORMAT_SINT8, offset) & 0xFF;
        offset += 1;//yearLen = 1;

        HYLog.i(TAG, "sysn act data -> stat : "+ dNum + "@" + mNum + "@" + yNum);

        dataStatBean.setYear(yNum);
        dataStatBean.setMonth(mNum);
        dataStatBean.setDay(dNum);

        // Builds "20" plus the year, then month and day padded to two digits. Example: day 7,
        // month 3 and year 24 give 2024-03-07.
        StringBuffer dateBuffer = new StringBuffer("20");
        dateBuffer.append(yNum);
        dateBuffer.append("-");
        dateBuffer.append(mNum < 10 ? "0" + mNum : mNum);
        dateBuffer.append("-");
        dateBuffer.append(dNum < 10 ? "0" + dNum : dNum);

        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + "-dateBuffer:"+dateBuffer.toString());

        // Compares today's date, formatted with FORMAT06, against the record's date. A compareDate
        // result of 2 discards the whole record before any hourly data is read.
        int isSameDay = TimeUtil.compareDate(TimeUtil.getCurrentDay(TimeUtil.FORMAT06), dateBuffer.toString());
        if (isSameDay == 2 ){
            HYLog.i(TAG, "parseMainDailyDataStats -> ERROR!!(date=" + dateBuffer.toString() + ")");
            return false;
        }

        // The stored date gains a midnight time part, e.g. 2024-03-07 00:00:00; the append also
        // changes dateBuffer itself.
        rspBean.setDate(dateBuffer.append(" 00:00:00").toString());


        int index = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspBean.setIndex(index);
        offset += 1;//indexLen = 1;


        // only the last hour slot carries the base heartrate
        int heartArrayLen = 24;
        // Slots 0 to 22 keep Java's default 0; only the single heart rate byte read below is
        // placed into the array.
        int[] baseHeartrate = new int[heartArrayLen];

        int baseHeartTmp = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        baseHeartrate[heartArrayLen - 1] = baseHeartTmp;
        offset += 1;//heartLen = 1;

        rspBean.setBaseHeartrate(baseHeartrate);


        int totalVO2MaxMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
        rspBean.setVO2MaxMeasuring(totalVO2MaxMeasure);
        offset += 2;//vo2Len = 2;

        int totalLTSpeedMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
        rspBean.setLTSpeedMeasuring(totalLTSpeedMeasure);
        offset += 2;//LTSpeedLen = 2;

        int totalLTBmpMeasure = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspBean.setLTBmpMeasuring(totalLTBmpMeasure);
        offset = 32;//hourly data starts at offset 32


        // Six 24-entry arrays follow back to back, 96 bytes each: common steps at 32, energy at
        // 128, distance at 224, sports steps at 320, sports energy at 416 and sports distance at
        // 512. Each loop leaves offset at the next array's start, so reordering the loops shifts
        // every later field.
        int[] commonStep = new int[24];
        for (int i = 0; i < 24; i++) {
            commonStep[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//stapLen = 4;

            // An hour read back as -1 (all 32 bits set) marks an empty hour and is stored as 0.
            // The same rule applies to each 32-bit array below.
            commonStep[i] = -1 == commonStep[i] ? 0 : commonStep[i];
        }
        rspBean.setCommonStep(commonStep);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + "-commonStep:"+ Arrays.toString(commonStep));

        int[] commonEnergy = new int[24];
        for (int i = 0; i < 24; i++) {
            commonEnergy[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//energyLen = 4;

            commonEnergy[i] = -1 == commonEnergy[i] ? 0 : commonEnergy[i];
        }
        rspBean.setCommonEnergy(commonEnergy);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -CommonEnergy:"+ Arrays.toString(commonEnergy));

        int[] commonDistance = new int[24];
        for (int i = 0; i < 24; i++) {
            commonDistance[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//disLen = 4;

            commonDistance[i] = -1 == commonDistance[i] ? 0 : commonDistance[i];
        }
        rspBean.setCommonDistance(commonDistance);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -CommonDistance:"+ Arrays.toString(commonDistance));

        int[] sportsStep = new int[24];
        for (int i = 0; i < 24; i++) {
            sportsStep[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//stapLen = 4;

            sportsStep[i] = -1 == sportsStep[i] ? 0 : sportsStep[i];
        }
        rspBean.setSportsStep(sportsStep);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -SportsStep:"+ Arrays.toString(sportsStep));

        int[] sportsEnergy = new int[24];
        for (int i = 0; i < 24; i++) {
            sportsEnergy[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//energyLen = 4;

            sportsEnergy[i] = -1 == sportsEnergy[i] ? 0 : sportsEnergy[i];
        }
        rspBean.setSportsEnergy(sportsEnergy);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -SportsEnergy:"+ Arrays.toString(sportsEnergy));

        int[] sportsDistance = new int[24];
        for (int i = 0; i < 24; i++) {
            sportsDistance[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//disLen = 4;

            sportsDistance[i] = -1 == sportsDistance[i] ? 0 : sportsDistance[i];
        }
        rspBean.setSportsDistance(sportsDistance);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -SportsDistance:"+ Arrays.toString(sportsDistance));

        // Pressure uses 16-bit slots at bytes 608-655. Here an empty hour reads as 65535, the
        // all-ones 16-bit value, which is also mapped to 0.
        int[] pressure = new int[24];
        for (int i = 0; i < 24; i++) {
            pressure[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            offset += 2;//pressureLen = 2;

            pressure[i] = 65535 == pressure[i] ? 0 : pressure[i];
        }
        rspBean.setPressure(pressure);
        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() + " -Pressure:"+ Arrays.toString(pressure));

        HYLog.i(TAG, "sysn act data -> stat : "+ dataStatBean.getDate() +
                " date = " + rspBean.getDate() + " index = " + rspBean.getIndex());

        dataStatBean.setRspBean(rspBean);
        // The stat is appended only when the list exists. The method returns true either way, so a
        // missing list drops the day without a failure.
        if(rspMainRspBean.getStatItems() != null){
            rspMainRspBean.getStatItems().add(dataStatBean);
        }

        return true;
    }

    /**
     * Set true when the activity terminator header arrives, and reset to false by each buffered
     * activity data packet; isUpdateDone is its only reader here.
     */
    private boolean updateDone = false;

    public boolean isUpdateDone() {
        HYLog.i(TAG, "sysn act data -> isUpdateDone : "+ updateDone);
        return updateDone;
    }

    /**
     * Buffer for activity data packets, filled and emptied the same way as mMainDayDatas.
     */
    private final ArrayList<byte[]> mSportDatas = new ArrayList<>();

    /**
     * Uses the same packet framing and checks as onParseMainDataResult, with two differences. It
     * returns with no response while mMainDayDataBean is null. A header announcing a 4-byte
     * payload with CRC 0 and at most one packet is treated as the end of sync rather than as data.
     */
    public void onParseActivityDataResult(byte[] mValue) {
        if (mMainDayDataBean == null) {
            HYLog.i(TAG, "运动数据解析, mMainDayDataBean is null");
            return;
        }

        if (mValue == null || mValue.length < 5) {
            HYLog.i(TAG, "运动数据解析, 数据包长度不正确");
            return;
        }

        if (mValue[3] == (byte) 0xFF && mValue[4] == (byte) 0xFF) {
            if (mValue.length < 16) {
                HYLog.i(TAG, "运动数据解析, 数据包长度不正确：" + mValue.length);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }
            if (mValue[5] != 0) {
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            int offset = 5;

            int dataLen = (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00)
                    |(mValue[++offset]<< 16 & 0xFF0000)|(mValue[++offset]<< 24 & 0xFF000000);

            HYLog.i(TAG, "运动数据解析, dataLen：" + dataLen);

            int dataCRC = (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00)
                    |(mValue[++offset]<< 16 & 0xFF0000)|(mValue[++offset]<< 24 & 0xFF000000);

            HYLog.i(TAG, "运动数据解析, dataCRC：" + dataCRC);

            int packageNum =  (mValue[++offset] & 0xFF)|(mValue[++offset]<< 8 & 0xFF00);
            HYLog.i(TAG, "运动数据解析, packageNum：" + packageNum);

            // a 4-byte payload with zero CRC means there is no more activity to sync
            if (dataLen == 4
                    && dataCRC == 0
                    && packageNum <= 1) {
                HYLog.i(TAG, "运动数据解析, 已同步完成");
                // The terminator discards the buffered packets, sets updateDone and reports false
                // to RequestQueue, as the failure paths do; updateDone is set true only here.
                mSportDatas.clear();
                updateDone = true;
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            // As in the daily path, the buffer is emptied after reordering, so a failed check
            // below means every packet of this activity must arrive again.
            ArrayList<byte[]> dataList = dataJudge(mSportDatas, packageNum);
            mSportDatas.clear();

            HYLog.i(TAG, "运动数据解析, dataSize：" + dataList.size());
            if (dataList.size() != packageNum) {
                HYLog.i(TAG, "运动数据解析, 添加个数不正确: " + dataList.size() + " <------> " + packageNum);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            byte[] mergedBytes = dataMerge(dataList);
            HYLongLog.i(TAG, "运动数据解析, mValue：" + mergedBytes.length);
            if (mergedBytes.length != dataLen) {
                HYLog.i(TAG, "运动数据解析, 数据长度不正确："+ mergedBytes.length  +" <------> " + dataLen);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            int crc = ClassCRC.partialCrc(mergedBytes);
            HYLog.i(TAG, "运动数据解析, CRC：" + crc);

            if (crc != dataCRC) {
                HYLog.i(TAG, "运动数据解析, CRC不正确"+ crc  + " <------> " + dataCRC);
                RequestQueue.getInstance().onResponseReady(false);
                return;
            }

            HYLog.i(TAG, "运动数据解析, 开始offset: " + 16);

            // Reports the activity decoder's result. It returns true in several partial cases,
            // such as a type with no SportBean or an activity without point data.
            boolean isParseOK = parseMainDayDataAct(mergedBytes);
            RequestQueue.getInstance().onResponseReady(isParseOK);
        } else {
            // Any new data packet marks the sync as ongoing again.
            mSportDatas.add(mValue);
            updateDone = false;
        }
    }

    /**
     * Decodes one merged activity payload. It first registers a day stat dated today and an
     * activity entry keyed by the activity index. It then fills a SportBean from a fixed header
     * (bytes 0-59), an area table (60-147), 40 reserved bytes and a type-specific summary from
     * byte 188. Finally it splits the remaining bytes into point-data areas. It returns false for
     * a missing bean, or for point data that is absent or of the wrong length.
     */
    public boolean parseMainDayDataAct(byte[] data) {
        if (mMainDayDataBean == null) {
            HYLog.w(TAG, "parseMainDayDataAct -> mMainDayDataBean is null");
            return false;
        }

        MainDayDataBean.RspMainDayDataBean rspMainRspBean = mMainDayDataBean.getRspBean();
        if (rspMainRspBean == null) {
            HYLog.w(TAG, "parseMainDayDataAct -> mainRspBean is null");
            return false;
        }

        MainDayDataBean.MainDayDataStat dataStatBean = new MainDayDataBean.MainDayDataStat();
        // Today's date, split on dashes. The first field minus 2000 becomes the stored year, so
        // the stat carries the sync date, not the activity's start date. Example: for 2024-03-07
        // the stat gets year 24, month 3, day 7.
        final String[] datas = TimeUtil.getCurrentDay(TimeUtil.FORMAT06).split("-", -1);
        int yNum = Integer.parseInt(datas[0]) - 2000;
        int mNum = Integer.parseInt(datas[1]);
        int dNum = Integer.parseInt(datas[2]);
        dataStatBean.setYear(yNum);
        dataStatBean.setMonth(mNum);
        dataStatBean.setDay(dNum);
        // The stat is added before any parsing, so it stays in the response even if a later step
        // returns false.
        rspMainRspBean.getStatItems().add(dataStatBean);

        MainDayDataBean.RspMainDayDataStat rspBean = new MainDayDataBean.RspMainDayDataStat();
        dataStatBean.setRspBean(rspBean);

        MainDayDataBean.RspMainDayDataAct rspActBean = new MainDayDataBean.RspMainDayDataAct();
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(data);

        int offset = 0;
        // Bytes 0-3 hold an activity count that is read but not kept.
        parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);//sportNum
        offset += 4;//sportNumLen = 4;

        int actType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspActBean.setActType(actType);
        // type 是用来判断数据的，在其他的也会用到活动的信息，所以保存下来。
        offset += 1;//sportTypeLen = 1;

        int actIndex = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        rspActBean.setActIndex(actIndex);
        offset += 1;//sportIndex = 1;
        // The activity is registered before the type check below, so a type with no SportBean
        // still leaves an entry with only its type and index set.
        rspBean.setLastActIndex(actIndex);
        rspBean.getActs().put(actIndex, rspActBean);


        HYLog.i(TAG, "parseMainDayDataAct -> actType="
                + String.format("0x%08X", actType));

        // When getSportBean returns null for this type, the method returns true with nothing else
        // decoded.
        SportBean actSportBean = rspActBean.getSportBean(actType);
        if (actSportBean == null) {
            HYLog.i(TAG, "parseMainDayDataAct -> ERROR!!(actType:" + String.format("0x%08X", actType) + ")");
            return true;
        }

        // Activity type 1 marks the five triathlon-related types; every other type gets 0.
        switch (actType) {
            case MainDayDataBean.SPORT_TYPE_TRIATH_SWIM:
            case MainDayDataBean.TRIATHLON_FIRST:
            case MainDayDataBean.TRIATHONAL_CYCLING:
            case MainDayDataBean.TRIATHLON_SECOND:
            case MainDayDataBean.TRIATHONAL_RUN:
                actSportBean.setActivityType(1);
                break;
            default:
                actSportBean.setActivityType(0);
                break;
        }
        // The activity index doubles as the record's activity id. The triathlon helpers at the end
        // match legs by comparing this id against the index minus one.
        actSportBean.setActivityId(actIndex);//作为运动数据的Id
        actSportBean.setUserId(CommonApp.getInstance().getmUserId());
        actSportBean.setWatchId(HYProtoCfg.readLastDeviceAddress());
        actSportBean.setWatchModel(HYGblData.MODEL);
        String watchModeNameBySPreferences = HYGblData.getWatchModeNameBySPreferences();
        actSportBean.setWatchModelName(TextUtils.isEmpty(watchModeNameBySPreferences)?"":watchModeNameBySPreferences);

        // Bytes 6-11 hold the start time as year, month, day, hour, minute and second, one byte
        // each.
        int sYear = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//yearLen = 1;
        int sMonth = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//monLen = 1;
        int sDay = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//dayLen = 1;
        int sHour = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//hourLen = 1;
        int sMin = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//minLen = 1;
        int sSec = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset) & 0xFF;
        offset += 1;//secLen = 1;

        StringBuffer dateBuffer = new StringBuffer();
        // Formatted as 20YY-MM-DD hh:mm:ss, with values below 10 padded to two digits. Example:
        // bytes 24, 3, 7, 8, 5, 0 give 2024-03-07 08:05:00.
        dateBuffer.append("20" + sYear);
        dateBuffer.append("-" + (sMonth < 10 ? "0" + sMonth : sMonth));
        dateBuffer.append("-" + (sDay < 10 ? "0" + sDay : sDay));
        dateBuffer.append(" " + (sHour < 10 ? "0" + sHour : sHour));
        dateBuffer.append(":" + (sMin < 10 ? "0" + sMin : sMin));
        dateBuffer.append(":" + (sSec < 10 ? "0" + sSec : sSec));

        rspActBean.setActSDate(dateBuffer.toString());
        // Triathlon first and second legs keep their times in leg-specific fields, which
        // mergeTriathlonSecondToFirst later copies between the two legs; every other type uses the
        // plain fields.
        if (MainDayDataBean.TRIATHLON_FIRST == actType) {
            actSportBean.setStartDateFirst(dateBuffer.toString());
        } else if (MainDayDataBean.TRIATHLON_SECOND == actType) {
            actSportBean.setStartDateSecond(dateBuffer.toString());
        } else {
            actSportBean.setStartDate(dateBuffer.toString());
        }

        // Bytes 12-17 give the end time in the same layout, formatted the same way.
        int eYear = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//yearLen = 1;
        int eMonth = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//monLen = 1;
        int eDay = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//dayLen = 1;
        int eHour = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//hourLen = 1;
        int eMin = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//minLen = 1;
        int eSec = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        offset += 1;//secLen = 1;

        StringBuffer eDateBuffer = new StringBuffer();
        eDateBuffer.append("20" + eYear);
        eDateBuffer.append("-" + (eMonth < 10 ? "0" + eMonth : eMonth));
        eDateBuffer.append("-" + (eDay < 10 ? "0" + eDay : eDay));
        eDateBuffer.append(" " + (eHour < 10 ? "0" + eHour : eHour));
        eDateBuffer.append(":" + (eMin < 10 ? "0" + eMin : eMin));
        eDateBuffer.append(":" + (eSec < 10 ? "0" + eSec : eSec));
        rspActBean.setActEDate(eDateBuffer.toString());
        if (MainDayDataBean.TRIATHLON_FIRST == actType) {
            actSportBean.setEndDateFirst(eDateBuffer.toString());
        } else if (MainDayDataBean.TRIATHLON_SECOND == actType) {
            actSportBean.setEndDateSecond(eDateBuffer.toString());
        } else {
            actSportBean.setEndDate(eDateBuffer.toString());
        }

        // Bytes 18 and 19 are single bytes, followed by a 32-bit lap distance at bytes 20-23 that
        // is stored on both beans.
        int syncStatus = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        actSportBean.setSyncStatus(syncStatus);
        offset += 1;//flagLen = 1;

        int heartrateRangeType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
        actSportBean.setHeartrateRangeType(heartrateRangeType);
        offset += 1;//heartTypeLen = 1;

        int actLoadParseCircleDist = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        rspActBean.setCircleDisatnce(actLoadParseCircleDist);
        offset += 4;//actLoadParseCircleDistLen = 4;
        actSportBean.setLapsDistance(actLoadParseCircleDist);

        // Bytes 24-27 hold the activity duration, which the frequency fallbacks below use. The
        // field it is stored in is chosen by type after the event block.
        int actTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        offset += 4;//actTimeLen = 4;

        // Bytes 28-31 and 32-35 hold two more 32-bit ids.
        int totalSportId = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        actSportBean.setTotalSportId(totalSportId);
        offset += 4;//sportIdLen = 4;

        int recordId = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        actSportBean.setRecordId(recordId);
        offset += 4;//recordLen = 4;


        /////////////////////////解析运动赛程开始//////////////////
        int sportEventParseA = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        // Bytes 36-39 and 40-43 hold the sport event fields. The second is used only when the
        // first decodes as a plausible date and time.
        offset += 4;//sportEventParseALen = 4;

        int sportEventParseB = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
        offset += 4;//sportEventParseBLen = 4;
        //bit[0:5]:年, bit[6:9]:月, bit[10:14]:日, bit[15:19]:时, bit[20:25]:分, bit[26:31]:秒
        boolean isSporEvent = isSporEvent(sportEventParseA);
        if (isSporEvent){
            parseSportEvent(actSportBean, sportEventParseA, sportEventParseB);
        }
        /////////////////////////解析运动赛程结束//////////////////

        if (MainDayDataBean.TRIATHLON_FIRST == actType) {
            // Leg-specific duration fields again. Only non-leg types also set the response bean's
            // actTime, which parseReadFlashMainDailyDataActItem later reads.
            actSportBean.setActTimeFirst(actTime);
        } else if (MainDayDataBean.TRIATHLON_SECOND == actType) {
            actSportBean.setActTimeSecond(actTime);
        } else {
            rspActBean.setActTime(actTime);
            actSportBean.setActTime(actTime);
        }

        HYLog.i(TAG, "sysn act data -> activity -> parse : "
                + "actType=" + String.format("0x%08X", actType)
                + " actIndex=" + actIndex + " sDate=" + rspActBean.getActSDate()
                + " eDate=" + rspActBean.getActEDate() + " syncStatus=" + syncStatus
                + " heartrateRangeType=" + heartrateRangeType + " circleDist=" + actLoadParseCircleDist
                + " actTime=" + actTime + " totalSportId=" + totalSportId
                + " recordId=" + recordId);
        // Sum of all area sizes from the table; the trailing point data must be exactly this long.
        int actDataAreaTotalSize = 0;

        // the data area table starts at offset 60: 11 pairs of start address and size
        offset += 16;
        // The 16 skipped bytes are 44-59. Entries are read in pairs: an even i holds a start
        // address and the following odd i holds its size.
        int[] actDataAreaSize = new int[22];
        for (int i = 0; i < 22; i++) {
            actDataAreaSize[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//actLoadParseDataAreaStructSize = 4;

            if (i % 2 == 1) {
                // The area type is 1801 plus the pair number, so i=1 gives 1802 and i=21 gives
                // 1812.
                int addrType = (i + 1) / 2 + 1800 + 1;
                int startAddr = actDataAreaSize[i - 1];
                int dataSize = actDataAreaSize[i];
                // One bound per pair is appended in table order, empty ones included, so list
                // positions 0-10 match the pairs used when slicing below.
                MainDayDataBean.BoundAddr bound = new MainDayDataBean.BoundAddr(addrType, startAddr, dataSize, dataSize, 0);
                rspActBean.getAddrs().add(bound);
                actDataAreaTotalSize += dataSize;
                HYLog.i(TAG, " sysn act data -> activity -> parse : addrType="
                        + addrType + ", startAddr=" + String.format("0x%08X", startAddr)
                        + ", dataSize=" + dataSize);
            }
        }

        // Bytes 148-187 are reserved; the type-specific block starts at byte 188.
        offset += 40;//actLoadParseReservedLen =4 * 10 = 40
        StringBuffer heartrateRangeBuffer = new StringBuffer();
        // SPORT_TYPE_CLIMB is tested first, so it takes this branch even if its value falls in a
        // range tested later. Here, and in the next branch and the swim and cycling branches, the
        // block is 12 bytes, then 4 bytes per heart-rate zone, then 64 bytes ending in a skipped
        // 28.
        if (actType == MainDayDataBean.SPORT_TYPE_CLIMB) {
            int step = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//stapLen = 4;
            actSportBean.setStep(step);

            int distant = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setDistance(distant);
            offset += 4;//disLen = 4;

            int calory = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCalories(calory);
            offset += 4;//energyLen = 4;

            // The zone array belongs to the response bean, and its length sets how many 32-bit
            // values are read. The values are also joined with commas into the stored string, e.g.
            // 10,20,30.
            int[] hrZone = rspActBean.getHrZone();//心率区间
            for (int i = 0; i < hrZone.length; i++) {
                hrZone[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
                offset += 4;//hrZoneLen = 4;
                heartrateRangeBuffer.append(i == 0 ? hrZone[i] : "," + hrZone[i]);
            }
            HYLog.i(TAG, "sysn act data -> activity -> parse HrZone："+Arrays.toString(hrZone));
            actSportBean.setHeartrateRangeData(heartrateRangeBuffer.toString());

            // 8 unread bytes come before the 16-bit fields.
            offset += 8;

            int avgSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgSpeed(avgSpeed);
            offset += 2;//paceLen = 2;

            int optSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxSpeed(optSpeed);
            offset += 2;//paceLen = 2;

            int riseHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setUpHeight(riseHeight);
            offset += 2;

            int dropHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setDownHeight(dropHeight);
            offset += 2;

            int avgFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            offset += 2;
            if(avgFrequency == 0){//兼容老手表,运动开跑没有步频
                if(actTime == 0){
                    avgFrequency = 0;
                }else {
                    // Fallback rate: step*60/actTime in integer division, e.g. 3000 steps over
                    // 1200 gives 150. A zero actTime keeps 0.
                    avgFrequency = (step*60)/actTime;
                }
            }
            actSportBean.setAvgFrequency(avgFrequency);

            int maxFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxFrequency(maxFrequency);
            offset += 2;

            int recoveryTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setRecoveryTime(recoveryTime);
            offset += 2;

            int maxHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxHeight(maxHeight);
            offset += 2;

            int avgHorizontalSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgHorizontalSpeed(avgHorizontalSpeed);
            offset += 2;
            // Two more unread bytes follow the horizontal speed.
            offset += 2;

            int avgHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAvgHeart(avgHeart);
            offset += 1;//aveHearLen = 1;

            int maxHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxHeart(maxHeart);
            offset += 1;//maxHearLen = 1;

            int aeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAerobic(aeroEffect);
            offset += 1;//aeroEffectLen = 1;

            int anaeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAnaerobic(anaeroEffect);
            offset += 1;//anaeroEffectLen = 1;

            int subjEvaluate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSubjectiveEvaluation(subjEvaluate);
            offset += 1;//subjLen = 1;

            int heartRateRecovery = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setHeartRateRecovery(heartRateRecovery);
            offset += 1;//heartRecoveryLen = 1;

            int avgStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            if(avgStride == 0){//兼容老手表,运动开跑没有步幅
                // Fallback stride: distance over steps, rounded, e.g. 2400 over 3000 is 0.8, which
                // rounds to 1.
                avgStride = Math.round(distant*1.0f/step);
            }
            actSportBean.setAvgStride(avgStride);
            offset += 1;//paceStrideLen = 1;

            int maxStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxStride(maxStride);
            offset += 1;//maxPaceStrideLen = 1;


            offset += 28;//贯穿activity 的末尾

            HYLog.i(TAG, "sysn act data -> activity -> parse result："
                    + "actType=" + String.format("0x%08X", actType)
                    + " step=" + step + " distant=" + distant + " calory=" + calory
                    + " pace=" + avgSpeed
                    + " optSpeed=" + optSpeed
                    + " riseHeight=" + riseHeight
                    + " dropHeight=" + dropHeight
                    + " avgFrequency=" + avgFrequency + " maxFrequency=" + maxFrequency + " recoveryTime=" + recoveryTime
                    + " maxHeight=" + maxHeight
                    + " avgHorizontalSpeed=" + avgHorizontalSpeed
                    + " aveHR=" + avgHeart + " maxHR=" + maxHeart
                    + " aeroEffect=" + aeroEffect + " anaeroEffect=" + anaeroEffect
                    + " subjEvaluate=" + subjEvaluate
                    + " heartRateRecovery=" + heartRateRecovery
                    + " avgStride=" + avgStride
                    + " maxStride=" + maxStride
            );

        } else if ((actType >= MainDayDataBean.SPORT_TYPE_ROCKCLIMBING && actType <= MainDayDataBean.SPORT_TYPE_FITNESS) || (actType >= MainDayDataBean.SPORT_TYPE_TEAM && actType <= MainDayDataBean.SPORT_TYPE_INTERVAL)
                || (actType >= MainDayDataBean.SPORT_TYPE_RUN && actType <= MainDayDataBean.SPORT_TYPE_HIKING && actType != MainDayDataBean.SPORT_TYPE_SWIMMING)
                || actType == MainDayDataBean.TRIATHONAL_RUN || actType == MainDayDataBean.TRAIN_PLAN_RUN) {
            // Covers the type ranges and single types tested in the condition above. It differs
            // from the climb block in two places: fat loss is read in place of the last two of its
            // 8 skipped bytes, and 4 bytes are skipped where the climb block reads horizontal
            // speed and skips 2.
            int step = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//stapLen = 4;
            actSportBean.setStep(step);

            int distant = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setDistance(distant);
            offset += 4;//disLen = 4;

            int calory = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCalories(calory);
            offset += 4;//energyLen = 4;

            int[] hrZone = rspActBean.getHrZone();//心率区间
            for (int i = 0; i < hrZone.length; i++) {
                hrZone[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
                offset += 4;//hrZoneLen = 4;
                heartrateRangeBuffer.append(i == 0 ? hrZone[i] : "," + hrZone[i]);
            }
            HYLog.i(TAG, "sysn act data -> activity -> parse HrZone："+Arrays.toString(hrZone));
            actSportBean.setHeartrateRangeData(heartrateRangeBuffer.toString());

            // 6 unread bytes, then a 16-bit fat loss that the climb block lacks.
            offset += 6;

            int fatloss = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setFatloss(fatloss);
            offset += 2;

            int avgSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgSpeed(avgSpeed);
            offset += 2;//paceLen = 2;

            int optSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxSpeed(optSpeed);
            offset += 2;//paceLen = 2;

            int riseHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setUpHeight(riseHeight);
            offset += 2;

            int dropHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setDownHeight(dropHeight);
            offset += 2;

            int avgFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            offset += 2;
            if(avgFrequency == 0){//兼容老手表
                if(actTime == 0){
                    avgFrequency = 0;
                }else {
                    avgFrequency = (step*60)/actTime;
                }
            }
            actSportBean.setAvgFrequency(avgFrequency);

            int maxFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxFrequency(maxFrequency);
            offset += 2;

            int recoveryTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setRecoveryTime(recoveryTime);
            offset += 2;

            int maxHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxHeight(maxHeight);
            offset += 2;
            // These 4 unread bytes keep the single-byte fields at the same positions as in the
            // climb block.
            offset += 4;

            int avgHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAvgHeart(avgHeart);
            offset += 1;//aveHearLen = 1;

            int maxHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxHeart(maxHeart);
            offset += 1;//maxHearLen = 1;

            int aeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAerobic(aeroEffect);
            offset += 1;//aeroEffectLen = 1;

            int anaeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAnaerobic(anaeroEffect);
            offset += 1;//anaeroEffectLen = 1;

            int subjEvaluate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSubjectiveEvaluation(subjEvaluate);
            offset += 1;//subjLen = 1;

            int heartRateRecovery = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setHeartRateRecovery(heartRateRecovery);
            offset += 1;//heartRecoveryLen = 1;

            int avgStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            if(avgStride == 0){//兼容老手表
                avgStride = Math.round(distant*1.0f/step);
            }
            actSportBean.setAvgStride(avgStride);
            offset += 1;//paceStrideLen = 1;

            int maxStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxStride(maxStride);
            offset += 1;//maxPaceStrideLen = 1;


            offset += 28;//贯穿activity 的末尾

            HYLog.i(TAG, "sysn act data -> activity -> parse result："
                    + "actType=" + String.format("0x%08X", actType)
                    + " step=" + step + " distant=" + distant + " calory=" + calory
                    + " fatloss=" + fatloss
                    + " pace=" + avgSpeed
                    + " optSpeed=" + optSpeed
                    + " riseHeight=" + riseHeight
                    + " dropHeight=" + dropHeight
                    + " avgFrequency=" + avgFrequency + " maxFrequency=" + maxFrequency + " recoveryTime=" + recoveryTime
                    + " maxHeight=" + maxHeight
                    + " aveHR=" + avgHeart + " maxHR=" + maxHeart
                    + " aeroEffect=" + aeroEffect + " anaeroEffect=" + anaeroEffect
                    + " subjEvaluate=" + subjEvaluate
                    + " heartRateRecovery=" + heartRateRecovery
                    + " avgStride=" + avgStride
                    + " maxStride=" + maxStride
            );

        } else if (actType == MainDayDataBean.TRIATHLON_FIRST || actType == MainDayDataBean.TRIATHLON_SECOND) {
            // Triathlon first and second legs use a shorter layout. It holds 12 bytes, two 16-bit
            // speeds, four heart and effect bytes, the zones, a 16-bit recovery time and two
            // single bytes: 24 bytes plus 4 per zone in all, with no reserved tail skipped.
            int step = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            offset += 4;//stapLen = 4;
            actSportBean.setStep(step);

            int distant = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setDistance(distant);
            offset += 4;//disLen = 4;

            int calory = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCalories(calory);
            offset += 4;//energyLen = 4;

            int avgSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgSpeed(avgSpeed);
            offset += 2;//paceLen = 2;

            int optSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxSpeed(optSpeed);
            offset += 2;//paceLen = 2;

            int avgHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAvgHeart(avgHeart);
            offset += 1;//aveHearLen = 1;

            int maxHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxHeart(maxHeart);
            offset += 1;//maxHearLen = 1;

            int aeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAerobic(aeroEffect);
            offset += 1;//aeroEffectLen = 1;

            int anaeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAnaerobic(anaeroEffect);
            offset += 1;//anaeroEffectLen = 1;

            int[] hrZone = rspActBean.getHrZone();//心率区间
            for (int i = 0; i < hrZone.length; i++) {
                hrZone[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
                offset += 4;//hrZoneLen = 4;
                heartrateRangeBuffer.append(i == 0 ? hrZone[i] : "," + hrZone[i]);
            }
            HYLog.i(TAG, "sysn act data -> activity -> parse HrZone："+Arrays.toString(hrZone));
            actSportBean.setHeartrateRangeData(heartrateRangeBuffer.toString());

            int recoveryTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setRecoveryTime(recoveryTime);
            offset += 2;

            int subjEvaluate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSubjectiveEvaluation(subjEvaluate);
            offset += 1;//subjLen = 1;

            int heartRateRecovery = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            offset += 1;//heartRecoveryLen = 1;
            actSportBean.setHeartRateRecovery(heartRateRecovery);

            // offset is not advanced past this field, so the point-data slice below starts at its
            // first byte.
            int avgFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgFrequency(avgFrequency);
            // In this branch the step-based rate step*60/actTime goes into the maximum-frequency
            // field, and the stride is always computed rather than read; e.g. 1800 steps over 600
            // gives 180.
            actSportBean.setMaxFrequency(actTime == 0 ? 0 : step * 60 / actTime);
            int avgStride = Math.round(distant * 1.0f / step);
            actSportBean.setAvgStride(avgStride);

            HYLog.i(TAG, "sysn act data -> activity -> parse result："
                    + "\n"
                    + "actType=" + String.format("0x%08X", actType)
                    + " stroke=" + step + " distant=" + distant + " calory=" + calory
                    + " pace=" + avgSpeed + " optSpeed=" + optSpeed
                    + " aveHR=" + avgHeart + " maxHR=" + maxHeart
                    + " aeroEffect=" + aeroEffect + " anaeroEffect=" + anaeroEffect
                    + " recoveryTime=" + recoveryTime
                    + " subjEvaluate=" + subjEvaluate
                    + " heartRateRecovery=" + heartRateRecovery
                    + " avgFrequency=" + avgFrequency
                    + " avgStride=" + avgStride
            );

        } else if (actType == MainDayDataBean.SPORT_TYPE_SWIMMING || actType == MainDayDataBean.SPORT_TYPE_TRIATH_SWIM || actType == MainDayDataBean.TRAIN_PLAN_SWIMMING) {

            // Swim types read the first 32-bit field as the stroke count.
            int stroke = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setStroke(stroke);
            offset += 4;//stapLen = 4;

            int distant = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setDistance(distant);
            offset += 4;//disLen = 4;

            int calory = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCalories(calory);
            offset += 4;//energyLen = 4;

            int[] hrZone = rspActBean.getHrZone();//心率区间
            for (int i = 0; i < hrZone.length; i++) {
                hrZone[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
                offset += 4;//hrZoneLen = 4;
                heartrateRangeBuffer.append(i == 0 ? hrZone[i] : ","+hrZone[i]);
            }
            HYLog.i(TAG, "sysn act data -> activity -> parse HrZone："+Arrays.toString(hrZone));
            actSportBean.setHeartrateRangeData(heartrateRangeBuffer.toString());

            // After the zones come 6 unread bytes, eight 16-bit fields from fat loss to recovery
            // time, 6 more unread bytes and eight single bytes. That adds up to the same 64 bytes
            // after the zones as the other full branches.
            offset += 6;


            int fatloss = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setFatloss(fatloss);
            offset += 2;

            int avgSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgSpeed(avgSpeed);
            offset += 2;//paceLen = 2;

            int optSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxSpeed(optSpeed);
            offset += 2;//paceLen = 2;

            int lapsNumber = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setLapsNumber(lapsNumber);
            offset += 2;

            int swolf = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            // The raw value is divided by 10 and rounded, so 357 becomes 36.
            actSportBean.setSwolf(Math.round(swolf/10f));
            offset += 2;

            int aveStroke = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgStroke(aveStroke);
            offset += 2;

            int aveStrokeFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            if(aveStrokeFrequency == 0){//兼容老手表
                // Fallback stroke rate rounds stroke*60/actTime computed in float, e.g. 900
                // strokes over 600 gives 90.
                aveStrokeFrequency = actTime == 0 ? 0 : (int) Math.round((stroke * 60f) / actTime);
            }
            actSportBean.setAvgFrequency(aveStrokeFrequency);
            offset += 2;

            int recoveryTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setRecoveryTime(recoveryTime);
            offset += 2;
            offset += 6;

            int avgHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAvgHeart(avgHeart);
            offset += 1;//aveHearLen = 1;

            int maxHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxHeart(maxHeart);
            offset += 1;//maxHearLen = 1;

            int aeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAerobic(aeroEffect);
            offset += 1;//aeroEffectLen = 1;

            int anaeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAnaerobic(anaeroEffect);
            offset += 1;//anaeroEffectLen = 1;

            int subjEvaluate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSubjectiveEvaluation(subjEvaluate);
            offset += 1;//subjLen = 1;

            int heartRateRecovery = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setHeartRateRecovery(heartRateRecovery);
            offset += 1;//heartRecoveryLen = 1;

            int shuyingType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSwimmingStroke(shuyingType);
            offset += 1;//shuyingTypeLen = 1;

            int pool = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setPoolDistance(pool);
            offset += 1;//poolLen = 1;

            HYLog.i(TAG, "sysn act data -> activity -> parse result："
                    + "\n"
                    + "actType=" + String.format("0x%08X", actType)
                    +" stroke=" + stroke +" distant=" + distant+" calory=" + calory
                    + " fatloss=" + fatloss+" pace=" + avgSpeed+ " optSpeed=" + optSpeed
                    + " lapsNumber=" + lapsNumber+" swolf=" + swolf+" aveStroke=" + aveStroke
                    + " aveStrokeFrequency=" + aveStrokeFrequency+" recoveryTime=" + recoveryTime
                    + " aveHR=" + avgHeart+" maxHR=" + maxHeart+" aeroEffect=" + aeroEffect
                    + " anaeroEffect=" + anaeroEffect+" subjEvaluate=" + subjEvaluate+" heartRateRecovery=" + heartRateRecovery
                    + " swimType=" + shuyingType+" poolDistance=" + pool
            );

            offset += 28;//贯穿activity 的末尾

        } else if (actType == MainDayDataBean.SPORT_TYPE_SNOWBOARDING || actType == MainDayDataBean.SPORT_TYPE_SKIING || actType == MainDayDataBean.SPORT_TYPE_SURFING
                || actType == MainDayDataBean.SPORT_TYPE_CYCLING || actType == MainDayDataBean.TRIATHONAL_CYCLING || actType == MainDayDataBean.TRAIN_PLAN_CYCLING) {

            // The types tested above read a cadence count first. It takes the place of steps in
            // the frequency and stride fallbacks below.
            int cadence = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCendence(cadence);
            offset += 4;//cadenceLen = 4;

            int distant = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setDistance(distant);
            offset += 4;//disLen = 4;

            int calory = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setCalories(calory);
            offset += 4;//energyLen = 4;

            int[] hrZone = rspActBean.getHrZone();//心率区间
            for (int i = 0; i < hrZone.length; i++) {
                hrZone[i] = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
                offset += 4;//hrZoneLen = 4;
                heartrateRangeBuffer.append(i == 0 ? hrZone[i] : ","+hrZone[i]);
            }
            HYLog.i(TAG, "sysn act data -> activity -> parse HrZone："+Arrays.toString(hrZone));
            actSportBean.setHeartrateRangeData(heartrateRangeBuffer.toString());

            // A 32-bit uphill distance plus 2 padding bytes fill the 6 bytes the run and swim
            // blocks skip. Min height and vertical speed fill their 4 skipped bytes, so this block
            // also spans 64 bytes after the zones.
            int uphillDistance = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, offset);
            actSportBean.setUphillDistance(uphillDistance);
            offset += 4;//uphillDistancetLen = 4;
            offset += 2;//padding = 2;


            int fatloss = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setFatloss(fatloss);
            offset += 2;

            int avgSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setAvgSpeed(avgSpeed);
            offset += 2;//paceLen = 2;

            int optSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxSpeed(optSpeed);
            offset += 2;//paceLen = 2;

            int riseHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setUpHeight(riseHeight);
            offset += 2;

            int dropHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setDownHeight(dropHeight);
            offset += 2;

            int avgFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            if(avgFrequency == 0){//兼容老手表
                if(actTime == 0){
                    avgFrequency = 0;
                }else {
                    // Example: a cadence of 5400 over 1800 gives 180.
                    avgFrequency = (cadence*60)/actTime;
                }
            }
            actSportBean.setAvgFrequency(avgFrequency);
            offset += 2;

            int maxFrequency = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxFrequency(maxFrequency);
            offset += 2;

            int recoveryTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setRecoveryTime(recoveryTime);
            offset += 2;

            int maxHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMaxHeight(maxHeight);
            offset += 2;

            int minHeight = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setMinHeight(minHeight);
            offset += 2;

            int vertSpeed = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
            actSportBean.setVerticalSpeed(vertSpeed);
            offset += 2;

            int avgHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAvgHeart(avgHeart);
            offset += 1;//aveHearLen = 1;

            int maxHeart = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxHeart(maxHeart);
            offset += 1;//maxHearLen = 1;

            int aeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAerobic(aeroEffect);
            offset += 1;//aeroEffectLen = 1;

            int anaeroEffect = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setAnaerobic(anaeroEffect);
            offset += 1;//anaeroEffectLen = 1;

            int subjEvaluate = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setSubjectiveEvaluation(subjEvaluate);
            offset += 1;//subjLen = 1;

            int heartRateRecovery = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setHeartRateRecovery(heartRateRecovery);
            offset += 1;//heartRecoveryLen = 1;

            int avgStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            if(avgStride == 0){//兼容老手表
                avgStride = Math.round(distant*1.0f/cadence);
            }
            actSportBean.setAvgStride(avgStride);
            offset += 1;//paceStrideLen = 1;

            int maxStride = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            actSportBean.setMaxStride(maxStride);
            offset += 1;//maxPaceStrideLen = 1;


            offset += 28;//贯穿activity 的末尾

            HYLog.i(TAG, "sysn act data -> activity -> parse result："
                    + "actType=" + String.format("0x%08X", actType)
                    + " step=" + cadence + " distant=" + distant + " calory=" + calory
                    + " fatloss=" + fatloss
                    + " pace=" + avgSpeed
                    + " uphillDistance=" + uphillDistance
                    + " optSpeed=" + optSpeed
                    + " riseHeight=" + riseHeight
                    + " dropHeight=" + dropHeight
                    + " avgFrequency=" + avgFrequency + " maxFrequency=" + maxFrequency
                    + " recoveryTime=" + recoveryTime
                    + " maxHeight=" + maxHeight
                    + " minHeight=" + minHeight
                    + " vertSpeed=" + vertSpeed
                    + " aveHR=" + avgHeart + " maxHR=" + maxHeart
                    + " aeroEffect=" + aeroEffect + " anaeroEffect=" + anaeroEffect
                    + " subjEvaluate=" + subjEvaluate
                    + " heartRateRecovery=" + heartRateRecovery
                    + " avgStride=" + avgStride
                    + " maxStride=" + maxStride
            );

        }

        // An activity whose table sizes sum to 0 ends here with success, skipping the triathlon
        // linking below.
        if (actDataAreaTotalSize == 0) {
            HYLog.i(TAG, "sysn act data -> activity -> flash parse：无打点数据");
            return true;
        }
        // Arrays.copyOfRange would throw for a start beyond the payload end, so that case becomes
        // a false result instead.
        if (offset < 0 || offset > data.length) {
            HYLog.i(TAG, "sysn act data -> activity -> flash parse：打点数据不存在");
            return false;
        }
        // Everything after the summary block is point data. It must be non-empty and exactly as
        // long as the table's total, e.g. sizes 120, 0 and 48 need 168 trailing bytes.
        byte[] actDataStr = Arrays.copyOfRange(data, offset, data.length);
        if (actDataStr.length == 0) {
            HYLog.i(TAG, "sysn act data -> activity -> flash parse：打点数据不存在");
            return false;
        }
        HYLog.i(TAG, "sysn act data -> activity -> flash parse："
                + "打点数据 dataStr=" + actDataStr.length +"，addresLen=" + actDataAreaTotalSize);
        if (actDataAreaTotalSize != actDataStr.length) {
            HYLog.i(TAG, "sysn act data -> activity -> flash parse：打点数据长度不正确");
            return false;
        }

        // Areas are cut back to back in table order, starting at 0; the table's start addresses
        // play no part in slicing. Areas of size 0 are skipped, so in the example above the third
        // slice starts at 120.
        int areaStart = 0;
        for (int i = 0; i < 11; i++) {
            // Positions 0-10 are the 11 bounds appended while reading the table.
            MainDayDataBean.BoundAddr bound = rspActBean.getAddrs().get(i);
            if(bound.getSize() > 0){
                byte[] actDataAreaBuffer = Arrays.copyOfRange(actDataStr, areaStart, (areaStart+bound.getSize()));
                HYLongLog.i(TAG, "sysn act data -> activity -> flash parse："
                        + BleFlash.DataTypeFlagCosmo7.getString(bound.getType()) + "\n"
                        + ParserUtils.parse(actDataAreaBuffer));
                areaStart+=bound.getSize();
                // The slice is stored on the bound before dispatch, so the bound carries its own
                // bytes into the area parser.
                bound.copyDatas(actDataAreaBuffer);
                // 解析对应地址中的打点数据
                parseReadFlashMainDailyDataActItem(rspActBean, bound);
            }
        }

        // 更新每个活动中的某些信息
        updateActTriathonal(rspBean, rspActBean, actSportBean);
        // Reached only when the point data was present, matched the table and was split.
        return true;
    }

    /**
     * Decodes one area through the bound's parser and stores the resulting strings on the
     * activity's SportBean according to the area type. The parser is given the activity type and
     * duration, plus the step count, which is 0 for TRAIN_PLAN_SWIMMING. The caller does not use
     * the boolean result.
     */
    private boolean parseReadFlashMainDailyDataActItem(MainDayDataBean.RspMainDayDataAct actBean, MainDayDataBean.BoundAddr boundBean) {

        if (boundBean == null) {
            HYLog.w(TAG, "parseReadFlashMainDailyDataActItem -> boundBean is null");
            return false;
        }

        // The SportBean is looked up by the activity's type; without one the area's decoded data
        // is not stored.
        SportBean actSportBean = actBean.getSportBean(actBean.getActType());
        if (actSportBean == null) {
            HYLog.w(TAG, "parseReadFlashMainDailyDataActItem -> sportBean is null");
            return false;
        }

        MainDayDataBean.ParseObj parseObj = boundBean.parseAddressDataCosmo7((MainDayDataBean.TRAIN_PLAN_SWIMMING == actBean.getActType()) ? 0 : actSportBean.getStep(), actBean.getActType(), actBean.getActTime());
        HYLog.i(TAG, "sysn act data -> activity -> flash parse: type("
                + boundBean.getType() + ")actType(" + String.format("0x%01X", actBean.getActType()) + ") area data：");
        HYLongLog.i(TAG, "obj1=" + parseObj.obj1 +"\n" + "obj2=" + parseObj.obj2);

        // Areas 1802 to 1811 map to fields. 1812 matches no case, so that area's bytes stay only
        // on its bound.
        switch (boundBean.getType()) {
            // The count area goes to strokes, cadence or steps, according to the activity type.
            case 1802://stroke
                switch (actBean.getActType()) {
                    case MainDayDataBean.SPORT_TYPE_SWIMMING:
                    case MainDayDataBean.SPORT_TYPE_TRIATH_SWIM:
                    case MainDayDataBean.TRAIN_PLAN_SWIMMING:
                        actSportBean.setStrokeData(parseObj.obj1);
                        break;
                    case MainDayDataBean.SPORT_TYPE_CYCLING:
                    case MainDayDataBean.TRIATHONAL_CYCLING:
                    case MainDayDataBean.TRAIN_PLAN_CYCLING:
                        actSportBean.setCadenceData(parseObj.obj1);
                        break;
                    default:
                        actSportBean.setStepData(parseObj.obj1);
                        break;
                }
                break;
            // For climbs, obj2 of the distance area also fills the move-speed data.
            case 1803://distance
                actSportBean.setDistanceData(parseObj.obj1);
                if((MainDayDataBean.SPORT_TYPE_CLIMB == actBean.getActType())){
                    actSportBean.setMoveSpeedData(parseObj.obj2);
                }
                break;
            case 1804://calorie
                actSportBean.setCalorieData(parseObj.obj1);
                break;
            case 1805://speed
                actSportBean.setSpeedData(parseObj.obj1);
                break;
            case 1806://laps
                actSportBean.setLapsData(parseObj.obj1);
                actSportBean.setLapsGpsData(parseObj.obj2);
                break;
            case 1807://map
                actSportBean.setDotTrackData(parseObj.obj1);
                break;
            case 1808://pressure
                actSportBean.setPressureData(parseObj.obj1);
                actSportBean.setHeightData(parseObj.obj2);
                if((MainDayDataBean.SPORT_TYPE_CLIMB == actBean.getActType())){
                    // For climbs, obj3 and obj4 override the max height taken from the summary
                    // block and set the min height. Both must parse as floats; otherwise
                    // Float.parseFloat throws NumberFormatException, which nothing here catches.
                    actSportBean.setMaxHeight(Float.parseFloat(parseObj.obj3));
                    actSportBean.setMinHeight(Float.parseFloat(parseObj.obj4));
                }
                break;
            case 1809: //heartrate
                actSportBean.setHeartrateData(parseObj.obj1);
                break;
            case 1810:
                // When obj2 equals the fixed marker string and obj1 is non-empty, obj1 is stored
                // as algorithm data; otherwise obj1 and obj2 go to the AI distance and frequency
                // fields.
                if("aaaaaa".equals(parseObj.obj2) && !TextUtils.isEmpty(parseObj.obj1)){
                    actSportBean.setAlgorData(parseObj.obj1);
                }else {
                    actSportBean.setAiDistanceData(parseObj.obj1);
                    actSportBean.setAiFrequencyData(parseObj.obj2);
                }
                break;
            // The track goes to the leg-specific field for triathlon legs, while the time data in
            // obj2 goes to one shared field for every type.
            case 1811://gps
                if(MainDayDataBean.TRIATHLON_FIRST == actBean.getActType()){
                    actSportBean.setGpsDataFirst(parseObj.obj1);
                } else if(MainDayDataBean.TRIATHLON_SECOND == actBean.getActType()){
                    actSportBean.setGpsDataSecond(parseObj.obj1);
                }else {
                    actSportBean.setGpsData(parseObj.obj1);
                }
                actSportBean.setGpsTimeData(parseObj.obj2);
                break;
        }

        return true;
    }

    /**
     * Finishes an activity that had point data. It sets the activity date, the sync time and a
     * create time of "0", merges a second leg into its first, and renumbers related legs. The
     * activity date is the start date cut to 10 characters plus midnight, e.g. 2024-03-07 08:05:00
     * gives 2024-03-07 00:00:00. A null SportBean does nothing.
     */
    private void updateActTriathonal(MainDayDataBean.RspMainDayDataStat rspStatBean, MainDayDataBean.RspMainDayDataAct rspActBean, SportBean actSportBean) {
        if (actSportBean != null) {
            HYLongLog.i(TAG, "updateActTriathonal sportBean = " + actSportBean.toString());
            actSportBean.setActivityDate(rspActBean.getActSDate().substring(0, 10) + " 00:00:00");
            actSportBean.setSynDate(TimeUtil.getTimesIM(System.currentTimeMillis()));
            actSportBean.setCreateDateTime("0");
            // The merge runs before the renumbering, so the first leg it looks for still has the
            // id it held before updateActIndex changes it.
            if (MainDayDataBean.TRIATHLON_SECOND == rspActBean.getActType()){
                //实际是将第二段的数据合并到第一段
                mergeTriathlonSecondToFirst(rspStatBean, actSportBean);
            }
            // Renumbering runs for the first leg, cycling, second leg and run types, but not for
            // the swim type.
            if (MainDayDataBean.TRIATHLON_FIRST == rspActBean.getActType() || MainDayDataBean.TRIATHONAL_CYCLING == rspActBean.getActType() || MainDayDataBean.TRIATHLON_SECOND == rspActBean.getActType() || MainDayDataBean.TRIATHONAL_RUN == rspActBean.getActType()) {
                updateActIndex(rspStatBean, rspActBean.getActIndex(), rspActBean.getActType());
            }
        }
    }

    /**
     * Pairs a second leg with a first-leg activity whose id is one lower, then swaps leg data. The
     * first leg receives the second leg's times, duration, track and pause data, and the second
     * leg receives the first leg's. Both end with the same sync date. Example: a second leg with
     * id 5 pairs with a first leg with id 4. Only the acts in the given stat's map are searched.
     */
    private void mergeTriathlonSecondToFirst(MainDayDataBean.RspMainDayDataStat rspStatBean, SportBean actSportBean) {
        int activityId = actSportBean.getActivityId() - 1;
        for (MainDayDataBean.RspMainDayDataAct itemRspActBean : rspStatBean.getActs().values()) {
            SportBean itemActSportBean = itemRspActBean.getSportBean(itemRspActBean.getActType());
            if (MainDayDataBean.TRIATHLON_FIRST == itemRspActBean.getActType()) {//第一段
                if (activityId == itemActSportBean.getActivityId()) {
                    itemActSportBean.setStartDateSecond(actSportBean.getStartDateSecond());
                    itemActSportBean.setEndDateSecond(actSportBean.getEndDateSecond());
                    itemActSportBean.setActTimeSecond(actSportBean.getActTimeSecond());
                    itemActSportBean.setGpsDataSecond(actSportBean.getGpsDataSecond());
                    itemActSportBean.setPauseTimeDataSecond(actSportBean.getPauseTimeDataSecond());
                    itemActSportBean.setSynDate(actSportBean.getSynDate());
                    //将第一段的值给合并过来
                    actSportBean.setStartDateFirst(itemActSportBean.getStartDateFirst());
                    actSportBean.setEndDateFirst(itemActSportBean.getEndDateFirst());
                    actSportBean.setActTimeFirst(itemActSportBean.getActTimeFirst());
                    actSportBean.setGpsDataFirst(itemActSportBean.getGpsDataFirst());
                    actSportBean.setPauseTimeDataFirst(itemActSportBean.getPauseTimeDataFirst());
                    actSportBean.setSynDate(itemActSportBean.getSynDate());
                }
            }
        }

    }

    /**
     * Within the given stat's acts, any triathlon swim, first-leg, cycling or second-leg activity
     * whose id equals actIndex minus 1 takes actIndex as its id. Example: actIndex 7 moves an id
     * of 6 to 7.
     */
    private void updateActIndex(MainDayDataBean.RspMainDayDataStat rspStatBean, int actIndex, int actType) {
        int index = actIndex - 1;

        for (MainDayDataBean.RspMainDayDataAct itemRspActBean : rspStatBean.getActs().values()) {
            SportBean itemActSportBean = itemRspActBean.getSportBean();
            if (MainDayDataBean.SPORT_TYPE_TRIATH_SWIM == itemRspActBean.getActType()) {
                if (index == itemActSportBean.getActivityId()) {
                    itemActSportBean.setActivityId(actIndex);
                }
            } else if (MainDayDataBean.TRIATHLON_FIRST == itemRspActBean.getActType()) {
                if (index == itemActSportBean.getActivityId()) {
                    itemActSportBean.setActivityId(actIndex);
                }
            } else if (MainDayDataBean.TRIATHONAL_CYCLING == itemRspActBean.getActType()) {
                if (index == itemActSportBean.getActivityId()) {
                    itemActSportBean.setActivityId(actIndex);
                }
            } else if (MainDayDataBean.TRIATHLON_SECOND == itemRspActBean.getActType()) {
                if (index == itemActSportBean.getActivityId()) {
                    itemActSportBean.setActivityId(actIndex);
                }
            }
        }
    }

    /**
     * Checks whether the packed date/time field holds a plausible sport event start
     * (year 19~63, month, day, hour, minute and second within range).
     */
    public boolean isSporEvent(int field) {
        // Example: year 24, month 3, day 7 and a zero time pack into 24 + (3<<6) + (7<<10) = 24 +
        // 192 + 7168 = 7384, which passes the check below.
        int year = (field & 0x0000003F);//19~63
        int month = (field & 0x000003C0) >> 6;
        int day = (field & 0x00007C00) >> 10;
        int hour = (field & 0x000F8000) >> 15;
        int min = (field & 0x03F00000) >> 20;
        // The unsigned shift fills with zeros. With >>, a field whose bit 31 is set would give a
        // negative second.
        int sSec = (field & 0xFC000000) >>> 26;

        HYLog.i( TAG, "isSporEvent -> year:" + year+"\nmonth:"+month+"\nday:"+day+"\nhour:"+hour+"\nmin:"+min+"\nsSec:"+sSec );
        // The year must be 19 to 63. Month, day, hour, minute and second have only upper bounds,
        // so a zero month or day still counts as valid.
        if( year >= 19 && year<=63
                && day<=31
                && month<=12
                && hour<24
                && min<60
                && sSec<60) {
            HYLog.i( TAG, "isSporEvent true" );
            return true;
        } else {
            HYLog.i( TAG, "isSporEvent false" );
            return false;
        }
    }

    /**
     * Stores an event id, a schedule id and a status taken from the two packed fields. field2
     * holds the end second in bits 0-5, the schedule id in bits 6-9 and the status in bit 10.
     */
    private void parseSportEvent(SportBean actSportBean, int field1, int field2) {
        int year = (field1 & 0x0000003F);
        int month = (field1 & 0x000003C0) >> 6;
        int day = (field1 & 0x00007C00) >> 10;
        int hour = (field1 & 0x000F8000) >> 15;
        int min = (field1 & 0x03F00000) >> 20;
        int sSec = (field1 & 0xFC000000) >>> 26;
        int eSec = (field2 & 0x0000003F);
        int scheduleId = (field2 & 0x000003C0) >> 6;//0~15
        int scheduleStatus = (field2 & 0x00000400) >> 10;//0~1

        // StringBuffer(int) only sets the initial capacity, so the id text is month, day, hour,
        // minute, start second and end second, each padded to two digits. Example: 3, 7, 9, 5, 0
        // and 30 give 030709050030.
        StringBuffer sportEventIdBuff = new StringBuffer(year);
        sportEventIdBuff.append(month < 10 ? "0" + month : month);
        sportEventIdBuff.append(day < 10 ? "0" + day : day);
        sportEventIdBuff.append(hour < 10 ? "0" + hour : hour);
        sportEventIdBuff.append(min < 10 ? "0" + min : min);
        sportEventIdBuff.append(sSec < 10 ? "0" + sSec : sSec);
        sportEventIdBuff.append(eSec < 10 ? "0" + eSec : eSec);

        HYLog.i( TAG, "parseSportEvent -> year:" + year+"\nmonth:"+month+"\nday:"+day+"\nhour:"+hour+"\nmin:"+min+"\nsSec:"+sSec
                +"\neSec:"+eSec+"\nSportEventId:"+sportEventIdBuff.toString()+"\nscheduleId:"+scheduleId+"\nscheduleStatus:"+scheduleStatus );
        HYLog.i( TAG, "sportbean -> year:" + actSportBean.toString());
        actSportBean.setSportEventId(sportEventIdBuff.toString());
        actSportBean.setSportScheduleId(scheduleId);
        actSportBean.setSportEventStatus(scheduleStatus);
    }

}
