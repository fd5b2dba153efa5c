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
     * Indoor-run settings that serialize to a byte PDU in one of two layouts: the short legacy
     * layout, or the Cosmo7 layout when isCosmo7 is true.
     */
    public static class IndoorRunItem implements Parcelable,IMessageBody{

        /** Set by the full constructor; selects the Cosmo7 PDU layout */
        private boolean isCosmo7;

        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;

        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean objTimeEnable;
        private boolean heightEnable;
        private boolean paceLowEnable;


        /** 目标配速,min'km */
        private int goalPace;
        /** 目标配速下限,min'km */
        private int goalPaceLow;
        /** 目标距离,m */
        private int goalDist;
        private int lapsDist;
        /** 步幅,mm */
        private int stepLen;
        /** 是否打开心率恢复 1开  2关 */
        private int heartrateRecoverySwitch;
        /** 心率区间类型 0:自定区间；1-5:按最大心率划分的区间 */
        private int heartrateRangeType;
        /** 自定义区间的上限 次/分钟 */
        private int heartrateH;
        /** 自定义区间的下限 次/分钟 */
        private int heartrateL;

        /**
         * Legacy constructor. It leaves isCosmo7 false, so makePDUString uses the 7-byte layout.
         * Fields it does not take stay 0 or false.
         */
        public IndoorRunItem(boolean heartREnable, boolean paceEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, int goalPace, int goalDist, int lapsDist) {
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

        public IndoorRunItem(boolean paceEnable, boolean paceLowEnable, boolean distEnable, boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable, boolean objTimeEnable, boolean heightEnable, boolean heartREnable, boolean heartRHighEnable, boolean heartRLowEnable, int goalPace, int goalPaceLow, int goalDist, int lapsDist, int stepLen, int heartrateRecoverySwitch, int heartrateRangeType, int heartrateH, int heartrateL) {
            // Only this constructor sets the Cosmo7 flag. setCosmo7 can still switch the layout
            // afterwards.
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
            if(isCosmo7){
                return makePDUStringCosmo7();
            }
            // Legacy PDU: only byte 0 is ever written, and bytes 1 to 6 always stay zero.
            byte[] indoorRun = new byte[7];
            byte[] index = new byte[8];
            // Only heartREnable has a bit in the legacy mask, so byte 0 is either 0x01 or 0x00.
            index[0] =(byte)((heartREnable ? 1 : 0));
            byte indoorRunEnable = 0x00;
            for (int i = 0; i < index.length; i++) {
                // Bit i comes from index[i]. With eight one-bit entries the result still fits in
                // one byte.
                indoorRunEnable = (byte) (indoorRunEnable | (index[i] << i));
            }
            log("IndoorRun index:"+ Arrays.toString(index)+" enable = "+indoorRunEnable);
            indoorRun[0] = indoorRunEnable;
            return indoorRun;
        }

        public byte[] makePDUStringCosmo7() {
            // Only bytes 0 to 15 are written. Bytes 16 to 32 are always sent as zero.
            byte[] indoorRun = new byte[33];
            // sport mode id
            indoorRun[0] = 10;

            // Bit i of the 16-bit enable mask comes from index[i]. Bits 10 to 15 are always 0.
            // heartREnable has no bit in this layout, although the high and low limit flags do.
            byte[] index = new byte[16];
            index[0] = (byte)((paceEnable ? 1 : 0));
            index[1] = (byte)((paceLowEnable ? 1 : 0));
            index[2] = (byte)((distEnable ? 1 : 0));
            index[3] = (byte)((autoLapsEnable ? 1 : 0));
            index[4] = (byte)((lapsEnable ? 1 : 0));
            index[5] = (byte)((goalCalEnable ? 1 : 0));
            index[6] = (byte)((objTimeEnable ? 1 : 0));
            index[7] = (byte)((heightEnable ? 1 : 0));
            index[8] = (byte)((heartRHighEnable ? 1 : 0));
            index[9] = (byte)((heartRLowEnable ? 1 : 0));

            int runEnable = 0x0000;
            for (int i = 0; i < index.length; i++) {
                // For example, paceEnable and distEnable set gives bits 0 and 2, so the mask is
                // 0x0005. heartRHighEnable alone gives 0x0100.
                runEnable = runEnable | (index[i] << i);
            }
            log("Run index:"+ Arrays.toString(index)+" runEnable = "+runEnable);
            // The mask is sent little-endian: low byte first, then high byte.
            indoorRun[1] = (byte)(runEnable & 0xff);
            indoorRun[2] = (byte)((runEnable >> 8) & 0xff);

            // Each 16-bit value is sent little-endian, and anything above 65535 loses its upper
            // bits. For example, goalDist 5000 (0x1388) is sent as 0x88 0x13, while 70000 arrives
            // as 4464.
            indoorRun[3] = (byte)(goalPace & 0xff);
            indoorRun[4] = (byte)((goalPace >> 8) & 0xff);

            indoorRun[5] = (byte)(goalPaceLow & 0xff);
            indoorRun[6] = (byte)((goalPaceLow >> 8) & 0xff);

            indoorRun[7] = (byte)(goalDist & 0xff);
            indoorRun[8] = (byte)((goalDist >> 8) & 0xff);

            indoorRun[9] = (byte)(lapsDist & 0xff);
            indoorRun[10] = (byte)((lapsDist >> 8) & 0xff);

            // Step length gets a single byte, so values above 255 wrap. For example, 300 is sent
            // as 44.
            indoorRun[11] = (byte)(stepLen & 0xff);

            // Only the low byte is sent. The field is documented as 1 for on and 2 for off.
            indoorRun[12] = (byte)(heartrateRecoverySwitch & 0xff);


            // Range type n is sent as a single set bit, 1 << n, for n from 0 to 5. For example,
            // type 2 becomes 0x04.
            if (heartrateRangeType == 0) {
                indoorRun[13] = 0x01;
            }else if (heartrateRangeType == 1) {
                indoorRun[13] = 0x02;
            }else if (heartrateRangeType == 2) {
                indoorRun[13] = 0x04;
            }else if (heartrateRangeType == 3) {
                indoorRun[13] = 0x08;
            }else if (heartrateRangeType == 4) {
                indoorRun[13] = 0x10;
            }else if (heartrateRangeType == 5) {
                indoorRun[13] = 0x20;
            }else {
                // Any type outside 0 to 5 falls back to 0x08, the same byte as type 3.
                indoorRun[13] = 0x08;
            }
            // Upper and lower heart-rate limits get one byte each, so values above 255 wrap.
            indoorRun[14] = (byte)(heartrateH & 0xff);
            indoorRun[15] = (byte)(heartrateL & 0xff);

            return indoorRun;
        }

        @Override
        public String makeLogString() {
            // Lists only the fields that the legacy constructor takes. toString prints every
            // field.
            return
                    "IndoorRunItem:" +
                            "heartREnable=" + heartREnable +
                            " paceEnable=" + paceEnable +
                            " distEnable=" + distEnable +
                            " autoLapsEnable=" + autoLapsEnable +
                            " lapsEnable=" + lapsEnable +
                            " goalCalEnable=" + goalCalEnable +
                            " goalPace=" + goalPace +
                            " goalDist=" + goalDist +
                            " lapsDist=" + lapsDist
                    ;
        }

        @Override
        public String toString() {
            return "IndoorRunItem{" +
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

        public void destory() {

        }

        protected IndoorRunItem(Parcel in) {
            // Fields must be read in exactly the order writeToParcel writes them: twelve flag
            // bytes, starting with isCosmo7, then nine ints. Reordering either side, or adding a
            // field to only one side, shifts every later value.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // isCosmo7 is carried through the parcel so that a rebuilt item picks the same PDU
            // layout. Each boolean is stored as one byte, and any non-zero byte reads back as
            // true.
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

        public static final Creator<IndoorRunItem> CREATOR = new Creator<IndoorRunItem>() {
            @Override
            public IndoorRunItem createFromParcel(Parcel in) {
                return new IndoorRunItem(in);
            }

            @Override
            public IndoorRunItem[] newArray(int size) {
                return new IndoorRunItem[size];
            }
        };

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

        public static Creator<IndoorRunItem> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }
    }

}
