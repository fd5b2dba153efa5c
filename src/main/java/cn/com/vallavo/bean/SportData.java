/*
 * Requests a track record by date and activity number. makePDUString turns an eight-digit date
 * string into a four-byte body: two-digit year, month, day, then the activity number. Only the
 * date and activity number go into the Parcel or the copy constructor, so mSlds is lost in both
 * paths.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.sport.SettingLocalDataSource;
import com.tordaren.library.common.util.HYLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹实体类
 */
public class SportData implements Parcelable, IMessageBody {

    /**
     * Set only by the three-argument constructor and not read anywhere in this class.
     */
    public SettingLocalDataSource mSlds;

    //要获取的年月日日期
    private String mDate;

    //要获取的第xxxx运动(xxxx值代表)
    private byte mActivityNumber;

    public SportData(String mDate, byte mActivityNumber, SettingLocalDataSource sldataSource) {
        this.mDate = mDate;
        this.mActivityNumber = mActivityNumber;
        this.mSlds = sldataSource;
    }

    /**
     * 构造方法
     */
    public SportData(String mDate, byte mActivityNumber) {
        this.mDate = mDate;
        this.mActivityNumber = mActivityNumber;
    }

    /**
     * Reads in writeToParcel order; mSlds stays null.
     */
    public SportData(Parcel in) {
        mDate = in.readString();
        mActivityNumber = in.readByte();
    }

    /**
     * Copies only the date and activity number; the new object's mSlds is null.
     */
    public SportData(SportData orign) {
        this(orign.mDate, orign.mActivityNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mDate);
        out.writeByte(mActivityNumber);
    }

    @Override
    public byte[] makePDUString() {
        // 构造发送包文
        List<Byte> datas = new ArrayList<>();
        try {
            // mDate must be non-null and at least eight digits long. Characters 2–3, 4–5 and 6–7
            // are parsed, so the digits "24" at positions 2–3 become year 24, sent as 0x18.
            Integer year = Integer.parseInt(mDate.substring(2, 4));
            Integer month = Integer.parseInt(mDate.substring(4, 6));
            Integer data = Integer.parseInt(mDate.substring(6, 8));
            // Bytes are added only after all three parses succeed, so a NumberFormatException
            // leaves the list empty and the method returns a zero-length array.
            datas.add(year.byteValue());
            datas.add(month.byteValue());
            datas.add(data.byteValue());
            datas.add(mActivityNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }
        byte[] bytes = new byte[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            bytes[i] = datas.get(i);
        }
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "SportBean date:" + mDate + " act num:" + mActivityNumber;
    }


    public static final Creator<SportData> CREATOR = new Creator<SportData>() {
        @Override
        public SportData createFromParcel(Parcel in) {
            return new SportData(in);
        }

        @Override
        public SportData[] newArray(int size) {
            return new SportData[size];
        }
    };

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public byte getmActivityNumber() {
        return mActivityNumber;
    }
}
