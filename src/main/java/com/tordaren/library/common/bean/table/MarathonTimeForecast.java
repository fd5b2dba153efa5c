/*
 * Stores one row per VDOT value through LitePal, pairing that value with predicted results for
 * nine race distances. The distance predictions are kept as Strings, so their time format is set
 * by whoever fills the row. Apart from vdot, whose column is declared not null, every field is
 * optional and defaults to null.
 */
package com.tordaren.library.common.bean.table;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 类名称：com.tordaren.library.common.bean.table.MarathonTimeForecast
 * <p>
 * 类描述: VDOT 与 赛事/配速预测 的对象
 **/
public class MarathonTimeForecast extends LitePalSupport {

    /**
     * 当前VDOT值
     */
    @Column(nullable = false)
    private int vdot;

    /**
     * 1500米预测值
     */
    private String km15;

    /**
     * 1600米预测值
     */
    private String km16;

    /**
     * 3000米预测值
     */
    private String km30;

    /**
     * 3200米预测值
     */
    private String km32;

    /**
     * 5000米预测值
     */
    private String km50;

    /**
     * 10000米预测值
     */
    private String km100;

    /**
     * 15000米预测值
     */
    private String km150;

    /**
     * 半马预测值
     */
    private String halfMarathon;

    /**
     * 全马预测值
     */
    private String marathon;


    /**
     * vdot is the only column marked non-nullable, so a row always carries the value that it is
     * keyed around.
     */
    public int getVdot() {
        return vdot;
    }

    public void setVdot(int vdot) {
        this.vdot = vdot;
    }

    /**
     * The distance field names count hundreds of metres: km15 is 1500 m, km16 is 1600 m, and km30
     * is 3000 m.
     */
    public String getKm15() {
        return km15;
    }

    public void setKm15(String km15) {
        this.km15 = km15;
    }

    public String getKm16() {
        return km16;
    }

    public void setKm16(String km16) {
        this.km16 = km16;
    }

    public String getKm30() {
        return km30;
    }

    public void setKm30(String km30) {
        this.km30 = km30;
    }

    /**
     * km32 follows the same naming pattern and stands for 3200 m.
     */
    public String getKm32() {
        return km32;
    }

    public void setKm32(String km32) {
        this.km32 = km32;
    }

    public String getKm50() {
        return km50;
    }

    public void setKm50(String km50) {
        this.km50 = km50;
    }

    /**
     * Under the same naming, km100 is 10000 m and km150 is 15000 m, not 100 or 150 km.
     */
    public String getKm100() {
        return km100;
    }

    public void setKm100(String km100) {
        this.km100 = km100;
    }

    public String getKm150() {
        return km150;
    }

    public void setKm150(String km150) {
        this.km150 = km150;
    }

    /**
     * The two marathon distances use names rather than the hundreds-of-metres pattern, and they
     * are stored as text like the others.
     */
    public String getHalfMarathon() {
        return halfMarathon;
    }

    public void setHalfMarathon(String halfMarathon) {
        this.halfMarathon = halfMarathon;
    }

    public String getMarathon() {
        return marathon;
    }

    public void setMarathon(String marathon) {
        this.marathon = marathon;
    }
}
