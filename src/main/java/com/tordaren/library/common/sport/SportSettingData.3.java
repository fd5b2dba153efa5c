package com.tordaren.library.common.sport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Holder for sport setting items. Each nested item can be passed between components as a
 * Parcelable and encoded to a device byte payload through makePDUString.
 */
public class SportSettingData implements Parcelable, IMessageBody {

    public static final Parcelable.Creator<SportSettingData> CREATOR = new Parcelable.Creator<SportSettingData>() {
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
     * Triathlon settings. The payload holds its own flags and values, then the riding block, then
     * the run block.
     */
    public static class TriathlonItem implements Parcelable, IMessageBody {
        private boolean heartREnable;
        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private int goalTime;
        private int lapsDist;
        private SportSettingData.RidingItem ridingBean;//骑行
        private SportSettingData.RunItem runBean;//跑步

        public TriathlonItem(boolean heartREnable, boolean paceEnable, boolean distEnable,
                             boolean autoLapsEnable, boolean lapsEnable, boolean goalCalEnable,
                             int goalTime, int lapsDist, RidingItem ridingBean, RunItem runBean) {
            this.heartREnable = heartREnable;
            this.paceEnable = paceEnable;
            this.distEnable = distEnable;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsEnable = lapsEnable;
            this.goalCalEnable = goalCalEnable;
            this.goalTime = goalTime;
            this.lapsDist = lapsDist;
            this.ridingBean = ridingBean;
            this.runBean = runBean;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
         * reordered must change both methods together, or every later field is read from the wrong
         * offset.
         */
        protected TriathlonItem(Parcel in) {
            heartREnable = in.readByte() != 0;
            paceEnable = in.readByte() != 0;
            distEnable = in.readByte() != 0;
            autoLapsEnable = in.readByte() != 0;
            lapsEnable = in.readByte() != 0;
            goalCalEnable = in.readByte() != 0;
            goalTime = in.readInt();
            lapsDist = in.readInt();
            // A null ridingBean or runBean written by writeParcelable comes back as null here, and
            // makePDUString then pads that block with zeros.
            ridingBean = in.readParcelable(RidingItem.class.getClassLoader());
            runBean = in.readParcelable(RunItem.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (heartREnable ? 1 : 0));
            dest.writeByte((byte) (paceEnable ? 1 : 0));
            dest.writeByte((byte) (distEnable ? 1 : 0));
            dest.writeByte((byte) (autoLapsEnable ? 1 : 0));
            dest.writeByte((byte) (lapsEnable ? 1 : 0));
            dest.writeByte((byte) (goalCalEnable ? 1 : 0));
            dest.writeInt(goalTime);
            dest.writeInt(lapsDist);
            dest.writeParcelable(ridingBean, flags);
            dest.writeParcelable(runBean, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TriathlonItem> CREATOR = new Creator<TriathlonItem>() {
            @Override
            public TriathlonItem createFromParcel(Parcel in) {
                return new TriathlonItem(in);
            }

            @Override
            public TriathlonItem[] newArray(int size) {
                return new TriathlonItem[size];
            }
        };

        @Override
        public byte[] makePDUString() {
            // The 21-byte size is 1 flag byte, 2 bytes of goalTime, 2 bytes of lapsDist, 9 bytes
            // of riding block and 7 bytes of run block.
            byte[] data = new byte[21];
            byte[] index = new byte[8];
            index[0] = (byte) (heartREnable ? 1 : 0);
            index[1] = (byte) (paceEnable ? 1 : 0);
            index[2] = (byte) (distEnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[5] = (byte) (goalCalEnable ? 1 : 0);


            // Packs index[i] into bit i. For example, heartREnable and distEnable on with the rest
            // off gives 0b00000101 = 5. Bits 6 and 7 are always zero.
            byte enable = 0;
            for (int i = 0; i < 8; i++) {
                enable = (byte) (enable | index[i] << i);
            }
            log("IndoorRun index:" + Arrays.toString(index) + " enable = " + enable);
            data[0] = enable;

            // goalTime is written little-endian and only its low 16 bits are kept. For example,
            // 300 becomes 0x2C, 0x01, and 70000 wraps to 4464. lapsDist below uses the same
            // encoding.
            data[1] = (byte) (goalTime & 0xff);
            data[2] = (byte) (goalTime >> 8 & 0xff);
            data[3] = (byte) (lapsDist & 0xff);
            data[4] = (byte) (lapsDist >> 8 & 0xff);

            byte[] tempRiding;
            if (ridingBean != null) {
                tempRiding = ridingBean.makePDUString();
            } else {
                // A missing riding item is sent as 9 zero bytes so the run block still starts at
                // offset 14.
                tempRiding = new byte[9];
            }
            byte[] tempRun;
            if (runBean != null) {
                tempRun = runBean.makePDUString();
            } else {
                // A missing run item is sent as 7 zero bytes, filling the buffer to exactly 21.
                tempRun = new byte[7];
            }
            System.arraycopy(tempRiding, 0, data, 5, tempRiding.length);
            // The run block's offset follows the riding block's actual length. A riding payload of
            // another size shifts the run block and changes whether the run block fits in the 21
            // bytes.
            System.arraycopy(tempRun, 0, data, 5 + tempRiding.length, tempRun.length);
            log("Triathlon bytes:" + ParserUtils.parse(data));
            return data;
        }

        public void destory() {
        }

        public boolean isHeartREnable() {
            return heartREnable;
        }

        public void setHeartREnable(boolean heartREnable) {
            this.heartREnable = heartREnable;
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

        public RidingItem getRidingBean() {
            return ridingBean;
        }

        public void setRidingBean(RidingItem ridingBean) {
            this.ridingBean = ridingBean;
        }

        public RunItem getRunBean() {
            return runBean;
        }

        public void setRunBean(RunItem runBean) {
            this.runBean = runBean;
        }

        @Override
        public String makeLogString() {
            return "TriathlonItem:" +
                    "heartREnable=" + heartREnable +
                    " paceEnable=" + paceEnable +
                    " distEnable=" + distEnable +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsEnable=" + lapsEnable +
                    " goalCalEnable=" + goalCalEnable +
                    " goalTime=" + goalTime +
                    " lapsDist=" + lapsDist +
                    " " + (ridingBean != null ? ridingBean.makeLogString() : null) +
                    " " + (runBean != null ? runBean.makeLogString() : null);

        }
    }


    /**
     * Open-water swim settings with two byte layouts. isCosmo7 picks the layout, and only the full
     * constructor sets it.
     */
    public static class OutdoorSwimmingItem implements Parcelable, IMessageBody {

        private boolean isCosmo7;


        private boolean paceEnable;
        private boolean distEnable;
        private boolean autoLapsEnable;
        private boolean lapsEnable;
        private boolean goalCalEnable;
        private boolean timeEnable;
        private boolean heightEnable;
        private boolean heartREnable;
        private boolean heartRHighEnable;
        private boolean heartRLowEnable;
        private boolean paceLowEnable;
        private int lapsDist;
        private int goalTime;
        private int heartrateRecoverySwitch;
        private int heartrateRangeType;
        private int heartrateH;
        private int heartrateL;

        /**
         * This constructor always sets isCosmo7, so makePDUString uses the 33-byte layout.
         */
        public OutdoorSwimmingItem(boolean paceEnable, boolean paceLowEnable,
                                   boolean distEnable, boolean autoLapsEnable, boolean lapsEnable,
                                   boolean goalCalEnable, boolean timeEnable, boolean heightEnable,
                                   boolean heartREnable,
                                   boolean heartRHighEnable, boolean heartRLowEnable,
                                   int lapsDist, int goalTime, int heartrateRecoverySwitch,
                                   int heartrateRangeType, int heartrateH, int heartrateL) {
            this.isCosmo7 = true;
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
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
            this.heartrateRangeType = heartrateRangeType;
            this.heartrateH = heartrateH;
            this.heartrateL = heartrateL;
        }

        /**
         * This constructor leaves isCosmo7 false and the other fields at their defaults, so
         * makePDUString uses the 5-byte layout.
         */
        public OutdoorSwimmingItem(boolean heartREnable, boolean lapsEnable, boolean timeEnable,
                                   int goalTime, boolean autoLapsEnable, int lapsDist) {
            this.heartREnable = heartREnable;
            this.lapsEnable = lapsEnable;
            this.timeEnable = timeEnable;
            this.goalTime = goalTime;
            this.autoLapsEnable = autoLapsEnable;
            this.lapsDist = lapsDist;
        }

        @Override
        public byte[] makePDUString() {
            // The layout is chosen on every call, so calling setCosmo7 after construction changes
            // the bytes produced.
            if (isCosmo7) {
                return makePDUStringCosmo7();
            }

            // 5-byte layout: the flag byte sets bit 0 for heartREnable, bit 3 for autoLapsEnable,
            // bit 4 for lapsEnable and bit 6 for timeEnable. All other bits are zero.
            byte[] data = new byte[5];
            byte[] index = new byte[8];
            index[0] = (byte) (heartREnable ? 1 : 0);
            index[3] = (byte) (autoLapsEnable ? 1 : 0);
            index[4] = (byte) (lapsEnable ? 1 : 0);
            index[6] = (byte) (timeEnable ? 1 : 0);
            byte enable = 0;

            for (int i = 0; i < 8; i++) {
                enable = (byte) (enable | index[i] << i);
            }
            log("IndoorSwimming index:" + Arrays.toString(index) + " enable = " + enable);
            data[0] = enable;


            data[1] = (byte) (goalTime & 0xff);
            data[2] = (byte) (goalTime >> 8 & 0xff);
            // Only the low byte of lapsDist is written here, and data[4] stays zero.
            data[3] = (byte) (lapsDist & 0xff);
            return data;
        }


        /**
         * 33-byte layout: only bytes 0 through 10 are filled, and bytes 11 to 32 stay zero. Here
         * heartREnable has no bit. Heart rate state is carried only by the high and low flags and
         * the bytes after goalTime.
         */
        public byte[] makePDUStringCosmo7() {
            byte[] data = new byte[33];

            int temp = 0;
            // The fixed leading byte 5 comes first. Removing it would shift every later field down
            // by one.
            data[temp++] = 5;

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

            // A 16-bit mask where index[i] sets bit i. Bits 10 to 15 are always zero. For example,
            // paceEnable plus heartRHighEnable gives 0x0101, sent as 0x01, 0x01.
            int enable = 0;
            for (int i = 0; i < 16; i++) {
                enable = enable | index[i] << i;
            }

            log("Run index:" + Arrays.toString(index) + " runEnable = " + enable);
            data[temp++] = (byte) (enable & 0xff);
            data[temp++] = (byte) (enable >> 8 & 0xFF);

            // lapsDist and goalTime are each sent as two little-endian bytes from their low 16
            // bits.
            data[temp++] = (byte) (lapsDist & 0xff);
            data[temp++] = (byte) (lapsDist >> 8 & 0xFF);

            data[temp++] = (byte) (goalTime & 0xff);
            data[temp++] = (byte) (goalTime >> 8 & 0xFF);

            // heartrateRecoverySwitch, heartrateH and heartrateL each take one byte. Values above
            // 255 wrap, so 300 is sent as 44.
            data[temp++] = (byte) (heartrateRecoverySwitch & 0xFF);

            // range type 0..5 becomes a single bit flag; unknown types fall back to 0x08
            byte data8 = 0;
            if (heartrateRangeType == 0) {
                data8 = 0x01;
            } else if (heartrateRangeType == 1) {
                data8 = 0x02;
            } else if (heartrateRangeType == 2) {
                data8 = 0x04;
            } else if (heartrateRangeType == 3) {
                data8 = 0x08;
            } else if (heartrateRangeType == 4) {
                data8 = 0x10;
            } else if (heartrateRangeType == 5) {
                data8 = 0x20;
            } else {
                data8 = 0x08;
            }

            data[temp++] = data8;
            data[temp++] = (byte) (heartrateH & 0xFF);
            data[temp++] = (byte) (heartrateL & 0xFF);
            return data;
        }

        /**
         * Only the fields used by the 5-byte layout appear here. toString covers the full state.
         */
        @Override
        public String makeLogString() {
            return "IndoorSwimmingItem:" +
                    "heartREnable=" + heartREnable +
                    " lapsEnable=" + lapsEnable +
                    " timeEnable=" + timeEnable +
                    " goalTime=" + goalTime +
                    " autoLapsEnable=" + autoLapsEnable +
                    " lapsDist=" + lapsDist;

        }

        @Override
        public String toString() {
            return "OutdoorSwimmingItem{" +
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
                    ", heartrateRecoverySwitch=" + heartrateRecoverySwitch +
                    ", heartrateRangeType=" + heartrateRangeType +
                    ", heartrateH=" + heartrateH +
                    ", heartrateL=" + heartrateL +
                    '}';
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, which differs from the
         * constructor's parameter order. Both methods must change together. isCosmo7 travels with
         * the object, so the layout choice survives the parcel round trip.
         */
        protected OutdoorSwimmingItem(Parcel in) {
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
            heartrateRecoverySwitch = in.readInt();
            heartrateRangeType = in.readInt();
            heartrateH = in.readInt();
            heartrateL = in.readInt();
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
            dest.writeByte((byte) (timeEnable ? 1 : 0));
            dest.writeByte((byte) (heightEnable ? 1 : 0));
            dest.writeByte((byte) (paceLowEnable ? 1 : 0));
            dest.writeInt(lapsDist);
            dest.writeInt(goalTime);
            dest.writeInt(heartrateRecoverySwitch);
            dest.writeInt(heartrateRangeType);
            dest.writeInt(heartrateH);
            dest.writeInt(heartrateL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OutdoorSwimmingItem> CREATOR = new Creator<OutdoorSwimmingItem>() {
            @Override
            public OutdoorSwimmingItem createFromParcel(Parcel in) {
                return new OutdoorSwimmingItem(in);
            }

            @Override
            public OutdoorSwimmingItem[] newArray(int size) {
                return new OutdoorSwimmingItem[size];
            }
        };

        public boolean isCosmo7() {
            return isCosmo7;
        }

        /**
         * Switches which layout makePDUString emits.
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

        public int getHeartrateRecoverySwitch() {
            return heartrateRecoverySwitch;
        }

        public void setHeartrateRecoverySwitch(int heartrateRecoverySwitch) {
            this.heartrateRecoverySwitch = heartrateRecoverySwitch;
        }

        public int getHeartrateRangeType() {
            return heartrateRangeType;
        }

        /**
         * makePDUString encodes 0 to 5 as one bit each. Any other value is sent as the same flag
         * as 3.
         */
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

        public static Creator<OutdoorSwimmingItem> getCREATOR() {
            return CREATOR;
        }

        public void destory() {
        }
    }


}
