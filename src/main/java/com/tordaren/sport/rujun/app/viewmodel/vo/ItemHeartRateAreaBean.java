package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * One heart-rate zone of a sport: its name, bpm range text, bar drawable, the seconds spent in it
 * (percent, until a caller turns it into a share), the sport's total seconds, the common scale of
 * all zones' bars (maxPercent) and the formatted time.
 */
public class ItemHeartRateAreaBean {
    private String name;
    private String area;
    private int color;
    private int percent;
    private int total;
    private int maxPercent;
    private String useTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMaxPercent() {
        return maxPercent;
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * The zone's share of the total time, rounded, e.g. 900 of 3600 s gives "25%"; "0%" without a
     * total.
     */
    public String getPercentStr() {
        if (total <= 0) {
            return "0%";
        }
        return Math.round(percent * 100f / total) + "%";
    }
}
