/*
 * Holds the best step counts for a week (maxStepz), a month (maxStepm) and a year (maxStepy) as
 * ints that default to 0.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：步数最佳
 **/
public class BestRecordStep {

    /**
     * 周最佳步数
     */
    private int maxStepz;
    /**
     * 月最佳步数
     */
    private int maxStepm;
    /**
     * 年最佳步数
     */
    private int maxStepy;

    public int getMaxStepz() {
        return maxStepz;
    }

    public void setMaxStepz(int maxStepz) {
        this.maxStepz = maxStepz;
    }

    public int getMaxStepm() {
        return maxStepm;
    }

    public void setMaxStepm(int maxStepm) {
        this.maxStepm = maxStepm;
    }

    public int getMaxStepy() {
        return maxStepy;
    }

    public void setMaxStepy(int maxStepy) {
        this.maxStepy = maxStepy;
    }

    @Override
    public String toString() {
        // Prints all three counts, so a record that was never filled in shows as zeros.
        return "BestRecordStep{" +
                "maxStepz=" + maxStepz +
                ", maxStepm=" + maxStepm +
                ", maxStepy=" + maxStepy +
                '}';
    }
}
