package com.tordaren.library.common.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * A red-dot hint the back end has for the user, stored while it is to be shown (queried by
 * userId and rid).
 */
public class RedTip extends LitePalSupport {

    private String userId;
    private long rid;  // id of the hinted item
    private long prid;  // id of its parent item
    private String mtime;
    private String name;
    private int redTip;  // 1 shows the dot
    private int tipType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getPrid() {
        return prid;
    }

    public void setPrid(long prid) {
        this.prid = prid;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRedTip() {
        return redTip;
    }

    public void setRedTip(int redTip) {
        this.redTip = redTip;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}
