/*
 * Carries one flag telling whether erasing the training plan succeeded.
 */
package cn.com.vallavo.even;

public class EventTrainPlanErase {


    public boolean optResult;

    public EventTrainPlanErase(boolean optResult) {
        this.optResult = optResult;
    }
}
