package com.tordaren.sport.rujun.community.beans.imp;

/**
 * One sport type's share of a team's weekly time: percent is a fraction (0.25 for a quarter), color
 * is the ARGB colour of its slice and legend dot.
 */
public class SportRatio {
    private int color;
    private float percent;
    private String name;

    public SportRatio(int color, float percent, String name) {
        this.color = color;
        this.percent = percent;
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getName() {
        return name;
    }
}
