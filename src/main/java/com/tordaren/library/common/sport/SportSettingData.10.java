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

    // Cross-country run settings, serialized to a byte array for the device and to a Parcel
    public  static class CrossCountryRunItem implements Parcelable,IMessageBody{

        private boolean isCosmo7;//是否是cosmo7的

        //cosmo 6的项目
        private boolean heartREnable;// 心率开关
        private boolean paceEnable ;//配速开关
        private boolean distEnable ;//显示距离
        private boolean autoLapsEnable;//自动分段
        private boolean lapsEnable;//跑道比赛

        //cosmo 7的项目
        private boolean heartRHighEnable;// 过高心率开关
        private boolean heartRLowEnable;// 过低心率开关
        private  boolean paceLowEnable;//最宽速度开关
        private boolean goalCalEnable ;//目标卡路里开关
        private boolean objTimeEnable;//目标时长开关
        private boolean heightEnable;//快速爬升开关


        private int goalPace;// 目标配速
        private int goalPaceLow;// 目标配速
        private int goalDist; //目标距离(单位米)
        private int lapsDist; //分段距离(单位米)
        private int stepLen;//步长
        private int heartrateRecoverySwitch;//偏移基础心率
        private int heartrateRangeType;
        private int heartrateH;//高心率
        private int heartrateL;//低心率




        //cosmo 6的项目
        public CrossCountryRunItem(boolean heartREnable,boolean paceEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,boolean goalCalEnable,int goalPace,int goalDist,int lapsDist){
            this.heartREnable=heartREnable;
            this.paceEnable=paceEnable;
            this.distEnable=distEnable;
            this.autoLapsEnable=autoLapsEnable;
            this.lapsEnable=lapsEnable;
            this.goalCalEnable=goalCalEnable;
            this.goalPace=goalPace;
            this.goalDist=goalDist;
            this.lapsDist=lapsDist;

        }

        public CrossCountryRunItem(boolean paceEnable,boolean paceLowEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,
                                   boolean goalCalEnable ,boolean objTimeEnable,boolean heightEnable, boolean heartREnable, boolean heartRHighEnable,
                                   boolean heartRLowEnable, int goalPace, int goalPaceLow, int goalDist, int lapsDist, int stepLen,
                                   int heartrateRecoverySwitch, int heartrateRangeType,
                                   int heartrateH, int heartrateL) {
         // Marks this item for the 33-byte layout in makePDUString.
         isCosmo7=true;
            this.paceEnable=paceEnable;
            this.paceLowEnable=paceLowEnable;
            this.distEnable=distEnable;
            this.autoLapsEnable=autoLapsEnable;
            this.lapsEnable=lapsEnable;
            this.goalCalEnable=goalCalEnable;
            this.objTimeEnable=objTimeEnable;
            this.heightEnable=heightEnable;

            this.heartREnable = heartREnable;
            this.heartRHighEnable = heartRHighEnable;
            this.heartRLowEnable = heartRLowEnable;
            this.goalPace = goalPace;
            this.goalPaceLow = goalPaceLow;
            this.goalDist = goalDist;
            this.lapsDist = lapsDist;
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;

        }

        @Override
        public byte[] makePDUString() {

            // isCosmo7 alone picks the byte layout; only the long constructor sets it, so a
            // device-type change after construction must go through setCosmo7.
            if(isCosmo7){
              return  makePDUStringCosmo7();
            }
            // Cosmo 6 layout, 7 bytes: a flag mask in byte 0, then goalPace, goalDist and lapsDist
            // as 16-bit little-endian pairs.
            byte[] data = new byte[7];
            byte[] index = new byte[8];
            index[0]=(byte)(heartREnable?1:0);
            index[1]=(byte)(paceEnable?1:0);
            index[2]=(byte)(distEnable?1:0);
            index[3]=(byte)(autoLapsEnable?1:0);

            // Only index[0..3] are set, so bits 4-7 of the mask are always zero; e.g. heart rate
            // and distance on gives 0b0101 = 5.
            byte enable = 0;
            for (int i = 0; i < 8; i++){
                enable |= index[i]<<i;
            }
            log("CrossCountryRun index:" + Arrays.toString(index) + " enable = " + enable);
            //操作位
            data[0]=enable;

            // Low byte first; values above 65535 lose their high bits. E.g. 5000 = 0x1388 is sent
            // as 0x88, 0x13.
            data[1]=(byte) (goalPace &0xff);
            data[2]=(byte) ((goalPace >>8)&0xff);

            data[3]=(byte) (goalDist &0xff);
            data[4]=(byte) ((goalDist >>8)&0xff);

            data[5]=(byte) (lapsDist &0xff);
            data[6]=(byte) ((lapsDist >>8)&0xff);

            return  data;

        }

        /**
         * Cosmo 7 layout, 33 bytes: byte 0 is the fixed 0x0B, bytes 1-2 the flag mask, then 16-bit
         * little-endian values and single-byte values; bytes 16 to 32 are never written and stay
         * zero.
         */
        public byte[] makePDUStringCosmo7(){

            byte[] data = new byte[33];
            data[0]=0x0B;
            //操作位
            byte runIndex[]=new byte[16];
            runIndex[0] = (byte) (paceEnable ? 1 : 0);
            runIndex[1] = (byte) (paceLowEnable ? 1 : 0);
            runIndex[2] = (byte) (distEnable ? 1 : 0);
            runIndex[3] = (byte) (autoLapsEnable ? 1 : 0);
            runIndex[4] = (byte) (lapsEnable ? 1 : 0);

            runIndex[5] = (byte) (goalCalEnable ? 1 : 0);
            runIndex[6] = (byte) (objTimeEnable ? 1 : 0);
            runIndex[7] = (byte) (heightEnable ? 1 : 0);
            runIndex[8] = (byte) (heartRHighEnable ? 1 : 0);
            runIndex[9] = (byte) (heartRLowEnable ? 1 : 0);

            // E.g. pace and distance on set bits 0 and 2: runEnable = 5, sent as 0x05, 0x00.
            int runEnable = 0;
            for (int i = 0; i < runIndex.length; i++){
                runEnable |= runIndex[i]<<i;
            }

            log("Run index:" + Arrays.toString(runIndex) + " runEnable = " + runEnable);

            data[1]= (byte)(runEnable &0xff);
            data[2]= (byte)((runEnable >>8) &0xff);

            data[3]=(byte) (goalPace &0xff);
            data[4]=(byte) ((goalPace >>8)&0xff);

            data[5]=(byte) (goalPaceLow &0xff);
            data[6]=(byte) ((goalPaceLow >>8)&0xff);

            data[7]=(byte) (goalDist &0xff);
            data[8]=(byte) ((goalDist >>8)&0xff);

            data[9]=(byte) (lapsDist &0xff);
            data[10]=(byte) ((lapsDist >>8)&0xff);

            // Only the low 8 bits are kept, so 300 would be sent as 44; the same holds for bytes
            // 12, 14 and 15.
            data[11]=(byte) (stepLen &0xff);

            data[12]=(byte) (heartrateRecoverySwitch &0xff);

            // Range types 0-5 become a one-hot byte, 1 << type; any other value, negative
            // included, is sent as 0x08, the same as type 3.
            if (heartrateRangeType == 0) {
                data[13] = 0x01;
            } else if (heartrateRangeType == 1) {
                data[13] = 0x02;
            } else if (heartrateRangeType == 2) {
                data[13] = 0x04;
            } else if (heartrateRangeType == 3) {
                data[13] = 0x08;
            } else if (heartrateRangeType == 4) {
                data[13] = 0x10;
            } else if (heartrateRangeType == 5) {
                data[13] = 0x20;
            } else {
                data[13] = 0x08;
            }
            data[14]=(byte) (heartrateH &0xff);
            data[15]=(byte) (heartrateL &0xff);


            return  data;
        }

        @Override
        public String makeLogString() {
            // Lists only the Cosmo 6 fields; toString covers every field, the Cosmo 7 ones
            // included.
            return "CrossCountryRunItem:heartREnable="+heartREnable+" paceEnable="+paceEnable+" distEnable="+distEnable+" autoLapsEnable="+autoLapsEnable+" lapsEnable="+lapsEnable+" goalCalEnable="+goalCalEnable
                    +" goalPace="+goalPace+" goalDist="+goalDist+" lapsDist="+lapsDist;

        }


        public void destory() {

        }

        @Override
        public String toString() {
            return "CrossCountryRunItem{" +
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
                     ", stepLen=" + stepLen +
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * The read order must match writeToParcel exactly: twelve flag bytes, then nine ints.
         * Adding, removing or reordering a field on one side alone shifts every later value.
         */
        protected CrossCountryRunItem(Parcel in) {
           // Read first so the restored item keeps the layout it was built with.
           isCosmo7= in.readByte()!=0;
            heartREnable = in.readByte() != 0;
            heartRHighEnable = in.readByte() != 0;
            heartRLowEnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte()!=0;
            objTimeEnable = in.readByte() != 0;
            heightEnable = in.readByte() != 0;
           paceLowEnable= in.readByte() != 0;
            goalPace = in.readInt();
            goalPaceLow = in.readInt();
            goalDist = in.readInt();
            lapsDist = in.readInt();
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL= in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fields of both layouts, whichever isCosmo7 selects; keep this order in step
         * with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go as a single byte, 1 or 0; the reader treats any non-zero byte as true.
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
            dest.writeInt(stepLen);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        public boolean isCosmo7(){
            return isCosmo7;
        }
        public void setCosmo7(boolean cosmo7){
            isCosmo7 = cosmo7;
        }


        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
        }

        public boolean isHeartRHighEnable(){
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

        /**
         * Inside this nested class, CREATOR refers to its own field, so this returns the
         * CrossCountryRunItem creator rather than the outer SportSettingData one.
         */
        public static Creator<CrossCountryRunItem> getCREATOR() {
            return CREATOR;
        }
        /**
         * The Parcelable creator for this nested type; it rebuilds items through the protected
         * Parcel constructor.
         */
        public static final Creator<CrossCountryRunItem> CREATOR = new Creator<CrossCountryRunItem>() {
            @Override
            public CrossCountryRunItem createFromParcel(Parcel in) {
                return new CrossCountryRunItem(in);
            }

            @Override
            public CrossCountryRunItem[] newArray(int size) {
                return new CrossCountryRunItem[size];
            }
        };
    }

}
