/*
 * Carries the outcome of a training-plan switch operation along with the plan switch state and the
 * plan notification switch state. The constructor sets all three public fields.
 */
package cn.com.vallavo.even;

public class EventTrainPlanSwitch {

    public boolean optResult;//操作结果
    public boolean tpSwitchStatus;//训练计划开关状态
    public boolean tpNtfSwitchStatus;//训练计划通知开关状态


    public EventTrainPlanSwitch(boolean optResult, boolean tpSwitchStatus, boolean tpNtfSwitchStatus){
        this.optResult = optResult;
        this.tpSwitchStatus = tpSwitchStatus;
        this.tpNtfSwitchStatus = tpNtfSwitchStatus;
    }
}
