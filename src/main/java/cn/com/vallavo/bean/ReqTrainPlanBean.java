/*
 * Holds a training plan and its daily activities, and turns them into a byte payload with fixed
 * field widths. makePDUString builds that payload field by field in a byte list: md5 and uuid as
 * 32-byte blocks padded with 0xff, a 20-byte GBK name, two hint bytes, start and end dates as
 * three bytes each, and a 16-byte reserve block. After that comes each TrainPlanDayDetail's own
 * record, in array order. makeUUIDPDUString produces only the md5 and uuid prefix. Both classes
 * also travel through Android Parcels, so each write method must keep the same field order as its
 * matching Parcel constructor.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements IMessageBody, whose makePDUString and makeLogString supply the binary payload and a
 * readable dump; Parcelable lets the same object be passed inside an Android Parcel.
 */
public class ReqTrainPlanBean implements Parcelable,IMessageBody {

    /**
     * Stores the arguments with no checks. makePDUString later needs name, hint, startDate,
     * endDate and dayDetails to be non-null, hint to have at least five characters with numbers at
     * positions 0–1 and 3–4, and both dates in year-month-day form split by '-'. Otherwise it
     * throws.
     */
    public ReqTrainPlanBean(int tpNtfSwitch, String md5, String uuid, String name, String hint, String startDate, String endDate, String reserve, TrainPlanDayDetail[] dayDetails) {
        this.tpNtfSwitch = tpNtfSwitch;
        this.md5 = md5;
        this.uuid = uuid;
        this.name = name;
        this.hint = hint;
        this.startDate = startDate;
        this.endDate = endDate;
        this.reserve = reserve;
        this.dayDetails = dayDetails;
    }

    private int tpNtfSwitch;//0x00 不提醒，0x01 提醒
    private String md5;//计划md5
    private String uuid;//标识符
    private String name;//训练计划名称
    private String hint;//训练提示
    private String startDate;//训练计划开始日期 yyyy-MM-dd
    private String endDate;//训练计划结束日期 yyyy-MM-dd
    private String reserve;//预留
    /**
     * Per-day records appended after the plan header in makePDUString. The array must be non-null
     * there and in destory; an empty array gives a payload with no day records.
     */
    private TrainPlanDayDetail[] dayDetails;

    /**
     * Byte widths of the payload fields. Name and reserve text is cut or zero-padded to these
     * widths. md5 and uuid are only padded, never cut, so each must encode to at most 32 bytes or
     * every later field shifts.
     */
    private final int NAME_LENGTH_MAX = 20;//训练计划名称长度最大值
    private final int MD5_LENGTH = 32;//训练计划md5长度
    private final int UUID_LENGTH = 32;//uuid长度
    private final int RESERVE_LENGTH = 16;//预留位长度

    /**
     * One day's activity, sent in this order: a type byte, 20 bytes of content, 30 bytes of skill,
     * six 16-bit targets sent low byte first, one byte of intermittenRun and 16 bytes of reserve,
     * 80 bytes in all.
     */
    public static class TrainPlanDayDetail implements Parcelable , IMessageBody{

        private int type;//活动类型
        private String content;//活动名称
        private String skill;//技术内容
        private int targetMin;//目标时间 时间 分钟
        private int targetDistance;//目标距离 距离 米
        private int targetCalory;//目标消耗卡路里
        private int targetPaceMin;//目标配速最小 秒/公里
        private int targetPaceMax;//目标配速最大 秒/公里
        private int restTime;//休息时间 秒
        private int intermittenRun;//间歇跑距离 米
        private String reserve;//预留

        private final int CONTENT_LENGTH_MAX = 20;//活动名称长度
        private final int SKILL_LENGTH_MAX = 30;//技术内容最大长度
        private final int RESERVE_LENGTH = 16;//预留长度

