/*
 * Carries a date string and an activity index and packs them into a four-byte payload: two-digit
 * year, month, day, then the low byte of the index. The same two fields are also passed through a
 * Parcel, the int first and the string second.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

public class ReqTrainPlanResult implements Parcelable,IMessageBody {

    public ReqTrainPlanResult(String date,int lastActIndex) {
        this.lastDate = date;
        this.lastActIndex = lastActIndex;
    }

    /**
     * "当天日期 yyyy-mm-dd"
     */
    private String lastDate;

    /**
     * "当天最后一个动作的Index"
     */
    private int lastActIndex;

    @Override
    public byte[] makePDUString() {
        byte[] bytes = new byte[4];
        // lastDate must be at least 10 characters long, with digits at positions 2–3, 5–6 and 8–9.
        // Characters 0–1 of the year are ignored, so a year of 2030 is sent as 30.
        bytes[0] = (byte) Integer.parseInt(lastDate.substring(2, 4));
        bytes[1] = (byte) Integer.parseInt(lastDate.substring(5, 7));
        bytes[2] = (byte) Integer.parseInt(lastDate.substring(8, 10));
        // Only the low byte of lastActIndex is sent, so 260 becomes 4.
        bytes[3] = (byte) (lastActIndex & 0x000000ff);
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "ReqTrainPlanResult : date = " + lastDate + " lastActIndex = " + lastActIndex;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public int getLastActIndex() {
        return lastActIndex;
    }

    public void setLastActIndex(int lastActIndex) {
        this.lastActIndex = lastActIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the index and then the date; the Parcel constructor reads them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lastActIndex);
        dest.writeString(this.lastDate);
    }

    protected ReqTrainPlanResult(Parcel in) {
        this.lastActIndex = in.readInt();
        this.lastDate = in.readString();
    }

    public static final Creator<ReqTrainPlanResult> CREATOR = new Creator<ReqTrainPlanResult>() {
        @Override
        public ReqTrainPlanResult createFromParcel(Parcel source) {
            return new ReqTrainPlanResult(source);
        }

        @Override
        public ReqTrainPlanResult[] newArray(int size) {
            return new ReqTrainPlanResult[size];
        }
    };
}
