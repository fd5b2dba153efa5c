/*
 * Plain mutable holder for ten int results of a fitness score measurement. They are a load heat
 * value, a strength value, three suggested adapt-strength amounts at low, suitable and high
 * levels, a measure-range value, and four shares of a strength distribution from low to ultimate.
 * Nothing here computes or checks the values: each setter stores its argument unchanged and each
 * getter returns it.
 */
package com.tordaren.business.bean;

public class GtFitnessBasicBean {

    private int burden; //分数测量_负荷训练 热度值
    /**
     * Each adapt-strength field carries one bare number; the units listed in its comment are not
     * stored anywhere in this object.
     */
    private int highAdaptStrength; //分数测量_训练建议 高机适能 公里/大卡/分钟/步数
    /**
     * The four percent fields are whole ints and no code links them, so their sum is not held to
     * 100.
     */
    private int highStrengthPercent; //分数测量_机能分布 高机能 比例
    private int lowAdaptStrength; //分数测量_训练建议 低机适能
    private int lowStrengthPercent; //分数测量_训练建议 低机能 比例
    private int mediumStrengthPercent; //分数测量_训练建议 中机能 比例
    private int strength; //分数测量_训练建议 机能值
    private int suitableAdaptStrength; //分数测量_训练建议 适宜机能 公里/大卡/分钟/步数
    private int suitableMeasure; //分数测量_负荷训练 度量区间 中高值
    private int ultimateStrengthPercent; //分数测量_ 机能分布 极高机能

    public int getBurden() {
        return burden;
    }

    public void setBurden(int burden) {
        this.burden = burden;
    }

    public int getHighAdaptStrength() {
        return highAdaptStrength;
    }

    public void setHighAdaptStrength(int highAdaptStrength) {
        this.highAdaptStrength = highAdaptStrength;
    }

    public int getHighStrengthPercent() {
        return highStrengthPercent;
    }

    public void setHighStrengthPercent(int highStrengthPercent) {
        this.highStrengthPercent = highStrengthPercent;
    }

    public int getLowAdaptStrength() {
        return lowAdaptStrength;
    }

    public void setLowAdaptStrength(int lowAdaptStrength) {
        this.lowAdaptStrength = lowAdaptStrength;
    }

    public int getLowStrengthPercent() {
        return lowStrengthPercent;
    }

    public void setLowStrengthPercent(int lowStrengthPercent) {
        this.lowStrengthPercent = lowStrengthPercent;
    }

    public int getMediumStrengthPercent() {
        return mediumStrengthPercent;
    }

    public void setMediumStrengthPercent(int mediumStrengthPercent) {
        this.mediumStrengthPercent = mediumStrengthPercent;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getSuitableAdaptStrength() {
        return suitableAdaptStrength;
    }

    public void setSuitableAdaptStrength(int suitableAdaptStrength) {
        this.suitableAdaptStrength = suitableAdaptStrength;
    }

    public int getSuitableMeasure() {
        return suitableMeasure;
    }

    public void setSuitableMeasure(int suitableMeasure) {
        this.suitableMeasure = suitableMeasure;
    }

    public int getUltimateStrengthPercent() {
        return ultimateStrengthPercent;
    }

    public void setUltimateStrengthPercent(int ultimateStrengthPercent) {
        this.ultimateStrengthPercent = ultimateStrengthPercent;
    }

    /**
     * Lists all ten fields in declaration order in name=value form; a field never set shows its
     * default of 0.
     */
    @Override
    public String toString() {
        return "GtFitnessBasicBean{" +
                "burden=" + burden +
                ", highAdaptStrength=" + highAdaptStrength +
                ", highStrengthPercent=" + highStrengthPercent +
                ", lowAdaptStrength=" + lowAdaptStrength +
                ", lowStrengthPercent=" + lowStrengthPercent +
                ", mediumStrengthPercent=" + mediumStrengthPercent +
                ", strength=" + strength +
                ", suitableAdaptStrength=" + suitableAdaptStrength +
                ", suitableMeasure=" + suitableMeasure +
                ", ultimateStrengthPercent=" + ultimateStrengthPercent +
                '}';
    }
}
