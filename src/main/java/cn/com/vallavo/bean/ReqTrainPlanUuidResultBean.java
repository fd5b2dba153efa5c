/*
 * Holds the md5 and uuid of a training plan received in reply, carries them through a Parcel, and
 * encodes them the same way as the request bean. The encoding is two 32-byte blocks, md5 first,
 * each filled with the string's bytes and then 0xFF, or with 0xFF alone when the string is null or
 * empty.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tordaren.library.common.sport.IMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收包文内容，训练计划的md5和对应的项目uuid
 */
public class ReqTrainPlanUuidResultBean implements Parcelable, IMessageBody {

    private String md5;
    private String uuid;
    public static final int MD5_LENGTH = 32;
    public static final int UUID_LENGTH = 32;

    public ReqTrainPlanUuidResultBean(String md5, String uuid) {
        this.md5 = md5;
        this.uuid = uuid;
    }

    /**
     * Sets both fields to null. After this, makePDUString produces 64 bytes of 0xFF and
     * makeLogString prints "null" for both values.
     */
    public void destory() {
        md5 = null;
        uuid = null;
    }

    /**
     * The read order must match writeToParcel: md5 first, then uuid.
     */
    protected ReqTrainPlanUuidResultBean(Parcel in) {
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
        // Both null and "" take this branch and give 32 bytes of 0xFF.
        if (TextUtils.isEmpty(md5)) {
            for (int i = 0; i < MD5_LENGTH; i++) {
                datas.add((byte) 0xff);
            }
        } else {
            // The byte count depends on the default charset. Plain ASCII hex text gives one byte
            // per character.
            byte[] dataTmp = md5.getBytes();
            for (int i = 0; i < dataTmp.length; i++) {
                datas.add(dataTmp[i]);
            }
            // Fills the rest of the block: a 10-byte value gets 22 padding bytes. When the text is
            // longer than 32 bytes this loop does not run, and later blocks are shifted.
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

        // The total length is 32 plus 32 when neither string is longer than its block.
        byte[] bytes = new byte[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            bytes[i] = datas.get(i);
        }
        return bytes;
    }

    @Override
    public String makeLogString() {
        return "ReqTrainPlanUuidResultBean: md5" + md5 + " uuid=" + uuid;
    }

    public static final Parcelable.Creator<ReqTrainPlanUuidResultBean> CREATOR = new Creator<ReqTrainPlanUuidResultBean>() {
        @Override
        public ReqTrainPlanUuidResultBean createFromParcel(Parcel in) {
            return new ReqTrainPlanUuidResultBean(in);
        }

        @Override
        public ReqTrainPlanUuidResultBean[] newArray(int size) {
            return new ReqTrainPlanUuidResultBean[size];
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
