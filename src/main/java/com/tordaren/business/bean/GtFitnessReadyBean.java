/*
 * Mutable holder for six int measurement results. They have the same names and field comments as
 * the matching fields of GtFitnessBasicBean, without its four strength-distribution percentages.
 * Setters store values unchanged, and nothing is validated or derived.
 */
package com.tordaren.business.bean;

public class GtFitnessReadyBean {

    /**
     * Every field defaults to 0, so a value the source never set cannot be told apart from a real
     * 0.
     */
    private int burden; //分数测量_负荷训练 热度值
    private int highAdaptStrength; //分数测量_训练建议 高机适能 公里/大卡/分钟/步数
    private int lowAdaptStrength; //分数测量_训练建议 低机适能
    private int strength; //分数测量_训练建议 机能值
    private int suitableAdaptStrength; //分数测量_训练建议 适宜机能 公里/大卡/分钟/步数
    private int suitableMeasure; //分数测量_负荷训练 度量区间 中高值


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

    public int getLowAdaptStrength() {
        return lowAdaptStrength;
    }

    public void setLowAdaptStrength(int lowAdaptStrength) {
        this.lowAdaptStrength = lowAdaptStrength;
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

    /**
     * Prints the six fields in name=value form, in declaration order.
     */
    @Override
    public String toString() {
        return "GtFitnessReadyBean{" +
                "burden=" + burden +
                ", highAdaptStrength=" + highAdaptStrength +
                ", lowAdaptStrength=" + lowAdaptStrength +
                ", strength=" + strength +
                ", suitableAdaptStrength=" + suitableAdaptStrength +
                ", suitableMeasure=" + suitableMeasure +
                '}';
    }
}
