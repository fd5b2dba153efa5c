/*
 * Plain holder for one row of a pace list: its order label, time used, current and maximum
 * percentages, an optional description, a best-pace flag and an optional stroke text. None of its
 * setters notify bindings, so a changed value shows only when the row is bound again.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.view.View;

/**
 * 配速条目对象
 */

public class ItemPaceBean {

    /**
     * 序列号
     */
    private String order;
    /**
     * 耗时
     */
    private String useTime;
    /**
     * 配速的最大百分比
     */
    private int maxPercent;

    /**
     * 配速的当前百分比
     */
    private int curPercent;

    /**
     * 是否有描述
     */
    private boolean hasDesc;

    /**
     * 描述信息
     */
    private String desc;
    /**
     * 是否是最优配速
     */
    private boolean bestPace;
    /**
     * 步频
     */
    private String stroke="";
    /**
     * 步频显示
     */
    private int strokeVisible = View.GONE;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getMaxPercent() {
        return maxPercent;
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public int getCurPercent() {
        return curPercent;
    }

    public void setCurPercent(int curPercent) {
        this.curPercent = curPercent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHasDesc() {
        return hasDesc;
    }

    public void setHasDesc(boolean hasDesc) {
        this.hasDesc = hasDesc;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public boolean isBestPace() {
        return bestPace;
    }

    public void setBestPace(boolean bestPace) {
        this.bestPace = bestPace;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public int getStrokeVisible() {
        // VISIBLE, GONE and INVISIBLE pass through unchanged. Any other stored value, such as 5 or
        // -1, reads as GONE, so the view always gets a defined visibility code.
        switch (strokeVisible){
            case View.VISIBLE:
            case View.GONE:
            case View.INVISIBLE:
                break;
            default:
                return View.GONE;
        }
        return strokeVisible;
    }

    public void setStrokeVisible(int strokeVisible) {
        // The value is stored unchecked, and getStrokeVisible does the clamping.
        this.strokeVisible = strokeVisible;
    }
}