        /**
         * Activity codes for type. makePDUString sends only the low 8 bits of type, and each of
         * these values fits in that.
         */
        public static final int TYEP_REET = 0;                        // 无意义值
        public static final int TYEP_NORMAL_RUN = 1;
        public static final int TYEP_PACE_RUN = 2;
        public static final int TYEP_TEMPO_RUN = 3;
        public static final int TYEP_INTERVALS = 4;

        public static final int TYEP_AEROBIC_RUN = 5;
        public static final int TYEP_EASY_RUN = 6;
        public static final int WALK_AND_RUN = 7;
        public static final int TYEP_BRISK_WALK = 8;                            // 快走
        public static final int TYEP_SLOW_WALK = 9;        //慢走

        public static final int TYEP_STRENGTH_TRAIN = 10;
        public static final int TYEP_CROSS_TRAIN = 11;                     //交叉
        public static final int TYEP_CYCLING = 12;
        public static final int TYEP_SWIM = 13;                     //游泳
        public static final int TYEP_REST = 14;    //休息

        public static final int TYEP_STRENGTHTRAINING = 15;    //力量
        public static final int TYEP_CROSSTRAINING = 16;    //交叉
        public static final int TYEP_REST_STRENGTHTRAINING = 18;    //力量
        public static final int TYEP_EASYTORUN_DISTANCE = 19;    //轻松跑距离
        public static final int TYEP_EASTTORUNTIME = 20;    //轻松跑时间
        public static final int TYEP_NORMALRUN_DINTANCE = 21;    //正常距离
        public static final int TYEP_NORMALRUN_TIME = 22;    //正常时间
        public static final int TYEP_TEMPORUNS_DISTANCE = 23;    //快速距离
        public static final int TYEP_TEMPORUNS_TIME = 24;    //快速时间
        public static final int TYEP_PACETORUN_DISTANCE = 25;    //配速距离
        public static final int TYEP_PACETORUN_TIME = 26;    //配速时间
        public static final int TYEP_INTERVALS_DISTANCE = 27;    //间歇距离
        public static final int TYEP_INTERCALS_TIME = 28;    //间歇时间
        public static final int TYEP_MARATHON_DISTANCE = 29;    //马拉松距离
        public static final int TYEP_REST_RUN_DISTANCE = 30;    //休息和跑步的距离
        /**
         * Readable dump of every field for logging; it is not part of the payload.
         */
        @Override
        public String makeLogString() {
            return "TrainPlanDayDetail:" +
                    "type=" + type +
                    " content=" + content +
                    " skill=" + skill +
                    " targetMin=" + targetMin +
                    " targetDistance=" + targetDistance +
                    " targetCalory=" + targetCalory +
                    " targetPaceMin=" + targetPaceMin +
                    " targetPaceMax=" + targetPaceMax +
                    " restTime=" + restTime +
                    " intermittenRun=" + intermittenRun +
                    " reserve=" + reserve;
        }

