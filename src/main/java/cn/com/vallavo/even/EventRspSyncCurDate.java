/*
 * Reports whether syncing the current date succeeded, as one flag.
 */
package cn.com.vallavo.even;

public class EventRspSyncCurDate {

    public boolean isSucces;
    public EventRspSyncCurDate(boolean isSucces) {

        this.isSucces = isSucces;
    }
}
