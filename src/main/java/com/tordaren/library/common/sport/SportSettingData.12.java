package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Holds the run and daily setting types. Each one can be passed through a Parcel and also turned
 * into a byte PDU.
 */
public class SportSettingData implements Parcelable, IMessageBody {

    public static final Parcelable.Creator<SportSettingData> CREATOR = new Parcelable.Creator<SportSettingData>() {

        @Override
        public SportSettingData createFromParcel(Parcel source) {
            return new SportSettingData(source);
        }

        @Override
        public SportSettingData[] newArray(int size) {
            return new SportSettingData[size];
        }
    };


    /**
     * Run settings that write themselves either to a Parcel or to a byte PDU. The PDU has one of
     * two layouts, picked by isCosmo7.
     */
    public static class RunItem implements Parcelable, IMessageBody {

        public static final Parcelable.Creator<RunItem> CREATOR = new Parcelable.Creator<RunItem>() {

            @Override
            public RunItem createFromParcel(Parcel source) {
                return new RunItem(source);
            }

            @Override
            public RunItem[] newArray(int size) {
                return new RunItem[size];
            }
        };


        private boolean isCosmo7;
        private boolean paceEnable;
        private boolean paceLowEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private int goalPace;
        private int goalPaceLow;
        private int goalDist;
        private int lapsDist;
        private int objTime;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * Leaves isCosmo7 false, so makePDUString emits the 7-byte legacy layout. Fields not
         * passed here stay at zero or false.
         */
        public RunItem(boolean heartREnable, boolean paceEnable, boolean distEnable,
                       boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable,
                       int goalPace, int goalDist, int lapsDist) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalPace = goalPace;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
        }

