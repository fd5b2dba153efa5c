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
     * Mountain sport settings that serialize to one of two byte layouts, chosen by isCosmo7, and
     * that can also be passed as a Parcelable.
     */
    public static class MountainItem implements Parcelable, IMessageBody {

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


        private int goalDist;
        private int lapsDist;
        private int goalHigh;
        private int objTime;
        private int stepLen;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * Leaves isCosmo7 false, so makePDUString emits the 7-byte layout. Every field this
         * constructor does not take stays false or 0.
         */
        public MountainItem(boolean heartREnable, boolean heightEnable, int goalHigh, boolean distEnable, int goalDist, boolean autoLapsEnable, int lapsDist) {
            this.heartREnable = heartREnable;
            this.heightEnable = heightEnable;
            this.goalHigh = goalHigh;
            this.distEnable = distEnable;
            this.goalDist = goalDist;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        /**
         * Always sets isCosmo7, which makes makePDUString emit the 33-byte layout.
         */
        public MountainItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable, boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalDist, int lapsDist, int goalHigh, int objTime, int stepLen, int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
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
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.goalHigh = goalHigh;
            this.objTime = objTime;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        @Override
        public byte[] makePDUString() {
            // isCosmo7 alone decides the layout: 33 bytes from makePDUStringCosmo7, otherwise the
            // 7 bytes built below.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            byte[] mountData = new byte[7];
            // Only entries 0, 2, 3 and 7 are ever set, so bits 1, 4, 5 and 6 of the first byte are
            // always 0.
            byte[] heightData = new byte[8];
            if(heartREnable){
                heightData[0] = 1;
            }else {
                heightData[0] = 0;
            }
            if(distEnable){
                heightData[2] = 1;
            }else {
                heightData[2] = 0;
            }
            if(autoLapsEnable){
                heightData[3] = 1;
            }else {
                heightData[3] = 0;
            }
            if(heightEnable){
                heightData[7] = 1;
            }else {
                heightData[7] = 0;
            }
            byte runEnable = 0;
            for(int i = 0; i < heightData.length; i++){
                // The compound assignment narrows back to byte, so bit 7 (heightEnable) makes
                // runEnable negative. Heart rate, distance, auto laps and height together give 1 +
                // 4 + 8 + 128 = 141, which is logged and sent as the byte -115.
                runEnable |= (heightData[i] << i);
            }
            log("Mountain index:" + Arrays.toString(heightData) + " runEnable = " + runEnable);
            mountData[0] = runEnable;
            // Each value goes out as 16 bits, low byte first. A goalHigh of 1500 (0x05DC) becomes
            // 0xDC, 0x05. Values outside 0..65535 keep only their low 16 bits.
            mountData[1] = (byte)(goalHigh & 0xff);
            mountData[2] = (byte)((goalHigh >> 8) & 0xff);
            mountData[3] = (byte)(goalDist & 0xff);
            mountData[4] = (byte)((goalDist >> 8) & 0xff);
            mountData[5] = (byte)(lapsDist & 0xff);
            mountData[6] = (byte)((lapsDist >> 8) & 0xff);
            return mountData;
        }

        public byte[] makePDUStringCosmo7() {
            // 0x21 is 33 bytes, but only indices 0 to 15 are written. Indices 16 to 32 always go
            // out as zeros.
            byte[] runData = new byte[0x21];
            // Fixed leading byte of this layout, written ahead of every setting.
            runData[0] = 3;
            // Entries 10 to 15 are never set, so runData[2] is at most 0x03.
            byte[] heightData = new byte[16];
            heightData[0] = (byte) (paceEnable?1:0);
            heightData[1] = (byte) (paceLowEnable?1:0);
            heightData[2] = (byte) (distEnable?1:0);
            heightData[3] = (byte) (autoLapsEnable?1:0);
            heightData[4] = (byte) (lapsEnable?1:0);
            heightData[5] = (byte) (goalCalEnable?1:0);
            heightData[6] = (byte) (objTimeEnable?1:0);
            heightData[7] = (byte) (heightEnable?1:0);
            heightData[8] = (byte) (heartRHighEnable?1:0);
            heightData[9] = (byte) (heartRLowEnable?1:0);
            int runEnable = 0;
            for(int i = 0; i < heightData.length; i++){
                // With each heightData entry 0 or 1, entry i becomes bit i of the mask. Bit 8
                // carries heartRHighEnable and bit 9 heartRLowEnable, and heartREnable has no bit
                // in this layout. Pace, distance and height enabled gives 1 + 4 + 128 = 133, sent
                // as 0x85 then 0x00.
                runEnable |= (heightData[i] << i);
            }
            log("Run index:" + Arrays.toString(heightData) + " runEnable = " + runEnable);
            runData[1]=(byte)(runEnable&0xff);
            runData[2]=(byte)((runEnable>>8)&0xff);

            // Same low-byte-first 16-bit encoding as the 7-byte layout, in the order distance
            // goal, lap distance, height goal, then objTime.
            runData[3]=(byte)(goalDist&0xff);
            runData[4]=(byte)((goalDist>>8)&0xff);
            runData[5]=(byte)(lapsDist&0xff);
            runData[6]=(byte)((lapsDist>>8)&0xff);
            runData[7]=(byte)(goalHigh&0xff);
            runData[8]=(byte)((goalHigh>>8)&0xff);

            runData[9]=(byte)(objTime&0xff);
            runData[10]=(byte)((objTime>>8)&0xff);

            // stepLen, the recovery switch and both heart rate limits are sent as one byte each.
            // Values above 255 keep only their low 8 bits, so 300 is sent as 44.
            runData[11]=(byte)(stepLen&0xff);

            runData[12]=(byte)(heartrateRecoverySwitch&0xff);

            // heart rate range as a single bit flag, range 3 when unknown
            if(heartrateRangeType==0){
                // For types 0 to 5 the value is 1 << type, so type 4 gives 0x10. Type 3 and any
                // other value both give 8, so the two can't be told apart in the output.
                runData[13]=1;
            }else if(heartrateRangeType==1){
                runData[13]=2;
            }else if(heartrateRangeType==2){
                runData[13]=4;
            }else if(heartrateRangeType==3){
                runData[13]=8;
            }else if(heartrateRangeType==4){
                runData[13]=0x10;
            }else if(heartrateRangeType==5){
                runData[13]=0x20;
            }else{
                runData[13]=8;
            }

            runData[14] =(byte)(heartrateH&0xff);
            runData[15] =(byte)(heartrateL&0xff);
            return runData;
        }

        @Override
        public String makeLogString() {
            return "MountainItem:heartREnable=" + heartREnable + " heightEnable=" + heightEnable
                    + " goalHigh=" + goalHigh + " distEnable=" + distEnable + " goalDist=" + goalDist
                    + " autoLapsEnable=" + autoLapsEnable + " lapsDist=" + lapsDist;
        }

        public void destory() {

        }

        @Override
        public String toString() {
            return "MountainItem{" +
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
                    ", goalDist=" + goalDist +
                    ", lapsDist=" + lapsDist +
                    ", goalHigh=" + goalHigh +
                    ", objTime=" + objTime +
                    ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads must follow exactly the order writeToParcel writes: twelve flag bytes starting
         * with isCosmo7, then nine ints starting with goalDist. Changing the order on one side
         * only shifts every later field.
         */
        protected MountainItem(Parcel in) {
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
            goalDist = in.readInt();
            lapsDist = in.readInt();
            goalHigh = in.readInt();
            objTime = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order differs from the field declaration order. It has to stay matched to
            // MountainItem(Parcel), not to the fields.
            parcel.writeByte((byte) (isCosmo7 ? 1 : 0));
            parcel.writeByte((byte) (heartREnable ? 1 : 0));
            parcel.writeByte((byte) (heartRHighEnable ? 1 : 0));
            parcel.writeByte((byte) (heartRLowEnable ? 1 : 0));
            parcel.writeByte((byte) (paceEnable ? 1 : 0));
            parcel.writeByte((byte) (distEnable ? 1 : 0));
            parcel.writeByte((byte) (autoLapsEnable ? 1 : 0));
            parcel.writeByte((byte) (lapsEnable ? 1 : 0));
            parcel.writeByte((byte) (goalCalEnable ? 1 : 0));
            parcel.writeByte((byte) (objTimeEnable ? 1 : 0));
            parcel.writeByte((byte) (heightEnable ? 1 : 0));
            parcel.writeByte((byte) (paceLowEnable ? 1 : 0));
            parcel.writeInt(goalDist);
            parcel.writeInt(lapsDist);
            parcel.writeInt(goalHigh);
            parcel.writeInt(objTime);
            parcel.writeInt(stepLen);
            parcel.writeInt(heartrateRecoverySwitch);
            parcel.writeInt(heartrateRangeType);
            parcel.writeInt(heartrateH);
            parcel.writeInt(heartrateL);
        }

        public static final Creator<MountainItem> CREATOR = new Creator<MountainItem>() {
            @Override
            public MountainItem createFromParcel(Parcel in) {
                return new MountainItem(in);
            }

            @Override
            public MountainItem[] newArray(int size) {
                return new MountainItem[size];
            }
        };

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Changing this after construction switches makePDUString between the two layouts without
         * altering any stored value.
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

        public int getGoalHigh() {
            return goalHigh;
        }

        public void setGoalHigh(int goalHigh) {
            this.goalHigh = goalHigh;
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

        public static Creator<MountainItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
