/*
 * Observable state for a two-page title bar; PAGE_DAILY (0) and PAGE_RECORD (1) name the page
 * values, alongside per-page items and active and inactive colours.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableInt;

public class SportRecordTitleBean {
    public static final int PAGE_DAILY = 0;
    public static final int PAGE_RECORD = 1;
    /**
     *当前页
     */
    public ObservableInt page = new ObservableInt();
    /**
     * 日常item
     */
    public ObservableInt dailyItem = new ObservableInt();
    /**
     * 记录item
     */
    public ObservableInt recordItem = new ObservableInt();
    /**
     *激活色
     */
    public ObservableInt activeColor = new ObservableInt();
    /**
     *未激活色
     */
    public ObservableInt inactiveColor = new ObservableInt();
}
