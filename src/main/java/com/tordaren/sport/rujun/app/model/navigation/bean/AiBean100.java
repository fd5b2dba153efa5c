package com.tordaren.sport.rujun.app.model.navigation.bean;

/**
 * AI navigation message 100 (create the run model): planned duration in seconds and the user's
 * training strength. Sent as JSON.
 */
public class AiBean100 {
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
