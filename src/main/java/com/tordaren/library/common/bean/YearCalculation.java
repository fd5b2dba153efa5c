/*
 * Holds a boolean flag and a time string through plain getters and setters; the flag starts false
 * and the string null, with no checks on either.
 */
package com.tordaren.library.common.bean;

public class YearCalculation {
    private boolean isHave;
    private String  calculationTime;

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public String getCalculationTime() {
        return calculationTime;
    }

    public void setCalculationTime(String calculationTime) {
        this.calculationTime = calculationTime;
    }
}
