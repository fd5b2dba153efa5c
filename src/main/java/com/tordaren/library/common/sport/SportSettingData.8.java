package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SportSettingData implements Parcelable, IMessageBody {
    public static final Creator<SportSettingData> CREATOR = new Creator<SportSettingData>() {
        @Override
        public SportSettingData createFromParcel(Parcel source) {
            return new SportSettingData(source);
        }

        @Override
        public SportSettingData[] newArray(int size) {
            return new SportSettingData[size];
        }
    };

    private int sportType;

    /**
     * Riding settings encoded by makePDUString in one of two byte layouts chosen by isCosmo7, and
     * passed around as a Parcelable.
     */
    public static class RidingItem implements Parcelable, IMessageBody{

        private boolean isCosmo7;

        public boolean isCosmo7() {
            return isCosmo7;
        }

        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        /**
         * Written as the first byte of the Cosmo7 frame only. It is not parceled, so this default
         * comes back after unparceling.
         */
        private int sportType = 2;

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        private boolean heartREnable;
        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }
        private boolean speedEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private int goalSpeed;
        private int goalDist;
        private int lapsDist;
        private String wheelLen;

        /**
         * isCosmo7 stays false here, so makePDUString uses the 9-byte layout and the Cosmo7-only
         * fields stay zero.
         */
        public RidingItem(boolean heartREnable, boolean speedEnable, int goalSpeed, boolean distEnable, int goalDist, boolean autoLapsEnable, int lapsDist, String wheelLen) {
            this.heartREnable = heartREnable;
            this.speedEnable = speedEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.goalSpeed = goalSpeed;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.wheelLen = wheelLen;
        }

        /**
         * Sets isCosmo7, so makePDUString produces the 33-byte frame. heartREnable is still
         * stored, but that frame carries no bit for it.
         */
        public RidingItem(boolean speedEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable,
                          boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable,
                          boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalSpeed,
                          int goalSpeedLow, int goalDist, int lapsDist, String wheelLen, int objTime,
                          int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
            this.isCosmo7 = true;
            this.speedEnable = speedEnable;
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
            this.goalSpeed = goalSpeed;
            this.goalSpeedLow = goalSpeedLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.wheelLen = wheelLen;
            this.objTime = objTime;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        @Override
        public byte[] makePDUString() {
            // isCosmo7 picks the byte layout. Only the long constructor or setCosmo7(true) turns
            // it on.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            } else {
                // Legacy 9-byte layout: a flag byte, then goalSpeed, goalDist, lapsDist and the
                // wheel length as little-endian 16-bit values in bytes 1 to 8.
                byte[] bytes = new byte[9];
                byte index[] = new byte[8];
                int start = 0;
                // Bit 0 is heart rate, bit 1 speed, bit 2 distance and bit 3 auto laps. Bits 4 to
                // 7 stay zero. Example: heart rate and distance set give 0b0101 = 5.
                index[start++] = (byte) (heartREnable ? 1 : 0);
                index[start++] = (byte) (speedEnable ? 1 : 0);
                index[start++] = (byte) (distEnable ? 1 : 0);
                index[start++] = (byte) (autoLapsEnable ? 1 : 0);
                byte b = 0;
                for (int i = 0; i < index.length; i++) {
                    b |= index[i] << i;
                }
                log("Riding index:" + Arrays.toString(index) + " enable = " + b);

                start = 0;
                bytes[start++] = b;

                // Same wheel length parsing as in makePDUStringCosmo7; both must change together.
                String wheelLenString = wheelLen.trim();
                wheelLenString = wheelLenString.replace(".", "");
                int wheellenint = Integer.parseInt(wheelLenString);

                // Values above 65535 lose their high bits, so a goalSpeed of 70000 goes out as
                // 4464.
                bytes[start++] = (byte) (goalSpeed & 0xFF);
                bytes[start++] = (byte) ((goalSpeed >> 8) & 0xFF);
                bytes[start++] = (byte) (goalDist & 0xFF);
                bytes[start++] = (byte) ((goalDist >> 8) & 0xFF);
                bytes[start++] = (byte) (lapsDist & 0xFF);
                bytes[start++] = (byte) ((lapsDist >> 8) & 0xFF);
                bytes[start++] = (byte) (wheellenint & 0xFF);
                bytes[start++] = (byte) ((wheellenint >> 8) & 0xFF);
                return bytes;
            }
        }

        /**
         * Builds the fixed 33-byte Cosmo7 frame. The fields fill bytes 0 to 18, and bytes 19 to 32
         * stay zero. Multi-byte values are little-endian and keep only their low 16 bits.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] bytes = new byte[33];
            int start = 0;

            // Byte 0 is sportType, which is 2 unless setSportType changed it. It is not written to
            // a Parcel, so a copy read back from one has 2 again.
            bytes[start++] = (byte)sportType;

            byte runplIndex[] = new byte[16];
            int startIndex = 0;

            // Each flag's position in the 16-bit mask is its bit number: speed is bit 0, and so on
            // up to heartRLow at bit 9. Bits 10 to 15 stay zero, and heartREnable has no bit here.
            // Example: speed, dist and heartRHigh set give 1 + 4 + 256 = 261, sent as 0x05 then
            // 0x01. Reordering these lines moves the bits.
            runplIndex[startIndex++] = (byte) (speedEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (paceLowEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (distEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (autoLapsEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (lapsEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (goalCalEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (objTimeEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heightEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heartRHighEnable ? 1 : 0);
            runplIndex[startIndex++] = (byte) (heartRLowEnable ? 1 : 0);
            int runpl = 0;
            for (int i = 0; i < runplIndex.length; i++) {
                runpl |= runplIndex[i] << i;
            }
            log("Run index:" + Arrays.toString(runplIndex) + " runEnable = " + runpl);

            bytes[start++] = (byte) (runpl & 0xFF);
            bytes[start++] = (byte) ((runpl >> 8) & 0xFF);

            bytes[start++] = (byte) (goalSpeed & 0xFF);
            bytes[start++] = (byte) ((goalSpeed >> 8) & 0xFF);

            bytes[start++] = (byte) (goalSpeedLow & 0xFF);
            bytes[start++] = (byte) ((goalSpeedLow >> 8) & 0xFF);

            bytes[start++] = (byte) (goalDist & 0xFF);
            bytes[start++] = (byte) ((goalDist >> 8) & 0xFF);

            bytes[start++] = (byte) (lapsDist & 0xFF);
            bytes[start++] = (byte) ((lapsDist >> 8) & 0xFF);

            // The dot is dropped rather than read as a decimal point, so the digits as typed
            // decide the value. "2.096" becomes 2096, sent as 0x30, 0x08, but "2.10" becomes 210.
            // A null wheelLen throws NullPointerException, and any other non-digit text throws
            // NumberFormatException.
            String wheelLenString = wheelLen.trim();
            wheelLenString = wheelLenString.replace(".", "");
            int wheellenint = Integer.parseInt(wheelLenString);

            bytes[start++] = (byte) (wheellenint & 0xFF);
            bytes[start++] = (byte) ((wheellenint >> 8) & 0xFF);

            bytes[start++] = (byte) (objTime & 0xFF);
            bytes[start++] = (byte) ((objTime >> 8) & 0xFF);
            // Only the low byte of the switch is sent.
            bytes[start++] = (byte) (heartrateRecoverySwitch & 0xFF);

            // The range byte is one-hot: type n in 0 to 5 sends 1 << n, so type 5 sends 32. Any
            // other value falls back to 1 << 3, the same byte as type 3.
            if (heartrateRangeType == 0) {
                bytes[start++] = 1;
            } else if (heartrateRangeType == 1) {
                bytes[start++] = 1 << 1;
            } else if (heartrateRangeType == 2) {
                bytes[start++] = 1 << 2;
            } else if (heartrateRangeType == 3) {
                bytes[start++] = 1 << 3;
            } else if (heartrateRangeType == 4) {
                bytes[start++] = 1 << 4;
            } else if (heartrateRangeType == 5) {
                bytes[start++] = 1 << 5;
            } else {
                bytes[start++] = 1 << 3;
            }

            // The heart rate limits are one byte each, and values above 255 wrap: 300 is sent as
            // 44.
            bytes[start++] = (byte) (heartrateH & 0xFF);
            bytes[start++] = (byte) (heartrateL & 0xFF);
            return bytes;
        }

        @Override
        public String makeLogString() {
            StringBuilder sb = new StringBuilder();
            sb.append("RidingItem:").append("heartREnable=").append(heartREnable).append(" speedEnable=").
                    append(speedEnable).append(" goalSpeed=").append(goalSpeed).append(" distEnable=").
                    append(distEnable).append(" goalDist=").append(goalDist).append(" autoLapsEnable=").
                    append(autoLapsEnable).append(" lapsDist=").append(lapsDist).append(" wheelLen=")
                    .append(wheelLen);
            return sb.toString();
        }

        private boolean lapsEnable;
        private boolean goalCalEnable;

        private boolean objTimeEnable;

        private boolean heightEnable;
        private boolean paceLowEnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;

        private int goalSpeedLow;

        private int objTime;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        // 通用属性get、set方法

        public boolean isSpeedEnable() {
            return speedEnable;
        }

        public void setSpeedEnable(boolean speedEnable) {
            this.speedEnable = speedEnable;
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


        public int getGoalSpeed() {
            return goalSpeed;
        }

        public void setGoalSpeed(int goalSpeed) {
            this.goalSpeed = goalSpeed;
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


        public String getWheelLen() {
            return wheelLen;
        }

        public void setWheelLen(String wheelLen) {
            this.wheelLen = wheelLen;
        }

        // Cosmo7属性get、set方法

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

        public int getGoalSpeedLow() {
            return goalSpeedLow;
        }

        public void setGoalSpeedLow(int goalSpeedLow) {
            this.goalSpeedLow = goalSpeedLow;
        }

        public int getObjTime() {
            return objTime;
        }

        public void setObjTime(int objTime) {
            this.objTime = objTime;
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

        @Override
        public String toString() {
            return "RidingItem{" +
                    "isCosmo7=" + isCosmo7 +
                    ", speedEnable=" + speedEnable +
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
                    ", goalSpeed=" + goalSpeed +
                    ", goalSpeedLow=" + goalSpeedLow +
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", wheelLen='" + wheelLen + '\'' +
                    ", objTime=" + objTime +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * RidingItem(Parcel) reads in exactly this order. A new field has to go into both methods
         * at the same position, or every later value shifts. sportType is not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(isCosmo7 ? (byte) 1 : (byte) 0);
            dest.writeByte(heartREnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heartRHighEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heartRLowEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(speedEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(distEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(autoLapsEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(lapsEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(goalCalEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(objTimeEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(heightEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(paceLowEnable ? (byte) 1 : (byte) 0);
            dest.writeInt(this.goalSpeed);
            dest.writeInt(this.goalSpeedLow);
            dest.writeInt(this.goalDist);
            dest.writeInt(this.lapsDist);
            dest.writeString(this.wheelLen);
            dest.writeInt(this.objTime);
            dest.writeInt(this.heartrateRecoverySwitch);
            dest.writeInt(this.heartrateRangeType);
            dest.writeInt(this.heartrateH);
            dest.writeInt(this.heartrateL);
        }

        /**
         * Mirrors writeToParcel field for field. wheelLen comes back null if null was written, and
         * makePDUString then throws.
         */
        protected RidingItem(Parcel in) {
            this.isCosmo7 = in.readByte() != 0;
            this.heartREnable = in.readByte() != 0;
            this.heartRHighEnable = in.readByte() != 0;
            this.heartRLowEnable = in.readByte() != 0;
            this.speedEnable = in.readByte() != 0;
            this.distEnable = in.readByte() != 0;
            this.autoLapsEnable = in.readByte() != 0;
            this.lapsEnable = in.readByte() != 0;
            this.goalCalEnable = in.readByte() != 0;
            this.objTimeEnable = in.readByte() != 0;
            this.heightEnable = in.readByte() != 0;
            this.paceLowEnable = in.readByte() != 0;
            this.goalSpeed = in.readInt();
            this.goalSpeedLow = in.readInt();
            this.goalDist = in.readInt();
            this.lapsDist = in.readInt();
            this.wheelLen = in.readString();
            this.objTime = in.readInt();
            this.heartrateRecoverySwitch = in.readInt();
            this.heartrateRangeType = in.readInt();
            this.heartrateH = in.readInt();
            this.heartrateL = in.readInt();
        }

        public static final Creator<RidingItem> CREATOR = new Creator<RidingItem>() {
            @Override
            public RidingItem createFromParcel(Parcel source) {
                return new RidingItem(source);
            }

            @Override
            public RidingItem[] newArray(int size) {
                return new RidingItem[size];
            }
        };

        public static Creator<RidingItem> getCREATOR() {
            return CREATOR;
        }

        public void destory() {
        }
    }

}
