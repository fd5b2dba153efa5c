/*
 * Holds an md5 string and a uuid string for a training plan, carries them through a Parcel, and
 * builds a message body of two 32-byte blocks, md5 first and uuid second. Each block is the
 * string's bytes followed by 0xFF padding, and a null or empty string becomes a block made only of
 * 0xFF.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tordaren.library.common.sport.IMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送包文内容，训练计划的md5和对应的项目uuid
 */
public class ReqTrainPlanUuidBean implements Parcelable, IMessageBody {

    private String md5;
    private String uuid;
    public static final int MD5_LENGTH = 32;
    public static final int UUID_LENGTH = 32;

    public ReqTrainPlanUuidBean(String md5, String uuid) {
        this.md5 = md5;
        this.uuid = uuid;
    }

    /**
     * Clears both strings, so a later makePDUString call sends 64 bytes of 0xFF.
     */
    public void destory() {
        md5 = null;
        uuid = null;
    }

    protected ReqTrainPlanUuidBean(Parcel in) {
        md5 = in.readString();
        uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(md5);
        out.writeString(uuid);
    }

    @Override
    public byte[] makePDUString() {
        List<Byte> datas = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" the same way, so both give a full 32-byte 0xFF
        // block.
        if (TextUtils.isEmpty(md5)) {
            for (int i = 0; i < MD5_LENGTH; i++) {
                datas.add((byte) 0xff);
            }
        } else {
            // getBytes uses the platform default charset. A 32-character hex md5 gives exactly 32
            // bytes and needs no padding.
            byte[] dataTmp = md5.getBytes();
            for (int i = 0; i < dataTmp.length; i++) {
                datas.add(dataTmp[i]);
            }
            // Pads up to MD5_LENGTH: 20 bytes of text get 12 bytes of 0xFF. Text longer than 32
            // bytes is not cut, so the uuid block then starts after offset 32.
            for (int i = 0; i < MD5_LENGTH - dataTmp.length; i++) {
                datas.add((byte) 0xff);
            }

        }

        if (TextUtils.isEmpty(uuid)) {
            for (int i = 0; i < UUID_LENGTH; i++) {
                datas.add((byte) 0xff);
            }
        } else {
            byte[] dataTmp = uuid.getBytes();
            for (int i = 0; i < dataTmp.length; i++) {
                datas.add(dataTmp[i]);
            }
            for (int i = 0; i < UUID_LENGTH - dataTmp.length; i++) {
                datas.add((byte) 0xff);
            }
        }

        // Unboxes the list into an array. The array is 64 bytes long whenever both strings fit in
        // 32 bytes.
        byte[] bytes = new byte[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            bytes[i] = datas.get(i);
        }
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "ReqTrainPlanUuidBean: md5" + md5 + " uuid=" + uuid;
    }

    public static final Parcelable.Creator<ReqTrainPlanUuidBean> CREATOR = new Creator<ReqTrainPlanUuidBean>() {
        @Override
        public ReqTrainPlanUuidBean createFromParcel(Parcel in) {
            return new ReqTrainPlanUuidBean(in);
        }

        @Override
        public ReqTrainPlanUuidBean[] newArray(int size) {
            return new ReqTrainPlanUuidBean[size];
        }
    };

    //setter&&getter
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
