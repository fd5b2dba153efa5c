package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SportSettingData implements Parcelable, IMessageBody {

    public static final Creator<SportSettingData> CREATOR = new Creator<SportSettingData>() {
        @Override
        public SportSettingData createFromParcel(Parcel in) {
            return new SportSettingData(in);
        }

        @Override
        public SportSettingData[] newArray(int size) {
            return new SportSettingData[size];
        }
    };

    /**
     * One hiking settings entry. Setters only change fields; makePDUString encodes whatever the
     * fields hold when it is called.
     */
    public static class HikingItem implements Parcelable, IMessageBody {
        /**
         * The default is false, so an item from the short constructor uses the five-byte layout.
         */
        private boolean isCosmo7 = false;

        // cosmo 7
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

        private int lapsDist;
        private int objTime;
        private int goalPace;
        private int goalPaceLow;
        private int goalDist;
        private int goalCal;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;


        /**
         * Builds the legacy five-byte item. isCosmo7 stays false, and every field not passed here
         * stays zero or false.
         */
        public HikingItem(boolean goalCalEnable, int goalCal, boolean autoLapsEnable, int lapsDist){
            this.goalCalEnable = goalCalEnable;
            this.goalCal = goalCal;

            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;

        }

        /**
         * Builds the item in the 33-byte layout, since it sets isCosmo7.
         */
        public HikingItem(boolean paceEnable, boolean paceLowEnable,
                          boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                          boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                          boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable,
                          int lapsDist, int objTime, int goalPace, int goalPaceLow, int goalDist,
                          int goalCal, int stepLen, int heartrateRecoverySwitch,
                          int heartrateRangeType, int heartrateH, int heartrateL) {
            // 7
            isCosmo7 = true;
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
            this.lapsDist = lapsDist;
            this.objTime = objTime;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.goalCal = goalCal;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * Reads fields back in exactly the order writeToParcel writes them: the twelve boolean
         * bytes first, then the eleven ints. Any field added, removed or moved on one side has to
         * change on the other, or every later field is read from the wrong offset.
         */
        protected HikingItem(Parcel in) {
            isCosmo7 = in.readByte() != 0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;

            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
            paceLowEnable = in.readByte() != 0;

            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            objTime = in.readInt();
            goalCal = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        public void destory() {

        }

        public static final Creator<HikingItem> CREATOR = new Creator<HikingItem>() {
            @Override
            public HikingItem createFromParcel(Parcel in) {
                return new HikingItem(in);
            }

            @Override
            public HikingItem[] newArray(int size) {
                return new HikingItem[size];
            }
        };

        @Override
        public byte[] makePDUString() {
            // The flag picks the wire layout. The short constructor leaves it false, the full
            // constructor sets it true, and setCosmo7 or a parcel can change it later.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            // Five-byte layout: a flag byte, then goalCal and lapsDist as 16-bit little-endian
            // values. For example goalCal 500 becomes 0xF4, 0x01. Values above 65535 keep only
            // their low 16 bits.
            byte[] body = new byte[5];

            // flags
            int index[] = new int[8];
            // Only bit 3 (auto laps) and bit 5 (calorie goal) are used in this layout. With both
            // set the flag byte is 0x28.
            index[3] = autoLapsEnable ? 1 : 0;
            index[5] = goalCalEnable ? 1 : 0;

            byte flag = 0;
            for (int i = 0 ; i < 8; i++) {
                // The sum can reach 40 at most here, so the cast to byte never wraps.
                flag = (byte) (flag + (index[i] << i));
            }
            log("Hiking index:" + Arrays.toString(index) + " runEnable = " + flag);

            body[0] = flag;
            body[1] = (byte)(goalCal & 0xff);
            body[2] = (byte)((goalCal >> 8) & 0xff);
            body[3] = (byte)(lapsDist & 0xff);
            body[4] = (byte)((lapsDist >> 8) & 0xff);

            return body;
        }

        public byte[] makePDUStringCosmo7() {
            // Only bytes 0 to 19 are assigned below. Bytes 20 to 32 keep Java's default of zero.
            byte[] body = new byte[33];

            body[0] = 0;

            // flags
            int index[] = new int[16];
            // Bit i of the 16-bit mask is index[i]. Bits 8 and 9 are the high and low heart rate
            // switches, and bits 10 to 15 stay zero. heartREnable travels in the parcel but has no
            // bit in this mask.
            index[0] = paceEnable ? 1 : 0;
            index[1] = paceLowEnable ? 1 : 0;
            index[2] = distEnable? 1 : 0;
            index[3] = autoLapsEnable ? 1 : 0;
            index[4] = lapsEnable ? 1 : 0;
            index[5] = goalCalEnable ? 1 : 0;
            index[6] = objTimeEnable ? 1 : 0;
            index[7] = heightEnable ? 1 : 0;
            index[8] = heartRHighEnable ? 1 : 0;
            index[9] = heartRLowEnable ? 1 : 0;

            // Example: paceEnable and heartRLowEnable set gives 1 + 512 = 0x0201. That is sent as
            // body[1] = 0x01 and body[2] = 0x02.
            int flag = 0;
            for (int i = 0 ; i < 16; i++) {
                flag = flag + (index[i] << i);
            }
            log("Run index:" + Arrays.toString(index) + " runEnable = " + flag);

            body[1] = (byte)(flag & 0xff);
            body[2] = (byte)((flag >> 8) & 0xff);
            // Each two-byte field below is little-endian and keeps only the low 16 bits. A
            // negative value is sent as its two's-complement low bytes.
            body[3] = (byte)(lapsDist & 0xff);
            body[4] = (byte)((lapsDist >> 8) & 0xff);
            body[5] = (byte)(objTime &  0xff);
            body[6] = (byte)((objTime >> 8) & 0xff);
            body[7] = (byte)(goalPace & 0xff);
            body[8] = (byte)((goalPace >> 8) & 0xff);
            body[9] = (byte)(goalPaceLow & 0xff);
            body[10] = (byte)((goalPaceLow >> 8) & 0xff);
            body[11] = (byte)(goalDist & 0xff);
            body[12] = (byte)((goalDist >> 8) & 0xff);
            body[13] = (byte)(goalCal & 0xff);
            body[14] = (byte)((goalCal >> 8) & 0xff);
            // stepLen gets a single byte, so only values 0 to 255 survive unchanged.
            body[15] = (byte)(stepLen & 0xff);

            // Only the low byte of the recovery switch is sent.
            body[16] = (byte)(heartrateRecoverySwitch & 0xff);

            // Range types 0 to 5 become the single bit 1 << type, so type 2 gives 0x04. Any other
            // value falls back to 0x08, the same byte as type 3.
            if (heartrateRangeType == 0) {
                body[17] = 0x01;
            } else if (heartrateRangeType == 1) {
                body[17] = 0x02;
            } else if (heartrateRangeType == 2) {
                body[17] = 0x04;
            } else if (heartrateRangeType == 3) {
                body[17] = 0x08;
            } else if (heartrateRangeType == 4) {
                body[17] = 0x10;
            } else if (heartrateRangeType == 5) {
                body[17] = 0x20;
            } else {
                body[17] = 0x08;
            }
            // The high and low heart rate limits get one byte each, so they must lie in 0 to 255
            // to arrive unchanged.
            body[18] = (byte)(heartrateH & 0xff);
            body[19] = (byte)(heartrateL & 0xff);

            return body;
        }

        @Override
        public String makeLogString() {
            return "HikingItem: goalCalEnable=" + goalCalEnable +
                    " goalCal=" + goalCal +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsDist=" + lapsDist;
        }

        @Override
        public String toString() {
            return "HikingItem{" +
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
                    ", lapsDist=" + lapsDist +
                    ", objTime=" + objTime +
                    ", goalPace=" + goalPace +
                    ", goalPaceLow=" + goalPaceLow +
                    ", goalDist=" + goalDist +
                    ", goalCal=" + goalCal +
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

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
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

        public static Creator<HikingItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order of the Parcel constructor. Keep the two lists
            // in step.
            dest.writeByte((byte) (isCosmo7 ? 1 : 0));
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (heartRHighEnable ? 1 : 0));
            dest.writeByte((byte) (heartRLowEnable ? 1 : 0));

            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeByte((byte) (objTimeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));

            dest.writeInt(goalPace);
            dest.writeInt(goalPaceLow);
            dest.writeInt(goalDist);
            dest.writeInt(lapsDist);
            dest.writeInt(objTime);
            dest.writeInt(goalCal);
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }
    }
}
