/*
 * Turns a notification into a fixed 213-byte record and carries it across Parcels. The constructor
 * stamps the current local time. makePDUString writes a 1-byte type, a 16-byte time, a 64-byte
 * title, a 32-byte subtitle, a 96-byte content field and a 4-byte character count. Each text is
 * GBK-encoded, cut to its slot and padded with zeros. Null fields are swapped for fallbacks inside
 * the object before encoding.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessagesInfo implements Parcelable,IMessageBody {

    /**
     * Holds the four-digit year, then two-digit month, day, a 'T', hour, minute and second: 15
     * characters, so it fits the 16-byte slot with one zero after it.
     */
    private String dateTime;
    public int msgType;//1:来电 2:微信 3:QQ 4:短信 5:自定义
    public String title;//title
    public String subTitle;
    public String content;//内容

    public static final int MSG_TYPE_CALL = 1;
    public static final int MSG_TYPE_WECHAT = 2;
    public static final int MSG_TYPE_QQ = 3;
    public static final int MSG_TYPE_SMS = 4;
    public static final int MSG_TYPE_CUSTHIR = 5;

    /**
     * 1 + 16 + 64 + 32 + 96 + 4 = 213, which is the length makePDUString always returns.
     */
    public static final int MSG_TOTAL_SIZE = 213;//type+dateTime+title+subTitle+content+msgSize

    public MessagesInfo(int msgType, String title, String subTitle, String content) {
        this.msgType = msgType;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        // The time is taken when the object is built, not when it is encoded or sent.
        this.dateTime = setDateTime();
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * The fields are read in the same order writeToParcel writes them; changing one order without
     * the other shifts every field.
     */
    protected MessagesInfo(Parcel in) {
        dateTime = in.readString();
        msgType = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
        dest.writeInt(msgType);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(content);
    }

    /**
     * Builds the timestamp from the default-timezone Calendar. Calendar.MONTH counts from zero, so
     * 1 is added to it.
     */
    private String setDateTime(){
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);
        int year = cal.get(Calendar.YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append(getFullContent(month));
        sb.append(getFullContent(date));
        sb.append("T");
        sb.append(getFullContent(hour));
        sb.append(getFullContent(minute));
        sb.append(getFullContent(second));
        return sb.toString();
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private String getFullContent(int c){
        return c < 10 ? "0" + c + "" : c + "";
    }

    @Override
    public byte[] makePDUString() {
        List<Byte> bytes = new ArrayList<>();
        // The cast keeps only the low 8 bits of msgType.
        bytes.add((byte) msgType);

            // dateTime can only be null here on an instance rebuilt from a Parcel that held null;
            // a fixed fallback string is used in that case.
            if (dateTime == null) {
                dateTime = "20180128T1533";
            }
            // If encoding fails, result stays empty and the slot is sent as all zeros.
            byte[] result = new byte[0];
            try {
                result = dateTime.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e("DK_BLE_BUSI", e.getMessage());
            }
            // Longer encodings are cut at 16 bytes and shorter ones are padded with zeros, so the
            // slot length never changes.
            for (int i = 0; i < 16; i++) {
                if (i < result.length) {
                    bytes.add(result[i]);
                } else {
                    bytes.add((byte) 0);
                }
            }

            // The substitution is written back to the field, so later makeLogString output shows
            // "UNKNOWN".
            if (title == null) {
                title = "UNKNOWN";
            }

            result = new byte[0];
            try {
                result = title.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e("DK_BLE_BUSI", e.getMessage());
            }

            // A Chinese character takes two bytes in GBK, so the 64-byte slot holds at most 32 of
            // them.
            for (int i = 0; i < 64; i++) {
                if (i < result.length) {
                    bytes.add(result[i]);
                } else {
                    bytes.add((byte) 0);
                }
            }

            if (subTitle == null) {
                subTitle = "";
            }

            result = new byte[0];
            try {
                result = subTitle.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e("DK_BLE_BUSI", e.getMessage());
            }

            for (int i = 0; i < 32; i++) {
                if (i < result.length) {
                    bytes.add(result[i]);
                } else {
                    bytes.add((byte) 0);
                }
            }

            if (content == null) {
                content = "";
            }

            result = new byte[0];
            try {
                result = content.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                HYLog.e("DK_BLE_BUSI", e.getMessage());
            }

        String splitStr = "";
        int realContentLength = 0;
        // At most 95 bytes are copied because of i < length - 1, so the last content byte is
        // always zero. For example, 120 encoded bytes give 95 copied bytes, realContentLength 95,
        // and one zero at the end.
        for (int i = 0, length = 96; i < length; i++) {
                if (i < result.length && i < length - 1) {
                    bytes.add(result[i]);
                    realContentLength = i + 1;
                } else {
                    bytes.add((byte) 0);
                }
            }
        // realContentLength holds the number of bytes copied in the loop above; this prefix is decoded
        // back to count characters. Empty content gives a length of 0.
        byte[] splitBytes = new byte[realContentLength];
        System.arraycopy(result,0,splitBytes,0,realContentLength);
        try {
            splitStr = new String(splitBytes, "GBK");
            HYLog.e("DK_BLE_BUSI", "makePDUString: splitStr=" + splitStr);
        } catch (UnsupportedEncodingException e) {
            HYLog.e("DK_BLE_BUSI", e.getMessage());
        }

        // The count is in characters, not bytes: "你好ab" encodes to 6 bytes but gives msgSize "4".
        String msgSize = String.valueOf(splitStr.length());
        HYLog.i("DK_BLE_BUSI", "makePDUString: msgSize=" + msgSize);
        result = new byte[0];
        try {
            result = msgSize.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            HYLog.e("DK_BLE_BUSI", e.getMessage());
        }
        // The count is sent as ASCII digits padded with zeros; "95" becomes '9', '5', 0, 0.
        for (int i = 0; i < 4; i++) {
            if (i < result.length) {
                bytes.add(result[i]);
            } else {
                bytes.add((byte) 0);
            }
        }
        // Unboxes the List<Byte> into the primitive array that is returned.
        byte[] data = new byte[bytes.size()];
        for (int i = 0; i < bytes.size(); i++) {
            data[i] = bytes.get(i);
        }
        return data;
    }

    @Override
    public String makeLogString() {
        return MessagesInfo.class.getSimpleName() + " msgType=" + msgType + " dateTime=" + dateTime + " title=" + title + " subTitle=" + subTitle + " content=" + content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessagesInfo> CREATOR = new Creator<MessagesInfo>() {
        @Override
        public MessagesInfo createFromParcel(Parcel in) {
            return new MessagesInfo(in);
        }

        @Override
        public MessagesInfo[] newArray(int size) {
            return new MessagesInfo[size];
        }
    };
}
