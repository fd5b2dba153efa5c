/*
 * Decodes response frames that arrive from the watch and turns them into EventBus events and
 * request-queue outcomes. analyticData reads the command byte at index 2 and the status byte at
 * index 7, then hands the payload (from index 8) to a per-command parser, and most branches finish
 * by calling RequestQueue.onResponseReady with true or false. Main-day and activity frames skip
 * the status check and go straight to the MainDayDataAnalytic singleton, which also backs the four
 * delegating methods near the end. Some parsers write process-wide state in HYGblData. The
 * shared-track branch needs setTrackBody to have been called first. The sport-settings parsers
 * each take a ByteParseUtil plus a start offset and return one SportSettingData item.
 */
package cn.com.vallavo.service.analytic;

import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.bean.EventFoundPhone;
import cn.com.vallavo.bean.SportData;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.bean.sport.EventRspReadSportParams;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventAstroQuery;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventBleUpdate;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefSportMode;
import cn.com.vallavo.even.EventDialBean;
import cn.com.vallavo.even.EventFindWatchFound;
import cn.com.vallavo.even.EventRspDefSportModeMask;
import cn.com.vallavo.queue.RequestQueue;
import cn.com.vallavo.service.BleSeviceCosmo7;
import cn.com.vallavo.utils.ByteParseUtil;

import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the only per-instance state here, the pending shared track. Every other result leaves
 * through EventBus posts, RequestQueue callbacks or HYGblData statics.
 */
public class BleSeviceCosmo7Analytic {
    private String TAG = BleSeviceCosmo7Analytic.class.getSimpleName();

    /**
     * Set by setTrackBody and read by dispatchTrackAddrResp. If it is still null when a
     * shared-track start response with a slot list arrives, that request is answered with false.
     */
    private TrackInfo trackBodyEx;

    /**
     * Status codes compared against the frame's status byte (index 7), and for some commands
     * against the result byte at index 8. Only the success value is tested in the code shown; any
     * other value counts as failure.
     */
    public byte CMD_STATUS_SUCCESS = 0x00;//成功
    public byte CMD_STATUS_CRC_ERROR = 0x01;//CRC校验错误
    public byte CMD_STATUS_INVALID_HEADER_INFO = 0x02;//Header头信息错误
    public byte CMD_STATUS_INVALID_PKT_LENGTH = 0x03;//数据包长度错误
    public byte CMD_STATUS_INSUFFICIENT_BUFFER = 0x04;//手表无足够缓存空间
    public byte CMD_STATUS_INSUFFICIENT_FLASH = 0x05;//手表无足够FLASH空间
    public byte CMD_STATUS_FLASH_ZONE_ERROR = 0x06;//Flash操作区域错误
    public byte CMD_STATUS_FLASH_WRITE_ERROR = 0x07;//写入Flash区域错误
    public byte CMD_STATUS_COMMAND_NOT_SUPORT = 0x08;//命令尚不支持

    public byte CMD_STATUS_ASTRO_DATA_NEED_UPDATE = 0x09;//天文历数据需要更新
    public byte CMD_STATUS_ASTRO_DATA_VERIFY_ERROR = 0x0A;//天文历数据校验错误
    public byte CMD_STATUS_SHARED_TRACK_DATA_VERIFY_ERROR = 0x0B;//分享轨迹校验错误
    public byte CMD_STATUS_TRAIN_PLAN_DATA_VERIFY_ERROR = 0x0C;//训练计划校验错误
    public byte CMD_STATUS_UNKNOWN_ERROR = 0x0D;//其它未知错误
    public byte CMD_STATUS_MAX = 0x0E;

    /**
     * Command identifiers matched against frame byte 2. They are final and set from constant
     * expressions, so the byte switch in analyticData and the int switch in common2String can use
     * them as case labels.
     */
    public final byte CMD_REQ_INFORMATION_APOLLO3 = 0x01;                  //手表信息
    public final byte CMD_REQ_CONN_DATA_READ = 0x02;                       //连接状态数据读取
    public final byte CMD_REQ_CONN_DATA_UPDATE = 0x03;                     //连接状态数据更新通知
    public final byte CMD_REQ_CONN_DATA_SET_FAST_SLOW = 0x04;              //连接状态快慢切换
    public final byte CMD_REQ_MTU_REQUEST = 0x05;                          //MTU大小申请
    public final byte CMD_REQ_ANCS_SWITCH_READ = 0x06;                     //ANCS开关读取
    public final byte CMD_REQ_ANCS_SWITCH_WRITE = 0x07;                    //ANCS开关设置
    public final byte CMD_REQ_BLE_DISCONNECT = 0x08;                       //蓝牙断连通知
    public final byte CMD_REQ_CURRENT_TIME_WRITE = 0x09;                   //当前时间数据写入
    public final byte CMD_REQ_WEATHER_INFO_WRITE = 0x0A;                   //天气状态数据写入
    public final byte CMD_REQ_PERSONAL_INFO_READ = 0x0B;                   //个人数据读取
    public final byte CMD_REQ_PERSONAL_INFO_WRITE = 0x0C;                  //个人信息数据写入
    public final byte CMD_REQ_SPORTS_DATA_READ = 0x0D;                     //运动配置数据读取
    public final byte CMD_REQ_SPORTS_DATA_WRITE = 0x0E;                    //运动配置数据写入
    public final byte CMD_REQ_APP_MESSAGE_ANDROID = 0x0F;                  //APP消息发送请求
    public final byte CMD_REQ_FIND_PHONE = 0x10;                           //手机查找
    public final byte CMD_REQ_FIND_WATCH = 0x11;                           //手表查找

    /**
     * Values of 0x80 and above need the (byte) cast to fit a Java byte, so they hold negative
     * numbers. For example, (byte)0x81 is -127, and that is also what a raw frame byte 0x81 reads
     * as.
     */
    public final byte CMD_REQ_FLASH_READ = (byte)0x81;                             //从Flash中读出指定条目的数据
    public final byte CMD_REQ_FLASH_WRITE = (byte)0x82;                            //将数据写入到手表Flash
    public final byte CMD_REQ_FLASH_ERASE = (byte)0x83;                            //清空手表Flash
    public final byte CMD_REQ_ASTRO_UPDATE_START = (byte)0x84;                     //天文历更新开始通知
    public final byte CMD_REQ_ASTRO_OFFLINE_DATA_WRITE = (byte)0x85;               //天文历离线数据写入
    public final byte CMD_REQ_ASTRO_ONLINE_DATA_WRITE = (byte)0x86;                //天文历在线数据写入
    public final byte CMD_REQ_ASTRO_DATA_VERIFY = (byte)0x87;                      //天文历CRC校验
    public final byte CMD_REQ_MAIN_DAY_DATA_READ = (byte)0x88;                     //主天数据从手表中读出
    public final byte CMD_REQ_ACTIVITY_DATA_HEAD_READ = (byte)0x89;                //手表活动头数据读取
    public final byte CMD_REQ_ACTIVITY_DATA_READ = (byte)0x8A;                     //手表活动数据读取
    public final byte CMD_REQ_ACTIVITY_DATA_READ_SUCCESS = (byte)0x8B;             //手表活动数据读取成功
    public final byte CMD_REQ_SHARED_TRACK_UPDATE_START = (byte)0x8C;              //分享轨迹开始传输通知
    public final byte CMD_REQ_SHARED_TRACK_DATA_WRITE = (byte)0x8D;                //分享轨迹数据写入
    public final byte CMD_REQ_SHARED_TRACK_DATA_VERIFY = (byte)0x8E;               //分享轨迹CRC校验
    public final byte CMD_REQ_TRAIN_PLAN_REQUEST_UUID = (byte)0x8F;                //训练计划-获取UUID
    public final byte CMD_REQ_TRAIN_PLAN_DATA_WRITE = (byte)0x90;                  //训练计划数据写入
    public final byte CMD_REQ_TRAIN_PLAN_DATA_VERIFY = (byte)0x91;                 //训练计划CRC校验
    public final byte CMD_REQ_TRAIN_PLAN_RESULT_REQUEST_UUID = (byte)0x92;         //训练计划结果-获取UUID
    public final byte CMD_REQ_TRAIN_PLAN_RESULT_DATA_READ = (byte)0x93;            //训练计划结果-读数据
    public final byte CMD_REQ_TRAIN_PLAN_NOTIFY_SWITCH = (byte)0x94;               //训练计划写入后开关动作消息通知
    public final byte CMD_REQ_WATCH_FACE_INFO = (byte)0x95;                        //表盘信息
    public final byte CMD_REQ_WATCH_FACE_DATA_WRITE_START = (byte)0x96;            //表盘数据开始传输通知
    public final byte CMD_REQ_WATCH_FACE_DATA_WRITE = (byte)0x97;                  //表盘数据写入
    public final byte CMD_REQ_WATCH_FACE_DATA_VERIFY = (byte)0x98;                 //表盘CRC校验
    public final byte CMD_REQ_WATCH_FACE_ACTIVE = (byte)0x99;                      //表盘激活

