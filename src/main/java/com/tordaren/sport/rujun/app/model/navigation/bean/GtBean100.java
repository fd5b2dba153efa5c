package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * Navigation message 100 (first running stage): planned duration in seconds and the user's training
 * strength. Sent as JSON.
 */
public class GtBean100 {
    private int planTime;
    private int strength;

    public int getPlanTime() {
        return planTime;
    }

    public void setPlanTime(int planTime) {
        this.planTime = planTime;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
