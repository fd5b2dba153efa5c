/*
 * Mutable holder for one column: a bottom label, a top label and a float percent. Nothing here
 * checks the percent, so its range (for example 0 to 1 or 0 to 100) and any clamping are left to
 * whoever reads it.
 */
package com.tordaren.sport.rujun.community.beans;

public class WeeklyColumnItem {
    private String bottom_label;
    private String top_label;
    private float percent;

    public WeeklyColumnItem(String bottom_label, String top_label, float percent) {
        this.bottom_label = bottom_label;
        this.top_label = top_label;
        this.percent = percent;
    }

    public String getBottom_label() {
        return bottom_label;
    }

    public void setBottom_label(String bottom_label) {
        this.bottom_label = bottom_label;
    }

    public String getTop_label() {
        return top_label;
    }

    public void setTop_label(String top_label) {
        this.top_label = top_label;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
