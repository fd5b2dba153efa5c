/*
 * Collects five firmware version strings, a protocol version and a success flag, and logs each
 * time version data is present.
 */
package cn.com.vallavo.even;

import com.tordaren.library.common.util.HYLog;

public class EventApolloVersion {
    public String mBootloaderVer;
    public String mApolloVer;
    public String mUpdateAlgorithmVer;
    public String mPcbVer;
    public String mModel;
    public boolean isSuccess;

    /**
     * Stays -1 when vers is null, so -1 marks a response with no version data.
     */
    public int mProtocalVer = -1;


    public EventApolloVersion(boolean isSuccess,String[] vers,int protocalVer) {
        this.isSuccess = isSuccess;
        // A null array leaves every version string null and also skips the log line.
        if(vers==null)return;

        // Reads indexes 0 to 4 in a fixed order, so vers must hold at least five entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        this.mBootloaderVer = vers[0];
        this.mApolloVer = vers[1];
        this.mUpdateAlgorithmVer = vers[2];
        this.mPcbVer = vers[3];
        this.mModel = vers[4];
        this.mProtocalVer = protocalVer;

        HYLog.i("DK_BLE_BUSI","EventApolloVersion");
    }

    @Override
    public String toString() {
        return "EventApolloVersion{" +
                "isSuccess=" + isSuccess +
                ", mBootloaderVer='" + mBootloaderVer + '\'' +
                ", mApolloVer='" + mApolloVer + '\'' +
                ", mUpdateAlgorithmVer='" + mUpdateAlgorithmVer + '\'' +
                ", mPcbVer='" + mPcbVer + '\'' +
                ", mModel='" + mModel + '\'' +
                ", mProtocalVer=" + mProtocalVer +
                '}';
    }
}
