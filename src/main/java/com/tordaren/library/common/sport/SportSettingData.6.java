package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SportSettingData implements Parcelable, IMessageBody {
    public static final Parcelable.Creator<SportSettingData> CREATOR = new Parcelable.Creator<SportSettingData>() {
        @Override public SportSettingData createFromParcel(Parcel in) {
            return new SportSettingData(in);
        }

        @Override public SportSettingData[] newArray(int size) {
            return new SportSettingData[size];
        }
    };

    /**
     * Walking settings that are carried between components as a Parcel and encoded into a byte
     * payload in one of two layouts.
     */
    public static class WalkItem implements Parcelable, IMessageBody {
        public static final Parcelable.Creator<WalkItem> CREATOR = new Parcelable.Creator<WalkItem>() {
            @Override public WalkItem createFromParcel(Parcel in) {
                return new WalkItem(in);
            }

            @Override public WalkItem[] newArray(int size) {
                return new WalkItem[size];
            }
        };

        /**
         * 运动数据开关
         */
        private boolean      isCosmo7;
        private boolean      paceEnable;
        private boolean      paceLowEnable;
        private boolean      distEnable;
        private boolean      autoLapsEnable;
        private boolean      lapsEnable;
        private boolean      goalCalEnable;
        private boolean      timeEnable;
        private boolean      heightEnable;

        /**
         * 心率开关
         */
        private boolean      heartREnable;
        private boolean      heartRHighEnable;
        private boolean      heartRLowEnable;

        /**
         * 运动数据
         */
        private int          lapsDist;
        private int          goalTime;
        private int          goalCal;

        /**
         * 步长
         */
        private int          stepLen;

        /**
         * 心率恢复开关
         */
        private int          heartrateRecoverySwitch;
        private int          heartrateRangeType;
        private int          heartrateH;
        private int          heartrateL;

        /**
         * Legacy form: isCosmo7 stays false and all Cosmo7-only switches and values stay zero.
         */
        public WalkItem(boolean goalCalEnable, int goalCal, boolean timeEnable, int goalTime, boolean autoLapsEnable,
                        int lapsDist) {
            super();
            this.goalCalEnable = goalCalEnable;
            this.goalCal = goalCal;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        /**
         * Cosmo7
         */
        public WalkItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable,
                        boolean lapsEnable,
                        boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                        boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                        int lapsDist, int goalTime, int goalCal, int stepLen, int heartrateRecoverySwitch,
                        int heartrateRangeType, int heartrateH, int heartrateL) {
            // Setting the flag here is what routes makePDUString to the 33-byte layout.
            isCosmo7 = true;
            this.paceEnable = paceEnable;
            this.paceLowEnable = paceLowEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.timeEnable = timeEnable;
            this.heightEnable = heightEnable;
            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;

            this.lapsDist = lapsDist;
            this.goalTime = goalTime;
            this.goalCal = goalCal;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * The isCosmo7 flag alone decides which wire format is produced, so a legacy object
         * switched with setCosmo7 sends zeros for every field the legacy constructor left unset.
         */
        @Override public byte[] makePDUString() {
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                // Legacy 7-byte layout: a switch byte, then goalCal, goalTime and lapsDist as
                // little-endian 16-bit pairs, the reverse order of the Cosmo7 layout.
                byte[] result = new byte[7];
                byte[] index = new byte[8];

                // Only bits 3, 5 and 6 can be set, so the byte stays positive; autoLaps plus time
                // gives 8 + 64 = 72.
                index[3] = (byte) (autoLapsEnable ? 1 : 0);
                index[5] = (byte) (goalCalEnable ? 1 : 0);
                index[6] = (byte) (timeEnable ? 1 : 0);

                byte runEnable = 0;
                for (int i = 0; i < 8; i++) {
                    runEnable |= index[i] << i;
                }
                log("Walk index:" + Arrays.toString(index) + " runEnable = " + runEnable);
                result[0] = runEnable;

                result[1] = (byte) (goalCal & 0x00FF);
                result[2] = (byte) ((goalCal >> 8) & 0x00FF);
                result[3] = (byte) (goalTime & 0x00FF);
                result[4] = (byte) ((goalTime >> 8) & 0x00FF);
                result[5] = (byte) (lapsDist & 0x00FF);
                result[6] = (byte) ((lapsDist >> 8) & 0x00FF);
                return result;
            }
        }

        public byte[] makePDUStringCosmo7() {
            // Fixed 33-byte layout with a leading 0x08: bytes 1-2 hold the switch mask, 3-8 hold
            // three 16-bit values, 9-13 hold single bytes, and bytes 14 to 32 are always sent as
            // zero.
            byte[] result = new byte[33];
            result[0] = 0X08;

            // Bits 10 to 15 are never set, so byte 2 only ever carries bits 8 and 9; heartREnable
            // has no bit in this mask.
            byte[] index = new byte[16];
            index[0] = (byte) (paceEnable ? 1 : 0);
            index[1] = (byte) (paceLowEnable ? 1 : 0);
            index[2] = (byte) (distEnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[5] = (byte) (goalCalEnable ? 1 : 0);
            index[6] = (byte) (timeEnable ? 1 : 0);
            index[7] = (byte) (heightEnable ? 1 : 0);
            index[8] = (byte) (heartRHighEnable ? 1 : 0);
            index[9] = (byte) (heartRLowEnable ? 1 : 0);

            int runEnable = 0;
            for (int i = 0; i < 16; i++) {
                runEnable |= index[i] << i;
            }
            log("Run index:" + Arrays.toString(index) + " runEnable = " + runEnable);
            // Mask goes out low byte first; with pace and dist on plus heartRHighEnable the mask
            // is 0x105, giving byte 1 = 0x05 and byte 2 = 0x01.
            result[1] = (byte) (runEnable & 0x00FF);
            result[2] = (byte) ((runEnable >> 8) & 0x00FF);

            // Little-endian 16-bit values: a lapsDist of 500 (0x01F4) is sent as 0xF4 then 0x01;
            // anything above 65535 loses its upper bits and negatives wrap.
            result[3] = (byte) (lapsDist & 0x00FF);
            result[4] = (byte) ((lapsDist >> 8) & 0x00FF);

            result[5] = (byte) (goalTime & 0x00FF);
            result[6] = (byte) ((goalTime >> 8) & 0x00FF);

            result[7] = (byte) (goalCal & 0x00FF);
            result[8] = (byte) ((goalCal >> 8) & 0x00FF);

            // stepLen, the recovery switch and both heart rate limits keep only their low 8 bits,
            // so 300 is sent as 44.
            result[9] = (byte) (stepLen & 0x00FF);

            result[10] = (byte) (heartrateRecoverySwitch & 0x00FF);

            // Range types 0 to 5 become a one-hot byte, 1 shifted left by the type, so type 2
            // gives 0x04; any other value, including negatives, falls back to 0x08, the same as
            // type 3.
            if (heartrateRangeType == 0) {
                result[11] = 0x01;
            } else if (heartrateRangeType == 1) {
                result[11] = 0x02;
            } else if (heartrateRangeType == 2) {
                result[11] = 0x04;
            } else if (heartrateRangeType == 3) {
                result[11] = 0x08;
            } else if (heartrateRangeType == 4) {
                result[11] = 0x10;
            } else if (heartrateRangeType == 5) {
                result[11] = 0x20;
            } else {
                //其它值默认 0x08
                result[11] = 0x08;
            }

            result[12] = (byte) (heartrateH & 0x00FF);
            result[13] = (byte) (heartrateL & 0x00FF);


            return result;
        }

        /**
         * Lists only the six fields the legacy layout sends; toString shows every field.
         */
        @Override public String makeLogString() {
            return "WalkItem:goalCalEnable=" + goalCalEnable + " goalCal=" + goalCal + " timeEnable=" + timeEnable
                    + " goalTime=" + goalTime + " autoLapsEnable=" + autoLapsEnable + " lapsDist=" + lapsDist;
        }

        @Override public String toString() {
            return "WalkItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", paceEnable=" + paceEnable +
                    ", paceLowEnable=" + paceLowEnable +
                    ", distEnable=" + distEnable +
                    ", autoLapsEnable=" + autoLapsEnable +
                    ", lapsEnable=" + lapsEnable +
                    ", goalCalEnable=" + goalCalEnable +
                    ", timeEnable=" + timeEnable +
                    ", heightEnable=" + heightEnable +
                    ", heartREnable=" + heartREnable +
                    ", heartRHighEnable=" + heartRHighEnable +
                    ", heartRLowEnable=" + heartRLowEnable +
                    ", lapsDist=" + lapsDist +
                    ", goalTime=" + goalTime +
                    ", goalCal=" + goalCal +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them, which differs from the
         * declaration order; any added or reordered field has to change both methods together or
         * every later value shifts.
         */
        protected WalkItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            timeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;
            lapsDist = in.readInt();
            goalTime = in.readInt();
            goalCal = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        /**
         * Booleans are written as single bytes of 1 or 0 and read back as true for any non-zero
         * byte.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (timeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(lapsDist);
            dest.writeInt(goalTime);
            dest.writeInt(goalCal);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override public int describeContents() {
            return 0;
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Changing this after construction changes which layout makePDUString builds.
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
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

        public boolean isPaceEnable() {
            return paceEnable;
        }

        public void setPaceEnable(boolean paceEnable) {
            this.paceEnable = paceEnable;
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

        public boolean isTimeEnable() {
            return timeEnable;
        }

        public void setTimeEnable(boolean timeEnable) {
            this.timeEnable = timeEnable;
        }

        public boolean isHeightEnable() {
            return heightEnable;
        }

        public void setHeightEnable(boolean heightEnable) {
            this.heightEnable = heightEnable;
        }

        public boolean isPaceLowEnable() {
            return paceLowEnable;
        }

        public void setPaceLowEnable(boolean paceLowEnable) {
            this.paceLowEnable = paceLowEnable;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getGoalCal() {
            return goalCal;
        }

        public void setGoalCal(int goalCal) {
            this.goalCal = goalCal;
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

        public static Creator<WalkItem> getCREATOR() {
            return CREATOR;
        }

        public void destory() {
        }
    }

}
