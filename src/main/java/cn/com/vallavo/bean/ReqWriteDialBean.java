/*
 * Carries one packet of dial data together with its index within a frame and a target address. The
 * message body is the data array alone, so the index and address travel only in the Parcel and the
 * log text.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

import java.util.Arrays;

/**
 * 向手环写表盘数据
 */
public class ReqWriteDialBean implements Parcelable, IMessageBody {

    public int index = 0;//一帧数据中包序号
    public int address;//地址，用参数传入
    public byte[] data;//传输数据

    public ReqWriteDialBean(int index, int address, byte[] data) {
        this.index = index;
        this.address = address;
        this.data = data;
    }

    /**
     * Drops the payload reference, so makePDUString returns null afterwards.
     */
    public void destory() {
        data = null;
    }

    protected ReqWriteDialBean(Parcel in) {
        index = in.readInt();
        address = in.readInt();
        // createByteArray matches writeByteArray and gives back null if null was written.
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeInt(address);
        out.writeByteArray(data);
    }

    @Override
    public byte[] makePDUString() {
        // Returns the stored array itself, not a copy, so any changes the caller makes later alter
        // this bean's payload.
        return data;
    }

    @Override
    public String makeLogString() {
        // Prints the address as eight hex digits; for example, 4096 is shown as 0x00001000.
        return "ReqWriteDialBean: index = " + index
                + " address = " + String.format("0x%08X", address)
                + " date = " + Arrays.toString(data);
    }

    public static final Creator<ReqWriteDialBean> CREATOR = new Creator<ReqWriteDialBean>() {
        @Override
        public ReqWriteDialBean createFromParcel(Parcel in) {
            return new ReqWriteDialBean(in);
        }

        @Override
        public ReqWriteDialBean[] newArray(int size) {
            return new ReqWriteDialBean[size];
        }
    };

}
