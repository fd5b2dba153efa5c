/*
 * Extends EventBase to carry four version strings: bootloader, application, soft device and PCB.
 * Each is stored exactly as given, including null.
 */
package cn.com.vallavo.even;

import com.tordaren.library.common.event.EventBase;

public class EventBleVersion extends EventBase {

    public String mBootloaderVer;
    public String mApplicationVer;
    public String mSoftDeviceVer;
    public String mPcbVer;

    public EventBleVersion(String BootloaderVer, String ApplicationVer, String SoftDeviceVer, String PcbVer) {
        this.mBootloaderVer = BootloaderVer;
        this.mApplicationVer = ApplicationVer;
        this.mSoftDeviceVer = SoftDeviceVer;
        this.mPcbVer = PcbVer;
    }

    @Override
    public String toString() {
        // Formats all four fields in one line for logging; a null field prints as the text null.
        return "EventBleVersion{" +
                "mBootloaderVer='" + mBootloaderVer + '\'' +
                ", mApplicationVer='" + mApplicationVer + '\'' +
                ", mSoftDeviceVer='" + mSoftDeviceVer + '\'' +
                ", mPcbVer='" + mPcbVer + '\'' +
                '}';
    }
}
