/*
 * Carries a message with no fields: its payload is a zero-length array and its Parcel form holds
 * nothing.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

public class ReqTrainPlanResultEraseBean implements Parcelable,IMessageBody{
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the Parcel constructor reads nothing; any added field must be written
     * here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public byte[] makePDUString() {
        return new byte[0];
    }

    @Override
    public String makeLogString() {
        return "ReqTrainPlanEraseBean";
    }

    public ReqTrainPlanResultEraseBean() {

    }

    protected ReqTrainPlanResultEraseBean(Parcel in) {

    }

    public static final Creator<ReqTrainPlanResultEraseBean> CREATOR = new Creator<ReqTrainPlanResultEraseBean>() {
        @Override
        public ReqTrainPlanResultEraseBean createFromParcel(Parcel source) {
            return new ReqTrainPlanResultEraseBean(source);
        }

        @Override
        public ReqTrainPlanResultEraseBean[] newArray(int size) {
            return new ReqTrainPlanResultEraseBean[size];
        }
    };
}
