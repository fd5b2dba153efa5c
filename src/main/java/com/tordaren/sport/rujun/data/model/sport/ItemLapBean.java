/*
 * A serializable record for one lap row: an order label, pace and speed along with their
 * differences, lap and total time, and best and slow markers. It has getters and setters only and
 * no logic.
 */
package com.tordaren.sport.rujun.data.model.sport;

import java.io.Serializable;

public class ItemLapBean implements Serializable {

    private String order;
    private int original;
    private int pace;
    private int paceDiffer;
    private float speed;
    private float speedDiffer;
    private int totalTime;
    private int time;
    /**
     * isBest and isSlow are separate booleans; nothing here stops both from being set at once.
     */
    private boolean isBest;
    private boolean isSlow;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getPaceDiffer() {
        return paceDiffer;
    }

    public void setPaceDiffer(int paceDiffer) {
        this.paceDiffer = paceDiffer;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeedDiffer() {
        return speedDiffer;
    }

    public void setSpeedDiffer(float speedDiffer) {
        this.speedDiffer = speedDiffer;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setBest(boolean best) {
        isBest = best;
    }

    public boolean isSlow() {
        return isSlow;
    }

    public void setSlow(boolean slow) {
        isSlow = slow;
    }
}
