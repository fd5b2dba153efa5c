/*
 * Collects a user's body metrics, training thresholds, five heart-rate zones and daily targets,
 * and encodes them as the device's settings record. The User-based constructor reads targets from
 * SettingLocalDataSource and uses fixed zones when no SettingHeartRate is given. makePDUString
 * first replaces zero fields with defaults and stores them back into the object. It then asks
 * BleSeviceCosmo7 which layout to build: a 28-byte record, or a 33-byte one that adds the three
 * targets and all four bytes of the pressure. Multi-byte values are written low byte first. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.vallavo.service.BleSeviceCosmo7;

import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.sport.ParserUtils;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;

public class PersonalInfoSetting implements Parcelable,IMessageBody {

    private int gender;        //性别
    private int age;           //年龄
    private int height;        //身高
    private int weight;        //体重
    private int step_len;      //步长
    private int max_oxygen;    //最大摄氧量
    private int lacAcidThres;  //乳酸阈域速度
    private int lacAcidHR;     //乳酸阈值心率
    /**
     * Five zones, each with a min and a max; only the low byte of each bound reaches the device.
     */
    private HeartRateZone[] HRZones; //心率区域，5个心率区间
    /**
     * These initializers apply to the User constructor; the Parcel constructor overwrites them
     * with the parcelled values.
     */
    private int sportIntensity = 1;  //运动强度
    private int restingHeartRate;   //静息心率
    private int maxHeartRate;      //最大心率
    private int heartRateType = 2; //心率来源
    private int seaLevelPressure; //海平面气压
    private int stepTarget;//步数目标
    private int calorisTarget;//卡路里目标
    private int distanceTarget;//距离目标

    /**
     * HRZones is read with createTypedArray to match writeTypedArray in writeToParcel; every other
     * field is a plain int, in the same order.
     */
    protected PersonalInfoSetting(Parcel in) {
        gender = in.readInt();
        age = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        step_len = in.readInt();
        max_oxygen = in.readInt();
        lacAcidThres = in.readInt();
        lacAcidHR = in.readInt();
        HRZones = in.createTypedArray(HeartRateZone.CREATOR);
        sportIntensity = in.readInt();
        restingHeartRate = in.readInt();
        maxHeartRate = in.readInt();
        heartRateType = in.readInt();
        seaLevelPressure = in.readInt();
        stepTarget = in.readInt();
        calorisTarget = in.readInt();
        distanceTarget = in.readInt();
    }

    /**
     * user and the stored target setting are used without null checks. restingHeartRate,
     * maxHeartRate and seaLevelPressure are not set here, so they stay 0 until makePDUString gives
     * them defaults.
     */
    public PersonalInfoSetting(User user, SettingHeartRate settingHeartRate, int sportIntensity) {
        this.gender = user.getUserSex();
        this.age = user.getUserAge();
        this.height = user.getUserHeight();
        this.weight = user.getUserWeight();
        this.step_len = user.getUserStep();
        this.max_oxygen = user.getUserVo2max();
        this.lacAcidThres = user.getUserLtSpeed();
        this.lacAcidHR = user.getUserLtHeartrate();
        SettingTarget settingTargetNormal = SettingLocalDataSource.getInstance().getSettingTargetNormal();
        stepTarget = settingTargetNormal.getStepTarget();
        calorisTarget = settingTargetNormal.getCalorisTarget();
        distanceTarget = settingTargetNormal.getDistanceTarget();
        // This local array hides the field until it is assigned to this.HRZones below.
        HeartRateZone[] HRZones = new HeartRateZone[5];
        if (settingHeartRate != null) {
            HRZones[0] = new HeartRateZone(settingHeartRate.getWarmupMin(), settingHeartRate.getWarmupMax());
            HRZones[1] = new HeartRateZone(settingHeartRate.getFatBurnMin(), settingHeartRate.getFatBurnMax());
            HRZones[2] = new HeartRateZone(settingHeartRate.getAerobicMin(), settingHeartRate.getAerobicMax());
            HRZones[3] = new HeartRateZone(settingHeartRate.getAnaerobicMin(), settingHeartRate.getAnaerobicMax());
            HRZones[4] = new HeartRateZone(settingHeartRate.getUltimateMin(), settingHeartRate.getUltimateMax());

        } else {
            // The fallback zones step by 19 bpm from 99 to 194, and each zone's max equals the
            // next zone's min.
            HYLog.d(PersonalInfoSetting.class.getSimpleName(), "SettingHeartRate: 99~118 118~137 137~156 156~175 175~194 ");
            HRZones[0] = new HeartRateZone(99, 118);
            HRZones[1] = new HeartRateZone(118, 137);
            HRZones[2] = new HeartRateZone(137, 156);
            HRZones[3] = new HeartRateZone(156, 175);
            HRZones[4] = new HeartRateZone(175, 194);
        }
        this.HRZones = HRZones;
        this.sportIntensity = sportIntensity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeInt(step_len);
        dest.writeInt(max_oxygen);
        dest.writeInt(lacAcidThres);
        dest.writeInt(lacAcidHR);
        dest.writeTypedArray(HRZones, flags);
        dest.writeInt(sportIntensity);
        dest.writeInt(restingHeartRate);
        dest.writeInt(maxHeartRate);
        dest.writeInt(heartRateType);
        dest.writeInt(seaLevelPressure);
        dest.writeInt(stepTarget);
        dest.writeInt(calorisTarget);
        dest.writeInt(distanceTarget);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalInfoSetting> CREATOR = new Creator<PersonalInfoSetting>() {
        @Override
        public PersonalInfoSetting createFromParcel(Parcel in) {
            return new PersonalInfoSetting(in);
        }

        @Override
        public PersonalInfoSetting[] newArray(int size) {
            return new PersonalInfoSetting[size];
        }
    };

    @Override
    public byte[] makePDUString() {
        // Zero means "not set" here, so a true zero cannot be sent for these fields. The defaults
        // are kept in the fields after this call.
        if (max_oxygen == 0) {
            max_oxygen = 41;
        }
        if (lacAcidHR == 0) {
            lacAcidHR = 184;
        }

        if (lacAcidThres == 0) {
            lacAcidThres = 255;
        }

        if (restingHeartRate == 0) {
            restingHeartRate = 70;
        }
        if (maxHeartRate == 0) {
            maxHeartRate = 190;
        }
        if (heartRateType == 0) {
            heartRateType = 2;
        }

        if (seaLevelPressure == 0) {
            // 101325 needs more than one byte; the 28-byte layout keeps only its low byte, while
            // the Cosmo7 layout keeps all four.
            seaLevelPressure = 101325;
        }

        // The layout is chosen from the singleton's state at the time of each call, after the
        // defaults above are applied.
        if (BleSeviceCosmo7.getInstance().isCosmo7()){
            return  makePDUStringCosmo7();
        }
        // Bytes 25 and 26 are never written and stay zero; byte 27 is set to zero explicitly.
        byte[] zeroData = new byte[28];


        // Single-byte fields keep only their low 8 bits: height 180 gives 0xB4, and a value of 300
        // wraps to 44.
        zeroData[0] = (byte) (gender & 0xff);
        zeroData[1] = (byte) (age & 0xff);
        zeroData[2] = (byte) (height & 0xff);
        zeroData[3] = (byte) (weight & 0xff);
        zeroData[4] = (byte) (step_len & 0xff);

        //多字节，从低字节开始排
        zeroData[5] = (byte) (max_oxygen & 0xff);
        // With the default of 41, bytes 5 and 6 are 0x29 and 0x00.
        zeroData[6] = (byte) ((max_oxygen >> 8) & 0xff);

        zeroData[7] = (byte) (lacAcidThres & 0xff);
        // lacAcidThres defaults to 255, so bytes 7 and 8 are 0xFF and 0x00.
        zeroData[8] = (byte) ((lacAcidThres >> 8) & 0xff);

        zeroData[9] = (byte) (lacAcidHR & 0xff);

        // Zone i puts its min at slot 2i and its max at 2i+1; zones that are missing leave their
        // slots at 0.
        int[] HRZonesDate = new int[10];

        if (HRZones != null) {
            for (int i = 0; i < HRZones.length && i < 5; i++) {
                HRZonesDate[i * 2] = HRZones[i].getHRZoneMin();
                HRZonesDate[i * 2 + 1] = HRZones[i].getHRZoneMax();
            }
        }

        for (int i = 0; i < 10; i++) {
            // The ten zone bounds land in bytes 10 to 19.
            zeroData[i + 10] = (byte) (HRZonesDate[i] & 0xff);
        }

        zeroData[20] = (byte) (sportIntensity & 0xff);
        zeroData[21] = (byte) (restingHeartRate & 0xff);
        zeroData[22] = (byte) (maxHeartRate & 0xff);
        zeroData[23] = (byte) (heartRateType & 0xff);

        // 只写入最低字节
        zeroData[24] = (byte) (seaLevelPressure & 0xff);

        zeroData[27] = (byte) (0x00 & 0xff);

        HYLog.d("PersonalInfoSetting","data = " + ParserUtils.parse(zeroData));

        return zeroData;
    }

    /**
     * The layout is body fields at bytes 0–4, targets at 5–9, thresholds at 10–14, zones at 15–24,
     * intensity and heart-rate fields at 25–28, and pressure at 29–32. Calling this directly skips
     * the zero-to-default step in makePDUString.
     */
    public byte[] makePDUStringCosmo7() {
        byte[] data = new byte[33];
        data[0] = (byte) (gender & 0xff);
        data[1] = (byte) (age & 0xff);
        data[2] = (byte) (height & 0xff);
        data[3] = (byte) (weight & 0xff);
        data[4] = (byte) (step_len & 0xff);
        //多字节，从低字节开始排
        data[5] = (byte) (stepTarget & 0xff);
        data[6] = (byte) ((stepTarget >> 8) & 0xff);

        data[7] = (byte) (calorisTarget & 0xff);
        data[8] = (byte) ((calorisTarget >> 8) & 0xff);

        // distanceTarget gets only one byte, so values above 255 wrap.
        data[9] = (byte) (distanceTarget & 0xff);

        //多字节，从低字节开始排
        data[10] = (byte) (max_oxygen & 0xff);
        data[11] = (byte) ((max_oxygen >> 8) & 0xff);

        data[12] = (byte) (lacAcidThres & 0xff);
        data[13] = (byte) ((lacAcidThres >> 8) & 0xff);

        data[14] = (byte) (lacAcidHR & 0xff);

        int[] HRZonesDate = new int[10];

        if (HRZones != null) {
            for (int i = 0; i < HRZones.length && i < 5; i++) {
                HRZonesDate[i * 2] = HRZones[i].getHRZoneMin();
                HRZonesDate[i * 2 + 1] = HRZones[i].getHRZoneMax();
            }
        }

        for (int i = 0; i < 10; i++) {
            data[i + 15] = (byte) (HRZonesDate[i] & 0xff);
        }

        data[25] = (byte) (sportIntensity & 0xff);
        data[26] = (byte) (restingHeartRate & 0xff);
        data[27] = (byte) (maxHeartRate & 0xff);
        data[28] = (byte) (heartRateType & 0xff);

        //多字节，从低字节开始排
        data[29] = (byte) (seaLevelPressure & 0xff);
        // The default 101325 is written as CD 8B 01 00.
        data[30] = (byte) ((seaLevelPressure >> 8) & 0xff);
        data[31] = (byte) ((seaLevelPressure >> 16) & 0xff);
        data[32] = (byte) ((seaLevelPressure >> 24) & 0xff);
        HYLog.d("PersonalInfoSetting","cosmo7 data = " + ParserUtils.parse(data));
        return data;
    }

    @Override
    public String makeLogString() {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins each zone's log text into a single line for the HRZones entry.
        for (HeartRateZone heartRateZone : HRZones) {
            stringBuffer.append(heartRateZone.makeLogString());
        }
        return "PersonalInfoSetting: gender=" + gender + "\n age=" + age + "\n height=" + height
                + "\n weight=" + weight + "\n step_len=" + step_len + "\n max_oxygen=" + max_oxygen
                + "\n lacAcidThres=" + lacAcidThres + "\n lacAcidHR=" + lacAcidHR + "\n HRZones:"
                + stringBuffer.toString() + "\n sportIntensity=" + sportIntensity
                +"\n restingHeartRate=" +
                restingHeartRate+"\n maxHeartRate=" + maxHeartRate+"\n heartRateType=" +
                heartRateType+"\n seaLevelPressure=" + seaLevelPressure+"\n stepTarget=" + stepTarget
                +"\n calorisTarget=" + calorisTarget+"\n distanceTarget=" + distanceTarget;
    }

    /**
     * Holds a single zone's min and max bpm. Its makePDUString returns an empty array; the outer
     * class writes the zone bytes itself.
     */
    public static class HeartRateZone implements Parcelable,IMessageBody {

        private int mHRZoneMin;//单个心率区最小值
        private int mHRZoneMax;//单个心率区最大值

        public HeartRateZone(int mHRZoneMin, int mHRZoneMax) {
            this.mHRZoneMin = mHRZoneMin;
            this.mHRZoneMax = mHRZoneMax;
        }

        /**
         * The Parcel is read min first, then max, matching writeToParcel.
         */
        protected HeartRateZone(Parcel in) {
            mHRZoneMin = in.readInt();
            mHRZoneMax = in.readInt();
        }

        public int getHRZoneMin() {
            return mHRZoneMin;
        }

        public int getHRZoneMax() {
            return mHRZoneMax;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mHRZoneMin);
            dest.writeInt(mHRZoneMax);
        }

        @Override
        public String makeLogString() {
            return " mHRZoneMin:" + mHRZoneMin + " mHRZoneMax:" + mHRZoneMax + ",";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HeartRateZone> CREATOR = new Creator<HeartRateZone>() {
            @Override
            public HeartRateZone createFromParcel(Parcel in) {
                return new HeartRateZone(in);
            }

            @Override
            public HeartRateZone[] newArray(int size) {
                return new HeartRateZone[size];
            }
        };

        @Override
        public byte[] makePDUString() {
            return new byte[0];
        }
    }


}
