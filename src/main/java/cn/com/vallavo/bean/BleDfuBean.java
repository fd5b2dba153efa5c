/*
 * Carries one firmware update: a type code plus two byte images, dat and bin. It also defines the
 * numeric codes for update type, overall update state and each update step. A bean can be built
 * from raw arrays, from another bean or from a Parcel, and each path gives it arrays of its own
 * rather than sharing the source's.
 */
package cn.com.vallavo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.sport.IMessageBody;

/**
 * 蓝牙升级的需要的数据类
 */
public class BleDfuBean implements Parcelable, IMessageBody {
    public static final int DFU_TYPE_UNKONW = 0;
    public static final int DFU_TYPE_BLE = 1;
    public static final int DFU_TYPE_APOOLO = 2;
    public static final int DFU_TYPE_BLE_APOOLO = 3;
    public int type;
    public byte[] binDatas;
    public byte[] datDatas;
    /**
     * Codes for the overall result of an update, kept separate from the step codes below.
     */
    public static final int DFU_STATE_IDLE = 0;
    public static final int DFU_STATE_UPDATING = 1;
    public static final int DFU_STATE_SUC = 2;
    public static final int DFU_STATE_ERR = 3;
    /**
     * BLE steps use 2-7, 9 and 11, and Apollo steps use 10 and 12-17. DFU_STEP_BLE_FINISH (11)
     * therefore falls between DFU_STEP_APOLLO_START (10) and DFU_STEP_APOLLO_BOOTSETTING (12), so
     * numeric order does not group the steps by chip.
     */
    public static final int DFU_STEP_IDLE = 0;
    public static final int DFU_STEP_BLE_UPDATE_START = 2;
    public static final int DFU_STEP_BLE_BOOTSETTING = 3;
    public static final int DFU_STEP_BLE_PREVALIDATE = 4;
    public static final int DFU_STEP_BLE_FLASH_ERASE = 5;
    public static final int DFU_STEP_BLE_FLASH_WRITE = 6;
    public static final int DFU_STEP_BLE_POSTVALIDATE = 7;
    public static final int DFU_STEP_BLE_RESET_N_ACTIVATE = 9;
    public static final int DFU_STEP_BLE_FINISH = 11;
    public static final int DFU_STEP_APOLLO_START = 10;
    public static final int DFU_STEP_APOLLO_BOOTSETTING = 12;
    public static final int DFU_STEP_APOLLO_PREVALIDATE = 13;
    public static final int DFU_STEP_APOLLO_FLASH_ERASE = 14;
    public static final int DFU_STEP_APOLLO_FLASH_WRITE = 15;
    public static final int DFU_STEP_APOLLO_POSTVALIDATE = 16;
    public static final int DFU_STEP_APOLLO_RESET_N_ACTIVATE = 17;


    /**
     * Copies through the array constructor, so the new bean owns its own arrays; datDatas is
     * passed before binDatas to match that constructor's parameter order.
     */
    public BleDfuBean(BleDfuBean dfuBean) {
        this(dfuBean.type,
                dfuBean.datDatas,
                dfuBean.binDatas);
    }

    /**
     * The parameter order is dat then bin, the reverse of the field declarations. Each array is
     * copied element by element, and a null array throws NullPointerException when its length is
     * read.
     */
    public BleDfuBean(int _type, byte[] _datDatas, byte[] _binDatas) {
        type = _type;
        datDatas = new byte[_datDatas.length];
        for (int i = 0; i < _datDatas.length; i++) {
            datDatas[i] = _datDatas[i];
        }
        binDatas = new byte[_binDatas.length];
        for (int i = 0; i < _binDatas.length; i++) {
            binDatas[i] = _binDatas[i];
        }
    }


    @Override
    public String makeLogString() {
        // Only the two lengths show content here, because an array's toString prints its type and
        // identity hash, not its bytes.
        return "BleDfuBean -> type:"
                + type
                + "("
                + datDatas.length
                + ","
                + binDatas.length
                + ")"
                + "\n /datDatas:"
                + datDatas.toString()
                + "\n /binDatas:"
                + binDatas.toString();
    }

    /**
     * Reads the int type, then dat, then bin; whatever writes the parcel must use this same order.
     */
    public BleDfuBean(Parcel in) {
        type = in.readInt();
        datDatas = in.createByteArray();
        binDatas = in.createByteArray();
    }

    public static final Creator<BleDfuBean> CREATOR = new Creator<BleDfuBean>() {

        @Override
        public BleDfuBean createFromParcel(Parcel source) {
            return new BleDfuBean(source);
        }

        @Override
        public BleDfuBean[] newArray(int size) {
            return new BleDfuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public byte[] makePDUString() {
        return null;
    }
}
