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

    private int sportType;

    /**
     * Marathon settings for one watch. makePDUString turns them into either a 7-byte older frame
     * or a 33-byte Cosmo7 frame, depending on isCosmo7.
     */
    public static class MarathonItem implements Parcelable, IMessageBody {
        public static final Creator<MarathonItem> CREATOR = new Creator<MarathonItem>() {
            @Override
            public MarathonItem createFromParcel(Parcel in) {
                return new MarathonItem(in);
            }

            @Override
            public MarathonItem[] newArray(int size) {
                return new MarathonItem[size];
            }
        };

        private boolean isCosmo7;//为了兼容Cosmo6，需要一个参数判断是哪款手表
        /**
         * The default 12 is sent as data[0] of the Cosmo7 frame. The older frame has no sport type
         * byte.
         */
        private int sportType = 12;
        private boolean paceEnable;
        private boolean paceLowEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private int goalPaceLow;
        private int stepLen;
        private boolean distEnable;
        private boolean heartREnable; // 心率异常警告
        private boolean heartRHighEnable; // 心率异常警告
        private boolean heartRLowEnable; // 心率异常警告
        private boolean autoLapsEnable; // 手动自动阀
        private boolean lapsEnable; // 圈提醒阀
        private boolean goalCalEnable; // 目标能量阀
        private int goalPace; // 目标配速
        private int goalDist; // 目标距离
        private int lapsDist; // 每圈提醒距离或能量
        private int heartrateRecoverySwitch;//心率恢复
        private int heartrateRangeType;//心率区间
        private int heartrateH;//心率区间上限
        private int heartrateL;//心率区间下限

        /**
         * Reads fields in exactly the order writeToParcel writes them: twelve flag bytes, then
         * nine ints. Any reorder or insertion on one side must be mirrored on the other, or every
         * later field is read from the wrong offset. sportType is not in the parcel, so an item
         * read back here always has sportType 12 from its field initializer.
         */
        protected MarathonItem(Parcel in) {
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
            stepLen = in.readInt();
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
        }

        /**
         * Form for the older watch. It sets only these nine fields and leaves isCosmo7 false, so
         * makePDUString builds the 7-byte frame. Every other field stays zero or false.
         */
        public MarathonItem(boolean heartREnable, boolean paceEnable,
                            boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                            boolean goalCalEnable, int goalPace, int goalDist, int lapsDist) {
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

        /**
         * cosmo7使用的
         */
        public MarathonItem(boolean paceEnable,boolean paceLowEnable,boolean distEnable,boolean autoLapsEnable,boolean lapsEnable,
                            boolean goalCalEnable, boolean objTimeEnable,boolean heightEnable,boolean heartREnable, boolean heartRHighEnable,
                            boolean heartRLowEnable,int goalPace,
                            int goalPaceLow,int goalDist, int lapsDist,int stepLen,int  heartrateRecoverySwitch,int heartrateRangeType,int  heartrateH,int  heartrateL) {
            // This always marks the item as Cosmo7, so makePDUString takes the 33-byte branch
            // whatever values are passed.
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
            this.stepLen = stepLen;
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        @Override
        public byte[] makePDUString() {
            // Only the Cosmo7 constructor or setCosmo7(true) select the 33-byte frame. The older
            // constructor leaves isCosmo7 false and gets the 7-byte frame below.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }
            // Older frame: byte 0 holds the flags, then goalPace, goalDist and lapsDist follow as
            // 16-bit little-endian pairs. A goalPace of 300 (0x012C) gives data[1]=0x2C and
            // data[2]=0x01, and 70000 would keep only its low 16 bits, 4464.
            byte[] data = new byte[7];
            byte[] marathonArray = new byte[8];
            marathonArray[0] = (byte) (heartREnable ? 1 : 0);
            marathonArray[1] = (byte) (paceEnable ? 1 : 0);
            marathonArray[2] = (byte) (distEnable ? 1 : 0);
            marathonArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            // Only bits 0 to 3 can be set here, so lapsEnable and goalCalEnable are not sent in
            // this frame. Heart-rate and distance on gives 1 | 4 = 5.
            byte marathonByte = 0;
            for (int i = 0; i < 8; i++) {
                marathonByte |= (marathonArray[i] << i);
            }
            log("Marathon index:" + Arrays.toString(marathonArray)
                    + " MarathonEnable = " + marathonByte);
            data[0] = marathonByte;
            data[1] = (byte) (goalPace & 0xff);
            data[2] = (byte) ((goalPace >> 8) & 0xff);
            data[3] = (byte) (goalDist & 0xff);
            data[4] = (byte) ((goalDist >> 8) & 0xff);
            data[5] = (byte) (lapsDist & 0xff);
            data[6] = (byte) ((lapsDist >> 8) & 0xff);
            return data;
        }

        /**
         * Cosmo7 frame of 33 bytes. Indexes 0 to 15 are filled and 16 to 32 always stay zero.
         * Two-byte values are little-endian and keep only their low 16 bits. stepLen, the recovery
         * switch and both heart-rate limits keep only their low byte, so a heartrateH of 300 goes
         * out as 44.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] data = new byte[33];
            data[0] = (byte) sportType;
            byte[] runArray = new byte[16];      //每个开关占一位
            runArray[0] = (byte) (paceEnable ? 1 : 0);
            runArray[1] = (byte) (paceLowEnable ? 1 : 0);
            runArray[2] = (byte) (distEnable ? 1 : 0);
            runArray[3] = (byte) (autoLapsEnable ? 1 : 0);
            runArray[4] = (byte) (lapsEnable ? 1 : 0); // 圈提醒阀
            runArray[5] = (byte) (goalCalEnable ? 1 : 0); // 目标能量阀
            runArray[6] = (byte) (objTimeEnable ? 1 : 0);
            runArray[7] = (byte) (heightEnable ? 1 : 0);
            runArray[8] = (byte) (heartRHighEnable ? 1 : 0); // 心率上限
            runArray[9] = (byte) (heartRLowEnable ? 1 : 0); // 心率下限
            // Bit i of runByte is runArray[i], and slots 10 to 15 are always zero. heartREnable
            // has no bit in this frame. For example, pace and heart-rate-high on gives 1 | 256 =
            // 0x0101, sent as data[1]=0x01 and data[2]=0x01.
            int runByte = 0;
            for (int i = 0; i < 16; i++) {
                runByte |= (runArray[i] << i);
            }
            log("Run index:" + Arrays.toString(runArray)
                    + " runEnable = " + runByte);
            data[1] = (byte) (runByte & 0xff);
            data[2] = (byte) ((runByte >> 8) & 0xff);
            data[3] = (byte) (goalPace & 0xff);
            data[4] = (byte) ((goalPace >> 8) & 0xff);
            data[5] = (byte) (goalPaceLow & 0xff);
            data[6] = (byte) ((goalPaceLow >> 8) & 0xff);
            data[7] = (byte) (goalDist & 0xff);
            data[8] = (byte) ((goalDist >> 8) & 0xff);
            data[9] = (byte) (lapsDist & 0xff);
            data[10] = (byte) ((lapsDist >> 8) & 0xff);
            data[11] = (byte) (stepLen & 0xff);
            data[12] = (byte) (heartrateRecoverySwitch & 0xff);//心率恢复
            // 心率区间类型转成对应的位，默认为 8
            if (heartrateRangeType == 0) {
                // Range types 0 to 5 become the single bit 1 << type, so 0 gives 1 and 5 gives 32.
                // Any other value, negative included, falls through to 8, the same byte as type 3.
                data[13] = (byte) 1;
            } else if(heartrateRangeType == 1) {
                data[13] = (byte) 2;
            } else if(heartrateRangeType == 2) {
                data[13] = (byte) 4;
            } else if(heartrateRangeType == 3) {
                data[13] = (byte) 8;
            } else if(heartrateRangeType == 4) {
                data[13] = (byte) 16;
            } else if(heartrateRangeType == 5) {
                data[13] = (byte) 32;
            }else {
                data[13] =  (byte) 8;
            }
            data[14] = (byte) (heartrateH & 0xff);//心率区间上限
            data[15] = (byte) (heartrateL & 0xff);//心率区间下限
            return data;
        }

        @Override
        public String makeLogString() {
            StringBuilder sb = new StringBuilder();
            sb.append("MarathonItem:").append("heartREnable=")
                    .append(heartREnable).append(" paceEnable=")
                    .append(paceEnable).append(" distEnable=")
                    .append(distEnable).append(" autoLapsEnable=")
                    .append(autoLapsEnable).append(" lapsEnable=")
                    .append(lapsEnable).append(" goalCalEnable=")
                    .append(goalCalEnable).append(" goalPace=").append(goalPace)
                    .append(" goalDist=").append(goalDist).append(" lapsDist=")
                    .append(lapsDist);
            return sb.toString();
        }

        @Override
        public String toString() {
            return "MarathonItem{" +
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * This switches which frame makePDUString builds. Setting it true on an item from the
         * older constructor sends zeros for every Cosmo7-only field except sportType, which keeps
         * its value (12 by default).
         */
        public void setCosmo7(boolean cosmo7) {
            isCosmo7 = cosmo7;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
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

        public static Creator<MarathonItem> getCREATOR() {
            return CREATOR;
        }

        public void destory() {
        }

    }
}
