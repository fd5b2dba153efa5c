/*
 * Holds one page of version history: a list of Version records along with a page size and a load
 * id, all public and also reachable through getters and setters.
 */
package com.tordaren.business.bean;

import java.util.ArrayList;

/**
 * 文件名：VersionHistoryBean <br/>
 * 描述:版本更新历史<br/>
 * <p>
 */
public class VersionHistoryBean {
    public int loadId ;
    public int pageSize ;
    public ArrayList<Version> data ;

    public int getLoadId() {
        return loadId;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<Version> getData() {
        return data;
    }

    public void setData(ArrayList<Version> data) {
        this.data = data;
    }
}