        /**
         * Appends the fields in payload order to a Byte list and copies it into an array at the
         * end. If a GBK encoding throws, that string's block is left out and the error is only
         * logged, so the record comes out shorter.
         */
        @Override
        public byte[] makePDUString() {

            List<Byte> list = new ArrayList<>();

            // Only the low 8 bits of type are kept, so 256 would be sent as 0.
            list.add((byte)type);

            try {
                // content must be non-null. GBK uses one byte per ASCII character and two per
                // Chinese character, so the 20-byte width holds about 10 Chinese characters.
                byte[] name = content.getBytes("GBK");
                // This branch runs at exactly 20 bytes as well as above. The last
                // Utils.getLastCharSize(name, 20) bytes of the 20-byte window are replaced by
                // zeros, so the block stays at 20 bytes. For example, a return of 1 keeps 19 text
                // bytes and adds one zero.
                if (name.length >= CONTENT_LENGTH_MAX) {
                    int lastCharSize = Utils.getLastCharSize(name, CONTENT_LENGTH_MAX);
                    for (int i = 0; i < CONTENT_LENGTH_MAX - lastCharSize; i++) {
                        list.add(name[i]);
                    }
                    for (int i = 0; i < lastCharSize; i++) {
                        list.add((byte) 0x00);
                    }
                } else {
                    // Shorter text is copied whole and zero-filled up to 20 bytes; an empty string
                    // gives 20 zeros.
                    for (int i = 0; i < name.length; i++) {
                        list.add(name[i]);
                    }
                    for (int i = 0; i < CONTENT_LENGTH_MAX - name.length; i++) {
                        list.add((byte) 0x00);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                HYLog.e(this.getClass().getSimpleName(), e.getMessage());
            }

            try {
                // skill must be non-null; it follows the same cut-or-pad rule as content, with a
                // 30-byte width.
                byte[] skillMsg = skill.getBytes("GBK");
                if (skillMsg.length >= SKILL_LENGTH_MAX) {
                    int lastCharSize = Utils.getLastCharSize(skillMsg, SKILL_LENGTH_MAX);
                    for (int i = 0; i < SKILL_LENGTH_MAX - lastCharSize; i++) {
                        list.add(skillMsg[i]);
                    }
                    for (int i = 0; i < lastCharSize; i++) {
                        list.add((byte) 0x00);
                    }
                } else {
                    for (int i = 0; i < skillMsg.length; i++) {
                        list.add(skillMsg[i]);
                    }
                    for (int i = 0; i < SKILL_LENGTH_MAX - skillMsg.length; i++) {
                        list.add((byte) 0x00);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                HYLog.e(this.getClass().getSimpleName(), e.getMessage());
            }

            // Each of the next six values goes out as two bytes, low byte first, so the usable
            // range is 0–65535. A targetDistance of 5000 (0x1388) is sent as 0x88 and then 0x13.
            list.add((byte) (targetMin & 0xff));

            list.add((byte) ((targetMin >> 8) & 0xff));

            list.add((byte) (targetDistance & 0xff));

            list.add((byte) ((targetDistance >> 8) & 0xff));

            list.add((byte) (targetCalory & 0xff));

            list.add((byte) ((targetCalory >> 8) & 0xff));

            list.add((byte) (targetPaceMin & 0xff));

            list.add((byte) ((targetPaceMin >> 8) & 0xff));

            list.add((byte) (targetPaceMax & 0xff));

            list.add((byte) ((targetPaceMax >> 8) & 0xff));

            list.add((byte) (restTime & 0xff));

            list.add((byte) ((restTime >> 8) & 0xff));

            // intermittenRun gets a single byte, so only 0–255 pass through unchanged; 300 is sent
            // as 44.
            list.add((byte) (intermittenRun & 0xff));

            try {
                // Here an empty or null reserve becomes 16 plain zeros, unlike the plan-level
                // reserve, which starts with a 0xff byte.
                if (TextUtils.isEmpty(reserve)) {
                    for (int i = 0; i < RESERVE_LENGTH; i++) {
                        list.add((byte) 0x00);
                    }
                }else {
                    byte[] reserves = reserve.getBytes("GBK");
                    if (reserves.length >= RESERVE_LENGTH) {
                        int lastCharSize = Utils.getLastCharSize(reserves, RESERVE_LENGTH);
                        for (int i = 0; i < RESERVE_LENGTH - lastCharSize; i++) {
                            list.add(reserves[i]);
                        }
                        for (int i = 0; i < lastCharSize; i++) {
                            list.add((byte) 0x00);
                        }
                    } else {
                        for (int i = 0; i < reserves.length; i++) {
                            list.add(reserves[i]);
                        }
                        for (int i = 0; i < RESERVE_LENGTH - reserves.length; i++) {
                            list.add((byte) 0x00);
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                HYLog.e(this.getClass().getSimpleName(), e.getMessage());
            }


            // Unboxes the list into the result array. Its size is whatever was appended, normally
            // 1 + 20 + 30 + 12 + 1 + 16 = 80.
            byte[] bytes = new byte[list.size()];

            for (int i = 0; i < list.size(); i++) {
                bytes[i] = list.get(i);
            }
            return bytes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public int getTargetMin() {
            return targetMin;
        }

        public void setTargetMin(int targetMin) {
            this.targetMin = targetMin;
        }

        public int getTargetDistance() {
            return targetDistance;
        }

        public void setTargetDistance(int targetDistance) {
            this.targetDistance = targetDistance;
        }

        public int getTargetCalory() {
            return targetCalory;
        }

        public void setTargetCalory(int targetCalory) {
            this.targetCalory = targetCalory;
        }

        public int getTargetPaceMin() {
            return targetPaceMin;
        }

        public void setTargetPaceMin(int targetPaceMin) {
            this.targetPaceMin = targetPaceMin;
        }

        public int getTargetPaceMax() {
            return targetPaceMax;
        }

        public void setTargetPaceMax(int targetPaceMax) {
            this.targetPaceMax = targetPaceMax;
        }

        public int getRestTime() {
            return restTime;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }

        public int getIntermittenRun() {
            return intermittenRun;
        }

        public void setIntermittenRun(int intermittenRun) {
            this.intermittenRun = intermittenRun;
        }

        public String getReserve() {
            return reserve;
        }

        public void setReserve(String reserve) {
            this.reserve = reserve;
        }

        /**
         * Leaves every string null, so content and skill must be set before makePDUString is
         * called.
         */
        public TrainPlanDayDetail() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor below reads these same eleven values in the same order, so any
         * change here must be matched there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.content);
            dest.writeString(this.skill);
            dest.writeInt(this.targetMin);
            dest.writeInt(this.targetDistance);
            dest.writeInt(this.targetCalory);
            dest.writeInt(this.targetPaceMin);
            dest.writeInt(this.targetPaceMax);
            dest.writeInt(this.restTime);
            dest.writeInt(intermittenRun);
            dest.writeString(reserve);
        }

        protected TrainPlanDayDetail(Parcel in) {
            this.type = in.readInt();
            this.content = in.readString();
            this.skill = in.readString();
            this.targetMin = in.readInt();
            this.targetDistance = in.readInt();
            this.targetCalory = in.readInt();
            this.targetPaceMin = in.readInt();
            this.targetPaceMax = in.readInt();
            this.restTime = in.readInt();
            this.intermittenRun = in.readInt();
            this.reserve = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild single instances and arrays from a Parcel; the outer
         * class reads its dayDetails array through it.
         */
        public static final Creator<TrainPlanDayDetail> CREATOR = new Creator<TrainPlanDayDetail>() {
            @Override
            public TrainPlanDayDetail createFromParcel(Parcel source) {
                return new TrainPlanDayDetail(source);
            }

            @Override
            public TrainPlanDayDetail[] newArray(int size) {
                return new TrainPlanDayDetail[size];
            }
        };

        public void destory(){

        }
    }

    /**
     * Calls destory on each day, then nulls md5, uuid, name, hint, both dates and dayDetails;
     * tpNtfSwitch and reserve are kept. dayDetails must be non-null, so calling this twice throws
     * NullPointerException. makePDUString cannot run afterwards.
     */
    public void destory(){
        md5 =null;
        uuid =null;
        name =null;
        hint =null;
        startDate =null;
        endDate =null;
        for (TrainPlanDayDetail detail:dayDetails) {
            detail.destory();
        }
        dayDetails =null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values; the Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tpNtfSwitch);
        dest.writeString(this.md5);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.hint);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.reserve);
        dest.writeParcelableArray(dayDetails, flags);
    }

    protected ReqTrainPlanBean(Parcel in) {
        this.tpNtfSwitch = in.readInt();
        this.md5 = in.readString();
        this.uuid = in.readString();
        this.name = in.readString();
        this.hint = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.reserve = in.readString();
        // readParcelableArray returns a Parcelable[], so Arrays.copyOf re-types it into a
        // TrainPlanDayDetail[]. The class loader lets TrainPlanDayDetail.CREATOR be found. If a
        // null array was written, dayDetails stays null.
        Parcelable[] parcelables = in.readParcelableArray(TrainPlanDayDetail.class.getClassLoader());
        if (parcelables != null) {
            dayDetails = Arrays.copyOf(parcelables, parcelables.length, TrainPlanDayDetail[].class);
        }
    }

    public static final Creator<ReqTrainPlanBean> CREATOR = new Creator<ReqTrainPlanBean>() {
        @Override
        public ReqTrainPlanBean createFromParcel(Parcel source) {
            return new ReqTrainPlanBean(source);
        }

        @Override
        public ReqTrainPlanBean[] newArray(int size) {
            return new ReqTrainPlanBean[size];
        }
    };

    /**
     * Builds the plan header followed by the day records. The header is 32 + 32 + 20 + 2 + 3 + 3 +
     * 16 = 108 bytes when md5 and uuid each encode to at most 32 bytes.
     */
    @Override
    public byte[] makePDUString() {

        List<Byte> list = new ArrayList<>();

        // An empty or null md5 becomes 32 bytes of 0xff. Otherwise its bytes in the platform
        // default charset are sent, followed by 0xff up to 32 bytes. A 32-character hex digest
        // fills the block exactly.
        if (TextUtils.isEmpty(md5)) {
            for (int i = 0; i < MD5_LENGTH; i++) {
                list.add((byte) 0xff);
            }
        }else {
            byte[] md5s = md5.getBytes();
            for (int i = 0; i < md5s.length; i++) {
                list.add(md5s[i]);
            }
            for (int i = 0; i < MD5_LENGTH - md5s.length; i++) {
                list.add((byte) 0xff);
            }
        }

        // uuid uses the same rule as md5: 32 bytes of 0xff when empty, otherwise its
        // default-charset bytes padded with 0xff up to 32.
        if (TextUtils.isEmpty(uuid)) {
            for (int i = 0; i < UUID_LENGTH; i++) {
                list.add((byte) 0xff);
            }
        }else {
            byte[] uuids = uuid.getBytes();
            for (int i = 0; i < uuids.length; i++) {
                list.add(uuids[i]);
            }
            for (int i = 0; i < UUID_LENGTH - uuids.length; i++) {
                list.add((byte) 0xff);
            }
        }

        try {
            // name must be non-null; it is cut or padded to 20 bytes by the same GBK rule as the
            // day content field.
            byte[] names = name.getBytes("GBK");
            if (names.length >= NAME_LENGTH_MAX) {
                int lastCharSize = Utils.getLastCharSize(names, NAME_LENGTH_MAX);
                for (int i = 0; i < NAME_LENGTH_MAX - lastCharSize; i++) {
                    list.add(names[i]);
                }
                for (int i = 0; i < lastCharSize; i++) {
                    list.add((byte) 0x00);
                }
            } else {
                for (int i = 0; i < names.length; i++) {
                    list.add(names[i]);
                }
                for (int i = 0; i < NAME_LENGTH_MAX - names.length; i++) {
                    list.add((byte) 0x00);
                }
            }
        } catch (UnsupportedEncodingException e) {
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }

        // hint is read as two numbers from characters 0–1 and 3–4, skipping the character between
        // them. For example, "07:30" gives bytes 7 and 30. A shorter or non-numeric hint throws.
        list.add((byte) Integer.parseInt(hint.substring(0,2)));
        list.add((byte) Integer.parseInt(hint.substring(3,5)));

        // Each date is split on '-' into year, month and day. The year is sent minus 2000, so a
        // year field of 2030 gives 30; month and day are sent as they are.
        String[] dateStart = startDate.split("-");
        list.add((byte) (Integer.parseInt(dateStart[0]) - 2000));
        list.add((byte) Integer.parseInt(dateStart[1]));
        list.add((byte) Integer.parseInt(dateStart[2]));

        String[] dateEnd = endDate.split("-");
        list.add((byte) (Integer.parseInt(dateEnd[0]) - 2000));
        list.add((byte) Integer.parseInt(dateEnd[1]));
        list.add((byte) Integer.parseInt(dateEnd[2]));

        // An empty or null reserve becomes 0xff followed by 15 zeros, 16 bytes in all. Non-empty
        // text goes through the same 16-byte GBK cut-or-pad rule as the other text fields.
        if (TextUtils.isEmpty(reserve)) {
            for (int i = 0; i < RESERVE_LENGTH; i++) {
                if (i == 0) {
                    list.add((byte) 0xff);
                } else {
                    list.add((byte) 0x00);
                }
            }
        }else {
            try {
                byte[] reserves = reserve.getBytes("GBK");
                if (reserves.length >= RESERVE_LENGTH) {
                    int lastCharSize = Utils.getLastCharSize(reserves, RESERVE_LENGTH);
                    for (int i = 0; i < RESERVE_LENGTH - lastCharSize; i++) {
                        list.add(reserves[i]);
                    }
                    for (int i = 0; i < lastCharSize; i++) {
                        list.add((byte) 0x00);
                    }
                } else {
                    for (int i = 0; i < reserves.length; i++) {
                        list.add(reserves[i]);
                    }
                    for (int i = 0; i < RESERVE_LENGTH - reserves.length; i++) {
                        list.add((byte) 0x00);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                HYLog.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }

        // Day records follow in array order, with no count or separator written. A record that
        // comes back null or empty is skipped.
        for (TrainPlanDayDetail detail:dayDetails) {
            byte[] bytes = detail.makePDUString();

            if (bytes == null || bytes.length == 0) {
                continue;
            }
            for (int i = 0; i < bytes.length; i++) {
                list.add(bytes[i]);
            }
        }

        byte[] bytes = new byte[list.size()];

        for (int i = 0; i < list.size(); i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    /**
     * Returns only the first 64 bytes of makePDUString's layout, md5 then uuid, with the same
     * padding rules; it needs no other field to be set.
     */
    public byte[] makeUUIDPDUString(){
        List<Byte> list = new ArrayList<>();

        if (TextUtils.isEmpty(md5)) {
            for (int i = 0; i < MD5_LENGTH; i++) {
                list.add((byte) 0xff);
            }
        }else {
            byte[] md5s = md5.getBytes();
            for (int i = 0; i < md5s.length; i++) {
                list.add(md5s[i]);
            }
            for (int i = 0; i < MD5_LENGTH - md5s.length; i++) {
                list.add((byte) 0xff);
            }
        }

        if (TextUtils.isEmpty(uuid)) {
            for (int i = 0; i < UUID_LENGTH; i++) {
                list.add((byte) 0xff);
            }
        }else {
            byte[] uuids = uuid.getBytes();
            for (int i = 0; i < uuids.length; i++) {
                list.add(uuids[i]);
            }
            for (int i = 0; i < UUID_LENGTH - uuids.length; i++) {
                list.add((byte) 0xff);
            }
        }

        byte[] bytes = new byte[list.size()];

        for (int i = 0; i < list.size(); i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "TrainPlanBean: " +
                "tpNtfSwitch=" + tpNtfSwitch +
                " md5 = " + md5 +
                " uuid = " + uuid +
                " name = " + name +
                " hint = " + hint +
                " startDate = " + startDate +
                " endDate = " + endDate +
                " reserve = " + reserve;
    }

    public int getTpNtfSwitch() {
        return tpNtfSwitch;
    }

    public void setTpNtfSwitch(int tpNtfSwitch) {
        this.tpNtfSwitch = tpNtfSwitch;
    }

    public String getMd5() {
        return md5;
    }

    public String getUuid() {
        return uuid;
    }
}
