/*
 * Holds a navigation message made of an integer code and text encoded as GBK bytes. It crosses
 * process boundaries as a Parcelable and, through makePDUString, becomes a fixed 66-byte packet.
 */
package cn.com.vallavo.even;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

import java.io.UnsupportedEncodingException;

public class EventNavigationMessage implements Parcelable, IMessageBody {


    private int code;
    private byte[] message;


    /**
     * If GBK is unsupported, the exception is only printed and message stays null; a null content
     * throws NullPointerException.
     */
    public EventNavigationMessage(int code, String content) {
        this.code = code;
        try {
            this.message =content.getBytes("GBK");
        } catch (UnsupportedEncodingException ee) {
            ee.printStackTrace();
        }
    }


    /**
     * Reads the fields in the same order writeToParcel writes them: code first, then the byte
     * array.
     */
    protected EventNavigationMessage(Parcel in) {
        code = in.readInt();
        message = in.createByteArray();
    }

    public static final Creator<EventNavigationMessage> CREATOR = new Creator<EventNavigationMessage>() {
        @Override
        public EventNavigationMessage createFromParcel(Parcel in) {
            return new EventNavigationMessage(in);
        }

        @Override
        public EventNavigationMessage[] newArray(int size) {
            return new EventNavigationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeByteArray(message);
    }


    @Override
    public byte[] makePDUString() {
        // Lays out the packet as the code's low byte at index 0 and high byte at index 1, then up
        // to 64 message bytes from index 2. A 10-byte message leaves bytes 12 to 65 zero, while a
        // 100-byte message is cut to its first 64 bytes.
        byte[] datas = new byte[66];
        // Only the low 16 bits of code are sent; for example, 0x1234 is written as 0x34 then 0x12.
        datas[0] = (byte) (code);
        datas[1] = (byte) (code >> 8);
        int len = Math.min(64, message.length);
        System.arraycopy(message, 0, datas, 2, len);
        return datas;
    }

    @Override
    public String makeLogString() {
        return null;
    }
}
