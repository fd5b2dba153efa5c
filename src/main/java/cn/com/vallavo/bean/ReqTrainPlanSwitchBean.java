/*
 * Holds two on/off flags for a training plan and its notifications, carries them between processes
 * through a Parcel, and turns them into a two-byte message body. The Parcel order is plan flag
 * then notification flag, while the message body puts the notification flag first.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

/**
 * 训练计划相关开关设置
 */
public class ReqTrainPlanSwitchBean implements Parcelable, IMessageBody {

    //0x01开启，0x02关闭
    public static final int TP_SWITCH_ON = 0x01;
    public static final int TP_SWITCH_TURNOFF = 0x02;
    //0x01开启通知，0x02关闭通知
    public static final int TP_NTF_SWITCH_ON = 0x01;
    public static final int TP_NTF_SWITCH_TURNOFF = 0x02;

    private int tpSwitch;
    private int tpNtfSwitch;

    public ReqTrainPlanSwitchBean(int tpSwitch, int tpNtfSwitch) {
        this.tpSwitch = tpSwitch;
        this.tpNtfSwitch = tpNtfSwitch;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other swaps the two values.
     */
    protected ReqTrainPlanSwitchBean(Parcel in) {
        tpSwitch = in.readInt();
        tpNtfSwitch = in.readInt();
    }

    public static final Creator<ReqTrainPlanSwitchBean> CREATOR = new Creator<ReqTrainPlanSwitchBean>() {
        @Override
        public ReqTrainPlanSwitchBean createFromParcel(Parcel in) {
            return new ReqTrainPlanSwitchBean(in);
        }

        @Override
        public ReqTrainPlanSwitchBean[] newArray(int size) {
            return new ReqTrainPlanSwitchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(tpSwitch);
        out.writeInt(tpNtfSwitch);
    }

    @Override
    public byte[] makePDUString() {
        // Byte 0 is the notification flag and byte 1 is the plan flag. Each int is cut to its low
        // byte, so TP_SWITCH_ON gives 0x01, while a value such as 0x101 would also be sent as
        // 0x01.
        byte[] bytes = {
                (byte) tpNtfSwitch,
                (byte) tpSwitch};
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "TrainPlanSwitchBean : tpSwitch=" + tpSwitch
                + " tpNtfSwitch=" + tpNtfSwitch;
    }

    //setter&&getter
    public int getTpSwitch() {
        return tpSwitch;
    }

    public void setTpSwitch(int tpSwitch) {
        this.tpSwitch = tpSwitch;
    }

    public int getTpNtfSwitch() {
        return tpNtfSwitch;
    }

    public void setTpNtfSwitch(int tpNtfSwitch) {
        this.tpNtfSwitch = tpNtfSwitch;
    }
}
