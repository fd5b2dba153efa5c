package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SportSettingData implements Parcelable,IMessageBody {
    /**
     * Rebuilds a SportSettingData from a Parcel through its Parcel constructor.
     */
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
     * One indoor-swimming settings record. It can be carried through a Parcel and encoded as a
     * device payload in one of two byte layouts, chosen by isCosmo7.
     */
    public static class IndoorSwimmingItem implements Parcelable,IMessageBody {
        /**
         * Rebuilds an item through the protected Parcel constructor, so that constructor and
         * writeToParcel define the parcel format.
         */
        public static final Creator<IndoorSwimmingItem> CREATOR = new Creator<IndoorSwimmingItem>() {
            @Override
            public IndoorSwimmingItem createFromParcel(Parcel in) {
                return new IndoorSwimmingItem(in);
            }

            @Override
            public IndoorSwimmingItem[] newArray(int size) {
                return new IndoorSwimmingItem[size];
            }
        };
        private boolean isCosmo7;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;

        private boolean goalCalEnable ;
        private boolean  timeEnable ;
        private boolean  heightEnable ;
        private boolean paceLowEnable;
        private int goalTime =0  ;
        private int lapsDist = 0;
        private int goalDist =0  ;
        private int  goalLaps = 0;
        private int poolDist = 0;
        private int heartrateRecoverySwitch = 0;
        private int heartrateRangeType = 0;
        private int heartrateH = 0;
        private int heartrateL= 0;

        /**
         * This constructor leaves isCosmo7 false, so the item serializes in the 5-byte legacy
         * layout. Fields it does not take keep their zero or false defaults.
         */
        public IndoorSwimmingItem(boolean heartREnable, boolean lapsEnable, int goalLaps,
                                  boolean timeEnable, int goalTime,
                                  boolean autoLapsEnable, int lapsDist, int poolDist) {
            this.heartREnable = heartREnable;
            this.lapsEnable = lapsEnable;
            this.goalLaps = goalLaps;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
            this.poolDist = poolDist;
        }
        /**
         * This constructor always marks the item as Cosmo7, so makePDUString emits the 33-byte
         * layout.
         */
        public IndoorSwimmingItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable,
                                  boolean autoLapsEnable, boolean lapsEnable,
                                  boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                                  boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable
                , int goalTime, int lapsDist, int goalDist, int goalLaps, int poolDist
                , int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH
                , int heartrateL) {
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
            this.goalTime = goalTime;
            this.lapsDist = lapsDist;
            this.goalDist = goalDist;
            this.goalLaps = goalLaps;
            this.poolDist = poolDist;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;

        }

        @Override
        public byte[] makePDUString() {
            // The isCosmo7 flag picks the wire format. Only the long constructor or
            // setCosmo7(true) selects the 33-byte layout; otherwise the 5-byte layout below is
            // sent.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                // The legacy payload is 5 bytes: the flag mask, goalLaps, goalTime low and high
                // bytes, then lapsDist.
                byte[] value = new byte[5];
                byte enable = 0;

                // Slot i becomes bit i of the mask. Only bits 0, 3, 4 and 6 are used here, so the
                // mask never reaches bit 7 and stays non-negative as a byte.
                byte[] indoorSwimming = new byte[8];

                indoorSwimming[0] = (byte) (heartREnable ? 1 : 0);
                indoorSwimming[3] = (byte) (autoLapsEnable ? 1 : 0);
                indoorSwimming[4] = (byte) (lapsEnable ? 1 : 0);
                indoorSwimming[6] = (byte) (timeEnable ? 1 : 0);

                // pack the per-field flags into one bitmask byte
                for (int i = 0; i < 8; i++) {
                    enable |= indoorSwimming[i] << (i);
                }
                log("IndoorSwimming index:" + Arrays.toString(indoorSwimming) + " enable = " + enable);
                value[0] = enable;

                // Only the low byte of goalLaps is sent. Any value above 255 wraps.
                value[1] = (byte) (goalLaps & 0xFF);

                value[2] = (byte) (goalTime & 0xFF);
                value[3] = (byte) ((goalTime>>8) & 0xFF);
                // lapsDist also gets a single byte here, unlike the two bytes in the Cosmo7
                // layout.
                value[4] = (byte) (lapsDist & 0xFF);
                return value;
            }
        }

        /**
         * Builds the Cosmo7 payload. Byte 0 is always 4. Bytes 1..14 carry the settings, and bytes
         * 15..32 are never written, so they go out as zeros. Multi-byte fields are low byte first.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] value = new byte[33];
            int enable = 0;
            value[0]  = 4;
            byte[] indoorSwimming = new byte[16];

            indoorSwimming[0] = (byte) (paceEnable ? 1 : 0);
            indoorSwimming[1] = (byte) (paceLowEnable ? 1 : 0);
            indoorSwimming[2] = (byte) (distEnable ? 1 : 0);
            indoorSwimming[3] = (byte) (autoLapsEnable ? 1 : 0);
            indoorSwimming[4] = (byte) (lapsEnable ? 1 : 0);
            indoorSwimming[5] = (byte) (goalCalEnable ? 1 : 0);
            indoorSwimming[6] = (byte) (timeEnable ? 1 : 0);
            indoorSwimming[7] = (byte) (heightEnable ? 1 : 0);
            // heartREnable has no bit in this mask; only the high and low heart-rate flags are
            // sent. Slots 10..15 stay zero, so the upper six bits of the mask are always clear.
            indoorSwimming[8] = (byte) (heartRHighEnable ? 1 : 0);
            indoorSwimming[9] = (byte) (heartRLowEnable ? 1 : 0);

            // pack the per-field flags into a 16-bit mask
            for (int i = 0; i < 16; i++) {
                enable |= indoorSwimming[i] << (i);
            }
            log("Run index:" + Arrays.toString(indoorSwimming) + " runEnable = " + enable);

            // Split the 16-bit mask low byte first. For example, pace and time enabled give
            // 0x0041, sent as 0x41, 0x00.
            value[1] = (byte) (enable & 0xFF);
            value[2] = (byte) ((enable>>8) & 0xFF);
            // Each two-byte field keeps only bits 0..15 of its int. For example, goalTime 3600
            // (0x0E10) is sent as 0x10, 0x0E. Values above 65535 lose their upper bits.
            value[3] = (byte) (goalTime & 0xFF);
            value[4] = (byte) ((goalTime>>8) & 0xFF);

            value[5] = (byte) (lapsDist & 0xFF);
            value[6] = (byte) ((lapsDist>>8) & 0xFF);

            value[7] = (byte) (goalDist & 0xFF);
            value[8] = (byte) ((goalDist>>8) & 0xFF);

            // goalLaps, poolDist, heartrateRecoverySwitch, heartrateH and heartrateL each get one
            // byte, so only their low 8 bits reach the device. For example, 300 is sent as 44.
            value[9] = (byte) (goalLaps & 0xFF);
            value[10] = (byte) (poolDist & 0xFF);

            value[11] = (byte) (heartrateRecoverySwitch & 0xFF);
            // The range type is sent as a one-hot bit, 1 << type, for types 0..5. For example,
            // type 2 gives 0x04.
            if (heartrateRangeType == 0) {
                value[12] = 0x01;
            } else if (heartrateRangeType == 1) {
                value[12] = 0x02;
            } else if (heartrateRangeType == 2) {
                value[12] = 0x04;
            } else if (heartrateRangeType == 3) {
                value[12] = 0x08;
            } else if (heartrateRangeType == 4) {
                value[12] = 0x10;
            } else if (heartrateRangeType == 5) {
                value[12] = (byte) 0x20;
            } else {
                // Any type outside 0..5, including negatives, falls back to 0x08, the same byte as
                // type 3.
                value[12] = 0x08;
            }
            value[13] = (byte) (heartrateH & 0xFF);
            value[14] = (byte) (heartrateL & 0xFF);
            return value;
        }

        /**
         * Reports only the fields the legacy layout uses. Pace, distance, calorie, height and
         * heart-rate range values show up only in toString.
         */
        @Override
        public String makeLogString() {
            return "IndoorSwimmingItem:heartREnable="+heartREnable+" lapsEnable="+lapsEnable+" goalLaps="+goalLaps
                    +" timeEnable="+timeEnable+" goalTime="+goalTime+" autoLapsEnable="+autoLapsEnable+" lapsDist="+lapsDist+" poolDist="+poolDist;
        }

        @Override
        public String toString() {
            return "IndoorSwimmingItem{" +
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
                    ", goalTime=" + goalTime +
                    ", lapsDist=" + lapsDist +
                    ", goalDist=" + goalDist +
                    ", goalLaps=" + goalLaps +
                    ", poolDist=" + poolDist +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * The read order must match writeToParcel exactly: twelve flag bytes, then nine ints.
         * Adding, removing or reordering a field on only one side shifts every later value.
         */
        protected IndoorSwimmingItem(Parcel in) {
            // Any non-zero byte reads back as true. writeToParcel only ever writes 0 or 1.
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
            goalTime = in.readInt();
            lapsDist = in.readInt();
            goalDist = in.readInt();
            goalLaps = in.readInt();
            poolDist = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Flags go first as single bytes, in the same order the Parcel constructor reads them.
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
            // The ints follow the flags, in the order goalTime, lapsDist, goalDist, goalLaps,
            // poolDist, then the four heart-rate fields.
            dest.writeInt(goalTime);
            dest.writeInt(lapsDist);
            dest.writeInt(goalDist);
            dest.writeInt(goalLaps);
            dest.writeInt(poolDist);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Changing this after construction switches the payload layout. Fields that only the long
         * constructor sets stay at zero or false when switching to true.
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

        public int getGoalTime() {
            return goalTime;
        }

        public void setGoalTime(int goalTime) {
            this.goalTime = goalTime;
        }

        public int getLapsDist() {
            return lapsDist;
        }

        public void setLapsDist(int lapsDist) {
            this.lapsDist = lapsDist;
        }

        public int getGoalDist() {
            return goalDist;
        }

        public void setGoalDist(int goalDist) {
            this.goalDist = goalDist;
        }

        public int getGoalLaps() {
            return goalLaps;
        }

        public void setGoalLaps(int goalLaps) {
            this.goalLaps = goalLaps;
        }

        public int getPoolDist() {
            return poolDist;
        }

        public void setPoolDist(int poolDist) {
            this.poolDist = poolDist;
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

        public static Creator<IndoorSwimmingItem> getCREATOR() {
            return CREATOR;
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public void destory(){
        }

    }



}
