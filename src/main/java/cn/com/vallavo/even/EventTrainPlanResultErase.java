/*
 * Carries one flag telling whether erasing the training plan result succeeded.
 */
package cn.com.vallavo.even;

public class EventTrainPlanResultErase {


    public boolean optResult;

    public EventTrainPlanResultErase(boolean optResult) {

        this.optResult = optResult;
    }
}
