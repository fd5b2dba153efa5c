/*
 * Bundles the outcome of a training-plan operation with the plan's md5, its current UUID, its
 * validity start and stop times (held as strings), and an int switch hint and a text hint. The
 * constructor fills every field.
 */
package cn.com.vallavo.even;

public class EventTrainPlanUUID {

    public boolean optResult;//操作结果
    public String md5;//训练计划md5
    public String uuid;//训练计划当前下发（设置）UUID
    public String startTime;//训练计划有效开始时间
    public String stopTime;//训练计划有效结束时间
    public int swHint;//训练计划开关提示
    public String hint;//训练计划提示


    public EventTrainPlanUUID(boolean optResult, String md5, String uuid, String startTime, String stopTime, int swHint, String hint){
        this.optResult = optResult;
        this.md5 = md5;
        this.uuid = uuid;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.swHint = swHint;
        this.hint = hint;
    }
}