    private final int CMD_HAS_SPACE = 1;
    private final int CMD_NO_SPACE = 2;

    /**
     * Entry point for one complete notification frame. Layout used here: byte 2 holds the command
     * and byte 7 the status, and the payload starts at byte 8. The frame must be at least 8 bytes
     * long for the status read. For each queued request, exactly one onResponseReady(true/false)
     * is expected. Branches that post events without calling it leave the queue waiting on
     * something else.
     */
    public void analyticData(byte[] mValue) {
        // The raw frame is published before any parsing, so listeners see it even when the status
        // is bad or the command is unknown.
        EventBus.getDefault().post(new EventBleState(BleState.ON_READ, mValue));
        byte mCmd = mValue[2];
        // Main-day and activity-data frames are handed off before the status byte is read, so
        // their byte 7 is never checked here and no queue outcome is reported from this method for
        // them.
        if (mCmd == CMD_REQ_MAIN_DAY_DATA_READ) {
            MainDayDataAnalytic.getInstance().onParseMainDataResult(mValue);
            return;
        } else if (mCmd == CMD_REQ_ACTIVITY_DATA_READ) {
            MainDayDataAnalytic.getInstance().onParseActivityDataResult(mValue);
            return;
        }

        // Every other command is gated on this byte. Anything but zero reports failure to the
        // queue and skips the parser entirely.
        byte mStatusCode = mValue[7];
        HYLog.i(TAG, common2String(mCmd) + " END");
        if(mStatusCode != CMD_STATUS_SUCCESS) {
            HYLog.i(TAG, common2String(mCmd) + " STATUS CODE: " + mStatusCode);
            RequestQueue.getInstance().onResponseReady(false);
            return;
        }
        // Byte constants compared against a byte, so high commands such as 0x88 match as their
        // negative values without any masking.
        switch (mCmd) {
            // Succeeds only when the frame has exactly the 46-byte version layout; any other
            // length reports false.
            case CMD_REQ_INFORMATION_APOLLO3:
                if(parseVersionRsp(mValue))
                    RequestQueue.getInstance().onResponseReady(true);
                else
                    RequestQueue.getInstance().onResponseReady(false);
                break;
            case CMD_REQ_CONN_DATA_SET_FAST_SLOW:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            // The write commands carry a second result code in byte 8. Both byte 7 and byte 8 must
            // be zero for the queue to see success.
            case CMD_REQ_CURRENT_TIME_WRITE:
                if (mValue[8] == CMD_STATUS_SUCCESS) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            case CMD_REQ_WEATHER_INFO_WRITE:
                if (mValue[8] == CMD_STATUS_SUCCESS) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            // Parsing here only logs and updates the heart alarm global. The queue is told true as
            // long as byte 7 was zero.
            case CMD_REQ_PERSONAL_INFO_READ:
                personInfoParam(mValue);
                RequestQueue.getInstance().onResponseReady(true);
                break;
            case CMD_REQ_PERSONAL_INFO_WRITE:
                if (mValue[8] == CMD_STATUS_SUCCESS) {
                    RequestQueue.getInstance().onResponseReady(true);
                } else {
                    RequestQueue.getInstance().onResponseReady(false);
                }
                break;
            // The queue outcome is the parser's return value: false for a missing frame or for a
            // settings read that reports no data, true otherwise.
            case CMD_REQ_SPORTS_DATA_READ:
                RequestQueue.getInstance().onResponseReady(parseDefSportMode(mValue));
                break;
            case CMD_REQ_SPORTS_DATA_WRITE:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            case CMD_REQ_APP_MESSAGE_ANDROID:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            // Byte 8 equal to 1 posts EventFoundPhone(1); any other value posts 2. No queue
            // outcome is reported on this branch.
            case CMD_REQ_FIND_PHONE:
                if(mValue[8] == 1){
                    EventBus.getDefault().post(new EventFoundPhone(1));
                }else{
                    EventBus.getDefault().post(new EventFoundPhone(2));
                }
                break;
            case CMD_REQ_FIND_WATCH:
                RequestQueue.getInstance().onResponseReady(onParseFindWatchResult(mValue));
                break;
            // The outcome is reported inside onParseQueryAstroResult, including the length-error
            // path.
            case CMD_REQ_ASTRO_UPDATE_START:
                onParseQueryAstroResult(mValue);
                break;
            case CMD_REQ_ASTRO_OFFLINE_DATA_WRITE:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            case CMD_REQ_ASTRO_ONLINE_DATA_WRITE:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            // Both listeners and the queue receive the same result, computed from byte 8. The
            // event is posted before the queue is told.
            case CMD_REQ_ASTRO_DATA_VERIFY:
                EventBus.getDefault().post(new EventAstroQuery(mValue[8] == CMD_STATUS_SUCCESS ? EventAstroQuery.VERIFY_RESULT_SUC : EventAstroQuery.VERIFY_RESULT_ERR,0,0,false,false));
                RequestQueue.getInstance().onResponseReady(mValue[8] == CMD_STATUS_SUCCESS);
                break;
            // Only an EventSyncSport(2) is posted; the queue is not notified on this branch.
            case CMD_REQ_ACTIVITY_DATA_HEAD_READ:
                EventBus.getDefault().post(new EventSyncSport(2));
                break;
            case CMD_REQ_ACTIVITY_DATA_READ_SUCCESS:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            // A 13-byte reply is accepted as plain success. Longer or shorter replies are treated
            // as a slot list and parsed by dispatchTrackAddrResp, whose return value becomes the
            // outcome.
            case CMD_REQ_SHARED_TRACK_UPDATE_START:
                if(mValue.length != 13) {
                    RequestQueue.getInstance().onResponseReady(dispatchTrackAddrResp(mValue));
                }else{
                    RequestQueue.getInstance().onResponseReady(true);
                }
                break;
            case CMD_REQ_SHARED_TRACK_DATA_WRITE:
                RequestQueue.getInstance().onResponseReady(true);
                break;
            case CMD_REQ_SHARED_TRACK_DATA_VERIFY:
                HYLog.i(TAG, "CMD_REQ_SHARED_TRACK_DATA_VERIFY mValue[8] = " + mValue[8]);
                RequestQueue.getInstance().onResponseReady(mValue[8] == CMD_STATUS_SUCCESS);
                break;
            // Mode 1 makes parseDial post the dial list as a sticky event. The outcome is false
            // when the frame is shorter than 171 bytes.
            case CMD_REQ_WATCH_FACE_INFO:
                RequestQueue.getInstance().onResponseReady(parseDial(mValue, 1));
                break;
            // Commands without a case (flash, train plan, the other watch-face steps and so on)
            // pass the status check but report nothing to the queue from here.
            default:
                break;
        }
    }