        public RunItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable,
                       boolean autoLapsEnable, boolean lapsEnable,
                       boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                       boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                       int goalPace, int goalPaceLow, int goalDist, int lapsDist, int objTime, int stepLen,
                       int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL
        ) {
            // Only this constructor sets isCosmo7, which makes makePDUString emit the 33-byte
            // layout. The other constructor leaves it false.
            this.isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.objTimeEnable = objTimeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.objTime = objTime;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        @Override
        public byte[] makePDUString() {
            // The format is chosen per instance from isCosmo7. The two layouts differ in length
            // and field order, so the receiver must expect the matching one.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {

                // Legacy layout, 7 bytes: the flag mask, then goalPace, goalDist and lapsDist as
                // 16-bit little-endian values. Only the low 16 bits of each survive, so goalPace
                // 300 (0x012C) goes out as 0x2C, 0x01.
                byte[] pduArray = new byte[7];
                // Only slots 0-3 are filled, so bits 4-7 of the mask are always zero. lapsEnable
                // and goalCalEnable are not carried in this layout.
                byte[] valueArray = new byte[8];
                valueArray[0] = (byte) (heartREnable ? 1 : 0);
                valueArray[1] = (byte) (paceEnable ? 1 : 0);
                valueArray[2] = (byte) (distEnable ? 1 : 0);
                valueArray[3] = (byte) (autoLapsEnable ? 1 : 0);
                byte runEnable = 0;
                // Each enable flag becomes one bit of the mask
                for (int i = 0; i < 8; i++) {
                    // The result is cast to byte at every step. Since only bits 0-3 can be set,
                    // the mask stays positive. With heart rate and distance on, it is 1 | 4 = 5.
                    runEnable = (byte) (runEnable | (byte) (valueArray[i] << i));
                }

                log("Run index:" + Arrays.toString(valueArray) + " runEnable = " + (int) runEnable);

                pduArray[0] = runEnable;
                pduArray[1] = (byte) (goalPace & 0xFF);
                pduArray[2] = (byte) ((goalPace >> 8) & 0xFF);
                pduArray[3] = (byte) (goalDist & 0xFF);
                pduArray[4] = (byte) ((goalDist >> 8) & 0xFF);
                pduArray[5] = (byte) (lapsDist & 0xFF);
                pduArray[6] = (byte) ((lapsDist >> 8) & 0xFF);
                return pduArray;
            }
        }

        public byte[] makePDUStringCosmo7() {
            // Only bytes 0-17 are written, so bytes 18-32 always go out as zero. Byte 0 is always
            // 1, and it comes before the mask.
            byte[] pduArray = new byte[33];
            pduArray[0] = 1;
            // Only slots 0-9 are filled, so bits 10-15 are always zero. heartREnable has no bit
            // here, while the legacy layout puts it at bit 0.
            byte[] valueArray = new byte[16];
            valueArray[0] = (byte) (paceEnable ? 1 : 0);
            valueArray[1] = (byte) (paceLowEnable ? 1 : 0);
            valueArray[2] = (byte) (distEnable ? 1 : 0);
            valueArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            valueArray[4] = (byte) (lapsEnable ? 1 : 0);
            valueArray[5] = (byte) (goalCalEnable ? 1 : 0);
            valueArray[6] = (byte) (objTimeEnable ? 1 : 0);
            valueArray[7] = (byte) (heightEnable ? 1 : 0);
            valueArray[8] = (byte) (heartRHighEnable ? 1 : 0);
            valueArray[9] = (byte) (heartRLowEnable ? 1 : 0);
            int runEnable = 0;
            // Each enable flag becomes one bit of the 16-bit mask
            for (int i = 0; i < 16; i++) {
                // The mask is built in an int, so bit 15 cannot turn it negative. With pace and
                // distance on it is 0x0005. heartRHighEnable sets bit 8, giving 0x0100, which
                // lands in byte 2.
                runEnable = runEnable | (valueArray[i] << i);
            }

            log("Run index:" + Arrays.toString(valueArray) + " runEnable = " + runEnable);
            // The mask is little-endian, low byte first, like every multi-byte field in this
            // array.
            pduArray[1] = (byte) (runEnable & 0xFF);
            pduArray[2] = (byte) ((runEnable >> 8) & 0xFF);
            pduArray[3] = (byte) (goalPace & 0xFF);
            pduArray[4] = (byte) ((goalPace >> 8) & 0xFF);
            pduArray[5] = (byte) (goalPaceLow & 0xFF);
            pduArray[6] = (byte) ((goalPaceLow >> 8) & 0xFF);
            pduArray[7] = (byte) (goalDist & 0xFF);
            pduArray[8] = (byte) ((goalDist >> 8) & 0xFF);
            pduArray[9] = (byte) (lapsDist & 0xFF);
            pduArray[10] = (byte) ((lapsDist >> 8) & 0xFF);
            pduArray[11] = (byte) (objTime & 0xFF);
            pduArray[12] = (byte) ((objTime >> 8) & 0xFF);
            // stepLen gets one byte, so 256 and above keep only the low 8 bits. For example, 300
            // is sent as 44.
            pduArray[13] = (byte) (stepLen & 0xFF);
            pduArray[14] = (byte) (heartrateRecoverySwitch & 0xFF);
            // Range type is sent as a single bit; unknown types fall back to type 3
            if (heartrateRangeType == 0) {
                pduArray[15] = (byte) 1;
            } else if (heartrateRangeType == 1) {
                pduArray[15] = (byte) 2;
            } else if (heartrateRangeType == 2) {
                pduArray[15] = (byte) 4;
            } else if (heartrateRangeType == 3) {
                pduArray[15] = (byte) 8;
            } else if (heartrateRangeType == 4) {
                pduArray[15] = (byte) 16;
            } else if (heartrateRangeType == 5) {
                pduArray[15] = (byte) 32;
            } else {
                pduArray[15] = (byte) 8;
            }
            // Both heart rate limits get one byte each, so values above 255 wrap.
            pduArray[16] = (byte) (heartrateH & 0xFF);
            pduArray[17] = (byte) (heartrateL & 0xFF);
            return pduArray;
        }

        @Override
        public String makeLogString() {
            return "RunItem:heartREnable=" + heartREnable + " paceEnable=" + paceEnable
                    + " distEnable=" + distEnable + " autoLapsEnable=" + autoLapsEnable + " lapsEnable=" + lapsEnable
                    + " goalCalEnable=" + goalCalEnable + " goalPace=" + goalPace + " goalDist=" + goalDist + " lapsDist=" + lapsDist;
        }

        public void destory() {

        }

        @Override
        public String toString() {
            return "RunItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", objTimeEnable=" + objTimeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", objTime=" + objTime +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Changing this after construction switches the byte layout makePDUString produces. Fields
         * the legacy constructor never set are then sent as zero.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public boolean isDistEnable() {
            return distEnable;
        }

        public void setDistEnable(boolean distEnable) {
            this.distEnable = distEnable;
        }

        public boolean isAutoLapsEnable() {
            return autoLapsEnable;
        }

        public void setAutoLapsEnable(boolean autoLapsEnable) {
            this.autoLapsEnable = autoLapsEnable;
        }

        public boolean isLapsEnable() {
            return lapsEnable;
        }

        public void setLapsEnable(boolean lapsEnable) {
            this.lapsEnable = lapsEnable;
        }

        public boolean isGoalCalEnable() {
            return goalCalEnable;
        }

        public void setGoalCalEnable(boolean goalCalEnable) {
            this.goalCalEnable = goalCalEnable;
        }

        public boolean isObjTimeEnable() {
            return objTimeEnable;
        }

        public void setObjTimeEnable(boolean objTimeEnable) {
            this.objTimeEnable = objTimeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable() {
            return heartRHighEnable;
        }

        public void setHeartRHighEnable(boolean heartRHighEnable) {
            this.heartRHighEnable = heartRHighEnable;
        }

        public boolean isHeartRLowEnable() {
            return heartRLowEnable;
        }

        public void setHeartRLowEnable(boolean heartRLowEnable) {
            this.heartRLowEnable = heartRLowEnable;
        }

        public int getGoalPace() {
            return goalPace;
        }

        public void setGoalPace(int goalPace) {
            this.goalPace = goalPace;
        }

        public int getGoalPaceLow() {
            return goalPaceLow;
        }

        public void setGoalPaceLow(int goalPaceLow) {
            this.goalPaceLow = goalPaceLow;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
        }

        public int getStepLen() {
            return stepLen;
        }

        public void setStepLen(int stepLen) {
            this.stepLen = stepLen;
        }

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        public void setHeartrateRangeType(int heartrateRangeType) {
            this.heartrateRangeType = heartrateRangeType;
        }

        public int getHeartrateH() {
            return heartrateH;
        }

        public void setHeartrateH(int heartrateH) {
            this.heartrateH = heartrateH;
        }

        public int getHeartrateL() {
            return heartrateL;
        }

        public void setHeartrateL(int heartrateL) {
            this.heartrateL = heartrateL;
        }

        public static Parcelable.Creator<RunItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads must follow the exact order and types of writeToParcel: 12 flag bytes, then 10
         * ints. Any field added to one method must go in the same position in the other.
         */
        protected RunItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            objTime = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Order is mirrored by RunItem(Parcel). Booleans go out as one byte each, read back as
            // nonzero = true.
            parcel.writeByte((byte) (isCosmo7 ? 1 : 0));
            parcel.writeByte((byte) (paceEnable ? 1 : 0));
            parcel.writeByte((byte) (paceLowEnable ? 1 : 0));
            parcel.writeByte((byte) (distEnable ? 1 : 0));
            parcel.writeByte((byte) (autoLapsEnable ? 1 : 0));
            parcel.writeByte((byte) (lapsEnable ? 1 : 0));
            parcel.writeByte((byte) (goalCalEnable ? 1 : 0));
            parcel.writeByte((byte) (objTimeEnable ? 1 : 0));
            parcel.writeByte((byte) (heightEnable ? 1 : 0));
            parcel.writeByte((byte) (heartREnable ? 1 : 0));
            parcel.writeByte((byte) (heartRHighEnable ? 1 : 0));
            parcel.writeByte((byte) (heartRLowEnable ? 1 : 0));
            parcel.writeInt(goalPace);
            parcel.writeInt(goalPaceLow);
            parcel.writeInt(goalDist);
            parcel.writeInt(lapsDist);
            parcel.writeInt(objTime);
            parcel.writeInt(stepLen);
            parcel.writeInt(heartrateRecoverySwitch);
            parcel.writeInt(heartrateRangeType);
            parcel.writeInt(heartrateH);
            parcel.writeInt(heartrateL);
        }
    }


    /**
     * Daily goals, serialized to a Parcel and to a fixed 6-byte PDU.
     */
    public static class DailyItem implements Parcelable, IMessageBody {
        public static final Parcelable.Creator<DailyItem> CREATOR = new Parcelable.Creator<DailyItem>() {

            @Override
            public DailyItem createFromParcel(Parcel source) {
                return new DailyItem(source);
            }

            @Override
            public DailyItem[] newArray(int size) {
                return new DailyItem[size];
            }
        };

        private int goalSteps;
        private int goalCal;
        private int goalDist;

        public DailyItem(int goalSteps, int goalCal, int goalDist) {
            this.goalSteps = goalSteps;
            this.goalCal = goalCal;
            this.goalDist = goalDist;
        }


        /**
         * Must read in the order writeToParcel writes: goalSteps, goalCal, goalDist.
         */
        protected DailyItem(Parcel in) {
            goalSteps = in.readInt();
            goalCal = in.readInt();
            goalDist = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goalSteps);
            dest.writeInt(goalCal);
            dest.writeInt(goalDist);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public byte[] makePDUString() {
            // Six bytes: goalSteps, goalCal and goalDist, each as 16-bit little-endian. goalSteps
            // 10000 (0x2710) becomes 0x10, 0x27. Values above 65535 keep only their low 16 bits.
            byte[] pduArray = new byte[6];
            pduArray[0] = (byte) (goalSteps & 0xFF);
            pduArray[1] = (byte) ((goalSteps >> 8) & 0xFF);
            pduArray[2] = (byte) (goalCal & 0xFF);
            pduArray[3] = (byte) ((goalCal >> 8) & 0xFF);
            pduArray[4] = (byte) (goalDist & 0xFF);
            pduArray[5] = (byte) ((goalDist >> 8) & 0xFF);
            return pduArray;
        }

        @Override
        public String makeLogString() {
            return "DailyItem:goalSteps=" + goalSteps + " goalCal=" + goalCal + " goalDist=" + goalDist;
        }

        public void destory() {

        }

        /**
         * Six zero bytes, the same length as makePDUString, so it stands for all three goals at
         * zero.
         */
        public static byte[] makeDefaultByte() {
            byte[] setting = new byte[6];
            return setting;
        }
    }

}
