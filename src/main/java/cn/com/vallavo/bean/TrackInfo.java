/*
 * Serializes a running track (name, sport type, distance, GPS path and distance-sorted mark
 * points) into the byte blocks sent to a watch, and carries the same fields through an Android
 * Parcel. makePDUArray is the entry point: it first builds the mark-point block and the GPS block,
 * then a header whose layout depends on whether BleSeviceCosmo7 reports a Cosmo7 device. The
 * Cosmo7 header also stores the joined point data in markAndGpsPoints, which makeDatasArray
 * returns. The plain header uses flash addresses registered earlier through addProtocolAddr and
 * the record number set through setExtra. Multi-byte numbers are written low byte first.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.vallavo.service.BleSeviceCosmo7;
import cn.com.vallavo.utils.ClassCRC;

import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.bean.Track;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description 跑步的特征点
 */
public class TrackInfo implements Parcelable, IMessageBodyEx {
    /**
     * Protocol version from which each mark point gains an 8-byte close-time field;
     * makeMarkPointBytes compares it with HYGblData.apollo_protocal_version.
     */
    public static final int CLOSE_DOOR_TIME_VERSION = 4;
    /**
     * createFromParcel goes through the Parcel constructor, so it reads fields in the same order
     * writeToParcel writes them.
     */
    public static
    final Creator<TrackInfo>CREATOR = new Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel in) {
            return new TrackInfo(in);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };
    /**
     * Keys into addrArray: key 0 holds the mark-point flash range and key 1 the GPS range, and the
     * plain header writes them in that order.
     */
    public static final int ADDR_INDEX_MARK_POINT = 0;
    public static final int ADDR_INDEX_GPS_POINT = 1;
    //用于双地址
    private SparseArray<FlashAddr> addrArray = new SparseArray<>();
    private String name;
    private int sportType;
    /**
     * Written into either header as a 4-byte int after the cast truncates toward zero, so 1234.9
     * becomes 1234.
     */
    private double distance;
    private List<DetailPoint> naviPointList;//所有的gps坐标点
    private List<MarkPoint> markPointList;//标记点
    /**
     * Set by setExtra and written as a single byte (first byte of the plain header, fifth of the
     * Cosmo7 header), so only its low 8 bits reach the device.
     */
    private int number;
    /**
     * Filled only by makeHeaderBytesCosmo7 with the mark-point block followed by the GPS block; it
     * stays null until then and is not parcelled.
     */
    private byte[] markAndGpsPoints;//用于给cosmo7的带CRC校验的数据


    /**
     * Copies the track's fields, then sorts the list object obtained from getMarkPointList in
     * place by ascending distance.
     */
    public TrackInfo(Track track, boolean doubleVersion) {
        name = track.getName();
        sportType = track.getSportType();
        distance = track.getDist();
        naviPointList = track.getNaviPointList();//所有的gps坐标点
        markPointList = track.getMarkPointList();//标记点
        Collections.sort(markPointList, new MarkPointComparator());
    }

    public TrackInfo(){
    }

    /**
     * Orders mark points by ascending getDistance; because Collections.sort is stable, points at
     * equal distance keep their incoming order.
     */
    public class MarkPointComparator implements Comparator<MarkPoint> {

        @Override
        public int compare(MarkPoint lhs, MarkPoint rhs) {
            if (lhs.getDistance() > rhs.getDistance()) {
                return 1;
            } else if (lhs.getDistance() < rhs.getDistance()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void setExtra(Object obj) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        number = (int) obj;
    }

    @Override
    public void addProtocolAddr(int index, int beginAddress, int endAddress) {
        // A second call with the same index replaces the earlier range; the plain header uses the
        // ranges only once addrArray holds at least two entries.
        addrArray.put(index, new FlashAddr(beginAddress, endAddress));
    }


    /**
     * Slot 1 is the mark-point block, slot 2 the GPS block and slot 0 the header; the point blocks
     * are built first because the Cosmo7 header needs their sizes and CRC.
     */
    @Override
    public byte[][] makePDUArray() {
        byte[][] bytes = new byte[3][];
        bytes[1] = makeMarkPointBytes();
        bytes[2] = makeGpsPointBytes();
        /*如果是cosmo7*/
        if (BleSeviceCosmo7.getInstance().isCosmo7()) {
            bytes[0] = makeHeaderBytesCosmo7(bytes[1], bytes[2]);
        } else {
            bytes[0] = makeHeaderBytes();
        }
        return bytes;
    }

    /**
     * Each navigation point adds 8 bytes, longitude then latitude, each narrowed to a float by
     * addDoubleBytes; 100 points give 800 bytes, and a null list gives an empty array.
     */
    private byte[] makeGpsPointBytes() {
        List<Byte> bytes = new ArrayList<>();
        if (naviPointList != null) {
            for (int i = 0; i < naviPointList.size(); i++) {
                addDoubleBytes(naviPointList.get(i).getLatLng().getLng(), bytes);
                addDoubleBytes(naviPointList.get(i).getLatLng().getLat(), bytes);
            }
        }

        byte[] bytes1 = new byte[bytes.size()];
        for (int j = 0; j < bytes.size(); j++) {
            bytes1[j] = bytes.get(j);
        }
        return bytes1;
    }

    /**
     * Each mark point adds 24 bytes (longitude, latitude and a 16-byte name). When the protocol
     * version is at least CLOSE_DOOR_TIME_VERSION, an 8-byte close-time field makes it 32.
     */
    private byte[] makeMarkPointBytes() {
        List<Byte> bytes = new ArrayList<>();
        if (markPointList != null) {
            // Running 1-based count of the points so far that have a close time; with close times
            // on points 0 and 2, those write ids 1 and 2, and point 1 writes 0 in that slot.
            int index = 0;//有closeTime的点的个数
            for (int i = 0; i < markPointList.size(); i++) {
                addDoubleBytes(markPointList.get(i).getLatLng().getLng(), bytes);
                addDoubleBytes(markPointList.get(i).getLatLng().getLat(), bytes);
                addNameBytes(markPointList.get(i).getName(), bytes);
                if(HYGblData.apollo_protocal_version >= CLOSE_DOOR_TIME_VERSION) {
                    if(!TextUtils.isEmpty(markPointList.get(i).getCloseTime())) {
                        index++;
                    }
                    addCloseTimeBytes(index, markPointList.get(i).getCloseTime(), bytes);
                }
            }
        }

        byte[] bytes1 = new byte[bytes.size()];
        for (int j = 0; j < bytes.size(); j++) {
            bytes1[j] = bytes.get(j);
        }
        return bytes1;
    }

    /**
     * Encodes the name in GBK and always writes exactly 16 bytes: longer names are cut at byte 16,
     * which can split a two-byte character, and shorter ones are zero-padded. A null name or an
     * encoding failure gives 16 zeros.
     */
    private void addNameBytes(String name, List<Byte> bytes) {
        byte[] zeros = new byte[16];
        byte[] byteNames = new byte[0];
        if (name != null) {
            try {
                byteNames = name.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        for (int i = 0; i < 16; i++) {
            if (i < byteNames.length) {
                bytes.add(byteNames[i]);
            } else {
                bytes.add(zeros[i]);
            }
        }
    }

    /**
     * Writes 8 bytes: two zeros, the close-time id, the hour and the minute, then three zeros;
     * with no close time the middle three bytes are zero as well.
     */
    private void addCloseTimeBytes(int index, String closeTime, List<Byte> bytes) {
        bytes.add((byte) 0);
        bytes.add((byte) 0);
        if(!TextUtils.isEmpty(closeTime)) {
            bytes.add((byte) (index & 0xFF));
            // The hour comes from the first two characters and the minute from everything after
            // the third, so "18:30" gives 18 and 30; a string shorter than two characters makes
            // substring throw.
            int intHour = SportUtil.parseInt(closeTime.substring(0, 2));
            HYLog.d(getClass().getSimpleName(), "closeTime hour:"+intHour);
            bytes.add((byte) (intHour & 0xFF));
            int intMinutes = SportUtil.parseInt(closeTime.substring(3));
            HYLog.d(getClass().getSimpleName(), "closeTime minute:"+intMinutes);
            bytes.add((byte) (intMinutes & 0xFF));
        }else{
            bytes.add((byte) 0);
            bytes.add((byte) 00);
            bytes.add((byte) 0);
        }
        bytes.add((byte) 0);
        bytes.add((byte) 0);
        bytes.add((byte) 0);
    }

    /**
     * Plain header layout: record number (1 byte), GBK name (16), four flash addresses (16), sport
     * type (1) and distance (4), 38 bytes in all, followed by 100 trailer bytes for a 138-byte
     * array.
     */
    private byte[] makeHeaderBytes() {
        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) number);
        byte zeros[] = new byte[16];
        byte[] byteNames = new byte[0];
        if (name != null) {
            try {
                byteNames = name.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        for (int i = 0; i < 16; i++) {
            if (i < byteNames.length) {
                bytes.add(byteNames[i]);
            } else {
                bytes.add(zeros[i]);
            }
        }
        // The addresses are read by key, so entries must exist under ADDR_INDEX_MARK_POINT and
        // ADDR_INDEX_GPS_POINT; with fewer than two entries the field is 16 zeros.
        if(addrArray.size() >= 2){
            addIntBytes(addrArray.get(ADDR_INDEX_MARK_POINT).beginAddr, bytes);
            addIntBytes(addrArray.get(ADDR_INDEX_MARK_POINT).endAddr, bytes);
            addIntBytes(addrArray.get(ADDR_INDEX_GPS_POINT).beginAddr, bytes);
            addIntBytes(addrArray.get(ADDR_INDEX_GPS_POINT).endAddr, bytes);
        }else{
            for(int i = 0; i< 16; i++){
                bytes.add(zeros[i]);
            }
        }

        HYLog.d("ApolloService","addrArray.size()="+ addrArray.size());
        bytes.add((byte)sportType);
        addIntBytes((int) distance, bytes);
        // Trailer: one 0xA5 right after the data, four 0xB5 (written as -75), then 95 zeros; with
        // 38 data bytes, 0xA5 sits at index 38, 0xB5 at 39 to 42, and zeros fill 43 to 137.
        byte headerBytes[] = new byte[100 + bytes.size()];
        for (int i = 0; i < headerBytes.length; i++) {
            if (i < bytes.size()) {
                headerBytes[i] = bytes.get(i);
            } else if (i == bytes.size()) {
                headerBytes[i] = (byte) 0xA5;
            } else if (i <= bytes.size() + 4) {
                //0xB5
                headerBytes[i] = -75;
            } else {
                headerBytes[i] = (byte) 0;
            }
        }
        return headerBytes;
    }


    /**
     * Joins the two point blocks into markAndGpsPoints and computes the CRC over that data alone.
     * It then builds a 34-byte header: CRC (4), record number (1), GBK name (16), mark-block size
     * (4), GPS-block size (4), sport type (1) and distance (4). The same 100-byte trailer as
     * makeHeaderBytes follows, for 134 bytes.
     */
    private byte[] makeHeaderBytesCosmo7(byte markPointBytes[], byte gpsPointBytes[]) {
        List<Byte> crcBytes = new ArrayList<>();//用于算crc，相当去去掉了crc的数据
        int markSize = markPointBytes.length;
        int gpsSize = gpsPointBytes.length;
        //拷贝标记点数据
        markAndGpsPoints = new byte[markSize + gpsSize];
        System.arraycopy(markPointBytes, 0, markAndGpsPoints, 0, markSize);
        //拷贝gps数据
        System.arraycopy(gpsPointBytes, 0, markAndGpsPoints, markSize, gpsSize);
        //生成crc的int值
        int crc = ClassCRC.partialCrc(markAndGpsPoints);
        //一个byte一个byte的添加进去
        crcBytes.add((byte) (crc & 0xFF));
        crcBytes.add((byte) ((crc >> 8) & 0xFF));
        crcBytes.add((byte) ((crc >> 16) & 0xFF));
        crcBytes.add((byte) ((crc >> 24) & 0xFF));

        // After the CRC the fields follow the plain header's order, except that the two block
        // sizes replace the four flash addresses.
        crcBytes.add((byte) number);
        byte zeros[] = new byte[16];
        byte[] byteNames = new byte[0];
        if (name != null) {
            try {
                byteNames = name.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
        for (int i = 0; i < 16; i++) {
            if (i < byteNames.length) {
                crcBytes.add(byteNames[i]);
            } else {
                crcBytes.add(zeros[i]);
            }
        }
        //标记点和gps数据的长度
        crcBytes.add((byte) (markSize & 0xFF));
        crcBytes.add((byte) ((markSize >> 8) & 0xFF));
        crcBytes.add((byte) ((markSize >> 16) & 0xFF));
        crcBytes.add((byte) ((markSize >> 24) & 0xFF));
        // Sizes are byte counts written low byte first; 100 GPS points make 800 (0x320), written
        // 0x20, 0x03, 0, 0.
        crcBytes.add((byte) (gpsSize & 0xFF));
        crcBytes.add((byte) ((gpsSize >> 8) & 0xFF));
        crcBytes.add((byte) ((gpsSize >> 16) & 0xFF));
        crcBytes.add((byte) ((gpsSize >> 24) & 0xFF));

        //跑步类型
        crcBytes.add((byte) sportType);
        //写入里程
        addIntBytes((int) distance, crcBytes);

        byte headerBytes[] = new byte[100 + crcBytes.size()];
        for (int i = 0; i < headerBytes.length; i++) {
            if (i < crcBytes.size()) {
                headerBytes[i] = crcBytes.get(i);
            } else if (i == crcBytes.size()) {
                headerBytes[i] = (byte) 0xA5;
            } else if (i <= crcBytes.size() + 4) {
                //0xB5
                headerBytes[i] = -75;
            } else {
                headerBytes[i] = (byte) 0;
            }
        }
        return headerBytes;

    }

    /**
     * Returns null until a Cosmo7 header has been built. After that it rebuilds every block
     * through makePDUArray so the data follows the current fields, but markAndGpsPoints is
     * refreshed only while the device is still reported as Cosmo7.
     */
    public byte[] makeDatasArray() {
        if (markAndGpsPoints != null && markAndGpsPoints.length != 0) {
            //已生成过的数据重新生成一次
            makePDUArray();
        }
        return markAndGpsPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.sportType);
        dest.writeDouble(this.distance);
        dest.writeTypedList(this.naviPointList);
        dest.writeTypedList(this.markPointList);
        dest.writeInt(this.number);
    }

    protected TrackInfo(Parcel in) {
        this.name = in.readString();
        this.sportType = in.readInt();
        this.distance = in.readDouble();
        this.naviPointList = in.createTypedArrayList(DetailPoint.CREATOR);
        this.markPointList = in.createTypedArrayList(MarkPoint.CREATOR);
        this.number = in.readInt();
    }

    /**
     * Narrows the double to a float and writes its IEEE 754 bits low byte first. The shift is 24 -
     * i*8 because subtraction binds tighter than >>, so i=3 shifts by 0 and i=0 by 24; 1.0 (bits
     * 0x3F800000) writes 0x00, 0x00, 0x80, 0x3F.
     */
    public void addDoubleBytes(double d, List<Byte> bytes) {
        int l = Float.floatToIntBits((float) d);
        for (int i = 3; i >= 0; i--) {
            bytes.add((byte) (l >> 24 - i * 8));
        }
    }

    /**
     * Same low-byte-first order for an int; 1234 (0x4D2) writes 0xD2, 0x04, 0x00, 0x00.
     */
    public void addIntBytes(int l, List<Byte> bytes) {
        for (int i = 3; i >= 0; i--) {
            bytes.add((byte) (l >> 24 - i * 8));
        }
    }
}
