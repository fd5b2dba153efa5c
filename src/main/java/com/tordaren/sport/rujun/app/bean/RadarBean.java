package com.tordaren.sport.rujun.app.bean;

/**
 * One axis of a radar chart: a title, its value (the radius), the value text, a description and
 * a colour resource id.
 */
public class RadarBean {

    private String title;
    private String valueStr;
    private String describe;
    private float value;
    private int color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