    /**
     * Builds a five-slot version array from a 46-byte reply and publishes it. Slots 0 and 1 come
     * from the first two 4-byte groups at bytes 8..15. Slot 2 is a fixed string, slot 3 comes from
     * the third group at bytes 16..19, and slot 4 is the model name from bytes 28..37. Bytes
     * 20..27 are not read. Returns false only for a length other than 46.
     */
    private boolean parseVersionRsp(final byte[] value) {
        HYLog.i(TAG, "parseVersionRsp vaule = " + value.length);
        if(value != null && value.length == 46){
            String[] version = new String[5];
            // Each group is read highest byte first: offset+3 is major, +2 minor, +1 micro and +0
            // build. Example: bytes 8..11 = 05 04 02 01 give "V1.2.4B5".
            for(int i = 0; i < 3; i++){
                StringBuffer sb = new StringBuffer();
                int major_ver = value[8 + 3 + i * 4] & 0xFF;
                int minor_ver = value[8 + 2 + i * 4] & 0xFF;
                int micro_ver = value[8 + 1 + i * 4] & 0xFF;
                int power = value[8 + i * 4] & 0xFF;

                sb.append("V");
                sb.append(major_ver+"");
                sb.append("." + minor_ver);
                sb.append("."+micro_ver);
                sb.append("B"+ power);
                // The third group is shifted to slot 3 so that slot 2 can hold the constant
                // "V0.0.0B1". Listeners indexing the array rely on this placement.
                if(i == 2){
                    version[i] = "V0.0.0B1";
                    HYLog.i(TAG, "版本号version[" + (i + 1) + "]=" + version[i]);
                    HYLog.i(TAG, "版本号version[" + (i + 1 + 1) + "]=" + sb);
                    version[i + 1] = sb.toString();
                }else {
                    HYLog.i(TAG, "版本号version[" + (i + 1) + "]=" + sb);
                    version[i] = sb.toString();
                }
            }

            // 型号名称占 28~37 字节，跳过 0 字节
            StringBuilder modelName = new StringBuilder();
            // Ten bytes are read as single-byte chars, with each zero skipped rather than treated
            // as a terminator. So 41 00 42 00 ... yields "AB".
            for (int i = 28; i < 38; i++) {
                if(value[i] == 0) {
                    continue;
                }
                modelName.append((char)(value[i] & 0xFF));
            }
            HYLog.i(TAG,"MODEL="+modelName);
            version[4] = modelName.toString();
            // These global writes happen before the DFU check, so the model name and the three
            // support flags are updated even when the version event is suppressed.
            HYGblData.updateWatchModeName2SPreferences(version[4]);
            HYGblData.setSupportWatchSettingSportParams(true);
            HYGblData.setSupportWatchSettingNavigation(true);
            HYGblData.setSupportWatchSettingGpsUpgrade(true);

            // During the reset-and-activate DFU step, the reply moves the update flow to its next
            // step and posts a version event with ok=false and no array in place of the normal
            // one. The method still returns true.
            if(BleDfuBean.DFU_STEP_BLE_RESET_N_ACTIVATE == HYGblData.getDfuStepFlag()){
                EventBus.getDefault().post(new EventBleUpdate(BleDfuBean.DFU_STATE_UPDATING, BleDfuBean.DFU_STEP_APOLLO_START, 0L));
                EventBus.getDefault().post(new EventApolloVersion(false, null, 0));
                return true;
            }

            // Normal path: listeners receive the full array described above.
            EventBus.getDefault().post(new EventApolloVersion(true,version, 7));
            return true;
        }
        return false;
    }

    /**
     * Must be called before the shared-track start reply arrives; dispatchTrackAddrResp reads the
     * stored value and passes it back to the service.
     */
    public void setTrackBody(TrackInfo trackBody){
        trackBodyEx = trackBody;
    }

