/*
 * Builds an ephemeris upload body from the file at tleFilePath. When the BleSeviceCosmo7 singleton
 * reports isCosmo7, the raw file bytes are returned as they are. Otherwise the data gets a
 * 0x14-byte header with little-endian fields. When gnssType is not 0x04, the header holds the data
 * length and the current time in seconds. When gnssType is 0x04, three sibling files are joined
 * and their three lengths are recorded. The Parcel methods and copyFrom carry no fields, so
 * parceled or copied instances hold default values.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.vallavo.service.BleSeviceCosmo7;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.FileTools;

import java.util.Calendar;

public class TLEInfo implements Parcelable, IMessageBody {

    private String tleFilePath;
    private int address;
    private int gnssType;
    private boolean isOnline;

    public TLEInfo() {
    }

    public TLEInfo(String tleFilePath) {
        this.tleFilePath = tleFilePath;
    }

    public TLEInfo(String tleFilePath, int address, int gnssType, boolean isOnline) {
        this.tleFilePath = tleFilePath;
        this.address = address;
        this.gnssType = gnssType;
        this.isOnline = isOnline;
    }

    /**
     * Reads nothing, to match the empty writeToParcel; every field keeps its default value.
     */
    public TLEInfo(Parcel in) {
    }

    public static final Creator<TLEInfo> CREATOR = new Creator<TLEInfo>() {
        @Override
        public TLEInfo createFromParcel(Parcel in) {
            return new TLEInfo(in);
        }

        @Override
        public TLEInfo[] newArray(int size) {
            return new TLEInfo[size];
        }
    };

    /**
     * copyFrom copies nothing, so the new object has a null path, zero address and zero gnssType.
     */
    public TLEInfo(TLEInfo origin) {
        copyFrom(origin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public byte[] makePDUString() {
        byte[] bytes = FileTools.loadFile(tleFilePath);
        // Takes this early return before any gnssType handling, so no header is added.
        if (BleSeviceCosmo7.getInstance().isCosmo7()) return bytes;
        int grLength = 0,bdsLength = 0, galLength = 0, epoLength = 0;
        byte[] bytesTemp = null;
        // 合并：GR + 北斗 + 伽利略
        if (gnssType == 0x04) {
            grLength = null != bytes ? bytes.length : 0;

            // Finds each sibling file by replacing the name EPO_GR_3_1.DAT inside tleFilePath. If
            // the path does not contain that name, the same file is loaded again.
            byte[] bdsBytes = makePDUString("EPO_GR_3_1.DAT", "EPO_BDS_3.DAT");
            bdsLength = null != bdsBytes ? bdsBytes.length : 0;

            byte[] galBytes = makePDUString("EPO_GR_3_1.DAT", "EPO_GAL_3.DAT");
            galLength = null != galBytes ? galBytes.length : 0;

            // If any of the three files is missing or empty, the whole result is null rather than
            // a packet with only a header.
            if(grLength == 0 || bdsLength == 0 || galLength == 0){
                return null;
            }else{
                epoLength = grLength + bdsLength + galLength;
            }
            // Order is main file, then BDS, then GAL; for example, 100 + 80 + 60 bytes give a
            // 240-byte array.
            bytesTemp = new byte[epoLength];
            System.arraycopy(bytes, 0, bytesTemp, 0, grLength);

            System.arraycopy(bdsBytes, 0, bytesTemp, grLength, bdsLength);

            System.arraycopy(galBytes, 0, bytesTemp, grLength + bdsLength, galLength);

            bytes = bytesTemp;
        }

        int length = 0;
        if (null != bytes && bytes.length > 0) {
            length = bytes.length;
        }
        // 0x14 is 20 header bytes. Header bytes that are not written stay zero: single-system mode
        // fills bytes 0–7 and leaves 8–19 empty, while combined mode does the reverse.
        bytesTemp = new byte[length + 0x14];
        // 单GPS
        if (gnssType != 0x04) {
            //星历长度
            bytesTemp[0] = (byte) (length);
            // Little-endian order: a length of 0x1234 is stored as 0x34, 0x12, 0x00, 0x00.
            bytesTemp[1] = (byte) (length >> 8);
            bytesTemp[2] = (byte) (length >> 16);
            bytesTemp[3] = (byte) (length >> 24);

            //系统时间
            long time = Calendar.getInstance().getTimeInMillis() / 1000;
            // Keeps only the low 32 bits of the epoch-second count.
            bytesTemp[4] = (byte) (time);
            bytesTemp[5] = (byte) (time >> 8);
            bytesTemp[6] = (byte) (time >> 16);
            bytesTemp[7] = (byte) (time >> 24);
        } else {
            //星历长度
            bytesTemp[8] = (byte) (grLength);
            // In combined mode the three lengths sit at offsets 8, 12 and 16. A grLength of 100 is
            // stored as 0x64, 0, 0, 0 at bytes 8–11.
            bytesTemp[9] = (byte) (grLength >> 8);
            bytesTemp[10] = (byte) (grLength >> 16);
            bytesTemp[11] = (byte) (grLength >> 24);

            //北斗星历长度
            bytesTemp[12] = (byte) (bdsLength);
            bytesTemp[13] = (byte) (bdsLength >> 8);
            bytesTemp[14] = (byte) (bdsLength >> 16);
            bytesTemp[15] = (byte) (bdsLength >> 24);

            //伽利略星历长度
            bytesTemp[16] = (byte) (galLength);
            bytesTemp[17] = (byte) (galLength >> 8);
            bytesTemp[18] = (byte) (galLength >> 16);
            bytesTemp[19] = (byte) (galLength >> 24);
        }

        //星历数据赋值
        if(length > 0){
            // The data starts after the 20-byte header. When length is 0 in single-system mode,
            // the result is a 20-byte header with length zero.
            System.arraycopy(bytes, 0, bytesTemp, 0x14, length);
        }

        return bytesTemp;
    }

    public byte[] makePDUString(String epoDat1, String epoDat2) {
        // tleFilePath must be non-null here, because replace is called on it directly.
        String filePath = tleFilePath.replace(epoDat1, epoDat2);
        byte[] bytes = FileTools.loadFile(filePath);

        return bytes;
    }


    @Override
    public String makeLogString() {
        // Returns null instead of a description, so callers that log this value get null.
        return null;
    }

    protected void copyFrom(TLEInfo origin) {
    }

    public String getTleFilePath() {
        return tleFilePath;
    }

    public void setTleFilePath(String tleFilePath) {
        this.tleFilePath = tleFilePath;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
