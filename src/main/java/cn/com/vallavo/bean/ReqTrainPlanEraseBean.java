/*
 * Carries a message with no fields: makePDUString returns a zero-length array, and nothing is
 * written to or read from a Parcel.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

public class ReqTrainPlanEraseBean implements Parcelable,IMessageBody {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing; a new field would have
     * to be added to both.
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

    public ReqTrainPlanEraseBean() {

    }

    protected ReqTrainPlanEraseBean(Parcel in) {

    }

    public static final Creator<ReqTrainPlanEraseBean> CREATOR = new Creator<ReqTrainPlanEraseBean>() {
        @Override
        public ReqTrainPlanEraseBean createFromParcel(Parcel source) {
            return new ReqTrainPlanEraseBean(source);
        }

        @Override
        public ReqTrainPlanEraseBean[] newArray(int size) {
            return new ReqTrainPlanEraseBean[size];
        }
    };
}
