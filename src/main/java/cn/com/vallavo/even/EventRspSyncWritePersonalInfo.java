/*
 * Reports whether writing personal info succeeded, as one flag.
 */
package cn.com.vallavo.even;

public class EventRspSyncWritePersonalInfo {


    public boolean isSucces;
    public EventRspSyncWritePersonalInfo(boolean isSucces) {

        this.isSucces = isSucces;
    }
}
