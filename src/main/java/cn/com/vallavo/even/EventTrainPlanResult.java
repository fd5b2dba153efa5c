/*
 * Carries one flag telling whether the training plan result operation succeeded.
 */
package cn.com.vallavo.even;

public class EventTrainPlanResult {


    public boolean optResult;

    public EventTrainPlanResult(boolean optResult) {
        this.optResult = optResult;
    }
}
