/*
 * Holds a set of sport aggregates: an int count, long totals for calories, distance, time, climb
 * and steps, and an int maximum average swolf. Each field is set and read on its own, and toString
 * joins them into one label:value line.
 */
package com.tordaren.sport.rujun.data.model.stat;

public class SingleSportStatBean {

    private int total;//运动次数
    private long totalCal;
    private long totalDis;//总距离
    private long totalusertime;//总时间
    private long totalhight;//总爬升
    private long totalStep;
    private int maxAvgSwolf;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(long totalCal) {
        this.totalCal = totalCal;
    }

    public long getTotalDis() {
        return totalDis;
    }

    public void setTotalDis(long totalDis) {
        this.totalDis = totalDis;
    }

    public long getTotalusertime() {
        return totalusertime;
    }

    public void setTotalusertime(long totalusertime) {
        this.totalusertime = totalusertime;
    }

    public long getTotalhight() {
        return totalhight;
    }

    public void setTotalhight(long totalhight) {
        this.totalhight = totalhight;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(long totalStep) {
        this.totalStep = totalStep;
    }

    public int getMaxAvgSwolf() {
        return maxAvgSwolf;
    }

    public void setMaxAvgSwolf(int maxAvgSwolf) {
        this.maxAvgSwolf = maxAvgSwolf;
    }

    /**
     * Builds the string by repeated concatenation in a fixed order. The first separator is " , "
     * with a leading space and the rest are ", ". For example, total 3 and totalCal 250 give
     * "total:3 , totalCal:250, totalDis:" followed by the other five values.
     */
    @Override
    public String toString() {
        String headString ="total:"+total;
        headString +=" , totalCal:"+totalCal;
        headString +=", totalDis:"+totalDis;
        headString +=", totalusertime:"+totalusertime;
        headString +=", totalhight:"+totalhight;
        headString +=", totalStep:"+totalStep;
        headString +=", maxAvgSwolf:"+maxAvgSwolf;

        return headString;
    }
}
