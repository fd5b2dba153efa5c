/*
 * Best mountaineering record, holding only the highest altitude reached, stored as a string.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：最佳记录——登山
 */
public class BestRecordMountain {

    private String maxHeight;  // 最高海拔

    public String getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(String maxHeight) {
        this.maxHeight = maxHeight;
    }
}
