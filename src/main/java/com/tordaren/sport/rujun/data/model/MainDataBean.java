package com.tordaren.sport.rujun.data.model;

/**
 * One total on the home screen: its icon, its name (type), the figure and its unit.
 */
public class MainDataBean {
    private int icon;
    private String type;
    private String data;
    private String unit;

    public MainDataBean(int icon, String type) {
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
