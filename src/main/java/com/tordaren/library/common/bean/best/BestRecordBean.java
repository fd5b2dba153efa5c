/*
 * Groups the best records for five activity kinds (step, run, ride, swim and mountain) into one
 * result object. Each kind is kept as its own record type behind a plain getter and setter pair.
 * Any of the five may be left null, and toString then prints "null" for that slot instead of
 * failing, because Java string concatenation accepts null references.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：获取最佳记录返回结果
 **/
public class BestRecordBean {

    /**
     * Each slot stays null until its setter is called, so a reader has to check for null before
     * using a kind that the result may not contain.
     */
    private BestRecordStep stepData;
    private BestRecordRun runData;
    private BestRecordRide rideData;
    private BestRecordSwim swimData;
    private BestRecordMountain mountainData;

    public BestRecordStep getStepData() {
        return stepData;
    }

    public void setStepData(BestRecordStep stepData) {
        this.stepData = stepData;
    }

    public BestRecordRun getRunData() {
        return runData;
    }

    public void setRunData(BestRecordRun runData) {
        this.runData = runData;
    }

    public BestRecordRide getRideData() {
        return rideData;
    }

    public void setRideData(BestRecordRide rideData) {
        this.rideData = rideData;
    }

    public BestRecordSwim getSwimData() {
        return swimData;
    }

    public void setSwimData(BestRecordSwim swimData) {
        this.swimData = swimData;
    }

    public BestRecordMountain getMountainData() {
        return mountainData;
    }

    public void setMountainData(BestRecordMountain mountainData) {
        this.mountainData = mountainData;
    }

    @Override
    public String toString() {
        // This prints the nested objects through their own toString. BestRecordStep overrides it
        // and shows its counts. BestRecordRide and BestRecordRun do not, so they print only their
        // class name and hash.
        return "BestRecordBean{" +
                "stepData=" + stepData +
                ", runData=" + runData +
                ", rideData=" + rideData +
                ", swimData=" + swimData +
                ", mountainData=" + mountainData +
                '}';
    }
}
