/*
 * Returns a success flag together with the MD5 and UUID strings of a training plan result, each
 * stored as passed.
 */
package cn.com.vallavo.even;

public class EventTrainPlanResultUUID {

    public boolean optResult;
    public String md5;
    public String uuid;

    public EventTrainPlanResultUUID(boolean optResult,String md5,String uuid) {
        this.optResult = optResult;
        this.md5 = md5;
        this.uuid = uuid;
    }
}