    /**
     * Reads the watch's slot list from a shared-track start reply. Byte 8 must be 0 and byte 9
     * gives the number of entries. Each 17-byte entry starts at 10 + 17*k with a one-byte id. The
     * first entry whose id is 0xFF marks the free slot, and its 1-based position is stored on the
     * pending track before the start command is sent again with argument 1.
     */
    private boolean dispatchTrackAddrResp(byte[] value){
        HYLog.i(TAG, " dispatchTrackAddrResp ");
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);
        int type = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 8);
        // Any type other than 0 returns false, so the queue sees a failure.
        if(type != 0x00) {
            HYLog.i(TAG, "dispatchTrackAddrResp ERROR!! (type != 0x00,Info request)");
            return false;
        }
        int totalNum = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 9);
        int offset = 10;
        int number = 1;
        // number starts at 1 and grows by one per leading entry whose id is not 0xFF. Example:
        // totalNum 3 with ids 02, 05, FF gives number 3. With ids 02, 05, 07 it gives 4.
        for (int i = 0; i < totalNum; i++) {
            int id = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset);
            offset += (1 + 16);
            if(id == 0xFF) break;
            number++;
        }
        // number exceeds totalNum only when no 0xFF id was found, including totalNum 0 (number
        // stays 1). That case posts an EventCode and still returns true to the queue.
        if(number > totalNum){
            HYLog.i(TAG, "dispatchTrackAddrResp ERROR!! (number >= totalNumber)");
            HYLog.i(TAG, "number= " + number + "，totalNumber = " + totalNum);
            EventBus.getDefault().post(new EventCode(1206, 19, 1, new Date()));
            return true;
        }
        HYLog.i(TAG, "number= " + number + "，totalNumber = " + totalNum);
        // Without a pending track there is nothing to resend, so the request fails.
        if(trackBodyEx == null){
            HYLog.i(TAG, "dispatchTrackAddrResp ERROR!!(trackBodyEx == null)");
            return false;
        }
        // The 1-based slot position rides on the track object into the follow-up
        // CMD_REQ_SHARED_TRACK_UPDATE_START(1, ...) call on the service singleton.
        trackBodyEx.setExtra(number);
        BleSeviceCosmo7.getInstance().CMD_REQ_SHARED_TRACK_UPDATE_START(1, trackBodyEx);
        return true;
    }

    /**
     * Decodes five watch-face records starting at byte 1, not at the usual payload offset 8. Each
     * record is 34 bytes: uint16 index, uint32 address, uint32 version, uint32 valid flag and a
     * 20-byte name. The result is published on EventBus. The mode argument only chooses sticky or
     * plain posting and is copied into the bean's type.
     */
    private boolean parseDial(byte[] value, int mode) {
        // Five records of 34 bytes from offset 1 end at byte 170, so 171 is the smallest length
        // that fits.
        if (value == null || value.length < 171) {
            return false;
        }

        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);

        DialBean dialBean = new DialBean();
        dialBean.type = mode;
        byte[] name = new byte[20];
        int index = 0;
        int address = 0;
        int version = 0;
        int vaild = 0;
        String nameStr;

        // start is a running cursor carried across all five records. After record i it sits at 1 +
        // 34*(i+1).
        int start = 1;
        int num = 0;
        for(int i = 0; i < 5; i++){
            index = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start);
            // The assignments inside the argument lists advance the cursor before each read.
            // Address is at +2, version at +6 and valid at +10 from the record start, and the name
            // at +14.
            address = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, start = start + 2);
            version = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, start = start + 4);
            vaild = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, start = start + 4);
            start = start + 4;
            num = 0;
            // The 20-byte scratch buffer is fully overwritten for each record, so nothing carries
            // over from a previous name. num counts every non-zero byte in the field.
            for(int j = 0; j < 20; j++){
                if(value[start] != 0){
                    num++;
                }
                name[j] = value[start];
                start++;
            }
            // The first num bytes are taken as the name. Example: 'A','B','C' followed by 17 zeros
            // gives num 3 and the name "ABC".
            byte[] filename = new byte[num];
            System.arraycopy(name, 0, filename, 0, num);

            // If the runtime lacks the GBK charset, the record keeps a null name and parsing
            // continues with the next record.
            try {
                nameStr = new String(filename,"GBK");      // 这里定义的是中文编码
            } catch (UnsupportedEncodingException e) {
                nameStr = null;
                e.printStackTrace();
            }
            dialBean.dials[i].setIndex(index);
            dialBean.dials[i].setAddress(address);
            dialBean.dials[i].setVersion(version);
            dialBean.dials[i].setValid(vaild);
            dialBean.dials[i].setName(nameStr);
            HYLog.i(TAG,"dial[" + i + "]"  + ": index=" + index + " address=" + String.format("0x%08X", address) + " version=" + version
                    + " vaild=" + vaild + " name=" + nameStr);
        }
        // Mode 1 replaces any earlier sticky dial event so that late subscribers receive the
        // newest list. Other modes deliver only to current subscribers.
        if(1 == mode){
            EventBus.getDefault().removeStickyEvent(EventDialBean.class);
            EventBus.getDefault().postSticky(new EventDialBean(dialBean));
        }else{
            EventBus.getDefault().post(new EventDialBean(dialBean));
        }
        return true;
    }

    /**
     * Reads the personal-info payload from bytes 8..30, so the frame needs at least 31 bytes.
     * Apart from logging, the only lasting effect is the heart alarm value written to HYGblData.
     */
    private void personInfoParam(byte[] value) {
        int gender = value[8] & 0xFF;
        int age = value[9] & 0xFF;
        int height = value[10] & 0xFF;
        int weight = value[11] & 0xFF;
        int irunStride = value[12] & 0xFF;
        // Two-byte fields are little-endian: the low byte comes first. Example: bytes 13..14 = 2C
        // 01 give 0x012C = 300.
        int maxOxygen = (value[13] & 0xFF) | ((value[14] & 0xFF) << 8);
        int mAcidThreshold = (value[15] & 0xFF) | ((value[16] & 0xFF) << 8);
        int mAcidHeartRate = value[17] & 0xFF;

        int[] mHeartRateZone = new int[10];
        for (int i = 0; i < mHeartRateZone.length; i++) {
            mHeartRateZone[i] = value[i + 18] & 0xFF;
        }
        // The ninth of the ten zone bytes (frame byte 26) becomes the global heart alarm. The
        // sport-settings read later logs this value.
        HYGblData.mHeartAlarm = mHeartRateZone[8];
        // These three are kept as signed bytes, so a raw value above 127 is logged as a negative
        // number.
        byte restingHeartRate = value[28];
        byte maxHeartRate = value[29];
        byte heartRateType = value[30];

        HYLog.i(TAG, "gender=" + gender + " age=" + age + " height=" + height + " weight=" + weight +
                " stepLen=" + irunStride + " maxOxygen=" + maxOxygen + " mAcidThreshold=" + mAcidThreshold
                + " mAcidHeartRate=" + mAcidHeartRate + " heart zone low/high:" + Arrays.toString(mHeartRateZone)
                + " maxHeartRate=" + maxHeartRate + " restingHeartRate="
                + restingHeartRate + " heartRateType=" + heartRateType);
    }

    /**
     * 解析默认运动模式数据
     */
    private boolean parseDefSportMode(byte[] date) {
        // A null or too-short frame posts an EventDefSportMode with a null list, so listeners
        // waiting for that event are still released, and the queue is told false.
        if (date == null || date.length < 8) {
            EventBus.getDefault().post(new EventDefSportMode(null));
            return false;
        }
        ByteParseUtil mParseUtil = new ByteParseUtil();
        mParseUtil.setValue(date);
        // Byte 8 selects the reply form. 0xFF means a 32-bit supported-modes bitmask follows at
        // byte 9. Any other value is a mode id whose settings block starts at byte 9.
        int mDefaultMode = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 8);
        if (mDefaultMode == 0xFF) {
            // 获取支持的运动模式参数
            int operationCode = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT32, 9);

            // Bits 0..21 are isolated one by one. Each result is either zero or that bit's
            // positive value, which is why the later tests use 1 <= x.
            int mHiking = operationCode & 0x01;
            int mCrossRun = operationCode & 0x02;
            int mRun = operationCode & 0x04;
            int mIndoorRun = operationCode & 0x08;
            int mMarathon = operationCode & 0x10;
            int mRid = operationCode & 0x20;
            int mMountain = operationCode & 0x40;
            int mWalk = operationCode & 0x80;
            int mIndoorSwimming = operationCode & 0x100;
            int mTriathlon = operationCode & 0x200;
            int mTeamSport = operationCode & 0x400;  // 组队运动
            int mAi = operationCode & 0x800;  // AI运动
            int mOutDoorSwimming = operationCode & 0x1000;
            int mSnowboarding = operationCode & 0x2000; // 单板滑雪
            int mSkiing = operationCode & 0x4000; // 滑雪
            int mSurfing = operationCode & 0x8000; // 冲浪
            int mRockClimbing = operationCode & 0x10000;  // 攀岩
            int mBit17 = operationCode & 0x20000;
            int mBit18 = operationCode & 0x40000;
            int mFitness = operationCode & 0x80000; // 健身
            int mBit20 = operationCode & 0x10_0000;
            int mBit21 = operationCode & 0x20_0000;

            boolean mSwimMask = false;
            // Set when either bit 8 or bit 9 is present, for example with operationCode 0x200.
            if(0 < mIndoorSwimming || 0 < mTriathlon){
                mSwimMask = true;
            }

            // This mask event is posted before the mode list below, and its second flag is bit 3.
            EventBus.getDefault().post(new EventRspDefSportModeMask(mSwimMask, 1 <= mIndoorRun));
            HYLog.i(TAG, "parseDefSportMode -> operationCode : " + operationCode + "\n "
                    + (mBit21) + "(bit21)-" + (mBit20) + "(bit20)-"
                    + (mFitness) + "(bit19)-" + (mBit18) + "(bit18)-" + (mBit17) + "(bit17)-"
                    + (mRockClimbing) + "(bit16)-" + (mSurfing) + "(bit15)-" + (mSkiing) + "(bit14)-"
                    + (mSnowboarding) + "(bit13)-" + (mOutDoorSwimming) + "(bit12)-" + (mAi) + "(bit11)-" + (mTeamSport) + "(bit10)-"
                    + (mTriathlon) + "(bit9)-" + (mIndoorSwimming) + "(bit8)-" + (mWalk) + "(bit7)-" + (mMountain) + "(bit6)-"
                    + (mRid) + "(bit5)-" + (mMarathon) + "(bit4)-" + (mIndoorRun) + "(bit3)-" + (mRun) + "(bit2)-"
                    + (mCrossRun) + "(bit1)-" + (mHiking) + "(bit0)");
            // Ids are appended in bit order, not id order. The ids match the case labels in the
            // settings switch below, so bit 0 gives id 0 and bit 1 gives id 11. Example:
            // operationCode 0x105 (bits 0, 2 and 8) gives [0, 1, 4].
            List<Integer> list = new ArrayList<>();
            if(1 <= mHiking) {
                list.add(0);
            }
            if(1 <= mCrossRun) {
                list.add(11);
            }
            if(1 <= mRun) {
                list.add(1);
            }
            if(1 <= mIndoorRun) {
                list.add(10);
            }
            if(1 <= mMarathon) {
                list.add(12);
            }
            if(1 <= mRid) {
                list.add(2);
            }
            if(1 <= mMountain) {
                list.add(3);
            }
            if(1 <= mWalk) {
                list.add(8);
            }
            if(1 <= mIndoorSwimming) {
                list.add(4);
            }
            if(1 <= mTriathlon) {
                list.add(6);
            }
            if(1 <= mTeamSport) {
                list.add(13);
            }
            if(1 <= mAi) {
                list.add(14);
            }
            if(1 <= mOutDoorSwimming) {
                list.add(5);
            }
            if(1 <= mSnowboarding){
                list.add(22);
            }
            if(1 <= mSkiing){
                list.add(21);
            }
            if(1 <= mSurfing){
                list.add(20);
            }
            if(1 <= mRockClimbing){
                list.add(19);
            }
            if(1 <= mBit17){
                list.add(18);
            }
            if(1 <= mBit18){
                list.add(17);
            }
            if(1 <= mFitness){
                list.add(16);
            }
            if(1 <= mBit20){
                list.add(23);
            }
            if(1 <= mBit21){
                list.add(15);
            }
            // An empty list is still posted when no bits are set.
            EventDefSportMode eventDefSportModes = new EventDefSportMode(list);
            EventBus.getDefault().post(eventDefSportModes);
        } else {
            // A first settings byte of 0xFF means no data block follows. Listeners get a failed
            // EventRspReadSportParams, and the queue is told false through the return value.
            if(date[9] == (byte)0xFF){
                HYLog.i(TAG, "parseReadSportParam SUPPORT_TYPE 第一字节为0xFF，则不含下面一条的DATA");
                EventBus.getDefault().post(new EventRspReadSportParams(false));
                return false;
            }
            // Exactly one of the event's per-mode fields is filled, chosen by the mode id in byte
            // 8.
            EventRspReadSportParams event = new EventRspReadSportParams();
            SportSettingData.RunItem mRun;
            SportSettingData.RidingItem mRid;
            SportSettingData.TriathlonItem mTriathlon;

            // Several ids share a layout: 13 and 14 use the run parser; 16 and 19 use the marathon
            // parser; 20, 21 and 22 use the riding parser.
            switch (mDefaultMode) {
                case 0:
                    event.mHiking = parseReadSportHikingParam(mParseUtil, 9);
                    break;
                case 1:
                    event.mRun = parseReadSportRunParam(mParseUtil, 9);
                    break;
                case 2:
                    event.mRid = parseReadSportRidParam(mParseUtil, 9);
                    break;
                case 3:
                    event.mMountain = parseReadSportMountainParam(mParseUtil, 9);
                    break;
                case 4:
                    event.mIndoorSW = parseReadSportIndoorSwimmingParam(mParseUtil, 9);
                    break;
                case 5:
                    event.mOutdoorSW = parseReadSportOutdoorSwimmingParam(mParseUtil, 9);
                    break;
                case 6:  // 铁三
                    // Triathlon layout: 1-byte key mask at 9, 2-byte time at 10, 2-byte distance
                    // at 12. Riding settings are read from 14 and running settings from 32.
                    int mTriathlonKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 9);
                    // Unlike the other modes, the triathlon key mask is a single byte, so its
                    // eight flags come from bits 0..7 and the time and distance fields start one
                    // byte earlier.
                    boolean mHeartRMask = (mTriathlonKeyMask & 0x01) > 0;
                    boolean mRunPaceMask = (mTriathlonKeyMask & 0x02) > 0;
                    boolean mSwimPaceMask = (mTriathlonKeyMask & 0x04) > 0;
                    boolean mRidPowerMask = (mTriathlonKeyMask & 0x08) > 0;
                    boolean mAutoLapsMask = (mTriathlonKeyMask & 0x10) > 0;
                    boolean mLapsMask = (mTriathlonKeyMask & 0x20) > 0;
                    boolean mObjDistMask = (mTriathlonKeyMask & 0x40) > 0;
                    boolean mObjTimeMask = (mTriathlonKeyMask & 0x80) > 0;
                    int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 9 + 1);
                    int mObjDistance = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, 9 + 1 + 2);

                    HYLog.i(TAG, "parseReadSportTriathlonParam ->\n heartREnable : " + mHeartRMask
                            + "\n paceEnable : " + mRunPaceMask
                            + "\n distEnable : " + mSwimPaceMask
                            + "\n autoLapsEnable : " + mRidPowerMask
                            + "\n lapsEnable : " + mAutoLapsMask
                            + "\n goalCalEnable : " + mLapsMask
                            + "\n objTime : " + mObjDistMask
                            + "\n heightEnable : " + mObjTimeMask
                            + "\n goalTime : " + mObjTime
                            + " lapsDist : " + mObjDistance);
                    // The riding block spans 18 bytes (14..31), which is why the run block starts
                    // at 14 + 18 = 32. The run block is 17 bytes long, so this case needs a frame
                    // of at least 49 bytes.
                    mRid = parseReadSportRidParam(mParseUtil, 9 + 5);
                    mRun = parseReadSportRunParam(mParseUtil, 9 + 5 + 18);
                    mTriathlon = new SportSettingData.TriathlonItem(mHeartRMask, mRunPaceMask, mSwimPaceMask, mRidPowerMask, mAutoLapsMask, mLapsMask,
                            mObjTime, mObjDistance, mRid, mRun);
                    event.mTriathlon = mTriathlon;
                    break;
                case 8:
                    event.mWalk = parseReadSportWalkParam(mParseUtil, 9);
                    break;
                case 10:  // 室内跑步
                    event.mIndoorRun = parseReadSportIndoorRunParam(mParseUtil, 9);
                    break;
                case 11:
                    event.mCrossCRun = parseReadSportCrossRunParam(mParseUtil, 9);
                    break;
                case 12:  // 马拉松
                    event.mMarathon = parseReadSportMarathonParam(mParseUtil, 9);
                    break;
                // Team and AI ids reuse the running layout and therefore yield RunItem values.
                case 13:  // 组队运动
                    event.mTeamData = parseReadSportRunParam(mParseUtil, 9);
                    break;
                case 14:  // AI运动/人工智能
                    event.mAiData = parseReadSportRunParam(mParseUtil, 9);
                    break;
                // Fitness and rock climbing reuse the 15-byte marathon layout.
                case 16: // 健身
                    event.mFitness = parseReadSportMarathonParam(mParseUtil, 9);
                    break;
                case 19:  // 攀岩
                    event.mRockClimbing = parseReadSportMarathonParam(mParseUtil, 9);
                    break;
                // Surfing, skiing and snowboarding reuse the riding layout, including its pace,
                // cadence and report fields.
                case 20:  // 冲浪
                    event.mSurfing = parseReadSportRidParam(mParseUtil, 9);
                    break;
                case 21:  // 滑雪
                    event.mSkiing = parseReadSportRidParam(mParseUtil, 9);
                    break;
                case 22: // 单板滑雪
                    event.mSnowboarding = parseReadSportRidParam(mParseUtil, 9);
                    break;
                // Ids without a case, such as 7, 9, 15, 17, 18 or 23, still post a successful
                // event in which no per-mode field is set.
                default:
                    break;
            }

            // Reached for every mode id once byte 9 is not 0xFF, so success here means only that
            // the block was present.
            event.optResult = true;
            HYLog.i(TAG, "parseReadSportParam -> hrAlarmValue : " + HYGblData.mHeartAlarm
                    + " irunStrideValue : " + HYGblData.mStepLengthIndoorRun);
            EventBus.getDefault().post(event);
        }
        return true;
    }

    /**
     * 解析跑步模式参数
     */
    private SportSettingData.RunItem parseReadSportRunParam(ByteParseUtil mParseUtil, int type) {
        // Running block, 17 bytes from the start offset. It contains a 2-byte key mask, uint16
        // goal time (+2) and goal distance (+4), three uint16 heart-rate values (+6, +8, +10), one
        // byte each for the fourth value (+12), stride (+13), range type (+14), barrier frequency
        // (+15) and navigation (+16). Bits 0..9 of the mask become ten flags. Example: 0x0141 sets
        // bits 0, 6 and 8.
        int runKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (runKeyMask & 0x01) > 0;
        boolean mPaceMask = (runKeyMask & 0x02) > 0;
        boolean mDistMask = (runKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (runKeyMask & 0x08) > 0;
        boolean mLapsMask = (runKeyMask & 0x10) > 0;
        boolean mGoalMask = (runKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (runKeyMask & 0x40) > 0;
        boolean mHeightMask = (runKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (runKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (runKeyMask & 0x200) > 0;

        // The combined flag is true when either bit 8 or bit 9 is set, so 0x0100, 0x0200 and
        // 0x0300 all turn it on.
        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2);
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2 + 2);
        // Only the fourth heart-rate value is a single byte in this layout, which shifts every
        // later field by one.
        int mHrRange4 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2);

        // Stride appears only in this layout; the marathon-style layouts go straight from heart
        // rate to range type.
        int mStride = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 1);
        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        // The raw range byte is reduced to 0..5 before it is stored; see parseHeartrateRangeType.
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.RunItem runItem = new SportSettingData.RunItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mStride, mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportRunParam -> runItem：" + runItem.toString());

        return runItem;
    }

    /**
     * 解析马拉松参数
     */
    private SportSettingData.MarathonItem parseReadSportMarathonParam(ByteParseUtil mParseUtil, int type) {
        // Marathon layout, 15 bytes from the start offset: the same mask, time and distance as the
        // running block, then two uint16 heart-rate values (+6, +8), two single-byte ones (+10,
        // +11), range type (+12), barrier frequency (+13) and navigation (+14). It has no stride
        // field.
        int marathonKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (marathonKeyMask & 0x01) > 0;
        boolean mPaceMask = (marathonKeyMask & 0x02) > 0;
        boolean mDistMask = (marathonKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (marathonKeyMask & 0x08) > 0;
        boolean mLapsMask = (marathonKeyMask & 0x10) > 0;
        boolean mGoalMask = (marathonKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (marathonKeyMask & 0x40) > 0;
        boolean mHeightMask = (marathonKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (marathonKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (marathonKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2);
        // From the third heart-rate value on, fields are one byte wide, so the range type lands at
        // +12 rather than the run layout's +14.
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2);
        int mHrRange4 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1);

        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.MarathonItem marathonItem = new SportSettingData.MarathonItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportMarathonParam -> marathonItem：" + marathonItem.toString());

        return marathonItem;
    }

    /**
     * 解析越野跑模式参数
     */
    private SportSettingData.CrossCountryRunItem parseReadSportCrossRunParam(ByteParseUtil parseUtil, int start) {
        // Cross-country layout: byte for byte the same 15-byte arrangement as the marathon block,
        // only built into a CrossCountryRunItem.
        int crossRunKeyMask = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start);

        boolean mHeartRateMask = (crossRunKeyMask & 0x01) > 0;
        boolean mPaceMask = (crossRunKeyMask & 0x02) > 0;
        boolean mDistMask = (crossRunKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (crossRunKeyMask & 0x08) > 0;
        boolean mLapsMask = (crossRunKeyMask & 0x10) > 0;
        boolean mGoalMask = (crossRunKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (crossRunKeyMask & 0x40) > 0;
        boolean mHeightMask = (crossRunKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (crossRunKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (crossRunKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2);
        int mObjDist = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2);

        // 心率区间
        int mHrRange1 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2 + 2);
        int mHrRange2 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2 + 2 + 2);
        int mHrRange3 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2);
        int mHrRange4 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1);

        int mRangeType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.CrossCountryRunItem crossCountryRunItem = new SportSettingData.CrossCountryRunItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportCrossRunParam -> crossCountryRunItem：" + crossCountryRunItem.toString());

        return crossCountryRunItem;
    }

    /**
     * 解析室内游泳模式参数
     */
    private SportSettingData.IndoorSwimmingItem parseReadSportIndoorSwimmingParam(ByteParseUtil mParseUtil, int type) {
        // Indoor-swim layout, 14 bytes: mask, time, distance, one uint16 heart-rate value (+6),
        // then single bytes for three more values (+8, +9, +10), range type (+11), barrier
        // frequency (+12) and navigation (+13).
        int indoorSwimmingKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (indoorSwimmingKeyMask & 0x01) > 0;
        boolean mPaceMask = (indoorSwimmingKeyMask & 0x02) > 0;
        boolean mDistMask = (indoorSwimmingKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (indoorSwimmingKeyMask & 0x08) > 0;
        boolean mLapsMask = (indoorSwimmingKeyMask & 0x10) > 0;
        boolean mGoalMask = (indoorSwimmingKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (indoorSwimmingKeyMask & 0x40) > 0;
        boolean mHeightMask = (indoorSwimmingKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (indoorSwimmingKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (indoorSwimmingKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        // Here the heart-rate values narrow to one byte one field earlier than in the marathon
        // layout, which moves every later offset down by one.
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2);
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1);
        int mHrRange4 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1);

        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1 + 1);

        SportSettingData.IndoorSwimmingItem indoorSwimmingItem = new SportSettingData.IndoorSwimmingItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportIndoorSwimmingParam -> indoorSwimmingItem：" + indoorSwimmingItem.toString());

        return indoorSwimmingItem;
    }

    /**
     * 解析骑行模式参数
     */
    private SportSettingData.RidingItem parseReadSportRidParam(ByteParseUtil mParseUtil, int type) {
        // Riding layout, 18 bytes: mask, time, distance, two uint16 heart-rate values (+6, +8), a
        // pace byte (+10), uint16 cadence (+12), a report byte (+14), range type (+15), barrier
        // frequency (+16) and navigation (+17).
        int ridKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (ridKeyMask & 0x01) > 0;
        boolean mPaceMask = (ridKeyMask & 0x02) > 0;
        boolean mDistMask = (ridKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (ridKeyMask & 0x08) > 0;
        boolean mLapsMask = (ridKeyMask & 0x10) > 0;
        boolean mGoalMask = (ridKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (ridKeyMask & 0x40) > 0;
        boolean mHeightMask = (ridKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (ridKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (ridKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2);
        // 单字节数值后跳过一个字节
        int mPaceValue = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2);
        // Cadence is read at +12, so byte +11 is never read.
        int mCadenceValue = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2 + 2 + 2);
        int mRptProject = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2);

        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);

        // The pace byte is handed to the item as its decimal text. For example, 0x1E becomes "30".
        SportSettingData.RidingItem ridingItem = new SportSettingData.RidingItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2,
                String.valueOf(mPaceValue), mCadenceValue, mRptProject, mRangeInfo,
                mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportRidParam -> ridingItem：" + ridingItem.toString());
        return ridingItem;
    }

    /**
     * 解析登山模式参数
     */
    private SportSettingData.MountainItem parseReadSportMountainParam(ByteParseUtil mParseUtil, int type) {
        // Mountain layout: the same 15-byte arrangement as the marathon block, with the range type
        // at +12 and navigation at +14.
        int mountainKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (mountainKeyMask & 0x01) > 0;
        boolean mPaceMask = (mountainKeyMask & 0x02) > 0;
        boolean mDistMask = (mountainKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (mountainKeyMask & 0x08) > 0;
        boolean mLapsMask = (mountainKeyMask & 0x10) > 0;
        boolean mGoalMask = (mountainKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (mountainKeyMask & 0x40) > 0;
        boolean mHeightMask = (mountainKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (mountainKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (mountainKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2);
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2);
        int mHrRange4 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1);

        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.MountainItem mountainItem = new SportSettingData.MountainItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportMountainParam -> mountainItem：" + mountainItem.toString());
        return mountainItem;
    }

    /**
     * 解析走路模式参数
     */
    private SportSettingData.WalkItem parseReadSportWalkParam(ByteParseUtil mParseUtil, int type) {
        // Walk layout, 13 bytes, with only three heart-rate values: uint16 at +6, then bytes at +8
        // and +9. The range type is at +10, barrier frequency at +11 and navigation at +12.
        int walkKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (walkKeyMask & 0x01) > 0;
        boolean mPaceMask = (walkKeyMask & 0x02) > 0;
        boolean mDistMask = (walkKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (walkKeyMask & 0x08) > 0;
        boolean mLapsMask = (walkKeyMask & 0x10) > 0;
        boolean mGoalMask = (walkKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (walkKeyMask & 0x40) > 0;
        boolean mHeightMask = (walkKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (walkKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (walkKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        // Because the third value is the last one, the constructor receives no fourth heart-rate
        // argument, unlike the other walk-like layouts.
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2);
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1);

        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.WalkItem walkItem = new SportSettingData.WalkItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mRangeInfo,
                mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportWalkParam -> walkItem：" + walkItem.toString());
        return walkItem;
    }

    /**
     * 解析徒步模式参数
     */
    private SportSettingData.HikingItem parseReadSportHikingParam(ByteParseUtil mParseUtil, int type) {
        // Hiking layout, 19 bytes: mask, time, distance, four uint16 heart-rate values (+6..+12),
        // a fifth as one byte (+14), an extra byte at +15, range type (+16), barrier frequency
        // (+17) and navigation (+18).
        int hikingKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (hikingKeyMask & 0x01) > 0;
        boolean mPaceMask = (hikingKeyMask & 0x02) > 0;
        boolean mDistMask = (hikingKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (hikingKeyMask & 0x08) > 0;
        boolean mLapsMask = (hikingKeyMask & 0x10) > 0;
        boolean mGoalMask = (hikingKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (hikingKeyMask & 0x40) > 0;
        boolean mHeightMask = (hikingKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (hikingKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (hikingKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2);
        int mHrRange2 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2);
        int mHrRange3 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2 + 2);
        int mHrRange4 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2 + 2 + 2 + 2 + 2);
        // This is the only layout with a fifth heart-rate value.
        int mHrRange5 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2);

        // The byte at +15 goes to the item unchanged, between the heart-rate values and the range
        // type.
        int mFlsBrt = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1);
        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.HikingItem hikingItem = new SportSettingData.HikingItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mHrRange5, mFlsBrt, mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportHikingParam -> hikingItem：" + hikingItem.toString());
        return hikingItem;
    }

    /**
     * 解析室内跑步模式参数
     */
    private SportSettingData.IndoorRunItem parseReadSportIndoorRunParam(ByteParseUtil parseUtil, int start) {
        // Indoor-run layout: the same 15-byte arrangement as the marathon block, with no stride
        // byte. That differs from the outdoor running block, which has one.
        int indoorRunKeyMask = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start);

        boolean mHeartRateMask = (indoorRunKeyMask & 0x01) > 0;
        boolean mPaceMask = (indoorRunKeyMask & 0x02) > 0;
        boolean mDistMask = (indoorRunKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (indoorRunKeyMask & 0x08) > 0;
        boolean mLapsMask = (indoorRunKeyMask & 0x10) > 0;
        boolean mGoalMask = (indoorRunKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (indoorRunKeyMask & 0x40) > 0;
        boolean mHeightMask = (indoorRunKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (indoorRunKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (indoorRunKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2);
        int mObjDist = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2);

        // 心率区间
        int mHrRange1 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2 + 2);
        int mHrRange2 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, start + 2 + 2 + 2 + 2);
        int mHrRange3 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2);
        int mHrRange4 = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1);

        int mRangeType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1);
        int mNavi = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, start + 2 + 2 + 2 + 2 + 2 + 1 + 1 + 1 + 1);

        SportSettingData.IndoorRunItem indoorRunItem = new SportSettingData.IndoorRunItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjTime, mObjDist, mHrRange1, mHrRange2, mHrRange3, mHrRange4,
                mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportIndoorRunParam -> indoorRunItem：" + indoorRunItem.toString());

        return indoorRunItem;
    }

    /**
     * 解析室外游泳模式参数
     */
    private SportSettingData.OutdoorSwimmingItem parseReadSportOutdoorSwimmingParam(ByteParseUtil mParseUtil, int type) {
        // Outdoor-swim layout, 10 bytes: mask, time (+2), distance (+4), a single heart-rate byte
        // (+6), range type (+7), barrier frequency (+8) and navigation (+9).
        int outdoorSwimmingKeyMask = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type);

        boolean mHeartRateMask = (outdoorSwimmingKeyMask & 0x01) > 0;
        boolean mPaceMask = (outdoorSwimmingKeyMask & 0x02) > 0;
        boolean mDistMask = (outdoorSwimmingKeyMask & 0x04) > 0;
        boolean mAutoLapsMask = (outdoorSwimmingKeyMask & 0x08) > 0;
        boolean mLapsMask = (outdoorSwimmingKeyMask & 0x10) > 0;
        boolean mGoalMask = (outdoorSwimmingKeyMask & 0x20) > 0;
        boolean mObjTimeMask = (outdoorSwimmingKeyMask & 0x40) > 0;
        boolean mHeightMask = (outdoorSwimmingKeyMask & 0x80) > 0;
        boolean mGoalPaceMask = (outdoorSwimmingKeyMask & 0x100) > 0;
        boolean mGoalAltitudeMask = (outdoorSwimmingKeyMask & 0x200) > 0;

        boolean mGoalPaceHeightMask = mGoalPaceMask||mGoalAltitudeMask;

        int mObjTime = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2);
        int mObjDist = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, type + 2 + 2);

        // 心率区间
        int mHrRange1 = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2);
        // The range type sits directly after the one heart-rate byte, at +7, the earliest of all
        // the layouts.
        int mRangeType = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 1);
        int mRangeInfo = parseHeartrateRangeType(mRangeType);
        int mBarrierFreq = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 1 + 1);
        int mNavi = mParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, type + 2 + 2 + 2 + 1 + 1 + 1);

        // 这个模式 存在两个字段交换的情况 耗时在后
        SportSettingData.OutdoorSwimmingItem outdoorSwimmingItem = new SportSettingData.OutdoorSwimmingItem(mHeartRateMask, mPaceMask, mDistMask, mAutoLapsMask, mLapsMask, mGoalMask, mObjTimeMask,
                mHeightMask, mGoalPaceHeightMask, mGoalPaceMask, mGoalAltitudeMask, mObjDist, mObjTime, mHrRange1, mRangeInfo, mBarrierFreq, mNavi);

        HYLog.i(TAG, "parseReadSportIndoorSwimmingParam -> outdoorSwimmingItem：" + outdoorSwimmingItem.toString());
        return outdoorSwimmingItem;
    }

    /**
     * Handles the reply to the astro update start. Byte 8 selects the update kind: 1 sets only the
     * offline flag, 2 sets only the online flag, and any other value leaves both false. Byte 9 is
     * passed on as the GNSS type. Listeners are told before the queue is released.
     */
    private void onParseQueryAstroResult(byte[] value) {
        // A short reply posts an error-state event and fails the request, so waiters on either
        // channel are not left hanging.
        if (value == null || value.length < 14) {
            HYLog.i(TAG, "onParseQueryAstroResult -> ERROR!!(value length error)");
            EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_RESULT_ERR,0,0,false,false));
            RequestQueue.getInstance().onResponseReady(false);
            return;
        }
        ByteParseUtil parseUtil = new ByteParseUtil();
        parseUtil.setValue(value);
        int updateType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 8);
        boolean mParseOffline = updateType == 1 ? true : false;
        boolean mParseOnline = updateType == 2 ? true : false;
        int mGnssType = parseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, 9);
        EventBus.getDefault().post(new EventAstroQuery(EventAstroQuery.STATE_RESULT_SUC,0,mGnssType,mParseOffline,mParseOnline));
        HYLog.i(TAG,"onParseQueryAstroResult -> gnssType:"+mGnssType+"，offline:"+mParseOffline+"，"+"online:"+mParseOnline);
        RequestQueue.getInstance().onResponseReady(true);
    }

    /**
     * These four methods forward to the MainDayDataAnalytic singleton. That is the same instance
     * that analyticData feeds with main-day and activity frames, so the bean set here is the one
     * those frames are parsed into.
     */
    public void setMainDayDataBean(SportData mSportDataFromWatch) {
        MainDayDataAnalytic.getInstance().setMainDayDataBean(mSportDataFromWatch);
    }

    public void saveMainDayDataBean(SettingLocalDataSource mSlds) {
        MainDayDataAnalytic.getInstance().saveMainDayDataBean(mSlds);
    }

    public void completeSyncSportData(boolean flagSync) {
        MainDayDataAnalytic.getInstance().completeSyncSportData(flagSync);
    }

    /**
     * Reports the singleton's own completion flag; nothing in this class changes it directly.
     */
    public boolean isSportDataUpdateDone(){
        return MainDayDataAnalytic.getInstance().isUpdateDone();
    }


    /**
     * Byte 8 holds the find-watch action. Values 1, 2 and 3 each post an EventFindWatchFound
     * carrying that value and return true. Any other value posts nothing and returns false, which
     * fails the queued request.
     */
    private boolean onParseFindWatchResult(byte[] value) {
        if (value == null || value.length < 5) {
            HYLog.i(TAG, "onParseFindWatchResult -> ERROR!!(value length error)");
            return false;
        }
        switch (value[8]) {
            case 1:
                EventBus.getDefault().post(new EventFindWatchFound(true, 1));
                HYLog.i(TAG, "onParseFindWatchResult CMD_FIND_WATCH_START");
                return true;
            case 2:
                EventBus.getDefault().post(new EventFindWatchFound(true, 2));
                HYLog.i(TAG, "onParseFindWatchResult CMD_FIND_WATCH_STOP");
                return true;
            case 3:
                EventBus.getDefault().post(new EventFindWatchFound(true, 3));
                HYLog.i(TAG, "onParseFindWatchResult CMD_PHONE_WATCH_CODE");
                return true;
            default:
                return false;
        }
    }

    private byte[] checkAndRspValue(final byte[] value) {
        return null;
    }

    /**
     * 心率区间类型：bit0 置位时为 0，否则按 bit1~bit5 依次取 1~5，都未置位时为 3
     */
    private int parseHeartrateRangeType(int bit1256) {
        // The bits are tested in this order. Bit 0 overrides everything and gives 0. Otherwise the
        // lowest set bit among bits 1..5 wins, and bits above 5 are ignored. Examples: 0x03 gives
        // 0, 0x0C (bits 2 and 3) gives 2, 0x40 gives 3.
        boolean bit1256_1 = (bit1256 & 0x02) > 0;
        boolean bit1256_2 = (bit1256 & 0x04) > 0;
        boolean bit1256_3 = (bit1256 & 0x08) > 0;
        boolean bit1256_4 = (bit1256 & 0x10) > 0;
        boolean bit1256_5 = (bit1256 & 0x20) > 0;
        boolean bit1256_6 = (bit1256 & 0x01) > 0;
        int mRangeType = 0;

        // The fallback of 3 when no bit is set keeps the result within 0..5 even for an all-zero
        // byte.
        if (bit1256_6 == false) {
            if (bit1256_1) {
                mRangeType = 1;
            } else if (bit1256_2) {
                mRangeType = 2;
            } else if (bit1256_3) {
                mRangeType = 3;
            } else if (bit1256_4) {
                mRangeType = 4;
            } else if (bit1256_5) {
                mRangeType = 5;
            } else {
                mRangeType = 3;
            }
            return mRangeType;
        }
        return 0;
    }

    /**
     * Maps a command byte to its constant's name for log lines. The argument must be the raw
     * signed byte widened to int. The case labels for 0x81 and above are negative, so an unsigned
     * value such as 0x88 passed as 136 falls through to the default.
     */
    public String common2String(int commond) {
        String msg = "";
        // This covers every CMD_REQ constant, including commands that analyticData has no case
        // for, so log lines name them even when nothing else is done with them.
        switch (commond) {
            case CMD_REQ_INFORMATION_APOLLO3:
                msg = "CMD_REQ_INFORMATION_APOLLO3";
                break;
            case CMD_REQ_CONN_DATA_READ:

                msg = "CMD_REQ_CONN_DATA_READ";
                break;
            case CMD_REQ_CONN_DATA_UPDATE:
                msg = "CMD_REQ_CONN_DATA_UPDATE";
                break;
            case CMD_REQ_CONN_DATA_SET_FAST_SLOW:
                msg = "CMD_REQ_CONN_DATA_SET_FAST_SLOW";
                break;
            case CMD_REQ_MTU_REQUEST:
                msg = "CMD_REQ_MTU_REQUEST";
                break;
            case CMD_REQ_ANCS_SWITCH_READ:
                msg = "CMD_REQ_ANCS_SWITCH_READ";
                break;
            case CMD_REQ_ANCS_SWITCH_WRITE:
                msg = "CMD_REQ_ANCS_SWITCH_WRITE";
                break;
            case CMD_REQ_BLE_DISCONNECT:
                msg = "CMD_REQ_BLE_DISCONNECT";
                break;
            case CMD_REQ_CURRENT_TIME_WRITE:
                msg = "CMD_REQ_CURRENT_TIME_WRITE";
                break;
            case CMD_REQ_WEATHER_INFO_WRITE:
                msg = "CMD_REQ_WEATHER_INFO_WRITE";
                break;
            case CMD_REQ_PERSONAL_INFO_READ:
                msg = "CMD_REQ_PERSONAL_INFO_READ";
                break;
            case CMD_REQ_PERSONAL_INFO_WRITE:
                msg = "CMD_REQ_PERSONAL_INFO_WRITE";
                break;
            case CMD_REQ_SPORTS_DATA_READ:
                msg = "CMD_REQ_SPORTS_DATA_READ";
                break;
            case CMD_REQ_SPORTS_DATA_WRITE:
                msg = "CMD_REQ_SPORTS_DATA_WRITE";
                break;
            case CMD_REQ_APP_MESSAGE_ANDROID:
                msg = "CMD_REQ_APP_MESSAGE_ANDROID";
                break;
            case CMD_REQ_FIND_PHONE:
                msg = "CMD_REQ_FIND_PHONE";
                break;
            case CMD_REQ_FIND_WATCH:
                msg = "CMD_REQ_FIND_WATCH";
                break;

            case CMD_REQ_FLASH_READ:
                msg = "CMD_REQ_FLASH_READ";
                break;
            case CMD_REQ_ASTRO_UPDATE_START:
                msg = "CMD_REQ_ASTRO_UPDATE_START";
                break;
            case CMD_REQ_FLASH_WRITE:
                msg = "CMD_REQ_FLASH_WRITE";
                break;
            case CMD_REQ_FLASH_ERASE:
                msg = "CMD_REQ_FLASH_ERASE";
                break;
            case CMD_REQ_ASTRO_OFFLINE_DATA_WRITE:
                msg = "CMD_REQ_ASTRO_OFFLINE_DATA_WRITE";
                break;
            case CMD_REQ_ASTRO_ONLINE_DATA_WRITE:
                msg = "CMD_REQ_ASTRO_ONLINE_DATA_WRITE";
                break;
            case CMD_REQ_ASTRO_DATA_VERIFY:
                msg = "CMD_REQ_ASTRO_DATA_VERIFY";
                break;
            case CMD_REQ_MAIN_DAY_DATA_READ:
                msg = "CMD_REQ_MAIN_DAY_DATA_READ";
                break;
            case CMD_REQ_ACTIVITY_DATA_HEAD_READ:
                msg = "CMD_REQ_ACTIVITY_DATA_HEAD_READ";
                break;
            case CMD_REQ_ACTIVITY_DATA_READ:
                msg = "CMD_REQ_ACTIVITY_DATA_READ";
                break;
            case CMD_REQ_ACTIVITY_DATA_READ_SUCCESS:
                msg = "CMD_REQ_ACTIVITY_DATA_READ_SUCCESS";
                break;
            case CMD_REQ_SHARED_TRACK_UPDATE_START:
                msg = "CMD_REQ_SHARED_TRACK_UPDATE_START";
                break;
            case CMD_REQ_SHARED_TRACK_DATA_WRITE:
                msg = "CMD_REQ_SHARED_TRACK_DATA_WRITE";
                break;
            case CMD_REQ_SHARED_TRACK_DATA_VERIFY:
                msg = "CMD_REQ_SHARED_TRACK_DATA_VERIFY";
                break;
            case CMD_REQ_TRAIN_PLAN_REQUEST_UUID:
                msg = "CMD_REQ_TRAIN_PLAN_REQUEST_UUID";
                break;
            case CMD_REQ_TRAIN_PLAN_DATA_WRITE:
                msg = "CMD_REQ_TRAIN_PLAN_DATA_WRITE";
                break;
            case CMD_REQ_TRAIN_PLAN_DATA_VERIFY:
                msg = "CMD_REQ_TRAIN_PLAN_DATA_VERIFY";
                break;
            case CMD_REQ_TRAIN_PLAN_RESULT_REQUEST_UUID:
                msg = "CMD_REQ_TRAIN_PLAN_RESULT_REQUEST_UUID";
                break;
            case CMD_REQ_TRAIN_PLAN_RESULT_DATA_READ:
                msg = "CMD_REQ_TRAIN_PLAN_RESULT_DATA_READ";
                break;
            case CMD_REQ_TRAIN_PLAN_NOTIFY_SWITCH:
                msg = "CMD_REQ_TRAIN_PLAN_NOTIFY_SWITCH";
                break;
            case CMD_REQ_WATCH_FACE_INFO:
                msg = "CMD_REQ_WATCH_FACE_INFO";
                break;
            case CMD_REQ_WATCH_FACE_DATA_WRITE_START:
                msg = "CMD_REQ_WATCH_FACE_DATA_WRITE_START";
                break;
            case CMD_REQ_WATCH_FACE_DATA_WRITE:
                msg = "CMD_REQ_WATCH_FACE_DATA_WRITE";
                break;
            case CMD_REQ_WATCH_FACE_DATA_VERIFY:
                msg = "CMD_REQ_WATCH_FACE_DATA_VERIFY";
                break;
            case CMD_REQ_WATCH_FACE_ACTIVE:
                msg = "CMD_REQ_WATCH_FACE_ACTIVE";
                break;
            // Any byte that matches no command constant produces this placeholder text rather than
            // an empty string.
            default:
                msg = "UNKONW";
                break;
        }
        return msg;
    }

}
